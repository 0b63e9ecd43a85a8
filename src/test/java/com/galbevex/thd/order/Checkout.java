package com.galbevex.thd.order;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.galbevex.thd.AppTestCase;
import com.galbevex.thd.R;
import com.galbevex.thd.ui.mian.MainActivity;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Config;

import stubserver.Address;
import stubserver.User;

/**
 * What the cart, order and payment tests do as a user does (reach the cart, read dialog fragments)
 * and what a user has before (cart lines, an address). A tall screen, so that lists lay out all
 * their rows.
 */
@Config(qualifiers = "h3000dp")
abstract class Checkout extends AppTestCase {
    /** Signed in, from the launcher to the cart tab. */
    MainActivity cartTab() {
        MainActivity main = launch();
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.item_car);
        settle();
        return main;
    }

    /** A line of the user's cart. */
    static void inCart(User u, int skuId, int spuId, int buyNum) {
        JsonObject l = new JsonObject();
        l.addProperty("skuId", skuId);
        l.addProperty("spuId", spuId);
        l.addProperty("checked", true);
        l.addProperty("buyNum", buyNum);
        server.state().cart(u.userId).add(l);
    }

    /** The user's default delivery address. */
    static Address address(User u, String areaNo, String areaName) {
        Address a = new Address();
        a.addressId = 9500 + u.userId % 1000;
        a.userId = u.userId;
        a.name = "李四";
        a.phone = u.phone;
        a.areaNo = areaNo;
        a.areaName = areaName;
        a.address = "天河路1号";
        a.flagDefault = "1";
        server.state().addresses.put(a.addressId, a);
        return a;
    }

    static View dialogView() {
        return dialog().getWindow().getDecorView();
    }

    /** The fragment of that type the activity (or a fragment of it) shows, once shown. */
    static Fragment fragment(FragmentActivity a, Class<?> type) {
        Fragment[] found = new Fragment[1];
        waitUntil(() -> (found[0] = find(a.getSupportFragmentManager(), type)) != null);
        if (found[0] == null) throw new AssertionError("no " + type.getSimpleName());
        return found[0];
    }

    private static Fragment find(FragmentManager m, Class<?> type) {
        for (Fragment f : m.getFragments()) {
            if (type.isInstance(f)) return f;
            Fragment in = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (in != null) return in;
        }
        return null;
    }

    /** The view tree of the dialog fragment of that type. */
    static View dialogView(FragmentActivity a, Class<? extends DialogFragment> type) {
        return ((DialogFragment) fragment(a, type)).getDialog().getWindow().getDecorView();
    }
}
