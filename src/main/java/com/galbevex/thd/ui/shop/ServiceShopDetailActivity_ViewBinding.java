/*
 * Connects a ServiceShopDetailActivity to its layout. The two-argument constructor finds each view
 * by id from the source view and stores it in the activity's fields. It also puts debouncing click
 * listeners on seven views that call the activity's handlers, and keeps its own reference to each
 * of those views. unbind reverses all of this in one pass: it nulls the activity's fields,
 * detaches the listeners and drops its own references. It may run only once per binding.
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
 * Binds ServiceShopDetailActivity's views to its fields and wires their click handlers, as ButterKnife's
 * processor writes it from the activity's @BindView and @OnClick (this binding was missing).
 */
public class ServiceShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is null after unbind, which is how a second
   * unbind is detected.
   */
  private ServiceShopDetailActivity target;

  /**
   * These seven fields hold the click-bound views so unbind can still detach their listeners after
   * the activity's fields are nulled.
   */
  private View view_shopdetail_back;

  private View view_shopdetail_share;

  private View view_shopdetail_more;

  private View view_shopdetail_kf;

  private View view_shopdetail_store;

  private View view_shopdetail_buy;

  private View view_shopeva_seemore;

  @UiThread
  public ServiceShopDetailActivity_ViewBinding(ServiceShopDetailActivity target) {
    // The decor view is the window's root, so every id in the content view is found from it; the
    // content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceShopDetailActivity_ViewBinding(final ServiceShopDetailActivity target, View source) {
    this.target = target;

    // Reused for each click-bound lookup below.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", VpNestedScrollView.class);
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.shopdetail_back, "field 'ib_back'", ImageButton.class);
    target.ib_share = Utils.findRequiredViewAsType(source, R.id.shopdetail_share, "field 'ib_share'", ImageButton.class);
    target.ib_more = Utils.findRequiredViewAsType(source, R.id.shopdetail_more, "field 'ib_more'", ImageButton.class);
    target.cancelVideo = Utils.findRequiredViewAsType(source, R.id.shopdetail_cancelVideo, "field 'cancelVideo'", ImageButton.class);
    target.relative_head = Utils.findRequiredViewAsType(source, R.id.shopdetail_head, "field 'relative_head'", RelativeLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.shopdetail_tab, "field 'tablayout'", CommonTabLayout.class);
    // Looked up without a cast, so any view type fits evaView.
    target.evaView = Utils.findRequiredView(source, R.id.shopdetail_eva, "field 'evaView'");
    target.relative_eva = Utils.findRequiredViewAsType(source, R.id.shopeva_relative, "field 'relative_eva'", RelativeLayout.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.shopeva_nodata, "field 'tv_nodata'", TextView.class);
    target.iv_evaImg = Utils.findRequiredViewAsType(source, R.id.shopeva_img, "field 'iv_evaImg'", RoundedImageView.class);
    target.tv_evaName = Utils.findRequiredViewAsType(source, R.id.shopeva_name, "field 'tv_evaName'", TextView.class);
    target.tv_evaNum = Utils.findRequiredViewAsType(source, R.id.shopeva_num, "field 'tv_evaNum'", TextView.class);
    target.tv_evaCon = Utils.findRequiredViewAsType(source, R.id.shopeva_con, "field 'tv_evaCon'", TextView.class);
    target.shopeva_seemore = Utils.findRequiredViewAsType(source, R.id.shopeva_seemore, "field 'shopeva_seemore'", TextView.class);
    target.tv_nosend = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_nosend, "field 'tv_nosend'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.shopdetail_buy, "field 'tv_buy'", LinearLayout.class);
    // The three ViewStubs are stored as stubs; nothing here inflates them.
    target.viewStub_shopinfo = Utils.findRequiredViewAsType(source, R.id.shopdetail_shopinfo, "field 'viewStub_shopinfo'", ViewStub.class);
    target.viewStub_dis = Utils.findRequiredViewAsType(source, R.id.shopdetail_discounts, "field 'viewStub_dis'", ViewStub.class);
    target.linear_view = Utils.findRequiredViewAsType(source, R.id.shopdetail_view, "field 'linear_view'", LinearLayout.class);
    target.viewStub_web = Utils.findRequiredViewAsType(source, R.id.shopdetail_web, "field 'viewStub_web'", ViewStub.class);
    target.shopdetail_vip_price = Utils.findRequiredViewAsType(source, R.id.shopdetail_vip_price, "field 'shopdetail_vip_price'", TextView.class);
    // This finds the same view already stored in ib_back, this time to attach its handler.
    view = Utils.findRequiredView(source, R.id.shopdetail_back, "method 'back'");
    view_shopdetail_back = view;
    // The debouncing listener drops clicks that arrive before the previous click's frame has
    // passed, so a quick double tap runs back() once.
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
    // kf and store are bound only for clicks; the activity has no field for either view.
    view = Utils.findRequiredView(source, R.id.shopdetail_kf, "method 'kf'");
    view_shopdetail_kf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kf();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_store, "method 'store'");
    view_shopdetail_store = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.store();
      }
    });
    // This is the same view as tv_buy, and its handler is the only one here that receives the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.shopdetail_buy, "method 'specification'");
    view_shopdetail_buy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specification(p0);
      }
    });
    // This is the same view as the shopeva_seemore field bound above.
    view = Utils.findRequiredView(source, R.id.shopeva_seemore, "method 'morepj'");
    view_shopeva_seemore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.morepj();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so the nulling below still reaches the
    // activity.
    ServiceShopDetailActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.scrollview = null;
    target.ib_back = null;
    target.ib_share = null;
    target.ib_more = null;
    target.cancelVideo = null;
    target.relative_head = null;
    target.tablayout = null;
    target.evaView = null;
    target.relative_eva = null;
    target.tv_nodata = null;
    target.iv_evaImg = null;
    target.tv_evaName = null;
    target.tv_evaNum = null;
    target.tv_evaCon = null;
    target.shopeva_seemore = null;
    target.tv_nosend = null;
    target.tv_buy = null;
    target.viewStub_shopinfo = null;
    target.viewStub_dis = null;
    target.linear_view = null;
    target.viewStub_web = null;
    target.shopdetail_vip_price = null;

    // Each listener captures the activity, so detaching them before dropping the views stops the
    // views from holding the activity.
    view_shopdetail_back.setOnClickListener(null);
    view_shopdetail_back = null;
    view_shopdetail_share.setOnClickListener(null);
    view_shopdetail_share = null;
    view_shopdetail_more.setOnClickListener(null);
    view_shopdetail_more = null;
    view_shopdetail_kf.setOnClickListener(null);
    view_shopdetail_kf = null;
    view_shopdetail_store.setOnClickListener(null);
    view_shopdetail_store = null;
    view_shopdetail_buy.setOnClickListener(null);
    view_shopdetail_buy = null;
    view_shopeva_seemore.setOnClickListener(null);
    view_shopeva_seemore = null;
  }
}
