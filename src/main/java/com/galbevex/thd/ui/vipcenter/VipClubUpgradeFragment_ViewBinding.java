/*
 * Binds the upgrade fragment's header and web view from its layout, failing if either is missing
 * or of another type, and nulls both on unbind.
 */
package com.galbevex.thd.ui.vipcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MyWebView;

public class VipClubUpgradeFragment_ViewBinding implements Unbinder {
  private VipClubUpgradeFragment target;

  @UiThread
  public VipClubUpgradeFragment_ViewBinding(VipClubUpgradeFragment target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_mywebview, "field 'webView'", MyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipClubUpgradeFragment target = this.target;
    // Unbinding twice throws; after the first unbind the fragment keeps no reference to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.webView = null;
  }
}
