package com.galbevex.thd.partner;

import android.view.View;
import android.widget.PopupWindow;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.partnercenter.PartnerCenterActivity;

import org.junit.Test;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S5 (the partner level-up), PC1-PC3. */
public class PartnerCenterTest extends PartnerCase {
    @Test
    public void aLevelUpAtStartOpensThePartnerCenter() {
        User u = signIn("13817000001");
        for (int i = 2; i <= 4; i++) member(u, "1381700000" + i);
        MainActivity main = launch();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        System.out.println("popup " + popup);
        View content = popup.getContentView();
        assertEquals("推广员", ((android.widget.TextView) content.findViewById(R.id.tv_name)).getText().toString());
        tap(content.findViewById(R.id.tv_upgrade));
        PartnerCenterActivity center = opened(main);
        settle();
        System.out.println(texts(center));
    }
}
