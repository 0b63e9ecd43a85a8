/*
 * Fills the three view fields of an EarningsDetailActivity from its layout and clears them again
 * on unbind. The one-argument constructor binds against the window's decor view. Each lookup
 * throws if its id is missing or the view has the wrong type.
 */
package com.galbevex.thd.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class EarningsDetailActivity_ViewBinding implements Unbinder {
  private EarningsDetailActivity target;

  @UiThread
  public EarningsDetailActivity_ViewBinding(EarningsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningsDetailActivity_ViewBinding(EarningsDetailActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningsDetailActivity target = this.target;
    // A second unbind throws here, because the first one nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so callbacks that arrive later must not
    // touch them.
    target.customhead = null;
    target.recyclerView = null;
    target.refreshlayout = null;
  }
}
