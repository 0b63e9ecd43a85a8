/*
 * Shows a paged, refreshable list of stores loaded through PublishPresenter. A tap posts the
 * chosen store's id and name on RxBus under tag "43" and closes the screen. reloadData and
 * loadData both ask the presenter for the current page. Results return through onSuccess or
 * onError, which update the list and the empty or error state. The presenter is made by
 * newPresenter and reached by casting the base class's presenter field.
 */
package com.galbevex.thd.ui.publish;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.entity.UtilBean;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.PlaceBean;
import com.galbevex.thd.mvp.bean.PlaceBeans;
import com.galbevex.thd.ui.place.adapter.PlaceAdapter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class StoreActivity extends BaseActivity implements PublishContract.PublishView {
  @BindView(R.id.customhead)
  CustomHeadLayout customhead;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  @BindView(R.id.refreshlayout)
  SmartRefreshLayout refreshlayout;

  private PlaceAdapter adapter;
  /**
   * Starts empty so that the adapter has a list before the first load. onSuccess replaces this
   * reference with each result's records.
   */
  private List<PlaceBean> placeList = new ArrayList<>();

  @Override
  protected IPresenter createPresenter() {
    return newPresenter();
  }

  /**
   * Protected, so a subclass can return its own PublishPresenter.
   */
  protected PublishPresenter newPresenter() {
    return new PublishPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_store;
  }

  @Override
  protected void initLoadParams(Object... args) {
    super.initLoadParams(true, R.id.refreshlayout);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    StatusBarUtils.initStatusBar(this);
    setupRefresh(refreshlayout, recyclerview);
    customhead.setLeftClickListener(v -> onBackClick(v));

    adapter = new PlaceAdapter(placeList);
    recyclerview.setAdapter(adapter);

    reloadData();
  }

  private void onBackClick(View v) {
    finish();
  }

  @Override
  protected void reloadData() {
    showLoading();
    ((PublishPresenter) presenter).loadPlaces(this.context, page);
  }

  @Override
  protected void initListeners() {
    adapter.setOnItemClickListener(position -> onStoreClick(position));
  }

  private void onStoreClick(int position) {
    // Reads from the adapter's data rather than placeList, so the position matches the rows on
    // screen.
    PlaceBean place = (PlaceBean) adapter.getData().get(position);
    UtilBean storeBean = new UtilBean(1, place.storeId, place.storeName);
    RxBus.get().post("43", storeBean);
    finish();
  }

  @Override
  protected void loadData(boolean isRefresh) {
    ((PublishPresenter) presenter).loadPlaces(this.context, page);
  }

  @Override
  public <T> void onSuccess(T result, int tag) {
    // The tag is ignored, and every success is treated as a PlaceBeans.
    PlaceBeans placeBeans = (PlaceBeans) result;
    if (placeBeans != null) {
      // A null result skips setData but still updates the empty state below.
      placeList = placeBeans.records;
      setData(placeList);
    }
    showListOrEmpty(adapter.getData());
  }

  @Override
  public void onError(ThdException e, int tag) {
    initLoadParams(true);
    showListOrError(adapter.getData());
    ToastUtils.showShortSafe(e.message);
    AppHelper.resetRefresh(refreshlayout);
  }

  @Override
  public void onError2(ThdException e) {

  }

  @Override
  protected boolean useEventBus() {
    return true;
  }
}
