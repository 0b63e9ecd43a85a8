/*
 * ButterKnife binding for RealNameActivity. The constructor finds the five annotated views in the
 * source view and assigns them to the activity's fields, and unbind nulls them again. No click
 * listeners are wired here, because the header's clicks are set in initListeners.
 */
package com.galbevex.thd.ui.setting.realname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.ClearEditText;
import com.galbevex.thd.view.CustomHeadLayout;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Binds against the window's decor view, so the whole content tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.realname_et_name, "field 'et_name'", ClearEditText.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.realname_et_idcard, "field 'et_idcard'", ClearEditText.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.realname_tv_msg, "field 'tv_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.customhead = null;
    target.et_name = null;
    target.et_idcard = null;
    target.tv_msg = null;
  }
}
