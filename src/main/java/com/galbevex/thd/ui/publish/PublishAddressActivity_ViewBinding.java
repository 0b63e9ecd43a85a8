/*
 * Binds PublishAddressActivity's header, list and search box into the activity's fields, searching
 * from the given root or from the window's decor view, and unbind clears them again. No listeners
 * are attached here, because the activity sets its own in initListeners. Each lookup throws if the
 * view is missing or has another type.
 */
package com.galbevex.thd.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.ClearEditText;
import com.galbevex.thd.view.CustomHeadLayout;

public class PublishAddressActivity_ViewBinding implements Unbinder {
  private PublishAddressActivity target;

  @UiThread
  public PublishAddressActivity_ViewBinding(PublishAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishAddressActivity_ViewBinding(PublishAddressActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.address_search, "field 'et_search'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call to unbind throws at the check above.
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
    target.et_search = null;
  }
}
