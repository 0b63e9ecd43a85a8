/*
 * Binds the three views that UsableFragment marks with @BindView. The constructor looks each one
 * up by id in the source view and assigns it to the fragment field, and it fails if a view is
 * missing or of another type. unbind nulls those fields and the stored target, so calling it a
 * second time throws IllegalStateException.
 */
package com.galbevex.thd.ui.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;

public class UsableFragment_ViewBinding implements Unbinder {
  private UsableFragment target;

  @UiThread
  public UsableFragment_ViewBinding(UsableFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_userCouponInfo = Utils.findRequiredViewAsType(source, R.id.tv_userCouponInfo, "field 'tv_userCouponInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
    target.tv_userCouponInfo = null;
  }
}
