/*
 * ButterKnife binding for ChangeTelActivity. The constructor looks up every annotated view in the
 * given source view, stores it on the activity's fields, and wires the two "get code" buttons to
 * oldCode and newCode through debouncing click listeners. unbind reverses this by nulling the
 * fields and detaching those listeners, and it may be called only once.
 */
package com.galbevex.thd.ui.setting.changetel;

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

public class ChangeTelActivity_ViewBinding implements Unbinder {
  private ChangeTelActivity target;

  /**
   * Kept so that unbind can remove this view's click listener; the views that have no listener
   * need no such reference.
   */
  private View viewGetCodeOld;

  private View viewGetCodeNew;

  @UiThread
  public ChangeTelActivity_ViewBinding(ChangeTelActivity target) {
    // An activity binds against its window's decor view, so any view in the content tree can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeTelActivity_ViewBinding(final ChangeTelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or has
    // another type, so a layout mismatch shows up at bind time.
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tv_oldtel = Utils.findRequiredViewAsType(source, R.id.changetel_tv_oldtel, "field 'tv_oldtel'", TextView.class);
    target.et_oldcode = Utils.findRequiredViewAsType(source, R.id.changetel_et_oldcode, "field 'et_oldcode'", EditText.class);
    target.et_newtel = Utils.findRequiredViewAsType(source, R.id.changetel_et_newtel, "field 'et_newtel'", EditText.class);
    target.et_newcode = Utils.findRequiredViewAsType(source, R.id.changetel_et_newcode, "field 'et_newcode'", EditText.class);
    // The description names both the field and the click method, because this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.changetel_getcode_old, "field 'tv_getcode_old' and method 'oldCode'");
    target.tv_getcode_old = Utils.castView(view, R.id.changetel_getcode_old, "field 'tv_getcode_old'", TextView.class);
    viewGetCodeOld = view;
    // DebouncingOnClickListener drops a click that arrives before its reset runs, which limits
    // double taps on the code button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oldCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.changetel_getcode_new, "field 'tv_getcode_new' and method 'newCode'");
    target.tv_getcode_new = Utils.castView(view, R.id.changetel_getcode_new, "field 'tv_getcode_new'", TextView.class);
    viewGetCodeNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeTelActivity target = this.target;
    // A second call throws, because the first call cleared target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.customhead = null;
    target.tv_oldtel = null;
    target.et_oldcode = null;
    target.et_newtel = null;
    target.et_newcode = null;
    target.tv_getcode_old = null;
    target.tv_getcode_new = null;

    // Removing the listeners stops these views from holding a reference back to the activity.
    viewGetCodeOld.setOnClickListener(null);
    viewGetCodeOld = null;
    viewGetCodeNew.setOnClickListener(null);
    viewGetCodeNew = null;
  }
}
