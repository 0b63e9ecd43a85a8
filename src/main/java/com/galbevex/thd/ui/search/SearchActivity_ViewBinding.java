/*
 * Connects a search activity to its layout: each view is looked up by id and assigned to the
 * matching activity field. Click and editor-action listeners are attached that call the activity's
 * handler methods. The four views that get listeners are kept in fields so unbind() can detach
 * those listeners and clear every field. Each instance unbinds once, and a second call throws.
 */
package com.galbevex.thd.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.ClearEditText;
import com.galbevex.thd.view.CustomTextView;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;
    private View viewSearchEdit;
    private View viewSearchBack;
    private View viewSearchDelete;
    private View viewSearchSure;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
        // Butter Knife's findRequiredView throws when the id is absent, and the description text
        // is used in that error message.
        view = Utils.findRequiredView(source, R.id.search_edit, "field 'et_con', method 'edit', and method 'keyboard'");
        target.et_con = Utils.castView(view, R.id.search_edit, "field 'et_con'", ClearEditText.class);
        viewSearchEdit = view;
        // Clicks on the edit field go through a debouncing listener, so repeated taps in quick
        // succession reach edit() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edit();
            }
        });
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // Passes only the action id on, and the handler's return value tells the field
                // whether the action was consumed.
                return target.keyboard(p1);
            }
        });
        target.tv_loading = Utils.findRequiredViewAsType(source, R.id.search_loading, "field 'tv_loading'", TextView.class);
        target.tv_nadata = Utils.findRequiredViewAsType(source, R.id.search_nadata, "field 'tv_nadata'", TextView.class);
        view = Utils.findRequiredView(source, R.id.search_sure, "field 'tv_sure' and method 'sure'");
        target.tv_sure = Utils.castView(view, R.id.search_sure, "field 'tv_sure'", TextView.class);
        viewSearchSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sure();
            }
        });
        target.search_more = Utils.findRequiredViewAsType(source, R.id.search_more, "field 'search_more'", CustomTextView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.search_flow, "field 'flowLayout'", SearchFlowLayout.class);
        target.linear_search = Utils.findRequiredViewAsType(source, R.id.search_linear, "field 'linear_search'", LinearLayout.class);
        target.keywordRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview_keyword, "field 'keywordRecycler'", RecyclerView.class);
        target.listRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview_list, "field 'listRecycler'", RecyclerView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.activity_search_rg, "field 'radioGroup'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.search_back, "method 'back'");
        viewSearchBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.search_delete, "method 'delete'");
        viewSearchDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A null target means bindings were already cleared, so a repeated unbind fails instead of
        // acting twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.et_con = null;
        target.tv_loading = null;
        target.tv_nadata = null;
        target.tv_sure = null;
        target.search_more = null;
        target.flowLayout = null;
        target.linear_search = null;
        target.keywordRecycler = null;
        target.listRecycler = null;
        target.radioGroup = null;

        // Removes the listeners so the views no longer call into the released activity.
        viewSearchEdit.setOnClickListener(null);
        ((TextView) viewSearchEdit).setOnEditorActionListener(null);
        viewSearchEdit = null;
        viewSearchSure.setOnClickListener(null);
        viewSearchSure = null;
        viewSearchBack.setOnClickListener(null);
        viewSearchBack = null;
        viewSearchDelete.setOnClickListener(null);
        viewSearchDelete = null;
    }
}
