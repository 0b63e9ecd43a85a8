/*
 * Binds PayResultActivity's views and its two buttons. The constructor resolves each required view
 * under the decor view or a given root, keeps the two clickable views, and wires them to orderMsg
 * and gohome. unbind() nulls the activity fields and detaches both listeners.
 */
package com.galbevex.thd.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View seeOrderView;

  private View goHomeView;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when an id is missing or of another
    // type, so the layout must hold every bound view.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.payresult_title, "field 'tv_title'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.payresult_msg, "field 'tv_msg'", MoneyTextView.class);
    // Each button is looked up once and used both for the activity field and the click listener;
    // castView throws when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.payresult_tv_seeorder, "field 'payresult_tv_seeorder' and method 'orderMsg'");
    target.payresult_tv_seeorder = Utils.castView(view, R.id.payresult_tv_seeorder, "field 'payresult_tv_seeorder'", TextView.class);
    seeOrderView = view;
    // The debouncing listener ignores repeat clicks until the next main-thread message. It passes
    // the tapped view to orderMsg, while gohome takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderMsg(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.payresult_tv_gohome, "field 'payresult_tv_gohome' and method 'gohome'");
    target.payresult_tv_gohome = Utils.castView(view, R.id.payresult_tv_gohome, "field 'payresult_tv_gohome'", TextView.class);
    goHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gohome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // Only the first unbind succeeds; later calls throw because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.tv_title = null;
    target.tv_msg = null;
    target.payresult_tv_seeorder = null;
    target.payresult_tv_gohome = null;

    // Removing both listeners drops the anonymous classes that hold target, releasing the activity
    // from these views.
    seeOrderView.setOnClickListener(null);
    seeOrderView = null;
    goHomeView.setOnClickListener(null);
    goHomeView = null;
  }
}
