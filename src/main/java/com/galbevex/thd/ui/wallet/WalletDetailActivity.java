/*
 * Shows one wallet record in detail. initData reads the record id and wallet type from the
 * launching intent, and reloadData asks WalletPresenter to load that id. The result comes back
 * through showIntegral, which passes it to showDetail only when total is 0. showDetail sets row
 * visibility from profitType, fieldStatus and state, fills the text fields, and wires the order
 * link. openOrderDetail routes that link to one of three screens by incomesExpensesType.
 */
package com.galbevex.thd.ui.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.TradeRecordPageBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.bean.WalletBean;
import com.galbevex.thd.ui.aftersale.AsDetailActivity;
import com.galbevex.thd.ui.order.detail.OrderDetailActivity;
import com.galbevex.thd.ui.partnercenter.EquityOrderActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class WalletDetailActivity extends BaseActivity implements WalletContract.View2 {
    //region ButterKnife

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    /**
     * Field names and types must agree with WalletDetailActivity_ViewBinding, which assigns these
     * fields directly by name.
     */
    @BindView(R.id.wallect_d_name)
    TextView tv_name;

    @BindView(R.id.wallect_d_sym)
    TextView tv_sym;
    @BindView(R.id.wallect_d_money)
    TextView tv_money;
    @BindView(R.id.wallect_d_unit)
    TextView tv_unit;
    @BindView(R.id.wallect_d_type)
    TextView tv_type;
    @BindView(R.id.wallect_d_paytype)
    TextView tv_paytype;
    @BindView(R.id.wallect_d_jyname)
    TextView tv_jyname;
    @BindView(R.id.wallect_d_remark)
    TextView tv_remark;
    @BindView(R.id.wallect_d_creattime)
    TextView tv_creattime;
    @BindView(R.id.wallect_d_orderno)
    TextView tv_orderno;
    @BindView(R.id.wallect_d_jyno)
    TextView tv_jyno;
    @BindView(R.id.wallect_d_suretime)
    TextView tv_suretime;
    @BindView(R.id.wallect_d_future)
    TextView tv_future;
    @BindView(R.id.wallect_d_account)
    TextView tv_account;
    @BindView(R.id.wallect_d_relative_orderno)
    RelativeLayout relative_orderno;
    @BindView(R.id.rl_wallect_d_future)
    RelativeLayout rlWallectDFuture;
    @BindView(R.id.rl_wallect_d_account)
    RelativeLayout rlWallectDAccount;
    @BindView(R.id.rl_wallect_d_suretime)
    RelativeLayout rlWallectDSuretime;
    @BindView(R.id.rl_orderDetail)
    RelativeLayout rl_orderDetail;
    @BindView(R.id.orderDetail)
    TextView orderDetail;

    //endregion

    private String[] statusTexts = new String[]{"未入账", "已入账", "不计入"};
    private String[] statusColors = new String[]{"#666666", "#2CC38F", "#FF0344"};

    /**
     * Indexed by accountType - 1 in showDetail, so accountType must run from 1 to 4; accountType 3
     * shows the third name. Any other value throws ArrayIndexOutOfBoundsException.
     */
    private String[] accountTypeNames = new String[]{"余额", "积分", "微信", "支付宝"};
    /**
     * Read from the "id" extra, 0 when absent, and sent to the presenter as the record to load.
     */
    private int walletId;
    /**
     * Read from the "type" extra. A value of 2 makes the amount unit
     * AppHelper.exchangeIntegralName; any other value gives the currency unit string.
     */
    private int walletType;
    /**
     * True when the record's way equals the points label. When true, tv_future and tv_account get
     * no currency prefix.
     */
    private boolean isIntegralWay;
    @BindView(R.id.tv_patType)
    TextView tv_patType;

    @Override
    protected IPresenter createPresenter() {
        // Delegates to newPresenter. reloadData casts presenter to WalletPresenter, and
        // newPresenter's return type keeps that cast valid for any override.
        return newPresenter();
    }

    protected WalletPresenter newPresenter() {
        return new WalletPresenter();
    }

    @Override
    protected void initLoadParams(Object... objects) {
        // Ignores the given arguments and always passes true to the base class.
        super.initLoadParams(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener((view) -> {
            onBackClick(view);
        });
        walletId = getIntent().getIntExtra("id", 0);
        walletType = getIntent().getIntExtra("type", 0);
        // Runs only after both extras are read, since the request uses walletId.
        reloadData();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The visibility steps run in order, and later ones win. For example, profitType 1,
     * fieldStatus 2 and state 1 first show the future and account rows, then the state check hides
     * the sure-time row. A profitType outside every listed value leaves the future and account
     * rows as they were. So does profitType 1 to 4 or 8 with a fieldStatus other than 1 or 2.
     */
    private void showDetail(WalletBean.DetailListBean detailListBean) {
        if (detailListBean == null) {
            return;
        }
        if ((detailListBean.profitType == 1
                || detailListBean.profitType == 2
                || detailListBean.profitType == 3
                || detailListBean.profitType == 4
                || detailListBean.profitType == 8)
                && detailListBean.fieldStatus == 2) {
            //待入账金额+入账金额
            rlWallectDFuture.setVisibility(View.VISIBLE);
            rlWallectDAccount.setVisibility(View.VISIBLE);
            rlWallectDSuretime.setVisibility(View.VISIBLE);
        }
        if ((detailListBean.profitType == 1
                || detailListBean.profitType == 2
                || detailListBean.profitType == 3
                || detailListBean.profitType == 4
                || detailListBean.profitType == 8)
                && detailListBean.fieldStatus == 1) {
            //待入账金额
            rlWallectDFuture.setVisibility(View.VISIBLE);
            rlWallectDAccount.setVisibility(View.GONE);
            rlWallectDSuretime.setVisibility(View.GONE);
        }
        if (detailListBean.profitType == 5
                || detailListBean.profitType == 6
                || detailListBean.profitType == 7
                || detailListBean.profitType == 9
                || detailListBean.profitType == 10
                || detailListBean.profitType == 11
                || detailListBean.profitType == 12
                || detailListBean.profitType == 13) {
            rlWallectDFuture.setVisibility(View.GONE);
            rlWallectDAccount.setVisibility(View.GONE);
            rlWallectDSuretime.setVisibility(View.GONE);
        }

        // This decides the sure-time row last: state 1 hides it and any other state shows it,
        // whatever the profitType blocks set.
        rlWallectDSuretime.setVisibility(detailListBean.state == 1 ? View.GONE : View.VISIBLE);

        isIntegralWay = "积分".equals(detailListBean.way);
        tv_unit.setText((walletType == 2) ? AppHelper.exchangeIntegralName : "元");
        tv_name.setText(detailListBean.platName == null ? "" : detailListBean.platName);
        // operationType above 0 shows "+" and the receive-method label. Zero or below shows "-"
        // and the pay-method label.
        tv_sym.setText(detailListBean.operationType > 0 ? "+" : "-");
        tv_patType.setText(detailListBean.operationType > 0 ? "收款方式" : "付款方式");
        // tv_money goes through AppHelper.formatMoney, while tv_account below shows the same value
        // through plain string concatenation.
        tv_money.setText(AppHelper.formatMoney(detailListBean.value));
        tv_type.setText(detailListBean.stateStr);
        // State 3 hides the status text. State 1 gets the first color and every other state the
        // second.
        tv_type.setVisibility(detailListBean.state == 3 ? View.GONE : View.VISIBLE);
        tv_type.setTextColor(Color.parseColor(detailListBean.state == 1 ? statusColors[0] : statusColors[1]));
        tv_paytype.setText(accountTypeNames[detailListBean.accountType - 1]);
        tv_jyname.setText(detailListBean.incomesExpensesTypeStr);
        tv_remark.setText(detailListBean.incomesExpensesDescribe);
        tv_creattime.setText(detailListBean.createTime);
        tv_jyno.setText(detailListBean.tradeNo);
        tv_suretime.setText(detailListBean.updateTime);

        // With no order number, the order-detail row is hidden and no click listener is attached.
        if (ValidationUtils.isEmpty((Object) detailListBean.orderNo)) {
            rl_orderDetail.setVisibility(View.GONE);
        } else {
//            订单存在，但 consumeType 为 2 且收支类型为 6 时隐藏
            if (detailListBean.consumeType == 2 && detailListBean.incomesExpensesType == 6) {
                rl_orderDetail.setVisibility(View.GONE);
            } else {
                rl_orderDetail.setVisibility(View.VISIBLE);
            }
            // The listener is set whenever orderNo is present, including the case above where the
            // row is hidden.
            orderDetail.setOnClickListener((v) -> openOrderDetail(detailListBean, v));
        }

        // Prefix for the two amounts: none for points, the yuan sign otherwise. For example, a
        // non-points exceptValue that prints as 12.5 shows as ¥12.5.
        String ms = isIntegralWay ? "" : "¥";
        tv_future.setText(ms + detailListBean.exceptValue + "");
        tv_account.setText(ms + detailListBean.value + "");
        // TextUtils.isEmpty treats both null and "" as empty, and either one hides the
        // order-number row.
        relative_orderno.setVisibility(TextUtils.isEmpty(detailListBean.orderNo) ? View.GONE : View.VISIBLE);
        tv_orderno.setText(detailListBean.orderNo);
    }

    /**
     * Every branch passes orderNo under the same "orderNo" extra. Type 3 opens
     * EquityOrderActivity, type 6 opens AsDetailActivity, and any other type opens
     * OrderDetailActivity.
     */
    private void openOrderDetail(final WalletBean.DetailListBean detailListBean, View v) {
        if (detailListBean.incomesExpensesType == 3) {
            Intent intent = new Intent(context, EquityOrderActivity.class);
            intent.putExtra("orderNo", detailListBean.orderNo);
            context.startActivity(intent);
        } else if (detailListBean.incomesExpensesType == 6) {
            Intent intent = new Intent(context, AsDetailActivity.class);
            intent.putExtra("orderNo", detailListBean.orderNo);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("orderNo", detailListBean.orderNo);
            context.startActivity(intent);
        }
    }

    @Override
    protected void reloadData() {
        // Shows the loading state before the request; showIntegral switches back to content when
        // the presenter answers.
        super.reloadData();

        showLoading();
        ((WalletPresenter) presenter).loadWalletDetail(context, walletId);

    }

    @Override
    public <T> void showIntegral(T data, int total) {
        showContent();
        if (0 == total) {
            WalletBean.DetailListBean detailListBean = (WalletBean.DetailListBean) data;
            if (!ValidationUtils.isEmpty(detailListBean)) {
                showDetail(detailListBean);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_walletdetail;
    }

    @Override
    public void onError2(ThdException e) {

    }

    @Override
    public void showUser(UserBean tempData) {

    }

    @Override
    public void showTradeRecords(TradeRecordPageBean tempData) {

    }

}
