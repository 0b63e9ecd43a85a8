/*
 * Binds the home fragment's header, card list, level banner and banner container from the inflated
 * layout, and clears them again on unbind.
 */
package com.galbevex.thd.ui.vipcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.viewpager.Banner;

public class VipClubHomeFragment_ViewBinding implements Unbinder {
  private VipClubHomeFragment target;

  @UiThread
  public VipClubHomeFragment_ViewBinding(VipClubHomeFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipClubHomeFragment target = this.target;
    // A second unbind throws; the target reference is dropped before the fields are nulled, so the
    // fragment stops holding its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.banner = null;
    target.bannerView = null;
  }
}
