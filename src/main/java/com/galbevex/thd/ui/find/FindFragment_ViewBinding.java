/*
 * Connects FindFragment's annotated fields and click handlers to the inflated layout: the
 * constructor looks up each view by id, stores it in the target, and attaches debouncing listeners
 * that call search for the avatar and the search text and addFind for the floating button. The
 * clicked views are kept in fields so unbind can detach their listeners and drop every reference,
 * and unbind refuses a second call.
 */
package com.galbevex.thd.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.wheel.tablayout.TabLayout;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  private View viewUserPhoto;

  private View viewSearch;

  private View viewDragFloat;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.find_viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.find_tablayout, "field 'tabLayout'", TabLayout.class);
    // The avatar is both a bound field and a click target, so it is found once, cast for the field
    // and reused for the listener; the description string names both uses for the error raised
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'user_photo' and method 'search'");
    target.user_photo = Utils.castView(view, R.id.user_photo, "field 'user_photo'", RoundedImageView.class);
    viewUserPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'search'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_dragfloat, "method 'addFind'");
    viewDragFloat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFind();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // target is nulled right after this check, so a second unbind fails with IllegalStateException
    // instead of touching cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.user_photo = null;

    viewUserPhoto.setOnClickListener(null);
    viewUserPhoto = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewDragFloat.setOnClickListener(null);
    viewDragFloat = null;
  }
}
