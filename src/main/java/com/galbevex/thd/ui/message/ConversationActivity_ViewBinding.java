/*
 * Wires ConversationActivity's title field and its back and go-to-store click handlers to views
 * found under a root view, and undoes all of it in unbind. The one-argument constructor uses the
 * window's decor view as that root. Clicks pass through DebouncingOnClickListener before calling
 * back() or gostore().
 */
package com.galbevex.thd.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbevex.thd.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  private View backView;

  private View gostoreView;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when the id is absent, and the quoted text names the field or
    // method in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.conversation_tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.conversation_ib_back, "method 'back'");
    // The clickable views are kept so that unbind can remove their listeners later.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.conversation_tv_gostore, "method 'gostore'");
    gostoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gostore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // unbind works once; the first call nulls target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    // Removing the listeners drops the anonymous classes' references to the activity before the
    // view fields are cleared.
    backView.setOnClickListener(null);
    backView = null;
    gostoreView.setOnClickListener(null);
    gostoreView = null;
  }
}
