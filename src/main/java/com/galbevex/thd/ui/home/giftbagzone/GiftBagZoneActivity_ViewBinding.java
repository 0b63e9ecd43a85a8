/*
 * Binds the activity's two @BindView fields. The constructors look up the header and list views by
 * id, either under the window's decor view or under a given view, and fail if either is missing or
 * of the wrong type. unbind clears both fields.
 */
package com.galbevex.thd.ui.home.giftbagzone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class GiftBagZoneActivity_ViewBinding implements Unbinder {
  private GiftBagZoneActivity target;

  @UiThread
  public GiftBagZoneActivity_ViewBinding(GiftBagZoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftBagZoneActivity_ViewBinding(GiftBagZoneActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftBagZoneActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerview = null;
  }
}
