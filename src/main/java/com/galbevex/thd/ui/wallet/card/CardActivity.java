/*
 * Lists the user's cards in a pull-to-refresh list with load-more switched off. Each load goes
 * through CouponPresenter.loadCouponCount and is started on every resume, on a pull and on
 * reloadData. The presenter answers through onDataResult or onRequestError. Both end by choosing
 * between the list and an empty-card screen and by stopping the refresh animation.
 */
package com.galbevex.thd.ui.wallet.card;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.CardBean;
import com.galbevex.thd.ui.coupon.CouponContract;
import com.galbevex.thd.ui.coupon.CouponPresenter;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.loadsir.EmptyTravelCardCallback;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

public class CardActivity extends BaseActivity implements CouponContract.CouponView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private CardAdapter adapter;
    private CardBean card;

    @Override
    protected IPresenter createPresenter() {

        return newPresenter();
    }

    protected CouponPresenter newPresenter() {

        return new CouponPresenter();
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_card;
    }

    @Override
    protected void initLoadParams(Object... params) {
        // The caller's params are ignored, and fixed values, including the refresh layout's id,
        // are passed to the base class.
        super.initLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        StatusBarUtils.setStatusBar(this);
        App.getInstance().addTmpActivity(this);
        customhead.setLeftClickListener(v -> onBackClick(v));
        // The adapter is built with this activity as its context, which it uses to start the
        // detail and login screens.
        adapter = new CardAdapter(this);
        recyclerview.setAdapter(adapter);
    }

    private void onBackClick(View v) {

        finish();
    }

    @Override
    protected void initListeners() {
        // Only pull-to-refresh reloads data; load-more stays off because the whole list comes back
        // in one response.
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshCouponCount();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loading view shows only when there is nothing to display yet, so returning to a
        // filled list refreshes quietly.
        if (adapter == null || adapter.getData().size() <= 0) {
            showLoading();
        }
        refreshCouponCount();
    }

    @Override
    protected void reloadData() {
        showLoading();
        refreshCouponCount();
    }

    /**
     * 刷新
     */
    private void refreshCouponCount() {

        ((CouponPresenter) this.presenter).loadCouponCount(this.context);
    }

    @Override
    public <T> void onDataResult(T o, int mark) {

        switch (mark) {
            case 4:
                // Mark 4 is expected to carry the card list. A null list keeps the current rows.
                List<CardBean> list = (List<CardBean>) o;
                if (list != null) {
                    adapter.setNewData(list);
                }
                break;
        }
        // This runs for every mark, so the empty screen is chosen from whatever rows the adapter
        // holds after the update.
        showListOrCallback((adapter.getData()), EmptyTravelCardCallback.class);
        refreshlayout.finishRefresh();
    }

    @Override
    public void onRequestError(ThdException e, int mark) {

        ToastUtils.showShortSafe(e.message);
        // On error the previous rows stay, and the toast is followed by the same empty check and
        // refresh stop as a success.
        showListOrCallback((adapter.getData()), EmptyTravelCardCallback.class);
        refreshlayout.finishRefresh();
    }

    @Override
    public void onError2(ThdException e) {

    }
}
