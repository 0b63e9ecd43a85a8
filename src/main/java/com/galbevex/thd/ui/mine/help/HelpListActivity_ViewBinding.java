/*
 * Binds HelpListActivity's title bar and list by id and wires the service button to the activity's
 * kefu method. The button view is kept so that unbind can remove its listener. Clearing the target
 * first makes a second unbind throw.
 */
package com.galbevex.thd.ui.mine.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;

public class HelpListActivity_ViewBinding implements Unbinder {
  private HelpListActivity target;

  private View kefuView;

  @UiThread
  public HelpListActivity_ViewBinding(HelpListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpListActivity_ViewBinding(final HelpListActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.helplist_kf, "method 'kefu'");
    kefuView = view;
    // The debouncing listener filters rapid repeated taps, so one press does not open the dialog
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.kefu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.recyclerView = null;

    // The listener reaches the activity through the captured target, so it is removed along with
    // the field references.
    kefuView.setOnClickListener(null);
    kefuView = null;
  }
}
