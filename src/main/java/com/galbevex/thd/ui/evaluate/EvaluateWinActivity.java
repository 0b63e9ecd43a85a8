package com.galbevex.thd.ui.evaluate;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.EvaluateUnListBean;
import com.galbevex.thd.mvp.bean.OrderBean;
import com.galbevex.thd.ui.evaluate.adapter.EvaWinAdapter;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc  : 晒单
 * </pre>
 */
public class EvaluateWinActivity extends BaseActivity implements EvaluateContract.EvaluateView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.evaluatewin_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    private List<OrderBean.OrderInfo> orderList = new ArrayList<>();
    private EvaWinAdapter adapter;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluatewin;
    }

    @Override
    protected void initLoadParams(Object... loadParams) {
        super.initLoadParams(true, R.id.refreshlayout);
    }

    protected EvaluatePresenter newPresenter() {
        return new EvaluatePresenter();
    }

    @Override
    protected void initViews() {
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.initStatusBar(this);

        App.getInstance().addTmpActivity(this);
        showLoading();
        setupRefresh(refreshLayout, recyclerView);

        adapter = new EvaWinAdapter(context, orderList);
        recyclerView.setAdapter(adapter);

        ((EvaluatePresenter) presenter).loadUnEvaluated(context, page);

        customhead.setLeftClickListener(view -> App.getInstance().finishTmpActivity());
    }

    @Override
    protected void loadData(boolean isRefresh) {
        ((EvaluatePresenter) presenter).loadUnEvaluated(context, page);
    }

    @Override
    protected void reloadData() {
        page = 1;
        showLoading();
        ((EvaluatePresenter) presenter).loadUnEvaluated(context, page);
    }

    /**
     * 返回首页
     */
    @OnClick(R.id.evaluatewin_home)
    public void goHome() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        RxBus.get().post("1", "0");
        startActivity(new Intent(context, MainActivity.class));
        App.getInstance().finishTmpActivity();
    }

    @Override
    public <T> void onSuccess(T data, int requestType) {
        EvaluateUnListBean result = (EvaluateUnListBean) data;
        if (result != null) {
            orderList = result.records;
            setData(orderList);
        }
        AppHelper.resetRefresh(refreshLayout);
        showContent();
    }

    @Override
    public void onError(ThdException e, int requestType) {
        setData(true);
        ToastUtils.showShortSafe(e.message);
        showContent();
    }

    @Override
    public void onFailure(ThdException e) {
    }
}
