package com.galbevex.thd.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.galbevex.thd.AppTestCase;
import com.galbevex.thd.R;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.utils.AppHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import stubserver.User;
import stubserver.WalletApi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the wallet tests do on the screens as a user does, and the money a user starts with. A tall
 * screen, so that lists lay out all their rows.
 */
@Config(qualifiers = "h3000dp")
abstract class WalletScreens extends AppTestCase {
    private final List<Throwable> crashes = new ArrayList<>();

    /**
     * An exception in the app's response handling would end the app: it fails the test instead. The
     * app picks its server in the background at start: the first request waits for that.
     */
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

    /** Signed in, from the launcher to the Mine tab; the screen a row of it opens. */
    <T extends Activity> T fromMine(int row) {
        MainActivity main = launch();
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.item_mine);
        settle();
        click(main, row);
        return next(main);
    }

    /** Money the user was paid before, as another domain's refund gives it. */
    static void income(User u, double amount) {
        WalletApi.move(server.state(), u, amount, 6, "售后退款", "订单退款", "D" + u.userId);
    }

    /** A card the user bought and (as only a test may say) paid for. */
    static WalletApi.CardOrder paidCard(User u, int cardId) {
        WalletApi.CardOrder o = new WalletApi.CardOrder();
        o.orderNo = "K" + u.userId + cardId;
        o.cardUserId = "" + u.userId + cardId;
        o.cardNo = "NO" + o.orderNo;
        o.cardId = cardId;
        o.createTime = "2024-05-01 10:00:00";
        o.paid = true;
        server.state().list(u.userId, "cardOrders").add(o);
        return o;
    }

    static WalletApi.BankCard bankCard(User u, String bankName, String no) {
        WalletApi.BankCard c = new WalletApi.BankCard();
        c.bankCardId = no;
        c.bankName = bankName;
        c.bankCardNo = no;
        c.name = "张三";
        c.mobile = u.phone;
        server.state().list(u.userId, "bankCards").add(c);
        return c;
    }

    /** Types the code into the six-box code view, which goes on by itself once full. */
    static void enterCode(Activity a, String code) {
        EditText box = a.findViewById(R.id.vercode_phonecode).findViewById(R.id.et_code);
        for (int i = 0; i < 6; i++) box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        box.setText(code);
        settle();
    }

    /** The condition comes to hold once the app's requests are answered. */
    static void see(BooleanSupplier condition) {
        assertTrue(waitUntil(condition));
    }

    /** The activity that the given one starts once the app's requests are answered. */
    static <T extends Activity> T opened(Activity from) {
        see(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void pause() {
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** A click after the app's click throttle has let go. */
    static void press(Activity a, int id) {
        pause();
        click(a, id);
    }

    /** The row at the position of a list, once laid out. */
    static View row(View root, int recyclerId, int position) {
        RecyclerView list = root.findViewById(recyclerId);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(View v) {
        pause();
        v.performClick();
        settle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts the dialog shown last shows. */
    static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        collect(dialog().getWindow().getDecorView(), out);
        return out;
    }

    /** The texts a view and the views in it show. */
    static List<String> textsIn(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Types the six digits on the pay-password keypad of the dialog. */
    static void payPassword(Dialog pay, String digits) {
        GridView keys = find(pay.getWindow().getDecorView(), GridView.class);
        for (char c : digits.toCharArray()) {
            int position = c == '0' ? 10 : c - '1';
            keys.performItemClick(keys.getAdapter().getView(position, null, keys), position, position);
        }
        settle();
    }
}
