/*
 * Declares the home screen's two contracts. HomeView receives results in two ways: typed callbacks
 * for home modules and message types, and generic onSuccess/onError calls that carry an int tag
 * naming the request. HomeApi lists the requests. Each request returns an RxJava Observable of a
 * BaseBean that wraps its payload.
 */
package com.galbevex.thd.ui.home;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.GiftBagBean;
import com.galbevex.thd.mvp.bean.GoodsInfoProvideBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.InvitationBean;
import com.galbevex.thd.mvp.bean.MsgTypeBean;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface HomeContract {

  /**
   * Implementers must branch on the type tag in onSuccess and onError; HomeRecomListFragment, for
   * example, reads only tag 0, as a ShopListBean.
   */
  interface HomeView extends IView {

    /**
     * 首页加载完成回调
     */
    void onHomeDataLoaded(List<HomeBean.HomeDataBean> homeDataBeans);

    /**
     * 信息页面分类加载完成回调
     */
    void onMsgTypesLoaded(List<MsgTypeBean> bean);

    /**
     * 接口访问成功
     *
     * @param type 接口的type
     */
    <T> void onSuccess(T data, int type);

    /**
     * 接口访问失败
     *
     * @param type 接口的type
     */
    void onError(ThdException t, int type);

  }

  /**
   * Each method only builds an Observable; the caller subscribes to it to run the request and
   * receive the wrapped payload.
   */
  interface HomeApi extends BaseModel {

    Observable<BaseBean<List<HomeBean.HomeDataBean>>> getHomeData();

    /**
     * pageIndex is the page to fetch; callers in this package start at 1 and step it up one page
     * at a time.
     */
    Observable<BaseBean<ShopListBean>> getShopList(int pageIndex,int state);

    Observable<BaseBean<List<GiftBagBean.ValuesBean>>> getGiftBagValues(GoodsInfoProvideBean bean);

    Observable<BaseBean<List<HomeBean.HomeDataBean>>> getHomeDataByType(String parseValue);

    Observable<BaseBean<InvitationBean.InviteInfoBean>> getInviteInfo(int pageIndex);

    Observable<BaseBean<List<GiftBagBean.GroupShopBean>>> getGroupShops(List<GiftBagBean.GroupBean> flagStores);

    Observable<BaseBean<InvitationBean.InvitationInfoBean>> getInvitationInfo();

    Observable<BaseBean<List<InvitationBean.InviteInfoBean.InviteUserInfosBean>>> getInviteUsers(int targetType);
  }
}
