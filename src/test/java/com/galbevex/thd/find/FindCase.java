package com.galbevex.thd.find;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galbevex.thd.AppTestCase;
import com.galbevex.thd.R;
import com.galbevex.thd.ui.mian.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** What the tests do on the screens as a user does: pick a tab, tap, type, read. */
abstract class FindCase extends AppTestCase {
    /** The main screen on a tab, its fragment's view returned. */
    static View tab(MainActivity main, int item, Class<? extends Fragment> type) {
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).setSelectedItemId(item);
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The first fragment of the type among the activity's fragments and theirs, depth first; its view. */
    static View fragment(FragmentActivity a, Class<? extends Fragment> type) {
        View v = find(a.getSupportFragmentManager(), type);
        if (v == null) throw new AssertionError("no " + type.getSimpleName());
        return v;
    }

    private static View find(FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return f.getView();
            View v = find(f.getChildFragmentManager(), type);
            if (v != null) return v;
        }
        return null;
    }

    static View row(Activity a, int listId, int position) {
        return row((RecyclerView) a.findViewById(listId), position);
    }

    /** The rows a list holds (its adapter's count). */
    static int rows(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view of the dialog shown last that has it. */
    static View inDialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).findViewById(id) != null) return shown.get(i).findViewById(id);
        throw new AssertionError("no dialog with the view");
    }

    /** Confirms the hint dialog shown last. */
    static void confirm() {
        tap(inDialog(R.id.hint_sure));
    }
}
