/*
 * Shows the user's exchange points, with the total, the amount still pending, a preview of open
 * tasks and a gift-bag section, as a RecyclerView under a tappable header. initData builds the
 * header and adapter first, then reloadData asks the presenter for user info and task-center data.
 * showUser fills the header numbers. showIntegral gets a chain of results: type 10 (tasks) adds a
 * task item and then asks for home data, type 11 (home modules) builds the gift item, and type 12
 * (goods groups) completes it when needed. dataList and giftBean carry state between these
 * callbacks, so the type 11 call must come before type 12.
 */
package com.galbevex.thd.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.GiftBagBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.IntegralBean;
import com.galbevex.thd.mvp.bean.TaskCenterBean;
import com.galbevex.thd.mvp.bean.TradeRecordPageBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.ui.home.integralzone.IntegralZoneActivity;
import com.galbevex.thd.ui.home.invitationzone.InvitationZoneActivity;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.mine.signin.TaskCenterActivity;
import com.galbevex.thd.ui.wallet.adapter.IntegralAdapter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.ScrollUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 可兑换积分
 */

public class IntegralActivity extends BaseActivity implements WalletContract.View2 {


    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.integral_recycler)
    RecyclerView recyclerView;

    private IntegralAdapter adapter;
    /**
     * The adapter is built over this same list instance, so appending to it and then calling
     * notifyDataSetChanged or setNewData refreshes the rows.
     */
    private List<IntegralBean> dataList = new ArrayList<>();
    /**
     * allNumView, commingView and bannerView live in the header and are assigned in
     * createHeaderView, so the presenter callbacks that write to them depend on onDelayedSuccess
     * having run first.
     */
    private TextView allNumView;
    private TextView commingView;
    private ImageView bannerView;
    /**
     * The gift item is created during the type 11 callback. When its goods must be fetched first,
     * it is filled in and added to dataList during the type 12 callback.
     */
    private IntegralBean giftBean;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }


    protected WalletPresenter newPresenter() {
        return new WalletPresenter();
    }

    @Override
    protected void initLoadParams(Object... params) {
        super.initLoadParams(true, R.id.integral_recycler);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setImmersive(this);
        customhead.setText("我的"+ AppHelper.exchangeIntegralName);
        // The RecyclerView and header are set up before any request starts, so the header views
        // exist when results arrive.
        onDelayedSuccess();
        showLoading();
        reloadData();
    }

    private void onDelayedSuccess() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new IntegralAdapter(context, dataList);
        adapter.addHeaderView(createHeaderView());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Starts two independent requests. User info comes back through showUser, and task-center data
     * comes back as showIntegral type 10, which triggers the rest of the chain.
     */
    private void requestData() {
        //用户信息
        ((WalletPresenter) presenter).loadUserInfo(context);
        /**获取任务中心数据*/
        ((WalletPresenter) presenter).loadTaskCenter(context, 0, 0);

    }

    @Override
    protected void reloadData() {
        showLoading();
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }


    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(view -> onBackClicked(view));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // scrollDistance is the sum of every dy, which gives the offset from the top. For
            // example, scrolling down 120 and then up 40 leaves 80, and that value sets the title
            // bar's alpha.
            private int scrollDistance;
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDistance += dy;
                ScrollUtils.changeHeadAlpha(context, scrollDistance, customhead);
            }
        });
    }

    /**
     * 头部
     */
    private View createHeaderView() {
        // The header is inflated against recyclerView for its layout params but not attached,
        // because the adapter adds it as a header row.
        View header = LayoutInflater.from(context).inflate(R.layout.integral_header, recyclerView, false);
        TextView tv_balance_text = header.findViewById(R.id.tv_balance_text);
        TextView tv_integral_text = header.findViewById(R.id.tv_integral_text);
        allNumView = header.findViewById(R.id.integralhead_allnum);
        commingView = header.findViewById(R.id.integralhead_comming);
        bannerView = header.findViewById(R.id.iv_banner);
        header.findViewById(R.id.ll_getIntegral).setOnClickListener(view -> onGetIntegralClick(view));
        header.findViewById(R.id.ll_integralShop).setOnClickListener(view -> onIntegralShopClick(view));
        header.findViewById(R.id.ll_integralRules).setOnClickListener(view -> onRulesClick(view));
        header.findViewById(R.id.ll_integralDetail).setOnClickListener(view -> onIncomeDetailClick(view));
        tv_balance_text.setText(AppHelper.exchangeIntegralName + "总预览");
        tv_integral_text.setText("可用" + AppHelper.exchangeIntegralName);
        bannerView.setOnClickListener(view -> onBannerClick(view));
        return header;
    }

    private void onGetIntegralClick(View view) {
        AppHelper.startActivityIfLogin(context, TaskCenterActivity.class);
    }

    private void onIntegralShopClick(View view) {
        AppHelper.startActivityIfLogin(context, IntegralZoneActivity.class);
    }

    private void onRulesClick(View view) {
        showRulesDialog();
    }

    /**
     * This handler checks login itself rather than using startActivityIfLogin, so it can add
     * extras: detailType 2 and the current exchange point id.
     */
    private void onIncomeDetailClick(View view) {
        if (UserUtils.isLogin()) {
            Intent intent = new Intent(context, InComeDetailActivity.class);
            intent.putExtra("detailType", 2);
            intent.putExtra("integralId", AppHelper.exchangeIntegralId);
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    private void onBannerClick(View view) {
        AppHelper.startActivityIfLogin(context, InvitationZoneActivity.class);
    }

    private void showRulesDialog() {
        // The dialog content has no parent, so BottomListDialog hosts the inflated view directly.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_youdo_rules, null, false);
        BottomListDialog dialog = new BottomListDialog(context, inflate);
        dialog.show();
        RelativeLayout root = inflate.findViewById(R.id.root);
        TextView tv_dis = inflate.findViewById(R.id.dialog_equity_dis);
        TextView tv_con = inflate.findViewById(R.id.dialog_equity_con);
        // Sets the dialog root to 65% width, as the 0.65f fraction passed to DensityUtils.
        DensityUtils.setWidthPercent(context, root, 0.65f);
        tv_dis.setOnClickListener(view -> dismissDialog(dialog, view));
        tv_dis.setText(AppHelper.exchangeIntegralName +"规则");
        // The exchangeIntegralRules text is decoded twice. The first fromHtml turns escaped entities such as &lt;b&gt;
        // into literal <b> text, and the second renders that as markup. A null exchangeIntegralRules shows empty
        // text.
        tv_con.setText(AppHelper.exchangeIntegralRules == null ? "" : Html.fromHtml(Html.fromHtml(AppHelper.exchangeIntegralRules).toString()));

    }

    /**
     * The clicked view is ignored; only the dialog passed in is closed.
     */
    private static void dismissDialog(BottomListDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Trade records have no place on this screen; the contract requires this callback, and it does
     * nothing here.
     */
    @Override
    public void showTradeRecords(TradeRecordPageBean bean) {

    }

    @Override
    public void showUser(UserBean bean) {
        // Ends the loading state before the header is filled.
        showContent();
        // The user is stored first because the lines below read values back through UserUtils
        // rather than from bean.
        UserUtils.saveUser(bean);
        allNumView.setText(AppHelper.trimZeros(UserUtils.getExchangeIntegral()));
        // The pending amount is prefixed with "+" to mark it as points still to arrive.
        commingView.setText("+" + AppHelper.trimZeros(UserUtils.getUser().unaccountedExchangeIntegral));
    }

    @Override
    public <T> void showIntegral(T bean, int type) {
        // The type code tells which result bean carries: 10 is task-center data, 11 is the list of
        // home modules, and 12 is the goods groups for a gift bag.
        if (type == 10) {
            TaskCenterBean centerBean = (TaskCenterBean) bean;
            if (centerBean != null) {
                //广告图
                bannerView.setVisibility(centerBean.flagBanner ? View.VISIBLE : View.GONE);
                List<TaskCenterBean.DayDutiesDetailsVOsBean> taskList = new ArrayList<>();
                // A task category is included only when its list is non-empty and its enabled flag
                // is 0. Categories are appended in order: daily, growth, then newcomer.
                if (!ValidationUtils.isEmpty(centerBean.dayDutiesDetailsVOs) && centerBean.dayEnabled == 0) {
                    taskList.addAll(centerBean.dayDutiesDetailsVOs);
                }
                if (!ValidationUtils.isEmpty(centerBean.grownDutiesDetailVOs) && centerBean.grownEnabled == 0) {
                    taskList.addAll(centerBean.grownDutiesDetailVOs);
                }
                if (!ValidationUtils.isEmpty(centerBean.newhandDutiesDetailVOs) && centerBean.newhandEnabled == 0) {
                    taskList.addAll(centerBean.newhandDutiesDetailVOs);
                }
                // The task row is added only when at least one task qualified. It shows at most
                // three tasks: for example, 5 tasks give subList(0,3), a view of the first three.
                if (taskList.size() > 0) {
                    IntegralBean taskInfo = new IntegralBean(5002);
                    if (taskList.size() > 3){
                        taskInfo.taskBeanList = taskList.subList(0,3);
                    }else {
                        taskInfo.taskBeanList = taskList;
                    }
                    dataList.add(taskInfo);
                }
                adapter.setNewData(dataList);
            }
            //请求礼包首页数据
            ((WalletPresenter) presenter).loadHomeData(context, "2");
        } else if (type == 11) {
            List<HomeBean.HomeDataBean> addressBeanList = (List<HomeBean.HomeDataBean>) bean;
            for (HomeBean.HomeDataBean dataBean : addressBeanList) {
                // Only modules whose moduleType is "2" are handled. Their jsonContent is parsed
                // into gift entries, and only the first entry is used.
                if ("2".equals(dataBean.moduleType)) {
                    List<GiftBagBean.ListBean> jsonContentList = GsonUtils.parseJsonArray(dataBean.jsonContent, GiftBagBean.ListBean.class);
                    if (!ValidationUtils.isEmpty(jsonContentList) && jsonContentList.size() > 0) {
                        // When relationType is "1", the values are goods-group ids. One GroupBean
                        // is made for each value, all with the first entry's num, and the goods
                        // are requested. The gift item is added later, in the type 12 callback.
                        if ("1".equals(jsonContentList.get(0).relationType)) {
                            //请求商品规格信息
                            List<GiftBagBean.GroupBean> goodsGroupBeans = new ArrayList<>();
                            for (GiftBagBean.ValuesBean valuesBean : jsonContentList.get(0).values) {
                                GiftBagBean.GroupBean groupBean = new GiftBagBean.GroupBean();
                                groupBean.goodsGroupId = valuesBean.id;
                                groupBean.goodsNum = jsonContentList.get(0).num;
                                goodsGroupBeans.add(groupBean);
                            }
                            giftBean = new IntegralBean(5003);
                            giftBean.title = jsonContentList.get(0).title;
                            ((WalletPresenter) presenter).loadGiftBags(context, goodsGroupBeans);
                        } else {
                            // For other relation types, the values are already the goods to show,
                            // so the gift item is added and displayed at once.
                            giftBean = new IntegralBean(5003);
                            giftBean.title = jsonContentList.get(0).title;
                            giftBean.exchangeBeanList = jsonContentList.get(0).values;
                            dataList.add(giftBean);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else if (type == 12) {
            // Only the first group's resultGoods fill the pending gift item. If the list is empty,
            // no gift row is added, but the adapter is still notified.
            List<GiftBagBean.GroupShopBean> shopBeanList = (List<GiftBagBean.GroupShopBean>) bean;
            if (!ValidationUtils.isEmpty(shopBeanList) && shopBeanList.size() > 0) {
                giftBean.exchangeBeanList = shopBeanList.get(0).resultGoods;
                dataList.add(giftBean);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError2(ThdException e) {
        // Clears the loading state so the screen does not stay stuck after a failure, then shows
        // the error message in a toast.
        showContent();
        ToastUtils.showShortSafe(e.message);
    }
}
