/*
 * Connects the header and tab indicator of a PersonalEquityFragment to its fields from a given
 * root view, and clears them in unbind.
 */
package com.galbevex.thd.ui.partnercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonalEquityFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run. A second unbind then throws.
   */
  private PersonalEquityFragment target;

  @UiThread
  public PersonalEquityFragment_ViewBinding(PersonalEquityFragment target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalEquityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.magicIndicator = null;
  }
}
