/*
 * Binds FindDetailActivity's annotated fields to their views by id and wires the like, collect and
 * comment views to the activity's click methods. The Utils.findRequired calls throw if an id is
 * missing or has the wrong type, so layout problems surface at bind time. Each click goes through
 * DebouncingOnClickListener, ButterKnife's guard against repeated fast clicks, and then calls the
 * matching activity method. unbind nulls every field and removes the three listeners, and it can
 * run only once per binding.
 */
package com.galbevex.thd.ui.find.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CheckedImageView;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MyWebView;

public class FindDetailActivity_ViewBinding implements Unbinder {
  private FindDetailActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners later.
   */
  private View likeView;
  private View collectView;
  private View commentView;

  /**
   * Single-argument form: searches the activity's whole decor view for the ids.
   */
  @UiThread
  public FindDetailActivity_ViewBinding(FindDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindDetailActivity_ViewBinding(final FindDetailActivity target, View source) {
    this.target = target;

    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.findd_head_title, "field 'tv_title'", TextView.class);
    target.iv_userhead = Utils.findRequiredViewAsType(source, R.id.findd_head_userhead, "field 'iv_userhead'", RoundedImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.findd_head_username, "field 'tv_username'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.findd_head_time, "field 'tv_time'", TextView.class);
    target.tv_likenum = Utils.findRequiredViewAsType(source, R.id.findd_head_likenum, "field 'tv_likenum'", TextView.class);
    target.tv_seenum = Utils.findRequiredViewAsType(source, R.id.findd_head_seenum, "field 'tv_seenum'", TextView.class);
    target.viewline = Utils.findRequiredView(source, R.id.findd_head_line, "field 'viewline'");
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.findd_webview, "field 'myWebView'", MyWebView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.findd_recycler, "field 'recyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the iv_like field and the like click handler; the error text names
    // both in case the view is missing.
    view = Utils.findRequiredView(source, R.id.findd_iv_like, "field 'iv_like' and method 'like'");
    target.iv_like = Utils.castView(view, R.id.findd_iv_like, "field 'iv_like'", CheckedImageView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.like();
      }
    });
    view = Utils.findRequiredView(source, R.id.findd_iv_collect, "field 'iv_collect' and method 'collect'");
    target.iv_collect = Utils.castView(view, R.id.findd_iv_collect, "field 'iv_collect'", CheckedImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collect();
      }
    });
    target.relative_bottom = Utils.findRequiredViewAsType(source, R.id.findd_relative_bottom, "field 'relative_bottom'", RelativeLayout.class);
    // The comment view gets a click handler only and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.findd_tv_comment, "method 'comment'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.comment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customhead = null;
    target.tv_title = null;
    target.iv_userhead = null;
    target.tv_username = null;
    target.tv_time = null;
    target.tv_likenum = null;
    target.tv_seenum = null;
    target.viewline = null;
    target.myWebView = null;
    target.recyclerView = null;
    target.iv_like = null;
    target.iv_collect = null;
    target.relative_bottom = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    likeView.setOnClickListener(null);
    likeView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
