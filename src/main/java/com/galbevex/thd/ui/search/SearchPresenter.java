package com.galbevex.thd.ui.search;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.SearchBean;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.ui.shop.ShopModelImpl;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

/**
 * Search requests. searchType is the 1-based radio index of SearchActivity: 1 service goods, 2
 * goods, 3 gift bags (combo goods), 4 points goods.
 */
public class SearchPresenter extends BasePresenter<SearchContract.View2> {

    // goodsType of each searchType, as the detail screens and lists use it (1 goods, 2 combo, 3 points, 5 service)
    private static final String[] GOODS_TYPES = {"", "5", "1", "2", "3"};

    private ShopModelImpl shopModel = new ShopModelImpl();

    /**
     * Keyword suggestions while typing, reported under flag 0.
     */
    public void searchKeywords(Context context, String keyword, int searchType) {
        shopModel.getSearchKeywords(keyword, searchType)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<SearchBean>>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<List<SearchBean>> bean) {
                        getView().onDataLoaded(bean.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        getView().onError(he);
                    }
                });
    }

    /**
     * A page of goods for the term, reported under flag 1.
     */
    public void searchGoods(Context context, String keyword, int page, int searchType) {
        String goodsType = searchType > 0 && searchType < GOODS_TYPES.length ? GOODS_TYPES[searchType] : "";
        shopModel.searchShopGoods(page, keyword, "", goodsType)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<ShopListBean>>(this, context) {
                    @Override
                    protected void onSuccess(BaseBean<ShopListBean> bean) {
                        getView().onDataLoaded(bean.data, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException he) {
                        getView().onError(he);
                    }
                });
    }
}
