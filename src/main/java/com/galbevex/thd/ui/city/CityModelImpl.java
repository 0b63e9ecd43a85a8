/*
 * Implements the city data calls by getting the API service from RetrofitManager's singleton and
 * returning its Observable unchanged.
 */
package com.galbevex.thd.ui.city;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CityBean;
import com.galbevex.thd.mvp.bean.SearchBean;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

/**
 * @描述 城市选择(层级+搜索)数据层
 */
public class CityModelImpl implements CityContract.CityModel {

    @Override
    public Observable<BaseBean<List<CityBean>>> fetchAllCities() {
        // Each call asks RetrofitManager for the API service again instead of caching it in this
        // class.
        return RetrofitManager.getInstance().createApiService().getCityList();
    }

    @Override
    public Observable<BaseBean<List<CityBean>>> fetchCitiesByParent(String parentNo) {
        return RetrofitManager.getInstance().createApiService().queryAreaListByPNo(parentNo);
    }

    @Override
    public Observable<BaseBean<List<SearchBean>>> searchCities(String keyword) {
        // The keyword search goes to beforeUniqueStorePage with the raw keyword.
        return RetrofitManager.getInstance().createApiService().beforeUniqueStorePage(keyword);
    }
}
