/*
 * Shows a partner's profit summary for one month, with a year-month picker limited to the range
 * from the user's creation month to the current month. Start-up builds the picker, writes the
 * current month into tvSelectTime and requests that month from the presenter; tvSelectTime's text
 * is always the month that gets queried. Rendering happens in showFailure: for request type 0 it
 * fills the totals and shows or hides three equity sections. It also caches each section's
 * explanation text and equity id, which onViewClicked later reads to open explanation dialogs or
 * detail screens.
 */
package com.galbevex.thd.ui.partnercenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.MyProfitBean;
import com.galbevex.thd.ui.partnercenter.contract.ProfitContract;
import com.galbevex.thd.ui.partnercenter.presenter.ProfitListPresenter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.CalendarUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.wheelview.WheelView;
import com.galbevex.thd.wheel.wheelview.picker.builder.TimePickerBuilder;
import com.galbevex.thd.wheel.wheelview.picker.listener.CustomLayoutListener;
import com.galbevex.thd.wheel.wheelview.picker.listener.OnTimeSelectListener;
import com.galbevex.thd.wheel.wheelview.picker.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyProfitActivity extends BaseActivity implements ProfitContract.ProfitView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.tv_accumulatedCashIncome)
    TextView tvAccumulatedCashIncome;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.tv_accumulatedIntegral)
    TextView tvAccumulatedIntegral;
    @BindView(R.id.tv_accumulatedIntegralIncome)
    TextView tvAccumulatedIntegralIncome;
    @BindView(R.id.tv_total_profit)
    TextView tvTotalProfit;
    @BindView(R.id.tv_personalProfit)
    TextView tvPersonalProfit;
    @BindView(R.id.tv_teamProfit)
    TextView tvTeamProfit;
    @BindView(R.id.tv_areaTotal_profit)
    TextView tvAreaTotalProfit;
    @BindView(R.id.tv_identityAreaType)
    TextView tvIdentityAreaType;
    @BindView(R.id.tv_identityAreaName)
    TextView tvIdentityAreaName;
    @BindView(R.id.tv_total_integral_profit)
    TextView tvTotalIntegralProfit;
    @BindView(R.id.tv_total_integral_name)
    TextView tvTotalIntegralName;
    @BindView(R.id.ll_fjf)
    LinearLayout llFjf;
    @BindView(R.id.ll_tg)
    LinearLayout llTg;
    @BindView(R.id.ll_area)
    LinearLayout llArea;

    /**
     * Built once in onDelayedSuccess and reused; onSelectTimeClick only shows it and assumes it
     * already exists.
     */
    private TimePickerView timePicker;
    /**
     * Explanation HTML from the last rendered bean; while one is null, its dialog shows the
     * htmlColored fallback instead.
     */
    private String areaExplain, fjfExplain, tgExplain;
    /**
     * Sent as the "equityId" extra to CashEquityDetailActivity. Nothing clears them when a later
     * load hides their section, so they keep the previous value.
     */
    private String tgEquityId, fjfEquityId;


    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected and typed as ProfitListPresenter because reloadData and the picker callback cast
     * presenter to that class; an override must still return one.
     */
    protected ProfitListPresenter newPresenter() {
        return new ProfitListPresenter();
    }

    @Override
    protected void initLoadParams(Object... params) {
        // Ignores the incoming params and passes true plus the ll_content id to the base
        // implementation.
        super.initLoadParams(true, R.id.ll_content);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarStyle(this);
        customhead.setLeftClickListener(v -> goBack(v));
        tvAccumulatedIntegral.setText(AppHelper.exchangeIntegralName + "");
        // Must run before reloadData, because it writes the current month into tvSelectTime and
        // reloadData sends that text as the query month.
        onDelayedSuccess();
        reloadData();
    }

    private void goBack(View v) {
        finish();
    }

    private void onDelayedSuccess() {
        //时间选择器:截止到当前月份
        Calendar startDate = Calendar.getInstance();
        // Expects the creation time to start with year-month separated by '-'. A string with fewer
        // than two parts throws ArrayIndexOutOfBoundsException, and a non-numeric part makes
        // parseInt throw NumberFormatException.
        String[] createTime = UserUtils.getCreateTime().split("-");
        String year = createTime[0];
        String month = createTime[1];
        // Calendar months are zero-based, and day 0 rolls back to the previous month's last day.
        // With month "05" the call is set(year, 5, 0): index 5 is June, so the result is the last
        // day of May. The lower bound is therefore the last day of the one-based month in the
        // string.
        startDate.set(Integer.parseInt(year), Integer.parseInt(month), 0);

        Calendar endDate = Calendar.getInstance();
        // Uses the same day-0 rollover, so the upper bound is the last day of the month just
        // before the index getCurrentMonth returns, read in Calendar's zero-based scheme.
        endDate.set(CalendarUtils.getCurrentYear(), CalendarUtils.getCurrentMonth(), 0);
        //设置显示当前月份
        tvSelectTime.setText(formatMonth(endDate.getTime()));

        // Formats the chosen date to yyyy-MM, puts it in the label and requests that month. Unlike
        // reloadData, this path does not call showLoading first.
        timePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = formatMonth(date);
                tvSelectTime.setText(time);
                ((ProfitListPresenter) presenter).getMyProfit(context, tvSelectTime.getText().toString());
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomLayoutListener() {
                    @Override
                    public void customLayout(View layoutview) {
                        // Both ids must exist in pickerview_custom_time; otherwise findViewById
                        // returns null and the setOnClickListener calls below throw.
                        TextView viewOk = (TextView) layoutview.findViewById(R.id.tv_finish);
                        TextView viewCancel = (TextView) layoutview.findViewById(R.id.iv_cancel);

                        viewOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only confirm calls returnData before dismissing; cancel just
                                // dismisses and passes nothing back.
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });

                        viewCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.dismiss();
                            }
                        });

                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setRangeDate(startDate, endDate)
                .setContentTextSize(20)
                .setCenterLabel(true)
                .setDate(endDate)
                .setDividerType(WheelView.DividerType.WRAP)
                .setLineSpacingMultiplier(2.5f)
                .setOutSideCancelable(true)
                .build();

    }

    private String formatMonth(Date date) {
        // A new formatter on every call with the default locale; MM zero-pads the month, so a
        // March date gives a "-03" suffix.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        String newTime = format.format(date);
        return newTime;
    }

    @Override
    protected void reloadData() {
        // The loading state is cleared again by showContent at the start of showFailure and
        // onError2.
        showLoading();
        ((ProfitListPresenter) presenter).getMyProfit(context, tvSelectTime.getText().toString());
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Override
    protected void initListeners() {
        tvSelectTime.setOnClickListener(v -> onSelectTimeClick(v));
    }

    private void onSelectTimeClick(View v) {
        timePicker.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_profit;
    }

    @Override
    public <T> void showFailure(T data, int requestType) {
        // Runs first so a showEmpty call further down can replace the content view.
        showContent();
        switch (requestType) {
            // Only request type 0 is rendered; any other type just restores the content view.
            case 0:
                MyProfitBean bean = (MyProfitBean) data;
                // Cash income goes through formatMoney, while the integral income is shown with
                // trimZeros.
                tvAccumulatedCashIncome.setText(AppHelper.formatMoney(bean.accumulatedCashIncome));
                tvAccumulatedIntegralIncome.setText(AppHelper.trimZeros(bean.accumulatedIntegralIncome));
                if (!ValidationUtils.isEmpty(bean.thdProfits)) {//判空
                    // All three equities share the EightBean type: equityEight feeds the
                    // group-purchase section, equityTen the area section and equityEleven the
                    // consumption-integral section.
                    MyProfitBean.ThdProfitsBean.EightBean balance = bean.thdProfits.equityEight;
                    MyProfitBean.ThdProfitsBean.EightBean area = bean.thdProfits.equityTen;
                    MyProfitBean.ThdProfitsBean.EightBean fjf = bean.thdProfits.equityEleven;
                    //团购资金赢利股
                    if (!ValidationUtils.isEmpty(balance)) {
                        llTg.setVisibility(View.VISIBLE);
                        // Cached for the tv_tg_more button and the iv_tg dialog.
                        tgEquityId = balance.equityId;
                        tgExplain = balance.equityExplain;
                        tvTotalProfit.setText(AppHelper.formatMoney(balance.totalProfit));
                        tvPersonalProfit.setText(AppHelper.formatMoney(balance.personalProfit));
                        tvTeamProfit.setText(AppHelper.formatMoney(balance.teamProfit));
                    } else {
                        llTg.setVisibility(View.GONE);
                    }

                    //地区赢利股
                    if (!ValidationUtils.isEmpty(area)) {
                        llArea.setVisibility(View.VISIBLE);
                        areaExplain = area.equityExplain;
                        tvAreaTotalProfit.setText(AppHelper.formatMoney(area.totalProfit));
                        String type = "";
                        // Area types 1, 2 and 3 each choose a label; any other value keeps the
                        // initial one.
                        if (area.identityAreaType == 1) {
                            type = "";
                        } else if (area.identityAreaType == 2) {
                            type = "";
                        } else if (area.identityAreaType == 3) {
                            type = "";
                        }
                        tvIdentityAreaType.setText(type);
                        // The null check keeps the text "null" out of the view.
                        String name = area.identityAreaName == null ? "" : "" + area.identityAreaName;
                        tvIdentityAreaName.setText(name);
                    } else {
                        llArea.setVisibility(View.GONE);
                    }

                    //消费返积分赢利股
                    if (!ValidationUtils.isEmpty(fjf)) {
                        llFjf.setVisibility(View.VISIBLE);
                        fjfEquityId = fjf.equityId;
                        fjfExplain = fjf.equityExplain;
                        tvTotalIntegralProfit.setText(AppHelper.formatMoney(fjf.totalProfit));
                        tvTotalIntegralName.setText("" + fjf.integralTypeName + "");
                    } else {
                        llFjf.setVisibility(View.GONE);
                    }

                    // Each section is already hidden one by one above. When all three are empty,
                    // the page also switches to its empty state.
                    if (ValidationUtils.isEmpty(balance)
                            && ValidationUtils.isEmpty(area)
                            && ValidationUtils.isEmpty(fjf)) {
                        llTg.setVisibility(View.GONE);
                        llArea.setVisibility(View.GONE);
                        llFjf.setVisibility(View.GONE);
                        showEmpty();
                    }


                } else {
                    // Same outcome when thdProfits itself is empty: every section is hidden and
                    // the empty state is shown.
                    llTg.setVisibility(View.GONE);
                    llArea.setVisibility(View.GONE);
                    llFjf.setVisibility(View.GONE);
                    showEmpty();
                }
                break;
        }
    }

    /**
     * Does nothing, so a request that ends here leaves any loading state from reloadData in place.
     */
    @Override
    public void showException(ThdException e, int requestType) {

    }

    @Override
    public void onError2(ThdException ex) {
        // Restores the content view before showError, then shows the exception's message as a
        // short toast.
        showContent();
        showError();
        ToastUtils.showShortSafe(ex.message);
    }


    /**
     * Handles six clickable views. The three iv_ ids open explanation dialogs and the three tv_
     * ids open other screens.
     */
    @OnClick({R.id.iv_tg, R.id.iv_area, R.id.iv_fjf, R.id.tv_tg_more, R.id.tv_qy_more, R.id.tv_xf_more})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_tg:
                // The text is parsed twice: the inner fromHtml turns escaped entities into markup
                // text, and the outer call renders that markup. hideActionsAlt is applied before
                // show.
                HintDialog tgDialog = new HintDialog(context, R.style.BaseDialog, (tgExplain == null ? AppHelper.htmlColored("","","","") : Html.fromHtml(Html.fromHtml(tgExplain).toString())), (dialog, isSubmit) -> closeTgDialog(dialog, isSubmit));
                tgDialog.hideActionsAlt().show();
                break;

            case R.id.iv_area:
                // Same double HTML decode as the tg dialog, using the cached area explanation.
                HintDialog areaDialog = new HintDialog(context, R.style.BaseDialog, (areaExplain == null ? AppHelper.htmlColored("","","","") : Html.fromHtml(Html.fromHtml(areaExplain).toString())), (dialog, isSubmit) -> closeAreaDialog(dialog, isSubmit));
                areaDialog.hideActionsAlt().show();
                break;

            case R.id.iv_fjf:
                // Same double HTML decode, using the consumption-integral explanation.
                HintDialog fjfDialog = new HintDialog(context, R.style.BaseDialog, (fjfExplain == null ? AppHelper.htmlColored("","","","") :Html.fromHtml(Html.fromHtml(fjfExplain).toString())), (dialog, isSubmit) -> closeFjfDialog(dialog, isSubmit));
                fjfDialog.hideActionsAlt().show();
                break;

            case R.id.tv_tg_more://团购比例股
                intent = new Intent(context, CashEquityDetailActivity.class);
                // This branch sets a "type" extra; the tv_xf_more branch sets "from" instead, so
                // the detail screen receives different keys from the two buttons.
                intent.putExtra("title", "");
                intent.putExtra("type", "");
                intent.putExtra("equityId", tgEquityId);
                AppHelper.startIntentIfLogin(context, intent);

                break;
            case R.id.tv_qy_more://区域赢利股
                // Passes no equity id; it opens the area list screen by class.
                AppHelper.startActivityIfLogin(context, ProfitListActivity.class);
                break;
            case R.id.tv_xf_more://消费返积分赢利股
                intent = new Intent(context, CashEquityDetailActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("from", "");
                intent.putExtra("equityId", fjfEquityId);
                AppHelper.startIntentIfLogin(context, intent);
                break;
        }
    }

    /**
     * The isSure flag is ignored. All three close callbacks only dismiss the dialog that was
     * passed in.
     */
    private static void closeAreaDialog(Dialog dialog, boolean isSure) {
        dialog.dismiss();
    }

    private static void closeTgDialog(Dialog dialog, boolean isSure) {
        dialog.dismiss();
    }

    private static void closeFjfDialog(Dialog dialog, boolean isSure) {
        dialog.dismiss();
    }
}
