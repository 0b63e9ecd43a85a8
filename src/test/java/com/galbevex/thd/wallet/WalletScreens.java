package com.galbevex.thd.wallet;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.view.KeyEvent;
import android.widget.EditText;

import com.galbevex.thd.AppTestCase;
import com.galbevex.thd.R;
import com.galbevex.thd.ui.mian.MainActivity;

import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.User;
import stubserver.WalletApi;

import static org.junit.Assert.assertTrue;

/**
 * What the wallet tests do on the screens as a user does, and the money a user starts with. A tall
 * screen, so that lists lay out all their rows.
 */
@Config(qualifiers = "h3000dp")
abstract class WalletScreens extends AppTestCase {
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

    /** The texts the dialog shown last shows. */
    static List<String> dialogTexts() {
        return texts(dialog().getWindow().getDecorView());
    }
}
