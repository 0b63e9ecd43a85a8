/*
 * Connects the header, refresh layout and list of a PartnerTeamDetailActivity to its fields by
 * resource id, and clears them in unbind. The one-argument constructor searches the window's decor
 * view. The header row's views are not handled here; the activity finds those itself.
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

/**
 * 团队详情
 */
public class PartnerTeamDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected and rejected.
   */
  private PartnerTeamDetailActivity target;

  @UiThread
  public PartnerTeamDetailActivity_ViewBinding(PartnerTeamDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerTeamDetailActivity_ViewBinding(PartnerTeamDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view's type differs from the field's.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerTeamDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.refreshlayout = null;
    target.mRecyclerView = null;
  }
}
