/*
 * Binds the shop detail screen's views to fields of ShopDetailActivity and routes clicks on twelve
 * views to its handler methods. The two-argument constructor looks up each view by id under a
 * source view and casts it to the field's type. For each clickable view it keeps the view in a
 * private field and attaches a debouncing listener that calls the activity. unbind() reverses this
 * and can run only once: it clears every view field it assigned on the activity, then detaches
 * each stored listener. Build it on the UI thread after the layout is inflated, and call unbind
 * before the views are thrown away.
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

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null, which is how a second unbind call is
   * detected.
   */
  private ShopDetailActivity target;

  /**
   * Each View field below holds a clickable view only so unbind() can remove its listener; views
   * without a click handler are not kept here.
   */
  private View viewRelativeParam;

  private View viewBack;

  private View viewShare;

  private View viewMore;

  private View viewBuy;

  private View viewAddcar;

  private View viewRelativeAddress;

  private View viewKf;

  private View viewStore;

  private View viewCar;

  private View viewRelativeSpecifica;

  private View viewSeemore;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must be somewhere in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up once, then both cast into the activity's field and
    // given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has the wrong type, so a renamed or removed id fails here at bind time rather
    // than later as a null field.
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", VpNestedScrollView.class);
    target.tv_rec_ads = Utils.findRequiredViewAsType(source, R.id.shopdetail_rec_address, "field 'tv_rec_ads'", TextView.class);
    target.tv_specifica = Utils.findRequiredViewAsType(source, R.id.shopdetail_specifica, "field 'tv_specifica'", TextView.class);
    // The description names both the field and the click method, so a lookup failure says which
    // bindings need this view.
    view = Utils.findRequiredView(source, R.id.shopdetail_relative_param, "field 'relative_param' and method 'param'");
    target.relative_param = Utils.castView(view, R.id.shopdetail_relative_param, "field 'relative_param'", RelativeLayout.class);
    viewRelativeParam = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another debounced click
    // before the main thread has moved on, so a double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.param();
      }
    });
    target.iv_evaImg = Utils.findRequiredViewAsType(source, R.id.shopeva_img, "field 'iv_evaImg'", RoundedImageView.class);
    target.tv_evaName = Utils.findRequiredViewAsType(source, R.id.shopeva_name, "field 'tv_evaName'", TextView.class);
    target.tv_evaCon = Utils.findRequiredViewAsType(source, R.id.shopeva_con, "field 'tv_evaCon'", TextView.class);
    target.tv_param = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_param, "field 'tv_param'", TextView.class);
    // Kept as a plain View, so no type check is applied to it.
    target.evaView = Utils.findRequiredView(source, R.id.shopdetail_eva, "field 'evaView'");
    // The three ViewStubs are bound as stubs; after one is inflated and replaced, its field still
    // points at the stub object.
    target.viewStub_dis = Utils.findRequiredViewAsType(source, R.id.shopdetail_discounts, "field 'viewStub_dis'", ViewStub.class);
    target.viewStub_shopinfo = Utils.findRequiredViewAsType(source, R.id.shopdetail_shopinfo, "field 'viewStub_shopinfo'", ViewStub.class);
    target.viewStub_web = Utils.findRequiredViewAsType(source, R.id.shopdetail_web, "field 'viewStub_web'", ViewStub.class);
    target.relative_eva = Utils.findRequiredViewAsType(source, R.id.shopeva_relative, "field 'relative_eva'", RelativeLayout.class);
    target.tv_evaNum = Utils.findRequiredViewAsType(source, R.id.shopeva_num, "field 'tv_evaNum'", TextView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.shopeva_nodata, "field 'tv_nodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopdetail_back, "field 'ib_back' and method 'back'");
    target.ib_back = Utils.castView(view, R.id.shopdetail_back, "field 'ib_back'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_share, "field 'ib_share' and method 'share'");
    target.ib_share = Utils.castView(view, R.id.shopdetail_share, "field 'ib_share'", ImageButton.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_more, "field 'ib_more' and method 'more'");
    target.ib_more = Utils.castView(view, R.id.shopdetail_more, "field 'ib_more'", ImageButton.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.shopdetail_tab, "field 'tablayout'", CommonTabLayout.class);
    target.relative_head = Utils.findRequiredViewAsType(source, R.id.shopdetail_head, "field 'relative_head'", RelativeLayout.class);
    target.linear_view = Utils.findRequiredViewAsType(source, R.id.shopdetail_view, "field 'linear_view'", LinearLayout.class);
    target.tv_nosend = Utils.findRequiredViewAsType(source, R.id.shopdetail_tv_nosend, "field 'tv_nosend'", TextView.class);
    // The views at shopdetail_buy, shopdetail_addcar and shopdetail_relative_specifica all call
    // specification with the clicked view p0, so that one method serves three views and must tell
    // them apart itself. The cast type, not the field name, sets the rule: tv_buy must be a
    // LinearLayout in the layout.
    view = Utils.findRequiredView(source, R.id.shopdetail_buy, "field 'tv_buy' and method 'specification'");
    target.tv_buy = Utils.castView(view, R.id.shopdetail_buy, "field 'tv_buy'", LinearLayout.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specification(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_addcar, "field 'tv_addcar' and method 'specification'");
    target.tv_addcar = Utils.castView(view, R.id.shopdetail_addcar, "field 'tv_addcar'", TextView.class);
    viewAddcar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specification(p0);
      }
    });
    target.shopdetail_vip_price = Utils.findRequiredViewAsType(source, R.id.shopdetail_vip_price, "field 'shopdetail_vip_price'", TextView.class);
    target.cancelVideo = Utils.findRequiredViewAsType(source, R.id.shopdetail_cancelVideo, "field 'cancelVideo'", ImageButton.class);
    target.tv_express = Utils.findRequiredViewAsType(source, R.id.shopdetail_express, "field 'tv_express'", TextView.class);
    // From here on the views have a handler but no activity field, so the private field used by
    // unbind() is the only reference kept to each.
    view = Utils.findRequiredView(source, R.id.shopdetail_relative_address, "method 'address'");
    viewRelativeAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_kf, "method 'kf'");
    viewKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kf();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_store, "method 'store'");
    viewStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.store();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_car, "method 'car'");
    viewCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.car();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopdetail_relative_specifica, "method 'specification'");
    viewRelativeSpecifica = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specification(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopeva_seemore, "method 'morepj'");
    viewSeemore = view;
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
    // Reads the target and nulls it before anything else; a second call finds null and throws, so
    // the activity's fields are cleared only once.
    ShopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the view tree be collected even while the activity
    // object is still referenced.
    target.statusBar = null;
    target.scrollview = null;
    target.tv_rec_ads = null;
    target.tv_specifica = null;
    target.relative_param = null;
    target.iv_evaImg = null;
    target.tv_evaName = null;
    target.tv_evaCon = null;
    target.tv_param = null;
    target.evaView = null;
    target.viewStub_dis = null;
    target.viewStub_shopinfo = null;
    target.viewStub_web = null;
    target.relative_eva = null;
    target.tv_evaNum = null;
    target.tv_nodata = null;
    target.ib_back = null;
    target.ib_share = null;
    target.ib_more = null;
    target.tablayout = null;
    target.relative_head = null;
    target.linear_view = null;
    target.tv_nosend = null;
    target.tv_buy = null;
    target.tv_addcar = null;
    target.shopdetail_vip_price = null;
    target.cancelVideo = null;
    target.tv_express = null;

    // Each listener is an anonymous class holding the final target, so removing it stops the views
    // from keeping the activity reachable. These fields are non-null here because the constructor
    // either set all of them or threw.
    viewRelativeParam.setOnClickListener(null);
    viewRelativeParam = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewAddcar.setOnClickListener(null);
    viewAddcar = null;
    viewRelativeAddress.setOnClickListener(null);
    viewRelativeAddress = null;
    viewKf.setOnClickListener(null);
    viewKf = null;
    viewStore.setOnClickListener(null);
    viewStore = null;
    viewCar.setOnClickListener(null);
    viewCar = null;
    viewRelativeSpecifica.setOnClickListener(null);
    viewRelativeSpecifica = null;
    viewSeemore.setOnClickListener(null);
    viewSeemore = null;
  }
}
