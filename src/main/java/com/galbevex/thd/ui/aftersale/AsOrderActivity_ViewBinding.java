/*
 * Binds the header, refresh layout and recycler view of AsOrderActivity by id, and clears those
 * three fields in unbind. No listeners are attached, so unbind has only fields to null.
 */
package com.galbevex.thd.ui.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class AsOrderActivity_ViewBinding implements Unbinder {
  private AsOrderActivity target;

  @UiThread
  public AsOrderActivity_ViewBinding(AsOrderActivity target) {
    // Searches from the window's decor view. Each of the three ids must be present, or the lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsOrderActivity_ViewBinding(AsOrderActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.asorder_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AsOrderActivity target = this.target;
    // Calling unbind twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
