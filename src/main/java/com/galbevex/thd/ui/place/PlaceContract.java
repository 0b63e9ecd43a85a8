/*
 * Declares the contract between the place screens' data layer and their views. Each Model method
 * returns an Observable of a BaseBean wrapping one reply, and takes positional arguments whose
 * order the implementation fixes. View2 receives results through showData and failures through
 * showError, each tagged with an int code so one view can tell which request produced it.
 */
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

import io.reactivex.Observable;

import java.util.List;

public interface PlaceContract {
    interface Model extends BaseModel {
        /**
         * Varargs keep every signature alike, so the compiler cannot check the arguments; callers
         * must pass them in the order the implementation indexes them.
         */
        Observable<BaseBean<PlaceBeans>> getPlaceList(Object... objects);

        Observable<BaseBean> bindOrUnbindStore(Object... objects);

        Observable<BaseBean<PlaceBean>> getPlace(Object... objects);

        Observable<BaseBean<PlaceInfoBean>> getPlaceInfo(Object... objects);

        Observable<BaseBean<PlacePhotoBean>> getPlacePhotos(Object... objects);

        Observable<BaseBean<List<HouseBean>>> getHouses(Object... objects);

        Observable<BaseBean<HouseMoreBean>> getHouseMore(Object... objects);

        Observable<BaseBean<List<HomeBean.ShopInfoBean>>> getRecommendShops(Object... objects);

        Observable<BaseBean<List<HomeBean.ShopInfoBean>>> getHotShops(Object... objects);
    }

    interface View2 extends IView {
        /**
         * code names the failed request and matches the code that showData uses for the same
         * request.
         */
        void showError(ThdException exception, int code);

        <T> void showData(T t, int code);
    }
}
