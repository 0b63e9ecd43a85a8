/*
 * Binds AllCityActivity's views and its three callbacks, and removes them again in unbind. The
 * search box is looked up once and serves both the et_search field and the editor-action and
 * after-text listeners. The close button forwards its clicks to dis(). Every listener is kept in a
 * field so that unbind can detach it. unbind nulls the target's view fields and throws if it is
 * called a second time.
 */
package com.galbevex.thd.ui.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.SideIndexBar;

public class AllCityActivity_ViewBinding implements Unbinder {
    private AllCityActivity target;
    /**
     * The search box, its text watcher and the close button are kept so that unbind can remove
     * exactly the listeners that were added here.
     */
    private View searchEditView;
    private TextWatcher searchEditTextWatcher;
    private View disView;

    @UiThread
    public AllCityActivity_ViewBinding(AllCityActivity target) {
        // Without an explicit root, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllCityActivity_ViewBinding(final AllCityActivity target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.allcity_recycler, "field 'recyclerView'", RecyclerView.class);
        target.indexBar = Utils.findRequiredViewAsType(source, R.id.allcity_bar, "field 'indexBar'", SideIndexBar.class);
        // One required lookup serves the field and both methods, and the quoted text names all
        // three in the error if the view is missing.
        view = Utils.findRequiredView(source, R.id.allcity_et_edit, "field 'et_search', method 'keyboard', and method 'afterTextChanged'");
        // castView checks that the found view is an EditText before it is stored on the target.
        target.et_search = Utils.castView(view, R.id.allcity_et_edit, "field 'et_search'", EditText.class);
        searchEditView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // keyboard's return value tells the widget whether the action was consumed; true
                // stops the default handling for the search key.
                return target.keyboard(actionId);
            }
        });
        // Only afterTextChanged is forwarded, and the other two callbacks do nothing. The watcher
        // is kept in a field because removeTextChangedListener needs the same instance.
        searchEditTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(searchEditTextWatcher);
        target.tv_center = Utils.findRequiredViewAsType(source, R.id.allcity_tv_center, "field 'tv_center'", TextView.class);
        target.relative = Utils.findRequiredViewAsType(source, R.id.allcity_relative, "field 'relative'", RelativeLayout.class);
        target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.allcity_search_recycler, "field 'searchRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.allcity_tv_dis, "method 'dis'");
        disView = view;
        // Rapid repeat taps on the close button are debounced, so dis() is not run again right
        // after one tap was handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dis();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AllCityActivity target = this.target;
        // A second call finds target already null and throws rather than touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.recyclerView = null;
        target.indexBar = null;
        target.et_search = null;
        target.tv_center = null;
        target.relative = null;
        target.searchRecyclerView = null;

        ((TextView) searchEditView).setOnEditorActionListener(null);
        ((TextView) searchEditView).removeTextChangedListener(searchEditTextWatcher);
        // The watcher is removed from the view first, then both references are dropped.
        searchEditTextWatcher = null;
        searchEditView = null;

        disView.setOnClickListener(null);
        disView = null;
    }
}
