/*
 * Binds AsWriteActivity's layout views to its fields and wires five clickable views to its type,
 * state, logistics, reason and commit methods. The constructor looks up each view by id in the
 * given source, failing when a required view is missing or of the wrong class, and keeps the
 * clickable views so that unbind can detach their listeners. unbind nulls every bound field and
 * listener and may run only once per binding.
 */
package com.galbevex.thd.ui.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class AsWriteActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the binding as already cleared.
   */
  private AsWriteActivity target;

  /**
   * Held only so unbind can remove click listeners; the reason and commit views have no matching
   * activity field.
   */
  private View relativeTypeView;
  private View relativeStateView;
  private View logisticsView;
  private View reasonView;
  private View commitView;

  @UiThread
  public AsWriteActivity_ViewBinding(AsWriteActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsWriteActivity_ViewBinding(final AsWriteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.aswrite_tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.aswrite_tv_money, "field 'tv_money'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.aswrite_et_money, "field 'et_money'", TextView.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, R.id.aswrite_tv_freight, "field 'tv_freight'", TextView.class);
    target.et_info = Utils.findRequiredViewAsType(source, R.id.aswrite_et_info, "field 'et_info'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.aswrite_recycler, "field 'recyclerView'", RecyclerView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.aswrite_tv_state, "field 'tv_state'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.aswrite_tv_type, "field 'tv_type'", TextView.class);
    target.tv_infoname = Utils.findRequiredViewAsType(source, R.id.aswrite_infoname, "field 'tv_infoname'", TextView.class);
    View view;
    // For views that are both a field and a click target, the view is found once, cast for the
    // field, stored for unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.aswrite_relative_type, "field 'relative_type' and method 'type'");
    target.relative_type = Utils.castView(view, R.id.aswrite_relative_type, "field 'relative_type'", RelativeLayout.class);
    relativeTypeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls the
    // target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type();
      }
    });
    view = Utils.findRequiredView(source, R.id.aswrite_relative_state, "field 'relative_state' and method 'state'");
    target.relative_state = Utils.castView(view, R.id.aswrite_relative_state, "field 'relative_state'", RelativeLayout.class);
    relativeStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.state();
      }
    });
    target.linear_write = Utils.findRequiredViewAsType(source, R.id.aswrite_linear_write, "field 'linear_write'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.asdetail_tv_wl, "field 'tv_wl' and method 'logistics'");
    target.tv_wl = Utils.castView(view, R.id.asdetail_tv_wl, "field 'tv_wl'", TextView.class);
    logisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logistics();
      }
    });
    target.et_wlnum = Utils.findRequiredViewAsType(source, R.id.asdetail_et_wlnum, "field 'et_wlnum'", EditText.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.asdetail_et_tel, "field 'et_tel'", EditText.class);
    // view_logistics is bound as a plain View, so no cast is applied.
    target.view_logistics = Utils.findRequiredView(source, R.id.aswrite_logistics, "field 'view_logistics'");
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.asgoods_img, "field 'iv_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.asgoods_name, "field 'tv_name'", TextView.class);
    target.tv_standard = Utils.findRequiredViewAsType(source, R.id.asgoods_standard, "field 'tv_standard'", TextView.class);
    target.relative_asgoods = Utils.findRequiredViewAsType(source, R.id.asgoods_root, "field 'relative_asgoods'", RelativeLayout.class);
    // reason and commit are click-only: the view is found but not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.aswrite_relative_reason, "method 'reason'");
    reasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reason();
      }
    });
    view = Utils.findRequiredView(source, R.id.aswrite_commit, "method 'commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AsWriteActivity target = this.target;
    // A second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.customhead = null;
    target.tv_reason = null;
    target.tv_money = null;
    target.et_money = null;
    target.tv_freight = null;
    target.et_info = null;
    target.recyclerView = null;
    target.tv_state = null;
    target.tv_type = null;
    target.tv_infoname = null;
    target.relative_type = null;
    target.relative_state = null;
    target.linear_write = null;
    target.tv_wl = null;
    target.et_wlnum = null;
    target.et_tel = null;
    target.view_logistics = null;
    target.iv_img = null;
    target.tv_name = null;
    target.tv_standard = null;
    target.relative_asgoods = null;

    // The anonymous listeners hold the activity through target; removing them stops these views
    // from calling into it after unbind.
    relativeTypeView.setOnClickListener(null);
    relativeTypeView = null;
    relativeStateView.setOnClickListener(null);
    relativeStateView = null;
    logisticsView.setOnClickListener(null);
    logisticsView = null;
    reasonView.setOnClickListener(null);
    reasonView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
