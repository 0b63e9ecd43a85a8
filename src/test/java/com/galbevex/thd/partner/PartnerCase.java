package com.galbevex.thd.partner;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.galbevex.thd.AppTestCase;
import com.galbevex.thd.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubserver.OrderApi;
import stubserver.User;

/** The team and the orders of the partner tests, and what they do on the screens as a user does (on a tall screen, so that lists show several rows). */
@Config(qualifiers = "w400dp-h1600dp")
abstract class PartnerCase extends AppTestCase {
    private static int lastOrder;

    /** A user who registered with the inviter's invite code. */
    static User member(User inviter, String phone) {
        User v = server.state().newUser(phone);
        v.inviteUserCode = inviter.inviteCode;
        return v;
    }

    /**
     * An order of the buyer's, paid by the buyer on the buyer's own phone (billing answers unpaid
     * here, so the test marks it paid) and now in that state (3 paid, 6 finished, 5 closed).
     */
    static OrderApi.Order paid(User buyer, int sellerOrderType, double amount, int state) {
        OrderApi.Order o = new OrderApi.Order();
        o.orderNo = "D17" + String.format("%05d", ++lastOrder);
        o.appUserId = buyer.userId;
        o.appUserName = buyer.userName;
        o.sellerOrderType = sellerOrderType;
        o.storeName = "鲜丰水果天河店";
        OrderApi.Line l = new OrderApi.Line();
        l.goodsName = sellerOrderType == 2 ? "鲜果尝鲜礼包" : "赣南脐橙";
        l.buyNum = 2;
        o.orderGoodsList.add(l);
        o.orderAmount = o.totalAmount = amount;
        o.createTime = o.paymentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        o.payNo = "P" + o.orderNo;
        o.orderState = state;
        if (state == 6) o.finishTime = o.paymentTime;
        if (state == 5) o.cancelTime = o.paymentTime;
        server.state().orders.add(0, o);
        return o;
    }

    /** The shown fragment of the type among the activity's fragments and theirs. */
    static <T extends Fragment> T shown(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return type.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c) && c.isVisible()) return type.cast(c);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The tab titles of the activity's MagicIndicator, in order. */
    static List<View> tabs(Activity a) {
        List<View> out = new ArrayList<>();
        ArrayDeque<View> todo = new ArrayDeque<>();
        todo.add(a.findViewById(R.id.magic_indicator));
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof ClipPagerTitleView) out.add(v);
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
        }
        return out;
    }

    /** Waits until the activity shows all the texts (10 s at most), then tells whether it does. */
    static boolean shows(Activity a, String... wanted) {
        return waitUntil(() -> texts(a).containsAll(Arrays.asList(wanted)));
    }
}
