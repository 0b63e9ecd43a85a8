/*
 * Finds the title bar and list views for IntegralZoneActivity's bound fields and clears them on
 * unbind. The header views the activity uses are not bound here; they come from the inflated
 * banner header. Each lookup throws if its view is missing or of the wrong class.
 */
package com.galbevex.thd.ui.home.integralzone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class IntegralZoneActivity_ViewBinding implements Unbinder {
  private IntegralZoneActivity activity;

  @UiThread
  public IntegralZoneActivity_ViewBinding(IntegralZoneActivity activity) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public IntegralZoneActivity_ViewBinding(IntegralZoneActivity activity, View source) {
    this.activity = activity;

    activity.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    activity.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralZoneActivity target = this.activity;
    // Unbinding twice throws, because the stored activity is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Both fields are nulled so the activity no longer holds these views after unbinding.
    target.customhead = null;
    target.recyclerview = null;
  }
}
