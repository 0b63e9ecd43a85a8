/*
 * Connects a ShopCarActivity to its layout. The two-argument constructor finds each view by id and
 * stores it on the activity. For the select-all box, the discount-detail row and the confirm
 * button, it also keeps the view and sets a debouncing listener that calls allSelect,
 * onViewClicked or goBuy respectively. unbind nulls the activity's fields, detaches those three
 * listeners and may run only once.
 */
package com.galbevex.thd.ui.shopcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;

/**
 * Binds ShopCarActivity's views to its fields and wires its three click handlers, as ButterKnife's
 * processor writes it from the activity's @BindView and @OnClick (this binding was missing).
 */
public class ShopCarActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that is the check for a repeated unbind.
   */
  private ShopCarActivity target;

  /**
   * These three fields mirror the click-bound views so unbind can reach their listeners.
   */
  private View allBoxView;

  private View sureView;

  private View discDetailView;

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    // Binds from the window's decor view, which holds these ids only once the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarActivity_ViewBinding(final ShopCarActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the handler; castView then checks that the view is a
    // CheckBox and throws if it is not.
    view = Utils.findRequiredView(source, R.id.shopcar_allbox, "field 'checkBox' and method 'allSelect'");
    target.checkBox = Utils.castView(view, R.id.shopcar_allbox, "field 'checkBox'", CheckBox.class);
    allBoxView = view;
    // A CheckBox toggles its own checked state before its click listener runs, so allSelect sees
    // the new state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allSelect();
      }
    });
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.shopcarDiscDetailIcon = Utils.findRequiredViewAsType(source, R.id.shopcar_discDetail_icon, "field 'shopcarDiscDetailIcon'", ImageView.class);
    // The discount-detail row uses the same single-lookup pattern, cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.shopcar_discDetail, "field 'shopcarDiscDetail' and method 'onViewClicked'");
    target.shopcarDiscDetail = Utils.castView(view, R.id.shopcar_discDetail, "field 'shopcarDiscDetail'", LinearLayout.class);
    discDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.shopcarDiscount = Utils.findRequiredViewAsType(source, R.id.shopcar_discount, "field 'shopcarDiscount'", LinearLayout.class);
    target.shopcar_delete = Utils.findRequiredViewAsType(source, R.id.shopcar_delete, "field 'shopcar_delete'", TextView.class);
    target.shopcar_tocollecte = Utils.findRequiredViewAsType(source, R.id.shopcar_tocollecte, "field 'shopcar_tocollecte'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.shopcar_money, "field 'tv_money'", MoneyTextView.class);
    target.shopcarDiscAll = Utils.findRequiredViewAsType(source, R.id.shopcar_discAll, "field 'shopcarDiscAll'", TextView.class);
    // The confirm text is both the tv_sure field and the goBuy trigger.
    view = Utils.findRequiredView(source, R.id.shopcar_sure, "field 'tv_sure' and method 'goBuy'");
    target.tv_sure = Utils.castView(view, R.id.shopcar_sure, "field 'tv_sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBuy();
      }
    });
    target.shopcar_ll_sum = Utils.findRequiredViewAsType(source, R.id.shopcar_ll_sum, "field 'shopcar_ll_sum'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.relative_bottom = Utils.findRequiredViewAsType(source, R.id.shopcar_relative_bottom, "field 'relative_bottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarActivity target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.customhead = null;
    target.shopcarDiscDetailIcon = null;
    target.shopcarDiscDetail = null;
    target.shopcarDiscount = null;
    target.shopcar_delete = null;
    target.shopcar_tocollecte = null;
    target.tv_money = null;
    target.shopcarDiscAll = null;
    target.tv_sure = null;
    target.shopcar_ll_sum = null;
    target.recyclerview = null;
    target.refreshlayout = null;
    target.relative_bottom = null;

    // Detaching the listeners drops their captured reference to the activity.
    allBoxView.setOnClickListener(null);
    allBoxView = null;
    discDetailView.setOnClickListener(null);
    discDetailView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
