package com.galbevex.thd.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.galbevex.thd.AppTestCase;
import com.galbevex.thd.R;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.utils.AppHelper;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import stubserver.Address;
import stubserver.User;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the cart, order and payment tests do as a user does: tap past the click throttle, find a
 * text, read dialogs and toasts; and what a user has before (cart lines, an address, money). A tall
 * screen, so that lists lay out all their rows.
 */
@Config(qualifiers = "h3000dp")
abstract class Checkout extends AppTestCase {
    private final List<Throwable> crashes = new ArrayList<>();

    /** An exception in the app's response handling fails the test; the first request waits for the server setting. */
    @Before
    public void catchCrashes() {
        RxJavaPlugins.setErrorHandler(crashes::add);
        waitUntil(() -> server.baseUrl().equals(AppHelper.serverUrl));
    }

    @After
    public void noCrash() {
        RxJavaPlugins.reset();
        if (!crashes.isEmpty()) throw new AssertionError("the app crashed", crashes.get(0));
    }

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

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** md5 of the pay password 123456, as the app sends it */
    static final String PAY_PWD = "e10adc3949ba59abbe56e057f20f883e";

    /** Types the digits on the pay dialog's keypad. */
    static void password(Dialog pay, String digits) {
        pause();
        GridView keys = pay.findViewById(R.id.gv_keybord);
        for (char c : digits.toCharArray()) keys.performItemClick(null, c == '0' ? 10 : c - '1', 0);
        settle();
    }

    /** A click after the app's click throttle (230 ms of real time) has let go. */
    static void tap(View v) {
        pause();
        v.performClick();
        settle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Taps the text shown in the view tree. */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no text " + text + " in " + texts(root));
        tap(v);
    }

    /** The view of that id in the row that shows the text. */
    static View inRow(View root, String text, int id) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no text " + text + " in " + texts(root));
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    static void pause() {
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static View find(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts the visible views under root show. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Waits (10 s at most) for the view tree to show all the texts. */
    static void shows(View root, String... expected) {
        waitUntil(() -> texts(root).containsAll(java.util.Arrays.asList(expected)));
        assertTrue(texts(root).toString(), texts(root).containsAll(java.util.Arrays.asList(expected)));
    }

    /** The dialog shown last. */
    static Dialog dialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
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

    /** Whether the toast has been shown, waiting for it (10 s at most). */
    static boolean toasted(String text) {
        return waitUntil(() -> ShadowToast.showedToast(text));
    }

    /** The activity the given one started last, started as the system would. */
    static <T extends Activity> T opened(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** The row at the position of a list, once laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent started(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }
}
