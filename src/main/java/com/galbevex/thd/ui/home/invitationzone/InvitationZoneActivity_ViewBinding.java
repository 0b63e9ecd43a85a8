/*
 * Connects InvitationZoneActivity's view fields and routes the bottom button's click to
 * onViewClicked, and undoes both on unbind.
 */
package com.galbevex.thd.ui.home.invitationzone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class InvitationZoneActivity_ViewBinding implements Unbinder {
  private InvitationZoneActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View bottomBtView;

  @UiThread
  public InvitationZoneActivity_ViewBinding(InvitationZoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationZoneActivity_ViewBinding(final InvitationZoneActivity target, View source) {
    this.target = target;

    View view;
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    // The message names the method, so a missing bottom_bt fails with a reference to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.bottom_bt, "method 'onViewClicked'");
    bottomBtView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationZoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.refreshlayout = null;

    // The listener captures target, so removing it drops the button's reference to the activity.
    bottomBtView.setOnClickListener(null);
    bottomBtView = null;
  }
}
