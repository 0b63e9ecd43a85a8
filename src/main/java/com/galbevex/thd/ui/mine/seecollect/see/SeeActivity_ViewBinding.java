/*
 * Attaches the status-bar spacer, radio group and pager of a SeeActivity to its fields and sends
 * clicks on the back view to back(). The back view is kept in backView so that unbind can remove
 * its listener later. unbind nulls the fields, detaches that listener and throws if it has already
 * run once.
 */
package com.galbevex.thd.ui.mine.seecollect.see;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.NSViewPager;

public class SeeActivity_ViewBinding implements Unbinder {
  private SeeActivity target;

  private View backView;

  @UiThread
  public SeeActivity_ViewBinding(SeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeActivity_ViewBinding(final SeeActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.seecollect_group, "field 'group'", RadioGroup.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.seecollect_viewpager, "field 'viewpager'", NSViewPager.class);
    // The back view gets no field on the activity; only its click is bound, and it is described as
    // the method so a missing id names back.
    view = Utils.findRequiredView(source, R.id.seecollect_back, "method 'back'");
    backView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a rapid
    // double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.group = null;
    target.viewpager = null;

    // Clearing the listener removes the view's path to the final target captured above.
    backView.setOnClickListener(null);
    backView = null;
  }
}
