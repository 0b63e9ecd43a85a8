/*
 * Turns CityModelImpl responses into calls on the attached CityView, with one method for each kind
 * of request. Each method applies the RxSchedulers transformer and subscribes a ResponseObserver
 * built with this presenter and the context. It routes success to a view method and failure to the
 * view's onError2. loadAllCities also prepares the list: it copies the hot cities, adds pinyin to
 * each name, sorts, and puts two header entries at the front. The other two methods pass the
 * response data through unchanged.
 */
package com.galbevex.thd.ui.city;

import android.content.Context;

import com.galbevex.thd.base.App;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CityBean;
import com.galbevex.thd.mvp.bean.SearchBean;
import com.galbevex.thd.wheel.city.CityDataHelper;
import com.galbevex.thd.wheel.city.CityPinyinComparator;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @描述 城市选择(层级+搜索)业务处理
 */
public class CityPresenter extends BasePresenter<CityContract.CityView> {

    /**
     * A single model instance serves all three requests of this presenter.
     */
    private CityModelImpl model = new CityModelImpl();

    /**
     * 加载所有城市数据
     */
    public void loadAllCities(Context context) {
        model.fetchAllCities()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object data) {
                        // ResponseObserver delivers an untyped Object, so the cast assumes the
                        // all-cities response shape.
                        handleData((BaseBean<List<CityBean>>) data);
                    }

                    protected void handleData(BaseBean<List<CityBean>> data) {
                        // The pinyin library is set up with the city dictionary on every
                        // all-cities load, before any name is converted.
                        com.github.promeg.pinyinhelper.Pinyin.init(com.github.promeg.pinyinhelper.Pinyin.newConfig().with(CityDataHelper.getDict(App.getAppContext())));
                        List<CityBean> hotCityList = new ArrayList<>();
                        for (CityBean bean : data.data) {
                            // Cities with flagHot "1" are copied into the hot list but still stay
                            // in the main list.
                            if (bean.flagHot.equals("1")) {
                                hotCityList.add(bean);
                            }

                            // An empty separator joins the syllables of each name into one string,
                            // and this is filled in before the sort runs.
                            bean.pinyin = com.github.promeg.pinyinhelper.Pinyin.toPinyin(bean.areaName, "");
                        }
                        // The sort reorders data.data in place with CityPinyinComparator.
                        Collections.sort(data.data, new CityPinyinComparator());

                        // The headers are inserted after sorting so they stay at indexes 0 and 1.
                        // For example, 300 sorted cities become 302 entries, recent first, then
                        // hot, then the cities.
                        data.data.add(0, new CityBean("最近访问"));
                        data.data.add(1, new CityBean("热门"));
                        CityPresenter.this.getView().showCityData(data.data, hotCityList);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        // Any failure goes to onError2, and each screen decides how to show it.
                        CityPresenter.this.getView().onError2(e);
                    }
                });
    }

    /**
     * 按层级加载子城市数据
     * @param context 上下文
     * @param level 0=省, 1=市, 2=区县
     */
    public void loadChildCities(Context context, String areaNo, final int level) {
        // level is final because the observer reads it later to tell the view which column the
        // children fill.
        model.fetchCitiesByParent(areaNo)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object data) {
                        handleData((BaseBean<List<CityBean>>) data);
                    }

                    protected void handleData(BaseBean<List<CityBean>> data) {
                        CityPresenter.this.getView().showCitiesByLevel(data.data, level);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        CityPresenter.this.getView().onError2(e);
                    }
                });
    }

    /**
     * 搜索城市或景点
     */
    public void loadSearchResults(Context context, String keyword) {
        model.searchCities(keyword)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object data) {
                        handleData((BaseBean<List<SearchBean>>) data);
                    }

                    protected void handleData(BaseBean<List<SearchBean>> data) {
                        // Results go to the view as received, null or empty included, and
                        // showSearchResults handles those cases.
                        CityPresenter.this.getView().showSearchResults(data.data);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        CityPresenter.this.getView().onError2(e);
                    }
                });
    }
}
