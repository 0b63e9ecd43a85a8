/*
 * Connects FindPublishFragment to its inflated layout. The constructor looks up the six views by
 * id, assigns them to the fragment's fields, and routes clicks on the three status tabs to search;
 * unbind reverses all of it. The tab views are also kept here because unbind needs them to remove
 * the listeners after the fragment's fields have been nulled.
 */
package com.galbevex.thd.ui.find.findhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;

public class FindPublishFragment_ViewBinding implements Unbinder {
  private FindPublishFragment target;

  private View publishedView;
  private View auditView;
  private View draftView;

  @UiThread
  public FindPublishFragment_ViewBinding(final FindPublishFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is missing from the layout or belongs to
    // another view type, rather than leaving the field null.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.findchild_recycler, "field 'recyclerView'", RecyclerView.class);
    target.ll_my_category = Utils.findRequiredViewAsType(source, R.id.ll_my_category, "field 'll_my_category'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_published, "field 'tv_published' and method 'search'");
    target.tv_published = Utils.castView(view, R.id.tv_published, "field 'tv_published'", TextView.class);
    publishedView = view;
    // The debouncing listener ignores repeat clicks fired in quick succession, so fast taps on a
    // tab don't start several reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audit, "field 'tv_audit' and method 'search'");
    target.tv_audit = Utils.castView(view, R.id.tv_audit, "field 'tv_audit'", TextView.class);
    auditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_draft, "field 'tv_draft' and method 'search'");
    target.tv_draft = Utils.castView(view, R.id.tv_draft, "field 'tv_draft'", TextView.class);
    draftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPublishFragment target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.ll_my_category = null;
    target.tv_published = null;
    target.tv_audit = null;
    target.tv_draft = null;

    // The listeners are removed through the views kept here, since the fragment's own fields were
    // already set to null above.
    publishedView.setOnClickListener(null);
    publishedView = null;
    auditView.setOnClickListener(null);
    auditView = null;
    draftView.setOnClickListener(null);
    draftView = null;
  }
}
