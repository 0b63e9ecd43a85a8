/*
 * Binds CategoryActivity's view fields with Butter Knife. Each required view is looked up under a
 * source view and cast to its field's type. The back and search views get debouncing click
 * listeners, and both listeners call activity.search. unbind clears the fields and listeners, and
 * it may run only once.
 */
package com.galbevex.thd.ui.home.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomTextView;

public class CategoryActivity_ViewBinding implements Unbinder {
  private CategoryActivity activity;

  private View backView;
  private View searchView;

  @UiThread
  public CategoryActivity_ViewBinding(CategoryActivity activity) {
    // With no source given, lookups run against the window's decor view, so any view in the
    // activity's layout can be found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CategoryActivity_ViewBinding(final CategoryActivity activity, View source) {
    this.activity = activity;

    activity.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    View view;
    // One lookup serves both the field cast and the click listener; the view is kept in backView
    // so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'search'");
    activity.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
      activity.search(clickedView);
    }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'search'");
    activity.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", CustomTextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
      activity.search(clickedView);
    }
    });
    activity.leftRv = Utils.findRequiredViewAsType(source, R.id.left_rv, "field 'leftRv'", RecyclerView.class);
    activity.rightRv = Utils.findRequiredViewAsType(source, R.id.right_rv, "field 'rightRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryActivity activity = this.activity;
    // A second unbind finds activity already null and throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.statusBar = null;
    activity.iv_back = null;
    activity.tv_search = null;
    activity.leftRv = null;
    activity.rightRv = null;

    // Removing the listeners drops their captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
