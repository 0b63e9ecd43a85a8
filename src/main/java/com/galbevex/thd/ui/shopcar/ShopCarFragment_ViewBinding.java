/*
 * Binds the cart fragment's fields to views inside the given root view and routes debounced clicks
 * on three of them to allSelect, goBuy and onViewClicked. Each clickable view is stored both in
 * the fragment's field and in a private field here, so that unbind can remove its listener. unbind
 * nulls every bound field and may run only once, so fragment code that touches those fields
 * afterwards would find null.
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

public class ShopCarFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ShopCarFragment target;

  private View allBoxView;

  private View sureView;

  private View discDetailView;

  /**
   * The caller supplies the inflated root view as source; each required lookup throws if the id is
   * missing, and each cast throws if the view has the wrong type.
   */
  @UiThread
  public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.relative_bottom = Utils.findRequiredViewAsType(source, R.id.shopcar_relative_bottom, "field 'relative_bottom'", RelativeLayout.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.shopcar_money, "field 'tv_money'", MoneyTextView.class);
    View view;
    // A view that is both a field and a click target is found once untyped, cast for the field and
    // kept for unbind; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.shopcar_allbox, "field 'checkBox' and method 'allSelect'");
    target.checkBox = Utils.castView(view, R.id.shopcar_allbox, "field 'checkBox'", CheckBox.class);
    allBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // allSelect flips the fragment's own flag and re-sets the box, so the box follows that
        // flag rather than the raw click.
        target.allSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopcar_sure, "field 'tv_sure' and method 'goBuy'");
    target.tv_sure = Utils.castView(view, R.id.shopcar_sure, "field 'tv_sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // goBuy checks the adapter's checked count itself before any checkout starts.
        target.goBuy();
      }
    });
    target.shopcarDiscAll = Utils.findRequiredViewAsType(source, R.id.shopcar_discAll, "field 'shopcarDiscAll'", TextView.class);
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
    target.shopcarDiscDetailIcon = Utils.findRequiredViewAsType(source, R.id.shopcar_discDetail_icon, "field 'shopcarDiscDetailIcon'", ImageView.class);
    target.shopcar_delete = Utils.findRequiredViewAsType(source, R.id.shopcar_delete, "field 'shopcar_delete'", TextView.class);
    target.shopcar_tocollecte = Utils.findRequiredViewAsType(source, R.id.shopcar_tocollecte, "field 'shopcar_tocollecte'", TextView.class);
    target.shopcar_ll_sum = Utils.findRequiredViewAsType(source, R.id.shopcar_ll_sum, "field 'shopcar_ll_sum'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarFragment target = this.target;
    // A second call throws instead of doing nothing, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.refreshlayout = null;
    target.recyclerview = null;
    target.relative_bottom = null;
    target.tv_money = null;
    target.checkBox = null;
    target.tv_sure = null;
    target.shopcarDiscAll = null;
    target.shopcarDiscDetail = null;
    target.shopcarDiscount = null;
    target.shopcarDiscDetailIcon = null;
    target.shopcar_delete = null;
    target.shopcar_tocollecte = null;
    target.shopcar_ll_sum = null;

    // The anonymous listeners hold the fragment, so they are detached before the view references
    // are dropped.
    allBoxView.setOnClickListener(null);
    allBoxView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    discDetailView.setOnClickListener(null);
    discDetailView = null;
  }
}
