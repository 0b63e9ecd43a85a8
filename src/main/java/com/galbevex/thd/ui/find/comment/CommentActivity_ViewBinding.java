/*
 * Binds the three view fields of CommentActivity by resource id. findRequiredViewAsType fails at
 * bind time if a view is missing or has the wrong type. unbind nulls those fields and can run only
 * once per binding.
 */
package com.galbevex.thd.ui.find.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // With no source view given, the activity's window decor view is the root searched for the
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.et_con = Utils.findRequiredViewAsType(source, R.id.comment_con, "field 'et_con'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.customhead = null;
    target.et_con = null;
  }
}
