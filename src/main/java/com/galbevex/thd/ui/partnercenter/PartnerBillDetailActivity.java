/*
 * Shows the details of one partner bill. initViews reads the bill id, type and source from the
 * launching Intent, hides some rows for one source, shows the loading state and asks BillPresenter
 * to load the bill, passing this activity as the view. The presenter answers through showBill,
 * which fills the labels and hides rows by state, type and empty fields, or through onError2,
 * which switches to the error state. If the id is empty the screen closes with a toast before any
 * load. The order-detail link opens the order screen when logged in and the login screen
 * otherwise.
 */
package com.galbevex.thd.ui.partnercenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.BillEntity;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.partnercenter.contract.BillContract;
import com.galbevex.thd.ui.partnercenter.presenter.BillPresenter;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class PartnerBillDetailActivity extends BaseActivity implements BillContract.BillView {
    @BindView(R.id.iv_icon)
    RoundedImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_bill_type)
    TextView tvBillType;
    @BindView(R.id.tv_paytype)
    TextView tvPaytype;
    @BindView(R.id.tv_transaction_name)
    TextView tvTransactionName;
    @BindView(R.id.tv_transaction_type)
    TextView tvTransactionType;
    @BindView(R.id.tv_purchase_user)
    TextView tvPurchaseUser;
    @BindView(R.id.tv_transaction_content)
    TextView tvTransactionContent;
    @BindView(R.id.tv_order_detail)
    TextView tvOrderDetail;
    @BindView(R.id.tv_estimate_profit)
    TextView tvEstimateProfit;
    @BindView(R.id.tv_settlement_profit)
    TextView tvSettlementProfit;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_trade_no)
    TextView tvTradeNo;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateIime;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.rl_remarks)
    RelativeLayout rlRemarks;
    @BindView(R.id.rl_wallect_d_account)
    RelativeLayout rl_wallect_d_account;
    @BindView(R.id.rl_settlement_profit)
    RelativeLayout rlSettlementProfit;
    @BindView(R.id.rl_update_time)
    RelativeLayout rlUpdateTime;
    @BindView(R.id.tv_update_time_content)
    TextView tvUpdateTimeContent;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;


    /**
     * Set once from Intent extras in initViews. billId picks the bill to load, billType "2"
     * selects the money-style formatting in showBill, and fromSource "jfxf" both hides rows and
     * switches the unit suffix.
     */
    private String billId, billType, fromSource;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_partner_bill_detail;
    }

    @Override
    protected IPresenter createPresenter() {
        // Goes through newPresenter, and onDelayedSuccess casts the result back to BillPresenter,
        // so an override of newPresenter must still return a BillPresenter or the load throws
        // ClassCastException.
        return newPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        StatusBarUtils.initStatusBar(this);
        customhead.setLeftClickListener(this::onBackClick);
        billId = getIntent().getStringExtra("object");
        billType = getIntent().getStringExtra("type");
        fromSource = getIntent().getStringExtra("from");
        // The hiding runs before the id check, so it also happens for a bill that is then
        // rejected.
        if("jfxf".equals(fromSource)) {
            findViewById(R.id.layout_partner_bill_detail_jylx).setVisibility(View.GONE);
            findViewById(R.id.rl_wallect_d_future).setVisibility(View.GONE);
            findViewById(R.id.tv_order_detail).setVisibility(View.GONE);
        }
        // getStringExtra gives null when the extra is absent and TextUtils.isEmpty treats null as
        // empty, so a missing or blank id shows the toast, finishes and returns before
        // showLoading, so no request is made.
        if (TextUtils.isEmpty(billId)) {
            ToastUtils.showShort("订单错误");
            finish();
            return;
        }
        // The loading state stays until the presenter calls showBill (which calls showContent) or
        // onError2 (which calls showError).
        showLoading();
        onDelayedSuccess();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Passing this as the view is what lets the presenter call showBill or onError2 back on this
     * activity.
     */
    private void onDelayedSuccess() {
        ((BillPresenter) presenter).loadBills(this, billId);
    }

    @Override
    protected void initLoadParams(Object... p) {
        // Ignores p and always hands true and R.id.nsv to BaseActivity's version.
        super.initLoadParams(true, R.id.nsv);
    }

    protected BillPresenter newPresenter() {
        return new BillPresenter();
    }

    @Override
    public void onError2(ThdException obj) {
        showError();
    }

    @Override
    public <T> void showFailure(T msg, int i) {

    }

    @Override
    public void showException(ThdException e, int i) {

    }


    @Override
    public void showBill(BillEntity entity) {
        showContent();
        // States 1 and 2 map to "未入账" and hide the settlement-profit and update-time rows, 3 maps
        // to "已入账", and 4 maps to "不计入" and hides only the settlement row. Any other state leaves
        // the bill-type label and both rows as the layout defines them.
        switch (entity.getState()) {
            case 1:
            case 2:
                rlSettlementProfit.setVisibility(View.GONE);
                rlUpdateTime.setVisibility(View.GONE);
                tvBillType.setText("未入账");
                break;
            case 3:
                tvBillType.setText("已入账");
                break;
            case 4:
                tvBillType.setText("不计入");
                rlSettlementProfit.setVisibility(View.GONE);
                break;
        }
        tvMoney.setText(entity.getProfitValue() );
        // A null or empty platform name is shown as an empty string.
        tvName.setText(TextUtils.isEmpty(entity.getPlatName()) ? "" : entity.getPlatName());

        tvTransactionName.setText(entity.getProfitName());
        tvTransactionType.setText(entity.getProfitTypeStr());
        tvPurchaseUser.setText(entity.getPurchaseUser());
        tvTransactionContent.setText(entity.getIncomesExpensesDescribe());
        // The account row is shown only when there is an estimated profit.
        if(TextUtils.isEmpty(entity.getEstimateProfit())){
            rl_wallect_d_account.setVisibility(View.GONE);
        }else {
            rl_wallect_d_account.setVisibility(View.VISIBLE);
        }
        // Three formats: type "2" from "jfxf" appends "积分"; type "2" otherwise prefixes "¥"
        // (estimate "12.5" shows "¥12.5") and takes the pay type from the account type; any other
        // type, null included, appends the integral type name and uses it as the pay type. A null
        // value is concatenated as the text "null".
        if ("2".equals(billType)){
           if("jfxf".equals(fromSource)) {
               tvEstimateProfit.setText(entity.getEstimateProfit() + "积分");
               tvSettlementProfit.setText(entity.getSettlementProfit() + "积分");
           }else{
               tvEstimateProfit.setText("¥"+entity.getEstimateProfit());
               tvSettlementProfit.setText("¥"+entity.getSettlementProfit());
           }
            tvPaytype.setText(entity.getAccountTypeStr());
         }else {
             tvPaytype.setText(entity.getIntegralTypeName());
            //积分单位

            tvEstimateProfit.setText(entity.getEstimateProfit() + entity.getIntegralTypeName());
            tvSettlementProfit.setText(entity.getSettlementProfit() + entity.getIntegralTypeName());
        }


        tvCreateTime.setText(entity.getCreateTime());
        tvOrderNo.setText(entity.getOrderNo());
        tvTradeNo.setText(entity.getTradeNo());
        // Without an update time the layout's own text for tvUpdateIime stays.
        if (!TextUtils.isEmpty(entity.getUpdateTime())) {
            tvUpdateIime.setText(entity.getUpdateTime());
        }
        // State 4 keeps the update-time row visible and only renames its label, so the same row
        // then shows "不计入原因" next to the update-time value.
        if (entity.getState() == 4) {
            tvUpdateTimeContent.setText("不计入原因");
        }
        if (TextUtils.isEmpty(entity.getRemarks())) {
            rlRemarks.setVisibility(View.GONE);
        } else {
            rlRemarks.setVisibility(View.VISIBLE);
            tvRemarks.setText(entity.getRemarks());
        }
        // Set on every showBill call, so the listener always uses the most recently shown entity.
        tvOrderDetail.setOnClickListener(v -> onOrderDetailClick(entity, v));
    }

    private void onOrderDetailClick(BillEntity entity, View v) {
        // Login is checked at click time. The LoginActivity path does not carry the order number,
        // so the user has to open the detail again after logging in.
        if (UserUtils.isLogin()) {
            Intent intent = new Intent(context, EquityOrderActivity.class);
            intent.putExtra("orderNo", entity.getOrderNo());
            startActivity(intent);
        } else {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }
}
