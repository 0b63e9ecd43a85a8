/*
 * Shows one wallet record's withdrawal details, parsed from a JSON string passed in the launching
 * Intent under "bean". initData sets up the status bar and the back button, then calls showDetail,
 * which fills the views from the parsed record. If parsing gives null, nothing is filled and the
 * layout keeps its defaults. State text, timestamps, net amount and destination rows are filled
 * only when the record carries withdrawInfo.
 */
package com.galbevex.thd.ui.bank.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.bean.WalletBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.view.CustomHeadLayout;

/**
 * 提现详情页
 */
public class WithdrawDetailActivity extends BaseActivity {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.wallect_d_sym)
    TextView wallectDSym;
    @BindView(R.id.wallect_d_money)
    TextView wallectDMoney;
    @BindView(R.id.wallect_d_unit)
    TextView wallectDUnit;
    @BindView(R.id.withd_suc_img)
    ImageView withdSucImg;
    @BindView(R.id.withd_suc_text)
    TextView withdSucText;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.tv_to_bank)
    TextView tvToBank;
    @BindView(R.id.tv_withd_no)
    TextView tvWithdNo;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_top_bank)
    TextView tvTopBank;
    @BindView(R.id.tv_withd_fairReason)
    TextView tvWithdFairReason;
    @BindView(R.id.ll_fairReason)
    LinearLayout llFairReason;
    @BindView(R.id.ll_toBank)
    LinearLayout ll_toBank;
    /**
     * Indexed by state minus one, for states 1 to 4. For example, state 4 shows "审核失败" and also
     * opens the failure-reason row; any other state leaves tvState as it was.
     */
    private String[] statusTexts ={"待审核","审核成功","交易成功","审核失败"};

    /**
     * Set by showDetail from the Intent extra; it is null when the extra is missing or does not
     * parse.
     */
    private WalletBean.DetailListBean detail;
    @Override
    protected void initData(Bundle state) {
        StatusBarUtils.setStatusBar(this);
        // The header's left button only finishes the activity.
        customhead.setLeftClickListener(this::onBackClick);
        showDetail();
    }


    private void onBackClick(View view) {
        finish();
    }
    /**
     * 解析传入的明细数据并填充页面
     */
    private void showDetail() {
        detail = GsonUtils.fromJson(getIntent().getStringExtra("bean"), WalletBean.DetailListBean.class);
        if(detail==null)return;
        // A negative operationType shows "-", and zero or a positive value shows "+".
        wallectDSym.setText(detail.operationType < 0 ? "-" : "+");

        // A missing withdrawInfo becomes -1, which falls outside both the 1..4 range and the
        // failure check below.
        int state = detail.withdrawInfo==null?-1:detail.withdrawInfo.state;
        if(state>0 && state<5){
            tvState.setText(statusTexts[state-1]);
        }
        // State 4 reveals the failure-reason row and fills it with failMsg.
        if(state==4){
            llFairReason.setVisibility(View.VISIBLE);
            tvWithdFairReason.setText(detail.withdrawInfo==null?"":detail.withdrawInfo.failMsg);
        }
        if(detail.withdrawInfo!=null){//交易状态
            // Shows the start icon until hitAmountTime is present, then the completed icon.
            withdSucImg.setImageResource(detail.withdrawInfo.hitAmountTime==null?R.drawable.withd_detail_icon_start:R.drawable.withd_detail_icon);
            tvStartTime.setText(detail.withdrawInfo.createTime==null?"":detail.withdrawInfo.createTime);
            tvEndTime.setText(detail.withdrawInfo.hitAmountTime==null?"":detail.withdrawInfo.hitAmountTime);
            // Shows value minus commission; e.g. value "100.00" and commission "2.00" give 98.00.
            // It is set only when both are present, and then both must be numeric strings.
            if(detail.value!=null && detail.withdrawInfo.commission!=null){
                tvMoney.setText("¥"+ AppHelper.formatMoney(Double.valueOf(Double.valueOf(detail.value)-Double.valueOf(detail.withdrawInfo.commission))));
            }
            // The same description text fills both the top destination line and the row below.
            tvTopBank.setText(detail.incomesExpensesDescribe==null?"":detail.incomesExpensesDescribe);
            tvToBank.setText(detail.incomesExpensesDescribe==null?"":detail.incomesExpensesDescribe);
            // Hides the destination row when bankCardNo is empty.
            ll_toBank.setVisibility(ValidationUtils.isEmpty((Object) detail.withdrawInfo.bankCardNo) ? View.GONE : View.VISIBLE);
        }
        // The headline shows the gross value, while tvMoney above shows the amount net of
        // commission.
        wallectDMoney.setText(AppHelper.formatMoney(detail.value==null?"":detail.value));
        // An empty string is formatted when there is no withdrawInfo.
        tvServiceCharge.setText("¥"+AppHelper.formatMoney(detail.withdrawInfo==null?"":detail.withdrawInfo.commission));
        // The apply time and order number are set directly from the record, whether or not
        // withdrawInfo exists.
        tvApplyTime.setText(detail.createTime);
        tvWithdNo.setText(detail.orderNo);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_detail;
    }
}
