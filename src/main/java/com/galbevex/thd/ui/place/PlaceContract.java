package com.galbevex.thd.ui.place;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.HouseBean;
import com.galbevex.thd.mvp.bean.HouseMoreBean;
import com.galbevex.thd.mvp.bean.PlaceBean;
import com.galbevex.thd.mvp.bean.PlaceBeans;
import com.galbevex.thd.mvp.bean.PlaceInfoBean;
import com.galbevex.thd.mvp.bean.PlacePhotoBean;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.z;

import java.util.List;

/**
 * Model methods take positional arguments, and PlaceModelImpl reads them by index. View2 gets each
 * result or error together with an int code that says which request it belongs to.
 */
public interface PlaceContract {
    interface Model extends BaseModel {
        /**
         * The argument order is cityNo, longitude, latitude, searchParams, current, storeId. Fewer
         * than six arguments throws ArrayIndexOutOfBoundsException.
         */
        z<BaseBean<PlaceBeans>> getPlaceList(Object... objects);

        z<BaseBean> bindOrUnbindStore(Object... objects);

        z<BaseBean<PlaceBean>> getPlace(Object... objects);

        z<BaseBean<PlaceInfoBean>> getPlaceInfo(Object... objects);

        z<BaseBean<PlacePhotoBean>> getPlacePhotos(Object... objects);

        z<BaseBean<List<HouseBean>>> getHouses(Object... objects);

        z<BaseBean<HouseMoreBean>> getHouseMore(Object... objects);

        z<BaseBean<List<HomeBean.ShopInfoBean>>> getRecommendShops(Object... objects);

        z<BaseBean<List<HomeBean.ShopInfoBean>>> getHotShops(Object... objects);
    }

    interface View2 extends IView {
        void showError(ThdException exception, int code);

        <T> void showData(T t, int code);
    }
}
