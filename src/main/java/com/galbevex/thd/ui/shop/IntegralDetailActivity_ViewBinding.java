/*
 * Binds IntegralDetailActivity's fields to views found in a root view, then attaches debounced
 * click listeners that call the activity's handlers: back, share, more, address, kf, specification
 * and param. Every lookup is required, so the layout must contain each id with a matching type, or
 * construction fails. unbind nulls the fields and removes each listener through the saved View
 * fields, and it must be called only once.
 */
package com.galbevex.thd.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.VpNestedScrollView;

/**
 * Binds IntegralDetailActivity's views to its fields and wires their click handlers, as ButterKnife's
 * processor writes it from the activity's @BindView and @OnClick (this binding was missing).
 */
public class IntegralDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses this to detect a second call.
   */
  private IntegralDetailActivity target;

  /**
   * Kept only so unbind can remove this listener; each View field below does the same for its own
   * id.
   */
  private View view_shopdetail_back;

  private View view_shopdetail_share;

  private View view_shopdetail_more;

  private View view_shopdetail_address_linear;

  private View view_shopdetail_contact;

  private View view_shopdetail_buy;

  private View view_shopdetail_relative_specifica;

  private View view_shopdetail_relative_param;

  /**
   * Uses the window's decor view as the root, so setContentView must have run already.
   */
  @UiThread
  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the listener classes call it; source is the root that is searched for
   * each id.
   */
  @UiThread
  public IntegralDetailActivity_ViewBinding(final IntegralDetailActivity target, View source) {
    this.target = target;

    // One variable serves every clickable view, and each view is saved to its own field straight
    // after its lookup.
    View view;
    // The quoted text names the field in the error that findRequiredViewAsType raises when an id
    // is missing or the view has another type.
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.shopdetail_back, "field 'ib_back'", ImageButton.class);
    target.cancelVideo = Utils.findRequiredViewAsType(source, R.id.shopdetail_cancelVideo, "field 'cancelVideo'", ImageButton.class);
    target.ib_more = Utils.findRequiredViewAsType(source, R.id.shopdetail_more, "field 'ib_more'", ImageButton.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.shopdetail_tab, "field 'tablayout'", CommonTabLayout.class);
    target.tv_specifica = Utils.findRequiredViewAsType(source, R.id.shopdetail_specifica, "field 'tv_specifica'", TextView.class);
    target.tv_param = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_param, "field 'tv_param'", TextView.class);
    target.linear_view = Utils.findRequiredViewAsType(source, R.id.shopdetail_view, "field 'linear_view'", LinearLayout.class);
    target.tv_rec_ads = Utils.findRequiredViewAsType(source, R.id.shopdetail_rec_address, "field 'tv_rec_ads'", TextView.class);
    target.tv_express = Utils.findRequiredViewAsType(source, R.id.shopdetail_express, "field 'tv_express'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", VpNestedScrollView.class);
    target.viewStub_shopinfo = Utils.findRequiredViewAsType(source, R.id.shopdetail_shopinfo, "field 'viewStub_shopinfo'", ViewStub.class);
    target.viewStub_web = Utils.findRequiredViewAsType(source, R.id.shopdetail_web, "field 'viewStub_web'", ViewStub.class);
    // evaView is bound as a plain View, so its type is not checked.
    target.evaView = Utils.findRequiredView(source, R.id.shopdetail_eva, "field 'evaView'");
    target.ib_share = Utils.findRequiredViewAsType(source, R.id.shopdetail_share, "field 'ib_share'", ImageButton.class);
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    // relative_param is also clickable; the same view gets the param listener below.
    target.relative_param = Utils.findRequiredViewAsType(source, R.id.shopdetail_relative_param, "field 'relative_param'", RelativeLayout.class);
    target.tv_nosend = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_nosend, "field 'tv_nosend'", TextView.class);
    // Bound here as a LinearLayout, and the same view gets a specification listener below.
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.shopdetail_buy, "field 'tv_buy'", LinearLayout.class);
    target.relative_head = Utils.findRequiredViewAsType(source, R.id.shopdetail_head, "field 'relative_head'", RelativeLayout.class);
    target.tv_exchange_explain = Utils.findRequiredViewAsType(source, R.id.tv_exchange_explain, "field 'tv_exchange_explain'", TextView.class);
    // These handler lookups use findRequiredView, because setting a listener needs no specific
    // view type.
    view = Utils.findRequiredView(source, R.id.shopdetail_back, "method 'back'");
    view_shopdetail_back = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // one tap calls back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_share, "method 'share'");
    view_shopdetail_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_more, "method 'more'");
    view_shopdetail_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    // The address handler is wired to shopdetail_address_linear here, not to a rec_relative row.
    view = Utils.findRequiredView(source, R.id.shopdetail_address_linear, "method 'address'");
    view_shopdetail_address_linear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    // kf is wired to shopdetail_contact.
    view = Utils.findRequiredView(source, R.id.shopdetail_contact, "method 'kf'");
    view_shopdetail_contact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kf();
      }
    });
    // Two views share specification and pass in the clicked view, so the activity can tell the buy
    // bar from the specification row.
    view = Utils.findRequiredView(source, R.id.shopdetail_buy, "method 'specification'");
    view_shopdetail_buy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specification(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_relative_specifica, "method 'specification'");
    view_shopdetail_relative_specifica = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specification(p0);
      }
    });
    // param takes no argument; only the parameter row calls it.
    view = Utils.findRequiredView(source, R.id.shopdetail_relative_param, "method 'param'");
    view_shopdetail_relative_param = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.param();
      }
    });
  }

  /**
   * Must run at most once, on the UI thread, and overriding subclasses must call it as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    IntegralDetailActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the binding counts as unbound from here on.
    this.target = null;

    // Nulls each field the constructor set, so the activity stops holding its views through them.
    target.ib_back = null;
    target.cancelVideo = null;
    target.ib_more = null;
    target.tablayout = null;
    target.tv_specifica = null;
    target.tv_param = null;
    target.linear_view = null;
    target.tv_rec_ads = null;
    target.tv_express = null;
    target.scrollview = null;
    target.viewStub_shopinfo = null;
    target.viewStub_web = null;
    target.evaView = null;
    target.ib_share = null;
    target.statusBar = null;
    target.relative_param = null;
    target.tv_nosend = null;
    target.tv_buy = null;
    target.relative_head = null;
    target.tv_exchange_explain = null;

    // Listeners are removed before the saved views are dropped, since these fields are the only
    // remaining way to reach them, and each listener holds the activity.
    view_shopdetail_back.setOnClickListener(null);
    view_shopdetail_back = null;
    view_shopdetail_share.setOnClickListener(null);
    view_shopdetail_share = null;
    view_shopdetail_more.setOnClickListener(null);
    view_shopdetail_more = null;
    view_shopdetail_address_linear.setOnClickListener(null);
    view_shopdetail_address_linear = null;
    view_shopdetail_contact.setOnClickListener(null);
    view_shopdetail_contact = null;
    view_shopdetail_buy.setOnClickListener(null);
    view_shopdetail_buy = null;
    view_shopdetail_relative_specifica.setOnClickListener(null);
    view_shopdetail_relative_specifica = null;
    view_shopdetail_relative_param.setOnClickListener(null);
    view_shopdetail_relative_param = null;
  }
}
