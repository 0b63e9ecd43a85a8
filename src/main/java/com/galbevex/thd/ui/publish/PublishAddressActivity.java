/*
 * Lets the user pick an address. Once a location fix arrives, the screen lists points of interest
 * around it page by page, and while the search box has text it shows input tips instead. The
 * adapter switches between poiList, which starts with the city name and grows with each accepted
 * page, and tipList, which is rebuilt from each tips result. POI results and tips come back
 * through the AMap listener callbacks on this class. A tap posts the chosen title on RxBus under
 * tag "43" and closes the screen.
 */
package com.galbevex.thd.ui.publish;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.entity.UtilBean;
import com.galbevex.thd.mvp.bean.PoiBean;
import com.galbevex.thd.ui.publish.adapter.PublishAddressAdapter;
import com.galbevex.thd.utils.LocationUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.ClearEditText;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.recyclerview.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PublishAddressActivity extends BaseActivity implements Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener, LocationUtils.LocationCallback {
  @BindView(R.id.customhead)
  CustomHeadLayout customhead;
  @BindView(R.id.address_search)
  ClearEditText et_search;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;

  private PublishAddressAdapter adapter;
  private PoiSearch.Query poiQuery;
  private String keyword;
  /**
   * poiList keeps every nearby result across pages. tipList holds only the latest tips and is null
   * until tips first arrive.
   */
  private List<PoiBean> poiList, tipList;
  /**
   * Centre of every POI search. It is null until onLocation runs, and searchPoi reads it.
   */
  private AMapLocation location;
  /**
   * Next page to request. It starts at 1 and moves only when a result for the current query
   * arrives.
   */
  private int pageIndex = 1;
  private UtilBean selectedBean;

  @Override
  protected void initLoadParams(Object... args) {
    super.initLoadParams(true, R.id.recyclerview);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    StatusBarUtils.initStatusBar(this);
    customhead.setLeftClickListener(v -> onBackClick(v));

    adapter = new PublishAddressAdapter();
    recyclerview.setAdapter(adapter);

    // Created before the location request so that onLocation can add to it.
    poiList = new ArrayList<>();

    LocationUtils.getInstance().requestLocation(this);
    // The loading state stays until onPoiSearched shows the list, the empty state or the error
    // state.
    showLoading();
  }

  private void onBackClick(View v) {
    finish();
  }

  @Override
  protected void initListeners() {
    et_search.setTextListener(editable -> onKeywordChanged(editable));

    adapter.setOnItemClickListener((adapter, view, position) -> onPoiItemClick(adapter, view, position));

    recyclerview.addOnScrollListener(new LoadMoreListener() {
      @Override
      protected void onLoadMore() {
        // Load more pages the nearby list only, so it does nothing while the search box has text.
        // onPoiSearched advances pageIndex only after a matching page arrives.
        String text = et_search.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
          return;
        }
        keyword = text;
        searchPoi();
      }
    });
  }

  private void onKeywordChanged(Editable editable) {
    keyword = editable.toString();

    if (!TextUtils.isEmpty(keyword)) {
      InputtipsQuery query = new InputtipsQuery(keyword, null);
      Inputtips inputtips = new Inputtips(PublishAddressActivity.this, query);
      inputtips.setInputtipsListener(this);
      inputtips.requestInputtipsAsyn();
    } else {
      // Clearing the box drops the tips and puts the nearby list back in the adapter.
      if (tipList != null) {
        tipList.clear();
      }
      adapter.setNewData(poiList);
    }
  }

  private void onPoiItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The position indexes whichever list is on screen: tipList while the adapter shows it,
    // otherwise poiList.
    if (ValidationUtils.isEmpty(tipList) || adapter.getData() != tipList) {
      // In both branches only the title of the tapped row is sent, and its snippet or address is
      // dropped.
      selectedBean = new UtilBean(2, null, poiList.get(position).title);
    } else {
      selectedBean = new UtilBean(2, null, tipList.get(position).title);
    }
    RxBus.get().post("43", selectedBean);
    finish();
  }

  private void searchPoi() {
    // A new query object is made for each search so that onPoiSearched can tell its result from an
    // older one by comparing it with poiQuery.
    poiQuery = new PoiSearch.Query(keyword, "", "");
    poiQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
    poiQuery.setPageNum(pageIndex);// 设置查询页码
    LatLonPoint lp = new LatLonPoint(location.getLatitude(), location.getLongitude());
    try {
      PoiSearch poiSearch = new PoiSearch(this, poiQuery);
      poiSearch.setOnPoiSearchListener(this);
      // Bounds the search to a circle of radius 50000 around the location fix.
      poiSearch.setBound(new PoiSearch.SearchBound(lp, 50000, true));// 设置周边搜索的中心点以及区域
      poiSearch.searchPOIAsyn();// 异步搜索
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onLocation(AMapLocation location) {
    this.location = location;
    // The city name becomes the first row of the nearby list, ahead of any POI.
    poiList.add(new PoiBean(location.getCity()));
    // Each fix restarts paging from page 1 and uses the current text of the box.
    pageIndex = 1;
    keyword = et_search.getText().toString().trim();
    searchPoi();
  }

  @Override
  public void onPoiSearched(PoiResult poiResult, int code) {
    if (code == 1000) {
      if (poiResult != null && poiResult.getQuery() != null) {
        // Results for an older query are ignored, so a slow page cannot be appended after a newer
        // request. For example, when page 1 arrives, pageIndex becomes 2, and the next scroll to
        // the end requests page 2.
        if (poiResult.getQuery().equals(poiQuery)) {
          pageIndex++;

          List<PoiItem> list = poiResult.getPois();
          // An empty page still advances pageIndex but leaves the adapter as it was.
          if (!ValidationUtils.isEmpty(list)) {
            for (PoiItem item : list) {
              poiList.add(new PoiBean(item.getTitle(), item.getSnippet()));
            }

            adapter.setNewData(poiList);
          }

          showListOrEmpty(adapter.getData());
        }
      } else {
        showListOrEmpty(adapter.getData());
      }
    } else {
      // Any code other than 1000 shows the current data or the error state.
      showListOrError(adapter.getData());
    }
  }

  @Override
  public void onPoiItemSearched(PoiItem poiItem, int rCode) {

  }

  @Override
  public void onGetInputtips(List<Tip> list, int code) {
    // Tips that arrive after the box has been cleared are dropped, so they cannot replace the
    // nearby list that onKeywordChanged restored.
    if (code == 1000 && !TextUtils.isEmpty(et_search.getText())) {
      if (!ValidationUtils.isEmpty(list)) {
        tipList = new ArrayList<>();
        for (Tip tip : list) {
          // The second line joins district and address with no separator: district "A" and address
          // "B" give "AB".
          tipList.add(new PoiBean(tip.getName(), tip.getDistrict() + tip.getAddress()));
        }
        // An empty tips list leaves whichever list is already showing.
        adapter.setNewData(tipList);
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.publish_address_activity;
  }

  @Override
  protected boolean useEventBus() {
    return true;
  }
}
