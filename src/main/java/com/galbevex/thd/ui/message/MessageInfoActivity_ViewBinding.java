/*
 * Looks up four views of a MessageInfoActivity by id and assigns them to its package-visible
 * fields. unbind later nulls the same four fields and drops the reference to the activity.
 */
package com.galbevex.thd.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class MessageInfoActivity_ViewBinding implements Unbinder {
  private MessageInfoActivity target;

  @UiThread
  public MessageInfoActivity_ViewBinding(MessageInfoActivity target) {
    // With no explicit root, the window's decor view is searched, so the content layout must
    // already be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageInfoActivity_ViewBinding(MessageInfoActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    // The field recyclerview is bound to id msginfo_recycler, not a same-named id. The quoted
    // string appears only in the exception when that view is missing or has the wrong type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.msginfo_recycler, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageInfoActivity target = this.target;
    // A second unbind throws instead of doing nothing. The target is cleared before the fields, so
    // this binding stops holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.customhead = null;
    target.recyclerview = null;
    target.refreshlayout = null;
  }
}
