/*
 * Binds AddTripInfoActivity's annotated fields to views found in the given root, and routes taps
 * on add_trip to onViewClicked through a debouncing listener. unbind clears every bound field and
 * the click listener, and a second unbind throws IllegalStateException.
 */
package com.galbevex.thd.ui.order.downorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.ClearEditText;
import com.galbevex.thd.view.CustomHeadLayout;

public class AddTripInfoActivity_ViewBinding implements Unbinder {
  private AddTripInfoActivity target;

  private View addTripView;

  @UiThread
  public AddTripInfoActivity_ViewBinding(AddTripInfoActivity target) {
    // The single-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTripInfoActivity_ViewBinding(final AddTripInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name if the id is missing or has another
    // type.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", ClearEditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", ClearEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etContactsName = Utils.findRequiredViewAsType(source, R.id.et_contacts_name, "field 'etContactsName'", ClearEditText.class);
    target.etContactsPhone = Utils.findRequiredViewAsType(source, R.id.et_contacts_phone, "field 'etContactsPhone'", ClearEditText.class);
    // One lookup serves both the add_trip field and its click handler.
    view = Utils.findRequiredView(source, R.id.add_trip, "field 'add_trip' and method 'onViewClicked'");
    target.add_trip = Utils.castView(view, R.id.add_trip, "field 'add_trip'", TextView.class);
    // Kept so unbind can detach the listener after the field is cleared.
    addTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTripInfoActivity target = this.target;
    // Rejects a second unbind; target is nulled first so later calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.etName = null;
    target.etIdcard = null;
    target.etAge = null;
    target.etPhone = null;
    target.etContactsName = null;
    target.etContactsPhone = null;
    target.add_trip = null;

    // Removing the listener stops it from keeping the activity reachable through the view.
    addTripView.setOnClickListener(null);
    addTripView = null;
  }
}
