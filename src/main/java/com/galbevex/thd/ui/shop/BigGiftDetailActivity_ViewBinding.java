/*
 * Looks up each of the activity's fields in a root view and assigns it, then attaches debounced
 * click listeners that call the activity's handler methods. Every lookup is required, so the
 * layout must contain all of these ids with matching types, or construction fails at the first one
 * missing. unbind undoes this once: it nulls the activity's fields and removes every listener. The
 * View fields hold the clickable views so that unbind can still reach them after the activity's
 * own fields are cleared.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.view.VpNestedScrollView;

/**
 * Binds BigGiftDetailActivity's views to its fields and wires their click handlers, as ButterKnife's
 * processor writes it from the activity's @BindView and @OnClick (this binding was missing).
 */
public class BigGiftDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses this to detect a second call.
   */
  private BigGiftDetailActivity target;

  /**
   * Kept only so unbind can remove this listener; each View field below has the same role for its
   * own id.
   */
  private View view_shopdetail_back;

  private View view_shopdetail_share;

  private View view_shopdetail_more;

  private View view_shopdetail_rec_relative;

  private View view_shopdetail_tv_cs;

  private View view_shopdetail_relative_specifica;

  private View view_shopdetail_buy;

  private View view_shopdetail_discounts;

  private View view_shopeva_more;

  /**
   * Uses the window's decor view as the root, so the activity must already have set its content
   * view, or every required lookup fails.
   */
  @UiThread
  public BigGiftDetailActivity_ViewBinding(BigGiftDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any root that contains the ids; target is final because the anonymous listeners
   * call it.
   */
  @UiThread
  public BigGiftDetailActivity_ViewBinding(final BigGiftDetailActivity target, View source) {
    this.target = target;

    // One variable is reused for every clickable view, and each view is saved to its own field
    // right after its lookup.
    View view;
    // The quoted text names the field in the error that findRequiredViewAsType raises when the id
    // is absent from source or the view has another type.
    target.cancelVideo = Utils.findRequiredViewAsType(source, R.id.shopdetail_cancelVideo, "field 'cancelVideo'", ImageButton.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", VpNestedScrollView.class);
    // shopdetail_back is looked up again below for its click listener, and both lookups return the
    // same view.
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.shopdetail_back, "field 'ib_back'", ImageButton.class);
    target.ib_share = Utils.findRequiredViewAsType(source, R.id.shopdetail_share, "field 'ib_share'", ImageButton.class);
    target.ib_more = Utils.findRequiredViewAsType(source, R.id.shopdetail_more, "field 'ib_more'", ImageButton.class);
    target.relative_head = Utils.findRequiredViewAsType(source, R.id.shopdetail_head, "field 'relative_head'", RelativeLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.shopdetail_tab, "field 'tablayout'", CommonTabLayout.class);
    // view_bg and evaView are bound as plain View, so no type check applies to them.
    target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
    target.iv_evaImg = Utils.findRequiredViewAsType(source, R.id.shopeva_img, "field 'iv_evaImg'", RoundedImageView.class);
    target.tv_evaName = Utils.findRequiredViewAsType(source, R.id.shopeva_name, "field 'tv_evaName'", TextView.class);
    target.tv_evaCon = Utils.findRequiredViewAsType(source, R.id.shopeva_con, "field 'tv_evaCon'", TextView.class);
    // The same shopdetail_buy view also gets a specification listener below.
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.shopdetail_buy, "field 'tv_buy'", LinearLayout.class);
    target.shopdetail_discounts = Utils.findRequiredViewAsType(source, R.id.shopdetail_discounts, "field 'shopdetail_discounts'", RelativeLayout.class);
    target.discounts_info = Utils.findRequiredViewAsType(source, R.id.discounts_info, "field 'discounts_info'", TextView.class);
    target.linear_view = Utils.findRequiredViewAsType(source, R.id.shopdetail_view, "field 'linear_view'", LinearLayout.class);
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.viewStub_shopinfo = Utils.findRequiredViewAsType(source, R.id.shopdetail_shopinfo, "field 'viewStub_shopinfo'", ViewStub.class);
    target.viewStub_web = Utils.findRequiredViewAsType(source, R.id.shopdetail_web, "field 'viewStub_web'", ViewStub.class);
    target.relative_eva = Utils.findRequiredViewAsType(source, R.id.shopeva_relative, "field 'relative_eva'", RelativeLayout.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.shopeva_nodata, "field 'tv_nodata'", TextView.class);
    target.tv_evaNum = Utils.findRequiredViewAsType(source, R.id.shopeva_num, "field 'tv_evaNum'", TextView.class);
    target.evaView = Utils.findRequiredView(source, R.id.shopdetail_eva, "field 'evaView'");
    target.tv_rec_ads = Utils.findRequiredViewAsType(source, R.id.shopdetail_rec_address, "field 'tv_rec_ads'", TextView.class);
    target.tv_express = Utils.findRequiredViewAsType(source, R.id.shopdetail_express, "field 'tv_express'", TextView.class);
    target.tv_specifica = Utils.findRequiredViewAsType(source, R.id.shopdetail_specifica, "field 'tv_specifica'", TextView.class);
    target.go_buyText = Utils.findRequiredViewAsType(source, R.id.go_buyText, "field 'go_buyText'", TextView.class);
    target.tv_nosend = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_nosend, "field 'tv_nosend'", TextView.class);
    // From here on, findRequiredView is used, because a listener only needs a View; the quoted
    // text names the handler in any lookup error.
    view = Utils.findRequiredView(source, R.id.shopdetail_back, "method 'back'");
    view_shopdetail_back = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls back only once.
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
    // The address handler is wired to shopdetail_rec_relative, a row that has no field of its own
    // in the activity.
    view = Utils.findRequiredView(source, R.id.shopdetail_rec_relative, "method 'address'");
    view_shopdetail_rec_relative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_tv_cs, "method 'kf'");
    view_shopdetail_tv_cs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kf();
      }
    });
    // Three views share specification and pass in the clicked view, so the activity can tell the
    // specification row, the buy bar and the discounts row apart.
    view = Utils.findRequiredView(source, R.id.shopdetail_relative_specifica, "method 'specification'");
    view_shopdetail_relative_specifica = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specification(p0);
      }
    });
    // This is the same view as tv_buy; the field and the listener are bound separately.
    view = Utils.findRequiredView(source, R.id.shopdetail_buy, "method 'specification'");
    view_shopdetail_buy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specification(p0);
      }
    });
    // This is the same view as shopdetail_discounts, which is bound above as a RelativeLayout
    // field.
    view = Utils.findRequiredView(source, R.id.shopdetail_discounts, "method 'specification'");
    view_shopdetail_discounts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specification(p0);
      }
    });
    // shopeva_more has no field in the activity; the binding only attaches this listener.
    view = Utils.findRequiredView(source, R.id.shopeva_more, "method 'morepj'");
    view_shopeva_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.morepj();
      }
    });
  }

  /**
   * Must run at most once, on the UI thread, and subclasses that override it must call it as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    BigGiftDetailActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the binding counts as unbound from this point on.
    this.target = null;

    // Each field the constructor set is nulled here, so the activity no longer holds its views
    // through them.
    target.cancelVideo = null;
    target.scrollview = null;
    target.ib_back = null;
    target.ib_share = null;
    target.ib_more = null;
    target.relative_head = null;
    target.tablayout = null;
    target.view_bg = null;
    target.iv_evaImg = null;
    target.tv_evaName = null;
    target.tv_evaCon = null;
    target.tv_buy = null;
    target.shopdetail_discounts = null;
    target.discounts_info = null;
    target.linear_view = null;
    target.statusBar = null;
    target.viewStub_shopinfo = null;
    target.viewStub_web = null;
    target.relative_eva = null;
    target.tv_nodata = null;
    target.tv_evaNum = null;
    target.evaView = null;
    target.tv_rec_ads = null;
    target.tv_express = null;
    target.tv_specifica = null;
    target.go_buyText = null;
    target.tv_nosend = null;

    // Each listener is removed before its saved view is dropped, because these fields are the only
    // remaining way to reach those views, and each listener holds the activity.
    view_shopdetail_back.setOnClickListener(null);
    view_shopdetail_back = null;
    view_shopdetail_share.setOnClickListener(null);
    view_shopdetail_share = null;
    view_shopdetail_more.setOnClickListener(null);
    view_shopdetail_more = null;
    view_shopdetail_rec_relative.setOnClickListener(null);
    view_shopdetail_rec_relative = null;
    view_shopdetail_tv_cs.setOnClickListener(null);
    view_shopdetail_tv_cs = null;
    view_shopdetail_relative_specifica.setOnClickListener(null);
    view_shopdetail_relative_specifica = null;
    view_shopdetail_buy.setOnClickListener(null);
    view_shopdetail_buy = null;
    view_shopdetail_discounts.setOnClickListener(null);
    view_shopdetail_discounts = null;
    view_shopeva_more.setOnClickListener(null);
    view_shopeva_more = null;
  }
}
