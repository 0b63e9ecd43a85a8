/*
 * Shows the detail of one after-sale request and lets the user cancel or modify it, contact the
 * store by chat or by phone, or fill in return shipping. On start it asks AfterSalePresenter for
 * the detail using whichever intent extra is present. The presenter answers through showData with
 * a page type: 2 carries the detail and 4 reports a finished cancellation. The detail is kept in
 * afterSaleDetail and drives bindOrderInfo (goods fields and countdown), updateStateView (state
 * label, icon, bottom buttons) and updateSections (progress text, return address, refund list,
 * rejection remarks). The cancel and modify buttons first set a flag and refetch, and act only if
 * the fresh state still allows it.
 */
package com.galbevex.thd.ui.aftersale;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.RxBus;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.AfterSaleDetailBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DateUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.NumberUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CountDownTextView;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.CustomTextView;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

/*
* 售后详情*/

public class AsDetailActivity extends BaseActivity implements AfterSaleContract.AfterSaleView{

    /**
     * Points at the running screen from initViews until onDestroy clears it, so other code can
     * reach it while it is alive.
     */
    public static AsDetailActivity instance;
    @Override
    protected IPresenter createPresenter() {
        return newPresenter();}

    /**
     * Every presenter call below casts presenter to AfterSalePresenter, so an override must return
     * that class or a subclass.
     */
    protected AfterSalePresenter newPresenter() {
        return new AfterSalePresenter();}
   @Override
    protected boolean useEventBus() {
        return true;}
    @Override
    protected int getLayoutId() {
        return R.layout.activity_asdetail;}
    @Override
    public void onError2(ThdException e) {}

    /**
     * ButterKnife fills these fields from the view ids, so each id must exist in
     * activity_asdetail; they are null until binding has run.
     */
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    //基本信息
    @BindView(R.id.asgoods_img)
    RoundedImageView iv_img;
    @BindView(R.id.asgoods_name)
    TextView tv_name;
    @BindView(R.id.asgoods_standard)
    TextView tv_standard;
    @BindView(R.id.asdetail_tv_money)
    TextView tv_money;
    @BindView(R.id.asdetail_tv_reason)
    TextView tv_reason;
    @BindView(R.id.asdetail_tv_num)
    TextView tv_num;
    @BindView(R.id.asdetail_tv_time)
    TextView tv_time;
    @BindView(R.id.asdetail_tv_number)
    TextView tv_number;
    @BindView(R.id.asdetail_tv_info)
    TextView tv_info;
    //状态
    @BindView(R.id.asdetail_state)
    TextView tv_state;
    @BindView(R.id.asdetail_countdown)
    CountDownTextView tv_countdown;
    @BindView(R.id.asdetail_relative_money)
    RelativeLayout relative_money;
    @BindView(R.id.asdetail_relative_integral)
    RelativeLayout relative_integral;

    //收货地址
    @BindView(R.id.asdetail_address)
    View address_view;
    @BindView(R.id.as_adress_name)
    TextView tv_adress_name;
    @BindView(R.id.as_adress_msg)
    TextView tv_adress_msg;
    //处理结果
    @BindView(R.id.asdetail_win)
    View win_view;
    @BindView(R.id.asdetail_win_allmoney)
    TextView tv_win_allmoney;
    @BindView(R.id.asdetail_win_money)
    TextView tv_win_money;
    @BindView(R.id.asdetail_win_moneyname)
    TextView tv_win_moneyname;
    @BindView(R.id.asdetail_win_integral)
    TextView tv_win_integral;
    @BindView(R.id.asdetail_win_jfname)
    TextView tv_win_jfname;
    @BindView(R.id.rl_win)
    RecyclerView rl_win;
    //失败原因
    @BindView(R.id.asdetail_fail)
    View fail_view;
    @BindView(R.id.asdetail_fail_merchant)
    TextView tv_fail_merchant;
    @BindView(R.id.asdetail_fail_terrace)
    TextView tv_fail_terrace;
    @BindView(R.id.asdetail_text)
    View txt_view;
    @BindView(R.id.as_text_title)
    TextView tv_title;
    @BindView(R.id.as_text_con)
    TextView tv_con;
    @BindView(R.id.asdetail_tv_kf)
    TextView tv_kf;
    @BindView(R.id.asdetail_tv_change)
    CustomTextView tv_change;
    @BindView(R.id.asdetail_tv_off)
    TextView tv_off;
    @BindView(R.id.asdetail_linear_bottom)
    LinearLayout linear_bottom;
    @BindView(R.id.asdetail_tv_tel)
    TextView tv_tel;
    @BindView(R.id.asdetail_linear_info)
    LinearLayout linear_info;

    /**
     * Latest detail delivered to showData; null until the first detail response arrives, and off()
     * refuses every button while it is null.
     */
    private AfterSaleDetailBean afterSaleDetail;
    /**
     * Pending intent from the cancel button, read by showData when the refetched detail arrives;
     * each click sets one flag and clears the other, so at most one is true.
     */
    private boolean cancelRequested;
    private boolean changeRequested;

    @Override
    protected void initViews() {
        // Set before anything else so the static reference is available as soon as the views are
        // initialised.
        instance = this;
        StatusBarUtils.setLightStatusBar(this);
        customhead.setLeftClickListener(v -> onBackClick(v));
        // Initial load; the same method is reused by the buttons to refetch before acting.
        onDelayedSuccess();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Picks the lookup key by priority: "id" (sent with an empty order number), then
     * "orderDetailId" through the by-number request, then "orderNo" (sent with id 0). For example,
     * an intent carrying id 12 and an orderNo requests by 12 only. With none of the three extras
     * no request is made and the screen stays unfilled.
     */
    public void onDelayedSuccess() {
        if(getIntent().hasExtra("id")){
            ((AfterSalePresenter) presenter).requestAfterSaleDetail(context,
                    getIntent().getIntExtra("id",0),
                    "");
        }else if(getIntent().hasExtra("orderDetailId")){
            ((AfterSalePresenter) presenter).requestAfterSaleDetailByNo(context,
                    getIntent().getStringExtra("orderDetailId"));
        }else if(getIntent().hasExtra("orderNo")) {
            ((AfterSalePresenter) presenter).requestAfterSaleDetail(context,
                    0,
                    getIntent().getStringExtra("orderNo"));
        }
    }

    @OnClick({ R.id.asdetail_tv_change,R.id.asdetail_tv_kf, R.id.asdetail_tv_off,R.id.asdetail_tv_tel})
    public void off(View view) {
        // Guards every button, because they all read fields of the detail.
        if(afterSaleDetail==null){
            ToastUtils.showShort("");
            return;
        }
        switch (view.getId()) {
            case R.id.asdetail_tv_change:{
                // The edit screen is not opened here; showData opens it after the refetch if the
                // state is still 1 or 5.
                changeRequested=true;
                cancelRequested=false;
                onDelayedSuccess();//刷新详情状态，如果仍为“待售后“，则提示用户执行下一步操作
                break;}
            case R.id.asdetail_tv_kf:
                ((AfterSalePresenter)presenter).startServiceChat(context, afterSaleDetail.storeId,2);
                break;
            case R.id.asdetail_tv_off:
                // Same pattern as modify: the confirmation dialog appears only after the refetched
                // detail shows a cancellable state.
                cancelRequested=true;
                changeRequested=false;
                onDelayedSuccess();
                break;
            case R.id.asdetail_tv_tel:
                // Offers a call to the store phone number from the loaded detail.
                AppHelper.showCallDialog(context, "", afterSaleDetail.storePhone);
                break;
        }
    }

    @Override
    public <T> void showData(T t, int pageType) {
        switch (pageType){
            case 2://详情
                // Page type 2 must carry an AfterSaleDetailBean; a null result leaves the field
                // null and skips all binding.
                afterSaleDetail=(AfterSaleDetailBean)t;
                if(afterSaleDetail!=null){
                    // Binding runs before updateStateView so that state-specific visibility, such
                    // as hiding the countdown in state 3, overrides what binding set.
                    bindOrderInfo();
                    updateStateView();
                    // Only states 1 (pending with the merchant) and 5 (waiting for the return) let
                    // a pending cancel or modify go ahead.
                    if(afterSaleDetail.afterSaleState==1||afterSaleDetail.afterSaleState==5){
                        if(cancelRequested){//用户主动撤销售后申请
                            // Only asks for confirmation; the cancellation request is sent from
                            // onCancelConfirmed.
                            new HintDialog(context, "您将撤销本次申请，撤销后不可重新发起售后申请。确定继续吗？",
                                    (dialog, isConfirmed)-> onCancelConfirmed(dialog, isConfirmed))//撤销售后申请
                                    .setHintTitle("").show();
                        }
                        if(changeRequested){//用户主动修改售后申请
                            Intent intent = new Intent(context, AsWriteActivity.class);
                            intent.putExtra("title", "");
                            // The whole detail travels as JSON so AsWriteActivity can prefill from
                            // it; in state 5 this is the path behind the relabelled logistics
                            // button.
                            intent.putExtra("change", GsonUtils.toJson(afterSaleDetail));
                            intent.putExtra("sellerOrderType",afterSaleDetail.sellerOrderType);
                            startActivity(intent);
                        }
                    }else if(cancelRequested||changeRequested){//详情状态已变更，同时正在执行请求操作
                        ToastUtils.showLongSafe("售后单状态已变更");
                    }
                }
                break;
            // Page type 4 means the cancel request succeeded: an RxBus event is posted and the
            // screen closes.
            case 4:
                ToastUtils.showShortSafe("撤销申请成功");
                RxBus.get().post("", "");
                finish();
                break;
        }
    }

    private void onCancelConfirmed(Dialog dialog, boolean isConfirmed) {
        // Only a confirmed choice sends the request, using afterSaleListId from the detail;
        // otherwise nothing is done here.
        if(isConfirmed){
            ((AfterSalePresenter) presenter)
                    .requestCancelAfterSale(context,afterSaleDetail.afterSaleListId);
            dialog.dismiss();
        }
    }

    @Override
    public void showError(ThdException e, int pageType) {
        // Errors for page type 8 are silent; every other page type shows the exception message as
        // a toast.
        if (pageType!=8)
        ToastUtils.showShortSafe(e.message);
    }

    /*
    * 绑定数据*/
    private void bindOrderInfo() {
        tv_name.setText(afterSaleDetail.goodsTitle);
        GlideUtils.loadDefault(iv_img, afterSaleDetail.goodsImg);
        // Formats the cash refund together with the points refund and its label, the same way the
        // result total is shown in state 2.
        tv_money.setText(AppHelper.formatPrice(afterSaleDetail.refundAmount, afterSaleDetail.refundIntegral, afterSaleDetail.refundIntegralStr));
        //以下为高亮显示处理
        tv_reason.setText(AppHelper.colorSpan("", afterSaleDetail.afterSaleName, "#333333"));
        tv_num.setText(AppHelper.colorSpan("",afterSaleDetail.goodsNum + "", "#333333"));
        tv_time.setText(AppHelper.colorSpan("", afterSaleDetail.createTime, "#333333"));
        tv_number.setText(AppHelper.colorSpan("",afterSaleDetail.refundNo, "#333333"));
        // TextUtils.isEmpty treats null as empty, so the user message row is hidden when there is
        // no message at all.
        if (TextUtils.isEmpty(afterSaleDetail.userMessage)) {
            tv_info.setVisibility(View.GONE);
        } else {
            tv_info.setVisibility(View.VISIBLE);
            tv_info.setText(AppHelper.colorSpan("", afterSaleDetail.userMessage, "#333333"));
        }
        // Restarted on every bind, so each refetch replaces the previous timer.
        startCountdown();
    }

    /**
     * updateSections runs first. Each case below changes only the views it names; the others keep
     * what the layout or an earlier bind gave them.
     */
    private void updateStateView() {
        updateSections();
        //AfterSaleState 1申请中、2同意、3待平台处理 4拒绝 5待退货 6待退款 7售后完成
        switch (afterSaleDetail.afterSaleState) {
            case 1:
                tv_state.setText("等待商家处理");
                tv_state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.as_wait, 0, 0, 0);
                linear_bottom.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_state.setText("");
                tv_state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.as_win, 0, 0, 0);
                linear_bottom.setVisibility(View.GONE);
                break;
            case 3:
                tv_state.setText("");
                tv_state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.as_wait, 0, 0, 0);
                tv_off.setVisibility(View.GONE);
                tv_change.setVisibility(View.GONE);
                tv_tel.setVisibility(View.VISIBLE);
                linear_bottom.setVisibility(View.VISIBLE);
                // State 3 is the only state that hides the countdown, which bindOrderInfo has
                // already started.
                tv_countdown.setVisibility(View.GONE);
                break;
            case 4:
                tv_state.setText("");
                tv_state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.as_fail, 0, 0, 0);
                tv_off.setVisibility(View.GONE);
                tv_change.setVisibility(View.GONE);
                tv_tel.setVisibility(View.VISIBLE);
                linear_bottom.setVisibility(View.VISIBLE);
                break;
            case 5:
                tv_state.setText("");
                tv_state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.as_sales, 0, 0, 0);
                linear_info.setVisibility(View.GONE);
                // In state 5 the modify button becomes the "shipped, fill in tracking number"
                // action: icon removed, text centred and relabelled, info row hidden.
                tv_change.setDrawableLeft(0);
                tv_change.setGravity(Gravity.CENTER);
                tv_change.setText("我已寄出\n填写物流单号");
                linear_bottom.setVisibility(View.VISIBLE);
                break;
            case 6:
                tv_state.setText("");
                tv_state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.as_wait, 0, 0, 0);
                tv_off.setVisibility(View.GONE);
                tv_change.setVisibility(View.GONE);
                tv_tel.setVisibility(View.VISIBLE);
                linear_bottom.setVisibility(View.VISIBLE);
                break;
            case 7:
                tv_state.setText("");
                tv_state.setCompoundDrawablesWithIntrinsicBounds(R.drawable.as_fail, 0, 0, 0);
                linear_bottom.setVisibility(View.GONE);
                break;
        }
    }

    //根据状态改变审批进度
    private void updateSections() {
        // Accepted (2) and rejected (4) requests skip the progress text and use the result and
        // failure sections below instead.
        if (afterSaleDetail.afterSaleState == 2 || afterSaleDetail.afterSaleState == 4) {
            txt_view.setVisibility(View.GONE);
        } else {
            txt_view.setVisibility(View.VISIBLE);
            if (afterSaleDetail.afterSaleState == 1) {
                // While pending, the title tells a refund-only request (refundType 1) apart from a
                // return-and-refund request.
                if (afterSaleDetail.refundType==1){
                    tv_title.setText(context.getText(R.string.as_refund));}
                else {tv_title.setText(context.getText(R.string.as_thtk));}
                tv_con.setText(context.getText(R.string.as_msg1));
            } else if (afterSaleDetail.afterSaleState == 3) {
                tv_title.setText(context.getText(R.string.as_platform));
                tv_con.setText(context.getText(R.string.as_msg4));
            } else if (afterSaleDetail.afterSaleState == 5) {
                tv_title.setText(context.getText(R.string.as_agree));
                tv_con.setText(context.getText(R.string.as_msg2));
            } else if (afterSaleDetail.afterSaleState == 6) {
                tv_title.setText(context.getText(R.string.as_wait));
                // The as_msg3 string is a format string that receives the logistics company and
                // the courier number in that order.
                tv_con.setText(String.format(context.getText(R.string.as_msg3).toString(), afterSaleDetail.logisticsCompany, afterSaleDetail.courierNumber));
            } else if (afterSaleDetail.afterSaleState == 7) {
                // Completed requests show the remarks as the title and hide the content line.
                tv_con.setVisibility(View.GONE);
                tv_title.setText(afterSaleDetail.remarks);
            }
        }

//退货商家地址
        if (afterSaleDetail.afterSaleState == 5) {//退货商家地址
            address_view.setVisibility(View.VISIBLE);
            try {
                // The return address must split into at least four parts: parts 2 and 3 form the
                // name line and part 1 the address line. With fewer parts the text views are left
                // as they were, and an exception, such as from a null address, shows the fallback
                // text instead.
                String[] str = afterSaleDetail.returnGoodsAddress.split("");
                if (str.length >= 4) {
                    tv_adress_name.setText(str[2] + "" + str[3]);
                    tv_adress_msg.setText(str[1]);
                }
            } catch (Exception e) {
                tv_adress_name.setText("没有收货地址或获取收货地址失败");
                e.printStackTrace();
            }

        } else {
            address_view.setVisibility(View.GONE);
        }

//处理结果
        if (afterSaleDetail.afterSaleState == 2) {
            win_view.setVisibility(View.VISIBLE);
            // The result header repeats the total refund; the list below splits it by refund way.
            tv_win_allmoney.setText(AppHelper.formatPrice(afterSaleDetail.refundAmount, afterSaleDetail.refundIntegral, afterSaleDetail.refundIntegralStr));
            rl_win.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rl_win.setAdapter(new BaseQuickAdapter(R.layout.item_as_win, afterSaleDetail.refundList) {
                // Indexed by refundWay - 1, so the row code requires refundWay to be 1 to 5;
                // refundWay 4, for example, reads wayNames[3].
                String[] wayNames = new String[]{"", "", "",
                        "", ""};
                @Override
                protected void convert(BaseViewHolder helper, Object o) {
                    bindRefundWay(helper, (AfterSaleDetailBean.RefundWay) o);
                }

                protected void bindRefundWay(BaseViewHolder helper, AfterSaleDetailBean.RefundWay refund) {
                    helper.setText(R.id.asdetail_win_jfname, "" + wayNames[refund.refundWay - 1]);
                    // Ways 3 and 4 are point amounts, shown with trailing zeros trimmed and the
                    // points label; the other ways are money, shown with two decimals and a
                    // shrunken first character.
                    if (refund.refundWay == 3||refund.refundWay == 4) {
                        helper.setText(R.id.asdetail_win_integral, NumberUtils.trimZeros(Double.valueOf(refund.refundAmount)) + afterSaleDetail.refundIntegralStr);
                    } else {
                        helper.setText(R.id.asdetail_win_integral, AppHelper.shrinkFirstChar("" + NumberUtils.format2Decimals(Double.valueOf(refund.refundAmount))));
                    }

                }
            });


        } else {
            win_view.setVisibility(View.GONE);
        }

//失败原因
        if (afterSaleDetail.afterSaleState == 4) {
            // Rejection shows the merchant's and the platform's remarks side by side.
            fail_view.setVisibility(View.VISIBLE);
            tv_fail_merchant.setText(afterSaleDetail.sellerHandleRemarks);
            tv_fail_terrace.setText(afterSaleDetail.platHandleRemarks);
        } else {
            fail_view.setVisibility(View.GONE);
        }

    }

    public void startCountdown() {
        // Cancels any running timer first so a rebind never leaves two timers writing to the same
        // view.
        tv_countdown.cancelCountDown();
        // Finished states (2, 4, 7) show uptTime as static text instead of a countdown.
        if (afterSaleDetail.afterSaleState == 2 || afterSaleDetail.afterSaleState == 4||afterSaleDetail.afterSaleState == 7) {
            tv_countdown.setText(afterSaleDetail.uptTime);
        } else {
            //倒计时填充
            long millis = DateUtils.parseDurationMillis(afterSaleDetail.overTimeStr);
            // Counts down from the duration parsed out of overTimeStr in 1000 ms steps. The
            // listener reads afterSaleDetail on each tick, so after a refetch it follows the
            // newest detail.
            tv_countdown.setStart(context, millis, 1000, new CountDownTextView.CountDownListener() {
                //tick每次减少1s
                @Override
                public void onTick(long tm) {
                    String txt = "";
                    // The suffix after the remaining time depends on the state; only states 1 and
                    // 6 choose one.
                    if (afterSaleDetail.afterSaleState == 1) {
                        txt = "";
                    } else if (afterSaleDetail.afterSaleState == 6) {
                        txt = "";
                    }
                    tv_countdown.setText("" + DateUtils.formatDuration(tm) + txt);
                }
                @Override
                public void onFinish() {
                    // The text shown at expiry depends only on whether the state is 6.
                    tv_countdown.setText(afterSaleDetail.afterSaleState == 6 ? "" : "");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts an RxBus event and clears the static reference, so the finished activity is no
        // longer held through instance.
        RxBus.get().post("","");
        if(instance!=null){
            instance=null;
        }
    }
}
