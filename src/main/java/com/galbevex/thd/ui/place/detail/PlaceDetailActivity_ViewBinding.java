/*
 * Butter Knife binding for PlaceDetailActivity: the constructor looks up each bound view by id in
 * the source view and assigns it to the matching field, and findRequiredViewAsType fails if a view
 * is missing or of the wrong type. unbind nulls those fields and may run only once per binding.
 */
package com.galbevex.thd.ui.place.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.thd.R;

public class PlaceDetailActivity_ViewBinding implements Unbinder {
  private PlaceDetailActivity target;

  @UiThread
  public PlaceDetailActivity_ViewBinding(PlaceDetailActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceDetailActivity_ViewBinding(PlaceDetailActivity target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_placedetial_sv, "field 'scrollView'", ScrollView.class);
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.shopdetailBack = Utils.findRequiredViewAsType(source, R.id.shopdetail_back, "field 'shopdetailBack'", ImageButton.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.shopdetailCollect = Utils.findRequiredViewAsType(source, R.id.shopdetail_collect, "field 'shopdetailCollect'", ImageButton.class);
    target.shopdetailShare = Utils.findRequiredViewAsType(source, R.id.shopdetail_share, "field 'shopdetailShare'", ImageButton.class);
    target.shopdetailHead = Utils.findRequiredViewAsType(source, R.id.shopdetail_head, "field 'shopdetailHead'", RelativeLayout.class);
    target.sliding = Utils.findRequiredViewAsType(source, R.id.order_sliding, "field 'sliding'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceDetailActivity target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind hits the guard above.
    this.target = null;

    target.scrollView = null;
    target.statusBar = null;
    target.shopdetailBack = null;
    target.titleText = null;
    target.shopdetailCollect = null;
    target.shopdetailShare = null;
    target.shopdetailHead = null;
    target.sliding = null;
    target.viewPager = null;
  }
}
