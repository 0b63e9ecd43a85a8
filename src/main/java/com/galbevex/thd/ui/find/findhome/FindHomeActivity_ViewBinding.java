/*
 * Connects FindHomeActivity's view fields to views found by id under a source view. Taps on the
 * photo, focus and fans views are routed to onViewClicked, which switches on the tapped view's id.
 * unbind clears the fields, detaches those three listeners and may be called only once.
 */
package com.galbevex.thd.ui.find.findhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class FindHomeActivity_ViewBinding implements Unbinder {
  private FindHomeActivity target;

  /**
   * The three views with click listeners are kept here so unbind can detach them.
   */
  private View userPhotoView;

  private View focusView;

  private View fansView;

  @UiThread
  public FindHomeActivity_ViewBinding(FindHomeActivity target) {
    // Binds against the activity window's decor view, so the activity's content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindHomeActivity_ViewBinding(final FindHomeActivity target, View source) {
    this.target = target;

    View view;
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // user_photo is both a field and a click target, so the same looked-up view is cast into the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'user_photo' and method 'onViewClicked'");
    target.user_photo = Utils.castView(view, R.id.user_photo, "field 'user_photo'", RoundedImageView.class);
    userPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edit_userInfo = Utils.findRequiredViewAsType(source, R.id.edit_userInfo, "field 'edit_userInfo'", TextView.class);
    target.focus_num = Utils.findRequiredViewAsType(source, R.id.focus_num, "field 'focus_num'", TextView.class);
    target.fans_num = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fans_num'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // rl_focus and rl_fans have no field on the activity; they are looked up only to attach the
    // click listener, yet they are still required and a missing id throws.
    view = Utils.findRequiredView(source, R.id.rl_focus, "method 'onViewClicked'");
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fans, "method 'onViewClicked'");
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindHomeActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the bound fields so the activity stops referring to these views.
    target.customhead = null;
    target.tablayout = null;
    target.viewPager = null;
    target.user_photo = null;
    target.edit_userInfo = null;
    target.focus_num = null;
    target.fans_num = null;
    target.titleLayout = null;
    target.appbarLayout = null;
    target.coordinatorLayout = null;

    // Removes each listener, since each one holds the activity captured as target.
    userPhotoView.setOnClickListener(null);
    userPhotoView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    fansView.setOnClickListener(null);
    fansView = null;
  }
}
