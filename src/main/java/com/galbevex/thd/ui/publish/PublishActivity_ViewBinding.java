/*
 * Connects PublishActivity to its layout. The constructor looks up four views and three text
 * views, stores them in the activity's fields, and attaches debounced click listeners that forward
 * taps to the activity's onClick, publish or save. The private view fields keep each clickable
 * view so that unbind can later detach those listeners and clear every field it filled. The
 * constructor must run after the activity's content view is set, and unbind may run only once.
 */
package com.galbevex.thd.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private PublishActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners. The activity never
   * sees these references.
   */
  private View viewShop;

  private View viewStore;

  private View viewAddress;

  private View viewShopName;

  private View viewStoreName;

  private View viewAddressName;

  private View viewSure;

  private View viewSave;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in the message.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.et_con = Utils.findRequiredViewAsType(source, R.id.publish_et_con, "field 'et_con'", EditText.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.publish_et_title, "field 'et_title'", EditText.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // kept in viewShopName for the listener.
    view = Utils.findRequiredView(source, R.id.publish_tv_shop_name, "field 'tv_shop' and method 'onClick'");
    target.tv_shop = Utils.castView(view, R.id.publish_tv_shop_name, "field 'tv_shop'", TextView.class);
    viewShopName = view;
    // The debouncing listener drops further clicks on bound views until the current one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six onClick views pass the tapped view, so the activity must tell them apart by that
        // view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_tv_store_name, "field 'tv_store' and method 'onClick'");
    target.tv_store = Utils.castView(view, R.id.publish_tv_store_name, "field 'tv_store'", TextView.class);
    viewStoreName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_tv_address_name, "field 'tv_address' and method 'onClick'");
    target.tv_address = Utils.castView(view, R.id.publish_tv_address_name, "field 'tv_address'", TextView.class);
    viewAddressName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only for clicks get no activity field and are kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.publish_tv_shop, "method 'onClick'");
    viewShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_tv_store, "method 'onClick'");
    viewStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_tv_address, "method 'onClick'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_tv_sure, "method 'publish'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // publish and save ignore which view was tapped.
        target.publish();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'save'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call to unbind fails at the check above.
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.et_con = null;
    target.et_title = null;
    target.tv_shop = null;
    target.tv_store = null;
    target.tv_address = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // activity.
    viewShopName.setOnClickListener(null);
    viewShopName = null;
    viewStoreName.setOnClickListener(null);
    viewStoreName = null;
    viewAddressName.setOnClickListener(null);
    viewAddressName = null;
    viewShop.setOnClickListener(null);
    viewShop = null;
    viewStore.setOnClickListener(null);
    viewStore = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
