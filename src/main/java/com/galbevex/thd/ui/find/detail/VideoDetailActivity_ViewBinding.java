/*
 * Connects VideoDetailActivity's view fields to views looked up by id under a source view. It also
 * routes taps on four of those views to the activity: two go to comment and two go to
 * collect_like. unbind reverses all of this by clearing every bound field and detaching the four
 * click listeners. It may run only once per binding.
 */
package com.galbevex.thd.ui.find.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CheckedImageView;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.CustomTextView;
import com.galbevex.thd.view.FindVideoPlayer;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how a second unbind is detected.
   */
  private VideoDetailActivity target;

  /**
   * Each view that gets a click listener is kept in one of these four fields so unbind can remove
   * that listener. Views bound only as fields need no such reference.
   */
  private View seemsgView;

  private View likeView;

  private View collectView;

  private View inputTextView;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, and the quoted text names the field in that error. Every id listed here must
    // therefore exist in the activity's layout.
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_detail_player, "field 'videoPlayer'", FindVideoPlayer.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.video_detail_bottom, "field 'bottomView'", ConstraintLayout.class);
    target.iv_userImg = Utils.findRequiredViewAsType(source, R.id.video_detail_userimg, "field 'iv_userImg'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.video_detail_username, "field 'tv_username'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.video_detail_time, "field 'tv_time'", TextView.class);
    target.focus = Utils.findRequiredViewAsType(source, R.id.focus, "field 'focus'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.video_detail_title, "field 'tv_title'", TextView.class);
    target.tv_con = Utils.findRequiredViewAsType(source, R.id.video_detail_con, "field 'tv_con'", ExpandableTextView.class);
    target.tv_recommend_shop = Utils.findRequiredViewAsType(source, R.id.video_detail_recommend_shop, "field 'tv_recommend_shop'", TextView.class);
    target.tv_recommend_store = Utils.findRequiredViewAsType(source, R.id.video_detail_recommend_store, "field 'tv_recommend_store'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.video_detail_address, "field 'tv_address'", TextView.class);
    // Views that need both a field and a click handler are found once and then cast, so the same
    // view object is stored in the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.input_tv_seemsg, "field 'tv_seemsg' and method 'comment'");
    target.tv_seemsg = Utils.castView(view, R.id.input_tv_seemsg, "field 'tv_seemsg'", CustomTextView.class);
    seemsgView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.comment(v);
      }
    });
    // The like and collect views both call collect_like, so that method has to tell them apart
    // from the View it receives.
    view = Utils.findRequiredView(source, R.id.input_iv_like, "field 'iv_like' and method 'collect_like'");
    target.iv_like = Utils.castView(view, R.id.input_iv_like, "field 'iv_like'", CheckedImageView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collect_like(v);
      }
    });
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.input_tv_like, "field 'tv_like'", TextView.class);
    view = Utils.findRequiredView(source, R.id.input_iv_collect, "field 'iv_collect' and method 'collect_like'");
    target.iv_collect = Utils.castView(view, R.id.input_iv_collect, "field 'iv_collect'", CheckedImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collect_like(v);
      }
    });
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.input_tv_collect, "field 'tv_collect'", TextView.class);
    // This view and the seemsg view both trigger comment.
    view = Utils.findRequiredView(source, R.id.input_tv_text, "field 'input_tv_text' and method 'comment'");
    target.input_tv_text = Utils.castView(view, R.id.input_tv_text, "field 'input_tv_text'", TextView.class);
    inputTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.comment(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    // Clearing target before the other work makes any later unbind hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer refers to these views after unbinding.
    target.statusBar = null;
    target.customhead = null;
    target.videoPlayer = null;
    target.bottomView = null;
    target.iv_userImg = null;
    target.tv_username = null;
    target.tv_time = null;
    target.focus = null;
    target.tv_title = null;
    target.tv_con = null;
    target.tv_recommend_shop = null;
    target.tv_recommend_store = null;
    target.tv_address = null;
    target.tv_seemsg = null;
    target.iv_like = null;
    target.tv_like = null;
    target.iv_collect = null;
    target.tv_collect = null;
    target.input_tv_text = null;

    // Detaches each listener, since each one holds the activity captured as target.
    seemsgView.setOnClickListener(null);
    seemsgView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    inputTextView.setOnClickListener(null);
    inputTextView = null;
  }
}
