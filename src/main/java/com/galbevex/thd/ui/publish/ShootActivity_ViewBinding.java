/*
 * Binds ShootActivity's camera view field, searching from the given root or from the window's
 * decor view, and unbind clears it. The lookup throws if the view is missing or is not a
 * JCameraView. A second unbind throws because target is already null.
 */
package com.galbevex.thd.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.wxcameraview.JCameraView;

public class ShootActivity_ViewBinding implements Unbinder {
  private ShootActivity target;

  @UiThread
  public ShootActivity_ViewBinding(ShootActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShootActivity_ViewBinding(ShootActivity target, View source) {
    this.target = target;

    target.jCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShootActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jCameraView = null;
  }
}
