/*
 * Runs a three-step province, city and district picker, with one RecyclerView for each step.
 * Selecting an entry asks CityPresenter for its children with the next level number.
 * showCitiesByLevel fills that level's adapter and hides the previous list in favour of the next
 * one. Choosing a district returns result code 2001 with the joined names and the district number,
 * then finishes. The header back button and the hardware back key both step back one level, or
 * close the screen from the first level.
 */
package com.galbevex.thd.ui.city;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Space;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.CityBean;
import com.galbevex.thd.mvp.bean.SearchBean;
import com.galbevex.thd.ui.city.adapter.ECityAdapter;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 城市选择
 */
public class ECityActivity extends BaseActivity implements CityContract.CityView {
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.cityone_recycler)
    RecyclerView recyclerOne;
    @BindView(R.id.citytwo_recycler)
    RecyclerView recyclerTwo;
    @BindView(R.id.citythree_recycler)
    RecyclerView recyclerThree;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    /**
     * Each adapter starts on its own empty list, and showCitiesByLevel later replaces its data.
     */
    private ECityAdapter provinceAdapter;
    private ECityAdapter cityAdapter;
    private ECityAdapter districtAdapter;

    private List<CityBean> provinceList = new ArrayList<>();
    private List<CityBean> cityList = new ArrayList<>();
    private List<CityBean> districtList = new ArrayList<>();

    /**
     * Names and numbers are saved as the user goes down the levels, so the district step can build
     * the final result from all three.
     */
    private String provinceName;  // 省名
    private String cityName;      // 市名
    private String districtName;  // 区县名

    private String provinceNo;  // 省编号
    private String cityNo;      // 市编号
    private String districtNo;  // 区县编号

    @Override
    protected void initViews() {
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        recyclerOne.setLayoutManager(new LinearLayoutManager(context));
        recyclerTwo.setLayoutManager(new LinearLayoutManager(context));
        recyclerThree.setLayoutManager(new LinearLayoutManager(context));

        provinceAdapter = new ECityAdapter(provinceList);
        cityAdapter = new ECityAdapter(cityList);
        districtAdapter = new ECityAdapter(districtList);

        // Only the province list gets its adapter here. The city and district adapters are
        // attached when the first selection at the level above them is made.
        recyclerOne.setAdapter(provinceAdapter);
        reloadData();
    }

    @Override
    protected void initLoadParams(Object... param) {
        super.initLoadParams(true, R.id.cityone_recycler);
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected CityPresenter newPresenter() {
        return new CityPresenter();
    }

    @Override
    protected void reloadData() {
        // Parent "0" with level 0 loads the top level, the provinces.
        showLoading();
        ((CityPresenter) presenter).loadChildCities(context, "0", 0);
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(v -> onBackClick(v));

        // The casts pick BaseAdapter.OnItemClickListener as the lambdas' target type, which
        // receives the tapped position.
        provinceAdapter.setOnItemClickListener((BaseAdapter.OnItemClickListener) position -> onProvinceSelected(position));
        cityAdapter.setOnItemClickListener((BaseAdapter.OnItemClickListener) position -> onCitySelected(position));
        districtAdapter.setOnItemClickListener((BaseAdapter.OnItemClickListener) position -> onDistrictSelected(position));
    }

    private void onBackClick(View view) {
        // The province list is only ever set to GONE when moving deeper, so if it is visible or
        // invisible the user is on the first step and the screen closes.
        if (recyclerOne.getVisibility() == View.VISIBLE ||
                recyclerOne.getVisibility() == View.INVISIBLE) {
            finish();
        } else if (recyclerTwo.getVisibility() == View.VISIBLE) {
            recyclerTwo.setVisibility(View.GONE);
            recyclerOne.setVisibility(View.VISIBLE);
        } else if (recyclerThree.getVisibility() == View.VISIBLE) {
            recyclerThree.setVisibility(View.GONE);
            recyclerTwo.setVisibility(View.VISIBLE);
        }
    }

    private void onProvinceSelected(int position) {
        // Attaching the adapter and saving the province happen at once, but the second list
        // appears only when the child response reaches showCitiesByLevel.
        recyclerTwo.setAdapter(cityAdapter);
        provinceName = provinceList.get(position).areaName;
        provinceNo = provinceList.get(position).areaNo;
        ((CityPresenter) presenter).loadChildCities(context, provinceList.get(position).areaNo, 1);
    }

    private void onCitySelected(int position) {
        recyclerThree.setAdapter(districtAdapter);
        cityName = cityList.get(position).areaName;
        cityNo = cityList.get(position).areaNo;
        ((CityPresenter) presenter).loadChildCities(context, cityList.get(position).areaNo, 2);
    }

    private void onDistrictSelected(int position) {
        districtName = districtList.get(position).areaName;
        districtNo = districtList.get(position).areaNo;
        Intent intent = new Intent();
        // The three names are joined with no separator, so province A, city B and district C
        // return "ABC". Only the district number is returned.
        intent.putExtra("city", provinceName + cityName + districtName);
        intent.putExtra("cityNo", districtNo);
        // The caller gets result code 2001 on a completed choice.
        setResult(2001, intent);
        finish();
    }

    @Override
    public void showCitiesByLevel(List<CityBean> cities, int level) {
        // level picks which list is replaced and which view is shown. Any other level changes no
        // list.
        if (level == 0) {
            provinceList = cities;
            provinceAdapter.replaceData(provinceList);
        } else if (level == 1) {
            cityList = cities;
            cityAdapter.replaceData(cityList);
            recyclerOne.setVisibility(View.GONE);
            recyclerTwo.setVisibility(View.VISIBLE);
        } else if (level == 2) {
            districtList = cities;
            districtAdapter.replaceData(districtList);
            recyclerTwo.setVisibility(View.GONE);
            recyclerThree.setVisibility(View.VISIBLE);
        }
        // The empty state is always judged from the province data, even when the reply filled the
        // city or district list.
        showListOrEmpty(provinceAdapter.getData());
    }

    @Override
    public void showCityData(List<CityBean> cities, List<CityBean> hotCities) {
        // 此方法在ECityActivity中不需要处理
    }

    @Override
    public void showSearchResults(List<SearchBean> results) {
        // 此方法在ECityActivity中不需要处理
    }

    @Override
    public void onError2(ThdException e) {
        ToastUtils.showShortSafe(e.message);
        // As in the success path, the error state is judged from the province data whichever level
        // failed.
        showListOrError(provinceAdapter.getData());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same steps as the header's back button and is always consumed.
        // Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (recyclerOne.getVisibility() == View.VISIBLE ||
                    recyclerOne.getVisibility() == View.INVISIBLE) {
                finish();
            } else if (recyclerTwo.getVisibility() == View.VISIBLE) {
                recyclerTwo.setVisibility(View.GONE);
                recyclerOne.setVisibility(View.VISIBLE);
            } else if (recyclerThree.getVisibility() == View.VISIBLE) {
                recyclerThree.setVisibility(View.GONE);
                recyclerTwo.setVisibility(View.VISIBLE);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ecity;
    }
}
