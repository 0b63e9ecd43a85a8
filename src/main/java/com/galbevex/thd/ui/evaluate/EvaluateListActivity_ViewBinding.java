/*
 * Looks up six views of EvaluateListActivity's layout by ID and assigns them to its annotated
 * fields, then clears them on unbind. These include the status bar spacer, the refresh layout and
 * the two header text views.
 */
package com.galbevex.thd.ui.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class EvaluateListActivity_ViewBinding implements Unbinder {
  private EvaluateListActivity target;

  @UiThread
  public EvaluateListActivity_ViewBinding(EvaluateListActivity target) {
    // Uses the window decor view as the root, so binding must happen after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateListActivity_ViewBinding(EvaluateListActivity target, View source) {
    this.target = target;

    // Each lookup fails with the field name in its message when the view is missing or has another
    // type.
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.evaluatelist_num, "field 'tv_num'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.evaluatelist_score, "field 'tv_score'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateListActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.customhead = null;
    target.refreshlayout = null;
    target.recyclerView = null;
    target.tv_num = null;
    target.tv_score = null;
  }
}
