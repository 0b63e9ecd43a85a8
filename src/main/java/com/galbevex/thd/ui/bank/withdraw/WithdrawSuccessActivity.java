/*
 * Shows the outcome of a submitted withdrawal, parsed from the JSON Intent extra
 * "WithdrawSuccessBeanStr". If the parsed bean is empty, the layout is left unchanged. flagExamine
 * chooses between a pending-review display, with a status line naming the channel, and a direct
 * success display. withdrawType values 1, 2 and 3 pick bank, WeChat or Alipay for both the status
 * text and the destination line. The back button and a tap on the status line both finish the
 * activity.
 */
package com.galbevex.thd.ui.bank.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.bean.WithdrawSuccessBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.view.CustomHeadLayout;

public class WithdrawSuccessActivity extends BaseActivity {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.withd_suc_img)
    ImageView withdSucImg;
    @BindView(R.id.withd_suc_img1)
    ImageView withdSucImg1;
    @BindView(R.id.withd_suc_text)
    TextView withdSucText;
    @BindView(R.id.activity_withdraw_success_state)
    TextView tvState;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_to_bank)
    TextView tvToBank;

    @Override
    protected void initData(Bundle state) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(this::onBackClick);
        WithdrawSuccessBean bean = GsonUtils.fromJson(getIntent().getStringExtra("WithdrawSuccessBeanStr"), WithdrawSuccessBean.class);
        if(!ValidationUtils.isEmpty(bean)){
            // The review path shows the second image and the status line; the other path shows the
            // first image and hides the status line.
            if(bean.flagExamine){//是否需要审核
                withdSucImg1.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.VISIBLE);
                // If withdrawType is not 1, 2 or 3, state1 stays null, and a TextView shows null
                // as empty text.
                String state1 = null;
                if(bean.withdrawType == 1){
                    state1 = "等待银行处理";
                }else if(bean.withdrawType == 2){
                    state1 = "等待微信处理";
                }else if(bean.withdrawType == 3){
                    state1 = "等待支付宝处理";
                }
                tvState.setText(state1);
            }else{
                withdSucImg.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.GONE);
            }
            tvMoney.setText("¥"+AppHelper.formatMoney(bean.applyPrice));
            tvServiceCharge.setText("¥"+AppHelper.formatMoney(bean.serviceFee));
            if(bean.withdrawType == 1){
                // For example, bank name "X" with tail code "1234" shows "X(1234)".
                tvToBank.setText(bean.bankName + "("+bean.tailCode+")");
            }else if(bean.withdrawType == 2){
                // The nickname comes from the logged-in user; an empty value becomes "", giving
                // "微信()". The Alipay branch follows the same rule.
                String nickname = ValidationUtils.isEmpty((Object) UserUtils.getUser().wechatNickname) ? "" : UserUtils.getUser().wechatNickname;
                tvToBank.setText("微信"+"("+nickname+")");
            }else if(bean.withdrawType == 3){
                String nickname = ValidationUtils.isEmpty((Object) UserUtils.getUser().aliNickname) ? "" : UserUtils.getUser().aliNickname;
                tvToBank.setText("支付宝"+"("+nickname+")");
            }

        }
    }
    private void onBackClick(View view) {
        finish();
    }
    /**
     * Tapping the status line closes the screen, just as the back button does.
     */
    @OnClick(R.id.activity_withdraw_success_state)
    public void sure(){
        finish();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_success;
    }
}
