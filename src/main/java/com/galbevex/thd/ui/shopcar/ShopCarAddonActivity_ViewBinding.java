/*
 * Binds the add-on activity's views and one click handler. The constructor looks up each required
 * view by id under the source view, casts it and stores it in the activity's fields. It also wires
 * the to_shopcar view so that a debounced click calls the activity's shopcar method. unbind
 * reverses all of this, and it may run only once.
 */
package com.galbevex.thd.ui.shopcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;

public class ShopCarAddonActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the activity's fields; unbind sets it to null, which is how a
   * second unbind call is detected.
   */
  private ShopCarAddonActivity target;

  /**
   * Kept so unbind can detach the click listener registered on it.
   */
  private View shopcarView;

  @UiThread
  public ShopCarAddonActivity_ViewBinding(ShopCarAddonActivity target) {
    // Uses the window's decor view as the lookup root, so each id below is searched across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarAddonActivity_ViewBinding(final ShopCarAddonActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.shoplist_filter, "field 'filter'", LinearLayout.class);
    target.linear_view = Utils.findRequiredViewAsType(source, R.id.shopdetail_view, "field 'linear_view'", LinearLayout.class);
    target.tv_money_sum = Utils.findRequiredViewAsType(source, R.id.tv_money_sum, "field 'tv_money_sum'", MoneyTextView.class);
    target.tv_tip_text = Utils.findRequiredViewAsType(source, R.id.tv_tip_text, "field 'tv_tip_text'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.to_shopcar, "method 'shopcar'");
    shopcarView = view;
    // The debouncing listener suppresses rapid repeated clicks, so shopcar is not fired several
    // times by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shopcar(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarAddonActivity target = this.target;
    // A second call throws instead of doing nothing, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.refreshlayout = null;
    target.filter = null;
    target.linear_view = null;
    target.tv_money_sum = null;
    target.tv_tip_text = null;

    // The anonymous listener holds the activity, so it is detached before the view reference is
    // dropped.
    shopcarView.setOnClickListener(null);
    shopcarView = null;
  }
}
