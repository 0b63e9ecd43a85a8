/*
 * Lists places in a pull-to-refresh RecyclerView. Pages load through PlacePresenter.loadPlaceList,
 * which takes an area number, two filter strings, a keyword and the page index inherited from
 * BaseFragment. The area and keyword start from values held in AppHelper. RxBus events on tags 7,
 * 13 and 14 restart the list at page 1 with a new area or keyword, while retry and the
 * more-loading path run without them. Results come back through showData and showError, and
 * tapping a place opens its detail screen.
 */
package com.galbevex.thd.ui.place;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.CityBean;
import com.galbevex.thd.mvp.bean.PlaceBean;
import com.galbevex.thd.mvp.bean.PlaceBeans;
import com.galbevex.thd.ui.message.MessageListActivity;
import com.galbevex.thd.ui.place.adapter.PlaceAdapter;
import com.galbevex.thd.ui.place.detail.PlaceDetailActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.rong.RongManager;

import java.util.ArrayList;
import java.util.List;

public class PlaceFragment extends BaseFragment implements PlaceContract.View2 {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private List<PlaceBean> placeList = new ArrayList<>();
    private PlaceAdapter placeAdapter;
    private String firstFilter = "";
    private String secondFilter = "";
    private String areaNo = "";
    private String keyword;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void configure(Object... objects) {
        // Always passes true and the refresh layout id to BaseFragment, whatever arguments arrive.
        super.configure(true, R.id.refreshlayout);
    }

    protected PlacePresenter newPresenter() {
        return new PlacePresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        areaNo = AppHelper.selectedAreaNo;
        keyword = AppHelper.placeKeyword;
        setupRefresh(refreshlayout, recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // A zero change duration suppresses the change animation on updated rows.
        recyclerview.getItemAnimator().setChangeDuration(0);
        // The adapter wraps placeList but is attached only in lazyLoad, so the RecyclerView has no
        // adapter until the first lazy load.
        placeAdapter = new PlaceAdapter(placeList);
        showLoading();
    }

    @Override
    protected void lazyLoad() {
        recyclerview.setAdapter(placeAdapter);
        // Restarts at the first page and requests with the area and keyword captured in initData.
        pageIndex = 1;
        ((PlacePresenter) presenter).loadPlaceList(context, areaNo, firstFilter, secondFilter, keyword, pageIndex, "");
    }

    @Override
    protected void onRetry() {
        showLoading();
        pageIndex = 1;
        // A retry drops the area and keyword filters, both in the fields and in the request.
        areaNo = "";
        keyword = "";
        ((PlacePresenter) presenter).loadPlaceList(context, "", firstFilter, secondFilter, "", pageIndex, "");
    }

    @Override
    protected void initViews() {
        // Uses placeAdapter, so initData must already have created it.
        customhead.setRightClickListener1(view -> onMessageClick(view));
        placeAdapter.setOnItemClickListener(position -> openPlaceDetail(position));
    }

    private void openPlaceDetail(int position) {
        Intent intent = new Intent(context, PlaceDetailActivity.class);
        // Both values come from the adapter's current data at the tapped position, and storeId is
        // sent as a String by concatenation.
        intent.putExtra("storeNo",placeAdapter.getData().get(position).storeNo);
        intent.putExtra("storeId",placeAdapter.getData().get(position).storeId+"");
        startActivity(intent);
    }

    private void onMessageClick(View view) {
        AppHelper.startActivityIfLogin(context, MessageListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_place;
    }

    @Override
    protected boolean isRxBusEnabled() {
        return true;
    }

    @Override
    protected void loadData(boolean more) {
        // With more true, the area and keyword fields are cleared and an unfiltered page is
        // requested. Otherwise the stored areaNo is used. The keyword is never sent on either
        // path.
        if (more) {
            areaNo = "";
            keyword = "";
            ((PlacePresenter) presenter).loadPlaceList(context, "", firstFilter, secondFilter, "", pageIndex, "");
        } else {
            ((PlacePresenter) presenter).loadPlaceList(context, areaNo, firstFilter, secondFilter, "", pageIndex, "");
        }
    }

    @Override
    public <T> void showData(T beans, int requestType) {
        // Only request type 0 is handled: its records replace placeList and pass through
        // handleData, then the adapter's data decides between showing the list and the empty view.
        // The refresh layout is reset for every request type.
        switch (requestType) {
            case 0:
                placeList = ((PlaceBeans) beans).records;
                handleData(placeList);
                showListOrEmpty(placeAdapter.getData());
        }
        AppHelper.resetRefresh(refreshlayout);
    }


    @Override
    public void onError2(ThdException e) {

    }

    @Override
    public void showError(ThdException e, int id) {
        switch (id) {
            case 0:
                // For request 0, handleData(true) runs before showListOrError inspects the
                // adapter's data, and then the error message is toasted.
                handleData(true);
                showListOrError(placeAdapter.getData());
                ToastUtils.showShortSafe(e.message);
                break;
        }
    }

    /**
     * 筛选参数
     */
    @Subscribe(tags = {@Tag("7")}, thread = EventThread.MAIN_THREAD)
    public void getCity(CityBean cityBean) {
        showLoading();
        pageIndex = 1;
        // The new area is stored, so later loadData calls with more false reuse it.
        areaNo = cityBean.areaNo;
        ((PlacePresenter) presenter).loadPlaceList(context ,cityBean.areaNo, firstFilter, secondFilter ,"",pageIndex,"");
    }

    /**
     * 场馆名称模糊搜索
     */
    @Subscribe(tags = {@Tag("13")}, thread = EventThread.MAIN_THREAD)
    public void keyword(String value) {
        // The search text is sent with an empty area, but neither the keyword field nor the areaNo
        // field is changed.
        showLoading();
        pageIndex = 1;
        ((PlacePresenter) presenter).loadPlaceList(context, "", firstFilter, secondFilter, value, pageIndex, "");
    }

    /**
     * 业务层定位
     */
    @Subscribe(tags = {@Tag("14")}, thread = EventThread.MAIN_THREAD)
    public void cityNo(String areaNo) {
        // The parameter shadows the areaNo field, so this load uses the event's area without
        // storing it.
        showLoading();
        pageIndex = 1;
        ((PlacePresenter) presenter).loadPlaceList(context, areaNo, firstFilter, secondFilter, "",pageIndex, "");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The badge and status bar style are refreshed when the fragment is shown after being
        // hidden, and on resume only if it is visible.
        if (!hidden) {
            setStatusBar();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            setStatusBar();
        }
    }

    private void setStatusBar() {
        RongManager.updateUnreadBadge(customhead);
        StatusBarUtils.setStatusBarStyle(getActivity());
    }
}
