/*
 * Connects a MineFragment to the views inside a layout it has inflated, and later disconnects
 * them, using ButterKnife's Utils lookups and click listeners. The constructor finds each view by
 * its resource id in the given root and casts it to the expected widget type. Display-only views
 * are stored in the fragment's fields. Clickable views also get a debouncing listener that
 * forwards to the fragment's single onViewClicked method, and each of them is kept in a private
 * field here. unbind reverses both steps exactly once: it nulls the fragment's view fields, then
 * detaches every listener through those private references.
 */
package com.galbevex.thd.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.DragFloatView;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.view.MyScrollView;

/**
 * One instance covers one inflated view tree. It is usable from construction until its first
 * unbind, after which it holds no fragment and no views.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind. unbind also reads null here as the sign that
   * bindings were already cleared.
   */
  private MineFragment target;

  /**
   * Each private View field below holds one clickable view, so that unbind can remove its
   * listener. Some of these views have no counterpart field on the fragment, so this class holds
   * the only reference to them.
   */
  private View viewMineUserimg;

  private View viewMineUsername;

  private View viewMineLevel;

  private View viewMineRelativeLevel;

  private View viewMineUnlogin;

  private View viewMineRelativeHead;

  private View viewMineRelativeBalance;

  private View viewMineRelativeIntegral;

  private View viewMineRelativeRedPacket;

  private View viewMineAllorder;

  private View viewMingPay;

  private View viewMingSend;

  private View viewMingRec;

  private View viewMingEva;

  private View viewMingAftersale;

  private View viewMingCkCenter;

  private View viewMingVipcode;

  private View viewMingKf;

  private View viewMingHelp;

  private View viewMingFeedback;

  private View viewMineDragfloat;

  /**
   * The field name differs from its id, ll_invitation_code. Match them by the findRequiredView
   * call that assigns it, not by name.
   */
  private View viewInvitationCode;

  /**
   * From here down, the fields hold views that are bound only for clicks. The fragment gets no
   * field for them.
   */
  private View viewMineRelativeCoin;

  private View viewMineCkcenter;

  private View viewTvWallet;

  private View viewMineRelativeShopFocus;

  private View viewMineRelativeStoFocus;

  private View viewMineRelativeLike;

  private View viewMineRelativeSeeHistory;

  private View viewMingInvitation;

  private View viewMingPublish;

  private View viewMyProfit;

  private View viewMyTeam;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // only display data and get no listener.
    target.customhead = Utils.findRequiredViewAsType(source, R.id.customhead, "field 'customhead'", CustomHeadLayout.class);
    // Reused for each clickable view so that it can be cast, stored and given a listener without a
    // second lookup.
    View view;
    // Clickable views follow four steps: find, cast into the fragment field, remember in a private
    // field for unbind, and attach the listener. The description names both the field and the
    // method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.mine_userimg, "field 'mineUserimg' and method 'onViewClicked'");
    target.mineUserimg = Utils.castView(view, R.id.mine_userimg, "field 'mineUserimg'", RoundedImageView.class);
    viewMineUserimg = view;
    // ButterKnife's debouncing listener ignores a click that arrives while the reset from an
    // earlier click is still pending on the main thread. A fast double tap therefore calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards here with itself as the argument. The view passed in, for
        // example its id, is the only thing that tells the many sources apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_username, "field 'mineUsername' and method 'onViewClicked'");
    target.mineUsername = Utils.castView(view, R.id.mine_username, "field 'mineUsername'", TextView.class);
    viewMineUsername = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for display only, with no click handling, like the other findRequiredViewAsType calls.
    target.mineSignin = Utils.findRequiredViewAsType(source, R.id.mine_signin, "field 'mineSignin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_level, "field 'mineLevel' and method 'onViewClicked'");
    target.mineLevel = Utils.castView(view, R.id.mine_level, "field 'mineLevel'", ImageView.class);
    viewMineLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineUserlever = Utils.findRequiredViewAsType(source, R.id.mine_userlever, "field 'mineUserlever'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_relative_level, "field 'mineRelativeLevel' and method 'onViewClicked'");
    target.mineRelativeLevel = Utils.castView(view, R.id.mine_relative_level, "field 'mineRelativeLevel'", RelativeLayout.class);
    viewMineRelativeLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_unlogin, "field 'mineUnlogin' and method 'onViewClicked'");
    target.mineUnlogin = Utils.castView(view, R.id.mine_unlogin, "field 'mineUnlogin'", TextView.class);
    viewMineUnlogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_relative_head, "field 'mineRelativeHead' and method 'onViewClicked'");
    target.mineRelativeHead = Utils.castView(view, R.id.mine_relative_head, "field 'mineRelativeHead'", RelativeLayout.class);
    viewMineRelativeHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cast to the project's MoneyTextView, so the layout must declare that exact class or a
    // subclass at this id.
    target.mineTvMoney = Utils.findRequiredViewAsType(source, R.id.mine_tv_money, "field 'mineTvMoney'", MoneyTextView.class);
    // The id is mine_relative_balance but the fragment field is mineRelativeWallet, and the
    // private field follows the id. Changing either side means keeping the id, the cast and the
    // description in step.
    view = Utils.findRequiredView(source, R.id.mine_relative_balance, "field 'mineRelativeWallet' and method 'onViewClicked'");
    target.mineRelativeWallet = Utils.castView(view, R.id.mine_relative_balance, "field 'mineRelativeWallet'", RelativeLayout.class);
    viewMineRelativeBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Four text views in a row, bound with no listeners. Only the surrounding
    // mine_relative_integral container reacts to clicks.
    target.mineTvIntegral = Utils.findRequiredViewAsType(source, R.id.mine_tv_integral, "field 'mineTvIntegral'", TextView.class);
    target.mineTvIntegralname = Utils.findRequiredViewAsType(source, R.id.mine_tv_integralname, "field 'mineTvIntegralname'", TextView.class);
    target.mineTvDeductionIntegralName = Utils.findRequiredViewAsType(source, R.id.mine_tv_deductionIntegralName, "field 'mineTvDeductionIntegralName'", TextView.class);
    target.mineTvDeductionIntegral = Utils.findRequiredViewAsType(source, R.id.mine_tv_deductionIntegral, "field 'mineTvDeductionIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_relative_integral, "field 'mineRelativeIntegral' and method 'onViewClicked'");
    target.mineRelativeIntegral = Utils.castView(view, R.id.mine_relative_integral, "field 'mineRelativeIntegral'", RelativeLayout.class);
    viewMineRelativeIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvCard = Utils.findRequiredViewAsType(source, R.id.mine_tv_card, "field 'mineTvCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_relative_redPacket, "field 'mineRelativeRedPacket' and method 'onViewClicked'");
    target.mineRelativeRedPacket = Utils.castView(view, R.id.mine_relative_redPacket, "field 'mineRelativeRedPacket'", RelativeLayout.class);
    viewMineRelativeRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A container bound only as a field; it gets no click listener.
    target.mineLinearNum = Utils.findRequiredViewAsType(source, R.id.mine_linear_num, "field 'mineLinearNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_allorder, "field 'mineAllorder' and method 'onViewClicked'");
    target.mineAllorder = Utils.castView(view, R.id.mine_allorder, "field 'mineAllorder'", TextView.class);
    viewMineAllorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each of these text views sits beside a clickable order-state container such as ming_pay.
    // Only the containers receive listeners.
    target.mineTvPointDfk = Utils.findRequiredViewAsType(source, R.id.mine_tv_point_dfk, "field 'mineTvPointDfk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ming_pay, "field 'mingPay' and method 'onViewClicked'");
    target.mingPay = Utils.castView(view, R.id.ming_pay, "field 'mingPay'", LinearLayout.class);
    viewMingPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvPointDfh = Utils.findRequiredViewAsType(source, R.id.mine_tv_point_dfh, "field 'mineTvPointDfh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ming_send, "field 'mingSend' and method 'onViewClicked'");
    target.mingSend = Utils.castView(view, R.id.ming_send, "field 'mingSend'", LinearLayout.class);
    viewMingSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvPointDsh = Utils.findRequiredViewAsType(source, R.id.mine_tv_point_dsh, "field 'mineTvPointDsh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ming_rec, "field 'mingRec' and method 'onViewClicked'");
    target.mingRec = Utils.castView(view, R.id.ming_rec, "field 'mingRec'", LinearLayout.class);
    viewMingRec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvPointDpj = Utils.findRequiredViewAsType(source, R.id.mine_tv_point_dpj, "field 'mineTvPointDpj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ming_eva, "field 'mingEva' and method 'onViewClicked'");
    target.mingEva = Utils.castView(view, R.id.ming_eva, "field 'mingEva'", LinearLayout.class);
    viewMingEva = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineTvPointTk = Utils.findRequiredViewAsType(source, R.id.mine_tv_point_tk, "field 'mineTvPointTk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ming_aftersale, "field 'mingAftersale' and method 'onViewClicked'");
    target.mingAftersale = Utils.castView(view, R.id.ming_aftersale, "field 'mingAftersale'", LinearLayout.class);
    viewMingAftersale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ming_ck_center is a different id from mine_ckcenter further down. Both forward to the same
    // handler, which sees two separate ids.
    view = Utils.findRequiredView(source, R.id.ming_ck_center, "field 'mingCkCenter' and method 'onViewClicked'");
    target.mingCkCenter = Utils.castView(view, R.id.ming_ck_center, "field 'mingCkCenter'", LinearLayout.class);
    viewMingCkCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ming_vipcode, "field 'mingVipcode' and method 'onViewClicked'");
    target.mingVipcode = Utils.castView(view, R.id.ming_vipcode, "field 'mingVipcode'", LinearLayout.class);
    viewMingVipcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ming_kf, "field 'mingKf' and method 'onViewClicked'");
    target.mingKf = Utils.castView(view, R.id.ming_kf, "field 'mingKf'", LinearLayout.class);
    viewMingKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ming_help, "field 'mingHelp' and method 'onViewClicked'");
    target.mingHelp = Utils.castView(view, R.id.ming_help, "field 'mingHelp'", LinearLayout.class);
    viewMingHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ming_feedback, "field 'mingFeedback' and method 'onViewClicked'");
    target.mingFeedback = Utils.castView(view, R.id.ming_feedback, "field 'mingFeedback'", LinearLayout.class);
    viewMingFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The scroll and refresh containers are only assigned here. No listener is attached to them in
    // this class.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    // These four counters are display-only. Their clickable parents, mine_relative_shopFocus and
    // the others, are bound later without fragment fields.
    target.mine_tv_shopFocus = Utils.findRequiredViewAsType(source, R.id.mine_tv_shopFocus, "field 'mine_tv_shopFocus'", TextView.class);
    target.mine_tv_stoFocus = Utils.findRequiredViewAsType(source, R.id.mine_tv_stoFocus, "field 'mine_tv_stoFocus'", TextView.class);
    target.mine_tv_like = Utils.findRequiredViewAsType(source, R.id.mine_tv_like, "field 'mine_tv_like'", TextView.class);
    target.mine_tv_seeHistory = Utils.findRequiredViewAsType(source, R.id.mine_tv_seeHistory, "field 'mine_tv_seeHistory'", TextView.class);
    // DragFloatView receives an ordinary click listener like the others.
    view = Utils.findRequiredView(source, R.id.mine_dragfloat, "field 'mine_dragfloat' and method 'onViewClicked'");
    target.mine_dragfloat = Utils.castView(view, R.id.mine_dragfloat, "field 'mine_dragfloat'", DragFloatView.class);
    viewMineDragfloat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invitation_code, "field 'll_invitation_code' and method 'onViewClicked'");
    target.ll_invitation_code = Utils.castView(view, R.id.ll_invitation_code, "field 'll_invitation_code'", LinearLayout.class);
    viewInvitationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for the click method only. The description therefore omits a field, and the view is
    // reachable only through viewMineRelativeCoin.
    view = Utils.findRequiredView(source, R.id.mine_relative_coin, "method 'onViewClicked'");
    viewMineRelativeCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Distinct from R.id.ming_ck_center, which was bound earlier.
    view = Utils.findRequiredView(source, R.id.mine_ckcenter, "method 'onViewClicked'");
    viewMineCkcenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A separate id from mine_relative_balance. Both views are clickable and both end in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_wallet, "method 'onViewClicked'");
    viewTvWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_relative_shopFocus, "method 'onViewClicked'");
    viewMineRelativeShopFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_relative_stoFocus, "method 'onViewClicked'");
    viewMineRelativeStoFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_relative_like, "method 'onViewClicked'");
    viewMineRelativeLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_relative_seeHistory, "method 'onViewClicked'");
    viewMineRelativeSeeHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ming_invitation is separate from ll_invitation_code, which is also exposed as a fragment
    // field. The handler receives the two views under different ids.
    view = Utils.findRequiredView(source, R.id.ming_invitation, "method 'onViewClicked'");
    viewMingInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ming_publish, "method 'onViewClicked'");
    viewMingPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both ll_ views here are click-only, with no fragment field.
    view = Utils.findRequiredView(source, R.id.ll_my_profit, "method 'onViewClicked'");
    viewMyProfit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last binding. If the constructor returns, every private View field has been assigned,
    // which unbind relies on.
    view = Utils.findRequiredView(source, R.id.ll_my_team, "method 'onViewClicked'");
    viewMyTeam = view;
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
    // Copied to a local variable so the fields can still be cleared after this.target is set to
    // null below.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a later call stops at the check above.
    this.target = null;

    // After these assignments the fragment holds no view references. Fragment code that reads
    // these fields after unbind will see null.
    target.customhead = null;
    target.mineUserimg = null;
    target.mineUsername = null;
    target.mineSignin = null;
    target.mineLevel = null;
    target.mineUserlever = null;
    target.mineRelativeLevel = null;
    target.mineUnlogin = null;
    target.mineRelativeHead = null;
    target.mineTvMoney = null;
    target.mineRelativeWallet = null;
    target.mineTvIntegral = null;
    target.mineTvIntegralname = null;
    target.mineTvDeductionIntegralName = null;
    target.mineTvDeductionIntegral = null;
    target.mineRelativeIntegral = null;
    target.mineTvCard = null;
    target.mineRelativeRedPacket = null;
    target.mineLinearNum = null;
    target.mineAllorder = null;
    target.mineTvPointDfk = null;
    target.mingPay = null;
    target.mineTvPointDfh = null;
    target.mingSend = null;
    target.mineTvPointDsh = null;
    target.mingRec = null;
    target.mineTvPointDpj = null;
    target.mingEva = null;
    target.mineTvPointTk = null;
    target.mingAftersale = null;
    target.mingCkCenter = null;
    target.mingVipcode = null;
    target.mingKf = null;
    target.mingHelp = null;
    target.mingFeedback = null;
    target.scrollView = null;
    target.refreshlayout = null;
    target.mine_tv_shopFocus = null;
    target.mine_tv_stoFocus = null;
    target.mine_tv_like = null;
    target.mine_tv_seeHistory = null;
    target.mine_dragfloat = null;
    target.ll_invitation_code = null;

    // Each anonymous listener captures the fragment. Replacing it with null stops the views from
    // keeping the fragment reachable or calling into it. Every private field is dereferenced here
    // without a null check, so each one must have been assigned in the constructor.
    viewMineUserimg.setOnClickListener(null);
    viewMineUserimg = null;
    viewMineUsername.setOnClickListener(null);
    viewMineUsername = null;
    viewMineLevel.setOnClickListener(null);
    viewMineLevel = null;
    viewMineRelativeLevel.setOnClickListener(null);
    viewMineRelativeLevel = null;
    viewMineUnlogin.setOnClickListener(null);
    viewMineUnlogin = null;
    viewMineRelativeHead.setOnClickListener(null);
    viewMineRelativeHead = null;
    viewMineRelativeBalance.setOnClickListener(null);
    viewMineRelativeBalance = null;
    viewMineRelativeIntegral.setOnClickListener(null);
    viewMineRelativeIntegral = null;
    viewMineRelativeRedPacket.setOnClickListener(null);
    viewMineRelativeRedPacket = null;
    viewMineAllorder.setOnClickListener(null);
    viewMineAllorder = null;
    viewMingPay.setOnClickListener(null);
    viewMingPay = null;
    viewMingSend.setOnClickListener(null);
    viewMingSend = null;
    viewMingRec.setOnClickListener(null);
    viewMingRec = null;
    viewMingEva.setOnClickListener(null);
    viewMingEva = null;
    viewMingAftersale.setOnClickListener(null);
    viewMingAftersale = null;
    viewMingCkCenter.setOnClickListener(null);
    viewMingCkCenter = null;
    viewMingVipcode.setOnClickListener(null);
    viewMingVipcode = null;
    viewMingKf.setOnClickListener(null);
    viewMingKf = null;
    viewMingHelp.setOnClickListener(null);
    viewMingHelp = null;
    viewMingFeedback.setOnClickListener(null);
    viewMingFeedback = null;
    viewMineDragfloat.setOnClickListener(null);
    viewMineDragfloat = null;
    viewInvitationCode.setOnClickListener(null);
    viewInvitationCode = null;
    // The click-only views are detached the same way. Their fields are the only references this
    // class kept, so nulling them releases the views.
    viewMineRelativeCoin.setOnClickListener(null);
    viewMineRelativeCoin = null;
    viewMineCkcenter.setOnClickListener(null);
    viewMineCkcenter = null;
    viewTvWallet.setOnClickListener(null);
    viewTvWallet = null;
    viewMineRelativeShopFocus.setOnClickListener(null);
    viewMineRelativeShopFocus = null;
    viewMineRelativeStoFocus.setOnClickListener(null);
    viewMineRelativeStoFocus = null;
    viewMineRelativeLike.setOnClickListener(null);
    viewMineRelativeLike = null;
    viewMineRelativeSeeHistory.setOnClickListener(null);
    viewMineRelativeSeeHistory = null;
    viewMingInvitation.setOnClickListener(null);
    viewMingInvitation = null;
    viewMingPublish.setOnClickListener(null);
    viewMingPublish = null;
    viewMyProfit.setOnClickListener(null);
    viewMyProfit = null;
    // A view added to the constructor needs a matching pair of lines here. Without them its
    // listener, and with it the fragment, would stay attached after unbind.
    viewMyTeam.setOnClickListener(null);
    viewMyTeam = null;
  }
}
