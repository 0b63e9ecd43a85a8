package com.galbevex.thd.partner;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.partnercenter.PartnerCenterActivity;
import com.galbevex.thd.ui.pay.PayResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubserver.OrderApi;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The identity a paid gift bag gives, shown on the pay result as the app shows it after a balance payment. */
public class UpgradeRulesTest extends PartnerCase {
    @Test
    public void aPaidGiftBagRaisesTheIdentityOnceAndAClosedOneCountsForNothing() {
        User u = signIn("13817001001");
        paid(u, 2, 399, 5);
        Dialog first = payResult(paid(u, 2, 99, 3));
        assertEquals("推广员", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("4", ((TextView) first.findViewById(R.id.tv_num)).getText().toString());
        assertEquals(1, u.identityTypeId);
        // another small gift bag reaches no further: no dialog
        payResult(paid(u, 2, 99, 3));
        assertSame(first, ShadowDialog.getLatestDialog());

        Dialog second = payResult(paid(u, 2, 399, 3));
        assertEquals("恭喜您\n升级成为合伙人", ((TextView) second.findViewById(R.id.tv_content)).getText().toString());
        tap(second.findViewById(R.id.tv_upgrade));
        assertEquals(PartnerCenterActivity.class, opened(result).getClass());
    }

    private PayResultActivity result;

    /** The pay result of a balance payment, as the pay dialog opens it; the dialog shown last. */
    private Dialog payResult(OrderApi.Order o) {
        ArrayList<String> orderNos = new ArrayList<>();
        orderNos.add(o.orderNo);
        result = start(PayResultActivity.class, new Intent(app, PayResultActivity.class).putExtra("type", "余额支付")
                .putExtra("money", String.valueOf(o.orderAmount)).putStringArrayListExtra("orderNos", orderNos)
                .putExtra("sellerOrderType", String.valueOf(o.sellerOrderType)));
        return ShadowDialog.getLatestDialog();
    }
}
