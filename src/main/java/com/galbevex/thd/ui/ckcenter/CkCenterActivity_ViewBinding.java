/*
 * Wires the layout views of CkCenterActivity into its fields and routes clicks on six views to its
 * handler methods, then undoes all of that in unbind. The two-argument constructor does the
 * lookups inside a given root view, and the one-argument form uses the activity window's decor
 * view as that root. Each clickable view is also kept in a private field here, because unbind
 * needs it again to detach the listener after the activity's own fields are nulled. Binding must
 * happen on the UI thread after the layout is set, and unbind may run only once.
 */
package com.galbevex.thd.ui.ckcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.view.VpNestedScrollView;

public class CkCenterActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the binding as cleared, which unbind checks before
   * doing anything.
   */
  private CkCenterActivity target;

  /**
   * Kept so unbind can remove the click listener from the upgrade view; the five view fields below
   * exist for the same reason.
   */
  private View upgradeView;

  private View vipCodeView;

  private View incomeXfflView;

  private View incomeTjjlView;

  private View seeVipView;

  private View seeFansView;

  @UiThread
  public CkCenterActivity_ViewBinding(CkCenterActivity activity) {
    // Searching from the decor view covers the whole window content, so every id used below must
    // exist somewhere in the activity's layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CkCenterActivity_ViewBinding(final CkCenterActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type, so a layout change shows up at bind time rather than as a later null.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", VpNestedScrollView.class);
    target.iv_userimg = Utils.findRequiredViewAsType(source, R.id.ckcenter_userimg, "field 'iv_userimg'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.ckcenter_username, "field 'tv_username'", TextView.class);
    target.tv_allmoney = Utils.findRequiredViewAsType(source, R.id.ckcenter_allmoney, "field 'tv_allmoney'", TextView.class);
    target.tv_invitename = Utils.findRequiredViewAsType(source, R.id.ckcenter_invitename, "field 'tv_invitename'", TextView.class);
    target.tv_invitenum = Utils.findRequiredViewAsType(source, R.id.ckcenter_invitenum, "field 'tv_invitenum'", TextView.class);
    target.tv_userlevel = Utils.findRequiredViewAsType(source, R.id.ckcenter_userlevel, "field 'tv_userlevel'", TextView.class);
    target.iv_bgimg = Utils.findRequiredViewAsType(source, R.id.ckcenter_bgimg, "field 'iv_bgimg'", ImageView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.ckcenter_logo, "field 'iv_logo'", ImageView.class);
    // This view both fills tv_upgrade and gets a click handler, so it is looked up once as a plain
    // View and then cast, instead of being searched twice.
    View view = Utils.findRequiredView(source, R.id.ckcenter_upgrade, "field 'tv_upgrade' and method 'upgrade'");
    target.tv_upgrade = Utils.castView(view, R.id.ckcenter_upgrade, "field 'tv_upgrade'", TextView.class);
    upgradeView = view;
    // A debouncing listener drops a click that arrives while another debounced click is still
    // being handled in the same frame, so a fast double tap calls upgrade only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upgrade();
      }
    });
    target.tv_xffl = Utils.findRequiredViewAsType(source, R.id.ckcenter_xffl, "field 'tv_xffl'", MoneyTextView.class);
    target.tv_tjjl = Utils.findRequiredViewAsType(source, R.id.ckcenter_tjjl, "field 'tv_tjjl'", MoneyTextView.class);
    target.ll_upgrade = Utils.findRequiredViewAsType(source, R.id.ll_upgrade, "field 'll_upgrade'", LinearLayout.class);
    // From here on the views only need click handling and are not stored on the activity; the
    // local view variable is reused for each one.
    view = Utils.findRequiredView(source, R.id.ckcenter_vipcode, "method 'vipcode'");
    vipCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vipcode();
      }
    });
    // The ckcenter_linear_xffl row and the ckcenter_linear_tjjl row below both call inCome with
    // the clicked view, so inCome can tell them apart only through that view.
    view = Utils.findRequiredView(source, R.id.ckcenter_linear_xffl, "method 'inCome'");
    incomeXfflView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inCome(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ckcenter_linear_tjjl, "method 'inCome'");
    incomeTjjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inCome(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ckcenter_tv_seevip, "method 'seevip'");
    seeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seevip();
      }
    });
    view = Utils.findRequiredView(source, R.id.ckcenter_tv_seefans, "method 'seefans'");
    seeFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seefans();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local and nulling the field first makes a second call fail fast with
    // the exception below instead of clearing everything again.
    CkCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets it drop its references to the old view tree; any
    // code in the activity that touches them after unbind will see nulls.
    target.customhead = null;
    target.recyclerview = null;
    target.scrollview = null;
    target.iv_userimg = null;
    target.tv_username = null;
    target.tv_allmoney = null;
    target.tv_invitename = null;
    target.tv_invitenum = null;
    target.tv_userlevel = null;
    target.iv_bgimg = null;
    target.iv_logo = null;
    target.tv_upgrade = null;
    target.tv_xffl = null;
    target.tv_tjjl = null;
    target.ll_upgrade = null;

    // Each listener is removed before the reference is dropped, so these views no longer hold
    // listeners that capture the activity.
    upgradeView.setOnClickListener(null);
    upgradeView = null;
    vipCodeView.setOnClickListener(null);
    vipCodeView = null;
    incomeXfflView.setOnClickListener(null);
    incomeXfflView = null;
    incomeTjjlView.setOnClickListener(null);
    incomeTjjlView = null;
    seeVipView.setOnClickListener(null);
    seeVipView = null;
    seeFansView.setOnClickListener(null);
    seeFansView = null;
  }
}
