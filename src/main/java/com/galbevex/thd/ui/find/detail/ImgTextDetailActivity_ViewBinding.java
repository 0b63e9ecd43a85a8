/*
 * Connects the views of ImgTextDetailActivity's layout to the activity's fields and attaches click
 * handlers. The two-argument constructor looks up each view by id and assigns it to a field on the
 * target. Seven of the views also get a debouncing listener, and every one of those listeners
 * forwards to the same target.onClick. The clickable views are also kept in this object's own
 * fields, so unbind can still reach them after it has nulled the target's fields. Construct the
 * binding on the UI thread once the layout is inflated, and call unbind exactly once.
 */
package com.galbevex.thd.ui.find.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CheckedImageView;
import com.galbevex.thd.view.CustomTextView;
import com.galbevex.thd.view.DragFloatView;
import com.galbevex.thd.view.MyWebView;
import com.galbevex.thd.view.VpNestedScrollView;
import com.galbevex.thd.wheel.viewpager.Banner;

/**
 * Keeps the bound activity plus every view that received a listener, because unbind must detach
 * those listeners after it has already cleared the activity's fields.
 */
public class ImgTextDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null inside unbind, and unbind relies on that to reject a second call.
   */
  private ImgTextDetailActivity target;

  /**
   * This field and the six view fields after it hold the clickable views, so unbind can remove
   * their listeners without going through the target.
   */
  private View viewUserPhoto;

  private View viewInputText;

  private View viewLikeIcon;

  private View viewLikeCount;

  private View viewCollectIcon;

  private View viewCollectCount;

  private View viewSeeMsg;

  /**
   * Searches the window's decor view, so every id in the activity's content can be found; the
   * content view must already be set when this runs.
   */
  @UiThread
  public ImgTextDetailActivity_ViewBinding(ImgTextDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImgTextDetailActivity_ViewBinding(final ImgTextDetailActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view: it is looked up, stored, and given a listener
    // before the next lookup overwrites it.
    View view;
    target.linear_head = Utils.findRequiredViewAsType(source, R.id.linear_head, "field 'linear_head'", RelativeLayout.class);
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'statusBar'", Space.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.imgtext_scrollView, "field 'scrollView'", VpNestedScrollView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.imgtext_detail_title, "field 'tv_title'", TextView.class);
    target.seeNum = Utils.findRequiredViewAsType(source, R.id.seeNum, "field 'seeNum'", TextView.class);
    // The lookup and the cast are separate steps so the untyped View can be kept for unbind while
    // the typed one goes to the activity field.
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'iv_userImg' and method 'onClick'");
    target.iv_userImg = Utils.castView(view, R.id.user_photo, "field 'iv_userImg'", RoundedImageView.class);
    viewUserPhoto = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same onClick, so the activity has to tell them apart with
        // v.getId().
        target.onClick(v);
      }
    });
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_userName'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.imgtext_detail_time, "field 'tv_time'", TextView.class);
    target.shop_recyclerview = Utils.findRequiredViewAsType(source, R.id.shop_recyclerview, "field 'shop_recyclerview'", RecyclerView.class);
    target.imgtext_detail_con = Utils.findRequiredViewAsType(source, R.id.imgtext_detail_con, "field 'imgtext_detail_con'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.imgtext_detail_web, "field 'webView'", MyWebView.class);
    target.tv_comNum = Utils.findRequiredViewAsType(source, R.id.imgtext_detail_comNum, "field 'tv_comNum'", TextView.class);
    target.tv_noCom = Utils.findRequiredViewAsType(source, R.id.imgtext_detail_noCom, "field 'tv_noCom'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.imgtext_detail_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.input_tv_text, "field 'tv_text' and method 'onClick'");
    target.tv_text = Utils.castView(view, R.id.input_tv_text, "field 'tv_text'", TextView.class);
    viewInputText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_iv_like, "field 'iv_like' and method 'onClick'");
    target.iv_like = Utils.castView(view, R.id.input_iv_like, "field 'iv_like'", CheckedImageView.class);
    viewLikeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_tv_like, "field 'tv_like' and method 'onClick'");
    target.tv_like = Utils.castView(view, R.id.input_tv_like, "field 'tv_like'", TextView.class);
    viewLikeCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_iv_collect, "field 'iv_collect' and method 'onClick'");
    target.iv_collect = Utils.castView(view, R.id.input_iv_collect, "field 'iv_collect'", CheckedImageView.class);
    viewCollectIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_tv_collect, "field 'tv_collect' and method 'onClick'");
    target.tv_collect = Utils.castView(view, R.id.input_tv_collect, "field 'tv_collect'", TextView.class);
    viewCollectCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_tv_seemsg, "field 'tv_seemsg' and method 'onClick'");
    target.tv_seemsg = Utils.castView(view, R.id.input_tv_seemsg, "field 'tv_seemsg'", CustomTextView.class);
    viewSeeMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // floatView and focus are bound with no listener, so unbind does not need to track them.
    target.floatView = Utils.findRequiredViewAsType(source, R.id.imgtext_detail_recommend, "field 'floatView'", DragFloatView.class);
    target.focus = Utils.findRequiredViewAsType(source, R.id.focus, "field 'focus'", TextView.class);
  }

  /**
   * Subclasses that override this must call super, because the listener and field cleanup happens
   * here.
   */
  @Override
  @CallSuper
  public void unbind() {
    ImgTextDetailActivity target = this.target;
    // A second call finds target already null and throws, so cleanup runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first; the local copy is still used to null the activity's
    // fields.
    this.target = null;

    target.linear_head = null;
    target.statusBar = null;
    target.back = null;
    target.share = null;
    target.banner = null;
    target.scrollView = null;
    target.recyclerview = null;
    target.tv_title = null;
    target.seeNum = null;
    target.iv_userImg = null;
    target.tv_userName = null;
    target.tv_time = null;
    target.shop_recyclerview = null;
    target.imgtext_detail_con = null;
    target.webView = null;
    target.tv_comNum = null;
    target.tv_noCom = null;
    target.tv_address = null;
    target.tv_text = null;
    target.iv_like = null;
    target.tv_like = null;
    target.iv_collect = null;
    target.tv_collect = null;
    target.tv_seemsg = null;
    target.floatView = null;
    target.focus = null;

    // Removing each listener breaks the reference from the view to the activity that the anonymous
    // listener holds through target.
    viewUserPhoto.setOnClickListener(null);
    viewUserPhoto = null;
    viewInputText.setOnClickListener(null);
    viewInputText = null;
    viewLikeIcon.setOnClickListener(null);
    viewLikeIcon = null;
    viewLikeCount.setOnClickListener(null);
    viewLikeCount = null;
    viewCollectIcon.setOnClickListener(null);
    viewCollectIcon = null;
    viewCollectCount.setOnClickListener(null);
    viewCollectCount = null;
    viewSeeMsg.setOnClickListener(null);
    viewSeeMsg = null;
  }
}
