package com.galbevex.thd.account;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.galbevex.thd.AppTestCase;
import com.galbevex.thd.R;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.view.PhoneCode;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** What the account tests do on the screens as a user does: pick a tab or a row, enter a code, read the last toast. */
abstract class Screens extends AppTestCase {
    /** Taps the row at the position of a list, once the list has laid it out. */
    static void clickItem(Activity a, int recyclerId, int position) {
        clickItem(a.getWindow().getDecorView(), recyclerId, position);
    }

    /** Taps the row at the position of a list in the given view (a dialog's), once the list has laid it out. */
    static void clickItem(View root, int recyclerId, int position) {
        RecyclerView list = root.findViewById(recyclerId);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        settle();
    }

    /** Confirms the dialog shown last. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure).performClick();
        settle();
    }

    /** The toast shown last, once the app's answer to what was done has come (it may wait on the server). */
    static void assertToast(String expected) {
        waitUntil(() -> expected.equals(toast()));
        assertEquals(expected, toast());
    }

    /** Types the code into the six-box code view (deleting what it holds), which goes on by itself once full. */
    static void enterCode(Activity a, String code) {
        EditText box = ((PhoneCode) a.findViewById(R.id.vercode_phonecode)).findViewById(R.id.et_code);
        for (int i = 0; i < 6; i++) box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        box.setText(code);
        settle();
    }

    /** The code the server stand-in last sent to the phone for the purpose (smsSendType). */
    static String sms(String phone, int type) {
        return server.state().smsCodes.get(phone + "/" + type);
    }

    /** The user comes back to the activity from the ones above it: it pauses and resumes. */
    static void back(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        settle();
    }

    static void tab(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).setSelectedItemId(item);
        settle();
    }
}
