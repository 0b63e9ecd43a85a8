/*
 * Connects the views of a PartnerTeamActivity layout to the activity's fields, and later clears
 * them. The constructor looks up six views by resource id inside a source view. The one-argument
 * form uses the window's decor view as that source. Each view is cast to its expected type and
 * stored on the target. unbind nulls those same fields and drops the target, so it works only once
 * per binding.
 */
package com.galbevex.thd.ui.partnercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 合伙人团队
 */
public class PartnerTeamActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null. A second unbind call finds null here and throws.
   */
  private PartnerTeamActivity target;

  @UiThread
  public PartnerTeamActivity_ViewBinding(PartnerTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerTeamActivity_ViewBinding(PartnerTeamActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is absent or the view
    // has another type. So the layout must contain all six ids.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRecyclerView'", RecyclerView.class);
    target.sum_recyclerview = Utils.findRequiredViewAsType(source, R.id.sum_recyclerview, "field 'sum_recyclerview'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind fails fast at the null
    // check above.
    this.target = null;

    target.customhead = null;
    target.magicIndicator = null;
    target.refreshlayout = null;
    target.mRecyclerView = null;
    target.sum_recyclerview = null;
    target.tvTime = null;
  }
}
