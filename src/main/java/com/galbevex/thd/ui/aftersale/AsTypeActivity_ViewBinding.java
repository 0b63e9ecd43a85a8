/*
 * Connects AsTypeActivity to its layout. Seven views are looked up by id into the activity's
 * fields. The two option views, astype_tk and astype_tkth, get debounced listeners that both call
 * typetk with the clicked view. unbind nulls those fields, detaches both listeners, and throws if
 * it is called a second time.
 */
package com.galbevex.thd.ui.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class AsTypeActivity_ViewBinding implements Unbinder {
  private AsTypeActivity target;

  /**
   * The option views are not stored in the activity, so these are the only references unbind has
   * for removing their listeners.
   */
  private View viewTk;

  private View viewTkth;

  @UiThread
  public AsTypeActivity_ViewBinding(AsTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AsTypeActivity_ViewBinding(final AsTypeActivity target, View source) {
    this.target = target;

    View view;
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'iv_img'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'tv_name'", TextView.class);
    target.tv_standard = Utils.findRequiredViewAsType(source, R.id.order_standard, "field 'tv_standard'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'tv_num'", TextView.class);
    target.relative_thtk = Utils.findRequiredViewAsType(source, R.id.astype_relative_thtk, "field 'relative_thtk'", RelativeLayout.class);
    target.rlTk = Utils.findRequiredViewAsType(source, R.id.rl_tk, "field 'rlTk'", RelativeLayout.class);
    // Found with no cast, since only the click handler is needed. The description names the
    // method, so a missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.astype_tk, "method 'typetk'");
    viewTk = view;
    // typetk picks its title from v's id, so passing the clicked view is what separates the two
    // options.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.typetk(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.astype_tkth, "method 'typetk'");
    viewTkth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.typetk(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AsTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.iv_img = null;
    target.tv_name = null;
    target.tv_standard = null;
    target.tv_num = null;
    target.relative_thtk = null;
    target.rlTk = null;

    // Detaching drops the listeners' captured reference to the activity.
    viewTk.setOnClickListener(null);
    viewTk = null;
    viewTkth.setOnClickListener(null);
    viewTkth = null;
  }
}
