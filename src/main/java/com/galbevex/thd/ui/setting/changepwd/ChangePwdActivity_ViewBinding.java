/*
 * Binds ChangePwdActivity's status bar spacer, header, three password fields and two visibility
 * checkboxes to its fields, and routes clicks on the submit button to commit(). Lookups fail with
 * an exception if an id is missing or has the wrong view type. unbind nulls those fields, removes
 * the submit listener and may be called only once.
 */
package com.galbevex.thd.ui.setting.changepwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class ChangePwdActivity_ViewBinding implements Unbinder {

  private ChangePwdActivity target;

  /**
   * The submit button has no field on the activity, so this is the only reference through which
   * unbind can remove its listener.
   */
  private View viewChangepwdCommit;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Uses the whole window as the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.et_old = Utils.findRequiredViewAsType(source, R.id.changepwd_old, "field 'et_old'", EditText.class);
    target.et_new = Utils.findRequiredViewAsType(source, R.id.changepwd_new, "field 'et_new'", EditText.class);
    target.et_againnew = Utils.findRequiredViewAsType(source, R.id.changepwd_againnew, "field 'et_againnew'", EditText.class);
    target.box_show = Utils.findRequiredViewAsType(source, R.id.changepwd_show, "field 'box_show'", CheckBox.class);
    target.box_showagain = Utils.findRequiredViewAsType(source, R.id.changepwd_showagain, "field 'box_showagain'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.changepwd_commit, "method 'commit'");
    viewChangepwdCommit = view;
    // The debouncing listener ignores a repeat tap that arrives before the first is handled, which
    // keeps a double tap from sending two change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // Throws on a second call, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.customhead = null;
    target.et_old = null;
    target.et_new = null;
    target.et_againnew = null;
    target.box_show = null;
    target.box_showagain = null;

    // Detaches the listener so the button no longer keeps a reference to the activity.
    viewChangepwdCommit.setOnClickListener(null);
    viewChangepwdCommit = null;
  }
}
