/*
 * Shows one product's evaluations in a refreshable list, headed by the total count and the score.
 * initViews builds the adapter over evaluateList, reads spuId and goodsType from the intent and
 * loads the data. reloadData and loadData send the same request with the base page value, and a
 * code-0 result fills both headers and the list. The refresh state is reset after every success
 * callback.
 */
package com.galbevex.thd.ui.evaluate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.bean.EvaluateBean;
import com.galbevex.thd.ui.evaluate.adapter.EvaluateAdapter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class EvaluateListActivity extends BaseActivity<EvaluatePresenter> implements EvaluateContract.EvaluateView {

    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.evaluatelist_num)
    TextView tv_num;
    @BindView(R.id.evaluatelist_score)
    TextView tv_score;

    private List<EvaluateBean.GoodsEvaluateBean.EvaluateConBean> evaluateList = new ArrayList<>();
    private EvaluateAdapter adapter;

    private String spuId;
    private int goodsType;

    @Override
    protected EvaluatePresenter createPresenter() {
        return new EvaluatePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluatelist;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        // setupRefresh must see refreshlayout and recyclerView before the adapter is attached and
        // the first load starts.
        setupRefresh(refreshlayout, recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ItemDivider());
        adapter = new EvaluateAdapter(context, evaluateList);
        recyclerView.setAdapter(adapter);

        spuId = getIntent().getStringExtra("spuId");
        // goodsType defaults to 1 when the extra is absent.
        goodsType = getIntent().getIntExtra("goodsType", 1);
        reloadData();
    }

    @Override
    protected void initLoadParams(Object... params) {
        super.initLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void reloadData() {
        showLoading();
        presenter.loadGoodsEvaluate(context, spuId, page, goodsType);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // Same request as reloadData but without showing the loading state. The page value comes
        // from the base class.
        presenter.loadGoodsEvaluate(context, spuId, page, goodsType);
    }

    @Override
    public <T> void onSuccess(T data, int requestCode) {
        if (requestCode == 0) {
            EvaluateBean bean = (EvaluateBean) data;
            // The header HTML is built from the evaluation count and score, each with its own
            // color.
            tv_num.setText(AppHelper.htmlColored("&ensp " + bean.goodsEvaluateNum,"评价总数","","#333333"));
            tv_score.setText(AppHelper.htmlColored("&ensp " + bean.goodsScore,"商品评分","","#ffae00"));
            // Replaces the field with this page's records. The adapter was built on the earlier
            // list object, so the view relies on setData and adapter.getData() for what is shown.
            evaluateList = bean.goodsEvaluateVoPage.records;
            setData(evaluateList);
            showListOrEmpty(adapter.getData());
        }
        // Resets the refresh state for every request code, not only code 0.
        AppHelper.resetRefresh(refreshlayout);
    }

    @Override
    public void onError(ThdException ex, int requestCode) {
        if (requestCode == 0) {
            setData(true);
            // Failure shows the list if the adapter still has data, and otherwise shows the error
            // state.
            showListOrError(adapter.getData());
            ToastUtils.showShortSafe(ex.message);
        }
    }

    @Override
    public void onError2(ThdException ex) {

    }
}
