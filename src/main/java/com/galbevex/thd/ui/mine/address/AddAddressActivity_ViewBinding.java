/*
 * Binds AddAddressActivity's view fields to the layout and forwards the delete, switch and
 * city-row events to the activity's methods. The constructor finds each view in the given root,
 * which by default is the window's decor view, and writes it into the activity field. It also
 * keeps the three views that get listeners so unbind can detach them. unbind clears every field
 * and listener and may run only once.
 */
package com.galbevex.thd.ui.mine.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.ClearEditText;
import com.galbevex.thd.view.CustomHeadLayout;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * Held only so unbind can remove the click listener. The activity's tv_delete field is cleared
   * separately.
   */
  private View deleteView;

  private View switchView;

  private View cityView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    view = Utils.findRequiredView(source, R.id.addaddress_tv_delete, "field 'tv_delete' and method 'delect'");
    target.tv_delete = Utils.castView(view, R.id.addaddress_tv_delete, "field 'tv_delete'", TextView.class);
    deleteView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has finished with
    // the previous one. One quick double tap therefore opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delect();
      }
    });
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.addaddress_tv_city, "field 'tv_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addaddress_switch, "field 'aSwitch' and method 'aswitch'");
    target.aSwitch = Utils.castView(view, R.id.addaddress_switch, "field 'aSwitch'", Switch.class);
    switchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.aswitch(isChecked);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.addaddress_et_name, "field 'et_name'", ClearEditText.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.addaddress_et_tel, "field 'et_tel'", ClearEditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.addaddress_et_address, "field 'et_address'", ClearEditText.class);
    // The city row is never stored on the activity. It is kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.addaddress_relative_city, "method 'city'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.city();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.customhead = null;
    target.tv_delete = null;
    target.tv_city = null;
    target.aSwitch = null;
    target.et_name = null;
    target.et_tel = null;
    target.et_address = null;

    // Removing the listeners means the views no longer hold callbacks that refer to the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    ((CompoundButton) switchView).setOnCheckedChangeListener(null);
    switchView = null;
    cityView.setOnClickListener(null);
    cityView = null;
  }
}
