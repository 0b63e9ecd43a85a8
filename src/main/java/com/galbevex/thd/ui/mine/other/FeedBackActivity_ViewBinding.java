/*
 * Binds FeedBackActivity's four view fields and routes clicks on the theme row and the commit
 * button to changetype and commit. The two clickable views are kept in fields so unbind can detach
 * their listeners after it clears the activity's fields. unbind may run only once.
 */
package com.galbevex.thd.ui.mine.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  private View typeClickView;
  private View commitView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searches the whole window decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.et_con = Utils.findRequiredViewAsType(source, R.id.feedback_et_con, "field 'et_con'", EditText.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.feedback_type, "field 'tv_type'", TextView.class);
    // The theme row is only a click target and gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.feedback_relatvie_type, "method 'changetype'");
    typeClickView = view;
    // DebouncingOnClickListener filters rapid repeated taps before the activity's own
    // ClickThrottleUtils check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changetype();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_commit, "method 'commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.customhead = null;
    target.et_con = null;
    target.tv_type = null;

    // The stored views are still referenced after the activity's fields are cleared, so their
    // listeners can be removed here.
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
