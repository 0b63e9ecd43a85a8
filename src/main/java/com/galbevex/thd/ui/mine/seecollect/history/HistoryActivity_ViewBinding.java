/*
 * Wires the history screen's views into HistoryActivity fields and sends taps on four of them to
 * its onViewClicked method. One constructor searches under the activity window's decor view. The
 * other takes any root view, fetches each view by id and casts it to the field's type. For the
 * clickable views it also keeps the view and installs a listener. unbind may run once after
 * construction; it nulls the activity fields and detaches those listeners.
 */
package com.galbevex.thd.ui.mine.seecollect.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HistoryActivity target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners after the
   * activity's own fields are nulled.
   */
  private View viewTitleClear;

  private View viewTitleEdit;

  private View viewShopcarDelete;

  private View viewShopcarAllbox;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Uses the decor view as the search root, so the activity's content must already be in place
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException when the id is absent; the quoted text
    // names the field in that message, and the typed variants also fail when the view has a
    // different class.
    target.customheadlayout_left_img = Utils.findRequiredViewAsType(source, R.id.customheadlayout_left_img, "field 'customheadlayout_left_img'", ImageButton.class);
    target.customheadlayout_space = Utils.findRequiredView(source, R.id.customheadlayout_space, "field 'customheadlayout_space'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.rec_recyclerview = Utils.findRequiredViewAsType(source, R.id.rec_recyclerview, "field 'rec_recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Clickable views are fetched as plain View first so one reference can be cast into the field,
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.title_clear, "field 'titleClear' and method 'onViewClicked'");
    target.titleClear = Utils.castView(view, R.id.title_clear, "field 'titleClear'", TextView.class);
    viewTitleClear = view;
    // The debouncing listener ignores clicks that follow in quick succession, then passes the
    // tapped view so onViewClicked can tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_edit, "field 'titleEdit' and method 'onViewClicked'");
    target.titleEdit = Utils.castView(view, R.id.title_edit, "field 'titleEdit'", TextView.class);
    viewTitleEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopcar_delete, "field 'shopcarDelete' and method 'onViewClicked'");
    target.shopcarDelete = Utils.castView(view, R.id.shopcar_delete, "field 'shopcarDelete'", TextView.class);
    viewShopcarDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shopcarRelativeBottom = Utils.findRequiredViewAsType(source, R.id.shopcar_relative_bottom, "field 'shopcarRelativeBottom'", RelativeLayout.class);
    target.customheadlayout_relative = Utils.findRequiredViewAsType(source, R.id.customheadlayout_relative, "field 'customheadlayout_relative'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shopcar_allbox, "field 'shopcar_allbox' and method 'onViewClicked'");
    target.shopcar_allbox = Utils.castView(view, R.id.shopcar_allbox, "field 'shopcar_allbox'", CheckBox.class);
    viewShopcarAllbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // A second call fails here instead of reaching the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customheadlayout_left_img = null;
    target.customheadlayout_space = null;
    target.recyclerView = null;
    target.rec_recyclerview = null;
    target.refreshLayout = null;
    target.titleClear = null;
    target.titleEdit = null;
    target.shopcarDelete = null;
    target.shopcarRelativeBottom = null;
    target.customheadlayout_relative = null;
    target.shopcar_allbox = null;

    // Clearing the listeners drops their hold on the activity, which each anonymous listener
    // captures as target.
    viewTitleClear.setOnClickListener(null);
    viewTitleClear = null;
    viewTitleEdit.setOnClickListener(null);
    viewTitleEdit = null;
    viewShopcarDelete.setOnClickListener(null);
    viewShopcarDelete = null;
    viewShopcarAllbox.setOnClickListener(null);
    viewShopcarAllbox = null;
  }
}
