package com.galbevex.thd.ui.city;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CityBean;
import com.galbevex.thd.mvp.bean.SearchBean;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.z;

import java.util.List;

/**
 * @描述 城市选择(层级+搜索)数据层
 */
public class CityModelImpl implements CityContract.CityModel {

    @Override
    public z<BaseBean<List<CityBean>>> fetchAllCities() {
        // Each call gets the API service from RetrofitManager and returns its request unchanged,
        // with no caching here.
        return RetrofitManager.getInstance().createApiService().getAllCities();
    }

    @Override
    public z<BaseBean<List<CityBean>>> fetchCitiesByParent(String parentNo) {
        return RetrofitManager.getInstance().createApiService().getChildCities(parentNo);
    }

    @Override
    public z<BaseBean<List<SearchBean>>> searchCities(String keyword) {
        return RetrofitManager.getInstance().createApiService().searchCities(keyword);
    }
}
