/*
 * Looks up five views of EvaluateActivity's layout by ID and assigns them to its annotated fields,
 * then clears them on unbind. The views are assigned in the constructor, so the layout must
 * already be set.
 */
package com.galbevex.thd.ui.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.EvaluateListView;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Uses the window decor view as the search root, so the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType puts the field name into its failure message when a view is missing
    // or has the wrong type.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.linear_shop = Utils.findRequiredViewAsType(source, R.id.evaluate_linearshop, "field 'linear_shop'", LinearLayout.class);
    target.linear_store = Utils.findRequiredViewAsType(source, R.id.evaluate_linearstore, "field 'linear_store'", LinearLayout.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.evaluate_text, "field 'tv_text'", TextView.class);
    target.evaListView = Utils.findRequiredViewAsType(source, R.id.evaluate_listview, "field 'evaListView'", EvaluateListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.linear_shop = null;
    target.linear_store = null;
    target.tv_text = null;
    target.evaListView = null;
  }
}
