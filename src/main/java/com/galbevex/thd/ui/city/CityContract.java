/*
 * Declares the city-picker contract. CityModel fetches every city, the children of a parent area,
 * or keyword search results, each as an Observable. CityView receives the full list with hot
 * cities, search results, or one level's children.
 */
package com.galbevex.thd.ui.city;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CityBean;
import com.galbevex.thd.mvp.bean.SearchBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * @描述 城市选择(层级+搜索)MVP接口
 */
public interface CityContract {

    interface CityModel extends BaseModel {
        Observable<BaseBean<List<CityBean>>> fetchAllCities();
        /**
         * The parent area number picks whose children come back. ECityActivity passes "0" for the
         * top level.
         */
        Observable<BaseBean<List<CityBean>>> fetchCitiesByParent(String parentNo);
        Observable<BaseBean<List<SearchBean>>> searchCities(String keyword);
    }

    interface CityView extends IView {
        void showCityData(List<CityBean> cities, List<CityBean> hotCities);
        void showSearchResults(List<SearchBean> results);
        /**
         * level tells the view which list the children belong to: 0, 1 or 2 in ECityActivity.
         */
        void showCitiesByLevel(List<CityBean> cities, int level);
    }
}
