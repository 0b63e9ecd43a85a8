/*
 * Connects AccountSafeActivity to its layout: it finds the header and three text views by id and
 * assigns them to the activity's fields. It then attaches a click listener to each of seven rows,
 * and each listener calls the matching activity method. Views are searched in the given source
 * view, or in the window's decor view when only the activity is passed. unbind reverses this once,
 * clearing the activity's fields, removing every row listener and dropping its own references.
 */
package com.galbevex.thd.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.CustomTextView;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private AccountSafeActivity target;

  /**
   * Each clickable row is kept so unbind can remove its listener later.
   */
  private View viewRealname;

  private View viewGuanl;

  private View viewChangepwd;

  private View viewChangetel;

  private View viewBindzfb;

  private View viewBindwx;

  private View viewCancel;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks the id or the view has another type, the lookup throws, and the quoted
    // description names the field in the message.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.accsafe_tel, "field 'tv_tel'", CustomTextView.class);
    target.accsafe_ali = Utils.findRequiredViewAsType(source, R.id.accsafe_ali, "field 'accsafe_ali'", CustomTextView.class);
    target.accsafe_wx = Utils.findRequiredViewAsType(source, R.id.accsafe_wx, "field 'accsafe_wx'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.accsafe_relative_realname, "method 'realname'");
    viewRealname = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap does not
    // open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.realname();
      }
    });
    view = Utils.findRequiredView(source, R.id.accsafe_relative_guanl, "method 'guanl'");
    viewGuanl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.guanl();
      }
    });
    view = Utils.findRequiredView(source, R.id.accsafe_relative_changepwd, "method 'changepwd'");
    viewChangepwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changepwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.accsafe_relative_changetel, "method 'changetel'");
    viewChangetel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changetel();
      }
    });
    view = Utils.findRequiredView(source, R.id.accsafe_relative_bindzfb, "method 'bindzfb'");
    viewBindzfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindzfb();
      }
    });
    view = Utils.findRequiredView(source, R.id.accsafe_relative_bindwx, "method 'bindwx'");
    viewBindwx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindwx();
      }
    });
    view = Utils.findRequiredView(source, R.id.accsafe_relative_cancel, "method 'cancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSafeActivity target = this.target;
    // A second unbind throws instead of failing later on the already-nulled row references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields means code that runs after unbind sees null instead of
    // detached views.
    target.customhead = null;
    target.tv_tel = null;
    target.accsafe_ali = null;
    target.accsafe_wx = null;

    // Removing each listener breaks the link from the row view back to the activity through the
    // anonymous listener.
    viewRealname.setOnClickListener(null);
    viewRealname = null;
    viewGuanl.setOnClickListener(null);
    viewGuanl = null;
    viewChangepwd.setOnClickListener(null);
    viewChangepwd = null;
    viewChangetel.setOnClickListener(null);
    viewChangetel = null;
    viewBindzfb.setOnClickListener(null);
    viewBindzfb = null;
    viewBindwx.setOnClickListener(null);
    viewBindwx = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
