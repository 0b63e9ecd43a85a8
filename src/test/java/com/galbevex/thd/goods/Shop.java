package com.galbevex.thd.goods;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galbevex.thd.AppTestCase;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.viewpager.Banner;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What the goods tests do on the screens as a user does: tap a row, a banner or a share channel, read dialogs. */
abstract class Shop extends AppTestCase {
    /** The names of the goods a list holds (laid out or not). */
    static List<String> names(RecyclerView list) {
        RecyclerView.Adapter a = list.getAdapter();
        List<?> data = a instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) a).getData() : ((BaseAdapter<?>) a).getData();
        List<String> out = new ArrayList<>();
        for (Object o : data) out.add(((HomeBean.ShopInfoBean) o).spuName);
        return out;
    }

    /** Taps the view of that id in the item that shows the text. */
    static void tap(Activity a, String text, int clickableId) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no text " + text);
        while (v.findViewById(clickableId) == null) v = (View) v.getParent();
        tap(v.findViewById(clickableId));
    }

    /** Taps the row of a list that shows the text. */
    static void tapRow(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no text " + text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        tap(v);
    }

    /** Waits (10 s at most) for the activity to show all the texts. */
    static void shows(Activity a, String... expected) {
        waitUntil(() -> texts(a).containsAll(Arrays.asList(expected)));
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList(expected)));
    }

    /** The texts a dialog shows. */
    static List<String> texts(Dialog d) {
        return texts(d.getWindow().getDecorView());
    }

    /** Taps the banner's page for the position. */
    static void tapBanner(Banner banner, int position) {
        banner.setPosition(position);
        settle();
        ViewPager pager = null;
        for (int i = 0; i < banner.getChildCount(); i++) if (banner.getChildAt(i) instanceof ViewPager) pager = (ViewPager) banner.getChildAt(i);
        for (int i = 0; i < pager.getChildCount(); i++) if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
            tap(pager.getChildAt(i));
            return;
        }
        throw new AssertionError("no page shown");
    }

    /** The dialog of that type shown last. */
    @SuppressWarnings("unchecked")
    static <T extends Dialog> T shown(Class<T> type) {
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            List<Dialog> all = ShadowDialog.getShownDialogs();
            for (int i = all.size() - 1; i >= 0 && found[0] == null; i--) if (type.isInstance(all.get(i))) found[0] = all.get(i);
            return found[0] != null;
        });
        if (found[0] == null) throw new AssertionError("no " + type.getSimpleName() + " shown");
        return (T) found[0];
    }

    /** Picks the channel (0 WeChat, 1 Moments, 2 QQ) in the share dialog shown last. */
    static void share(int channel) {
        tap(row(shown(BottomListDialog.class).findViewById(R.id.share_recycler), channel));
    }

    /** Waits (10 s at most) for what the supplier gives to read as expected. */
    static void expect(String expected, Supplier<Object> actual) {
        waitUntil(() -> expected.equals(String.valueOf(actual.get())));
        assertEquals(expected, String.valueOf(actual.get()));
    }
}
