/*
 * Binds the header, list and share button of VipCodeActivity from a root view and routes a click
 * on the share button to share(). The one-argument constructor uses the window's decor view as
 * that root, and a missing or mistyped view throws during binding. unbind nulls the activity's
 * fields, detaches the click listener and throws if run a second time.
 */
package com.galbevex.thd.ui.ckcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class VipCodeActivity_ViewBinding implements Unbinder {
  private VipCodeActivity target;

  /**
   * Kept only so unbind can remove the listener from the share button.
   */
  private View shareView;

  @UiThread
  public VipCodeActivity_ViewBinding(VipCodeActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public VipCodeActivity_ViewBinding(final VipCodeActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The button is found once as a View, then cast for bt_share and given the click handler, so
    // one lookup serves both.
    View view = Utils.findRequiredView(source, R.id.vipcode_share, "field 'bt_share' and method 'share'");
    target.bt_share = Utils.castView(view, R.id.vipcode_share, "field 'bt_share'", Button.class);
    shareView = view;
    // The debouncing listener drops a repeated tap handled in the same frame, so a quick double
    // tap runs share only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.bt_share = null;

    shareView.setOnClickListener(null);
    shareView = null;
  }
}
