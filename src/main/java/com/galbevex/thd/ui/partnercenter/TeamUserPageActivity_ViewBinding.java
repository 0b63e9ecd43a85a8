/*
 * Binds the three annotated view fields of TeamUserPageActivity by id and clears them again on
 * unbind. The one-argument constructor uses the activity's decor view as the root, so the content
 * view must already be set. Each lookup fails with an error that names the field if its view is
 * missing or has the wrong type.
 */
package com.galbevex.thd.ui.partnercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class TeamUserPageActivity_ViewBinding implements Unbinder {
  private TeamUserPageActivity target;

  @UiThread
  public TeamUserPageActivity_ViewBinding(TeamUserPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamUserPageActivity_ViewBinding(TeamUserPageActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamUserPageActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are nulled, so any later unbind call takes
    // the throwing path above.
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.refreshlayout = null;
  }
}
