/*
 * Declares the contract shared by the shop screens and their data source. ShopModel methods each
 * return an RxJava Observable of a BaseBean-wrapped response. ShopView gets results back through
 * just two generic callbacks, one for data and one for ThdException failures. ShopModelImpl in
 * this package implements ShopModel by putting arguments into parameter maps for the Retrofit API
 * service. Many model methods take Object... params, so the interface fixes only their return
 * types. The count, order and meaning of those arguments are set by ShopModelImpl, which reads
 * them by index and throws when too few are passed.
 */
package com.galbevex.thd.ui.shop;

import com.galbevex.thd.entity.HouseType;
import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.ActivityBean;
import com.galbevex.thd.mvp.bean.AddressBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.BigGiftShopDetailBean;
import com.galbevex.thd.mvp.bean.HouseTypeBean;
import com.galbevex.thd.mvp.bean.IntegralShopDetailBean;
import com.galbevex.thd.mvp.bean.ServiceChatBean;
import com.galbevex.thd.mvp.bean.ServiceShopDetailBean;
import com.galbevex.thd.mvp.bean.ShopCouponInfoBean;
import com.galbevex.thd.mvp.bean.ShopDetailBean;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.mvp.bean.StoryListBean;
import com.galbevex.thd.mvp.bean.UsableDispatchBean;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

/**
 * Nests the view and model interfaces so one shop screen and its model share a single contract
 * type. ShopView exposes only showData and showError, so every request a screen makes reports back
 * through these two methods, whatever response type it carries.
 */
public interface ShopContract {

    /** 商品View */
    interface ShopView extends IView {

        <T> void showData(T t ,int type) ;



        /**
         * The int type is the only thing that tells the view which request a result or failure
         * belongs to. Its values are not defined in this contract, so the code calling these
         * methods and each view must agree on them. In showData, T is chosen at the call site with
         * no bound. A view therefore has to branch on type before casting the value, and a
         * mismatched pair fails only at run time with a ClassCastException.
         */
        void showError(ThdException throwable,int type) ;

    }

    /** 商品Model */
    interface ShopModel extends BaseModel {

        /**
         * 套餐详情
         * @param comboGoodsNo      套餐详情组合编号
         */
        Observable<BaseBean<BigGiftShopDetailBean>> getBigGiftDetail(String comboGoodsNo) ;

        /**
         * 大礼堂商品详情
         * @param goodsId           商品id
         */
        Observable<BaseBean<BigGiftShopDetailBean>> getBigGiftGoodsDetail(String goodsId) ;

        /**
         * 礼超市商品详情
         * @param integralGoodsNo       积分商品编号
         */
        Observable<BaseBean<IntegralShopDetailBean>> getIntegralGoodsDetail(String integralGoodsNo) ;

        /**
         * 积分商品详情
         * @param goodsId               商品id
         */
        Observable<BaseBean<IntegralShopDetailBean>> getIntegralShopGoodsDetail(String goodsId) ;

        /**
         * 获取服务商品详情
         * @param goodsNo               商品编码
         */
        Observable<BaseBean<ServiceShopDetailBean>> getServiceGoodsDetail(String goodsNo) ;

        /**
         * 获取商品详情
         * @param spuId                 商品id
         * @param spu                   商品编码（spuId为空时使用）
         */
        Observable<BaseBean<ShopDetailBean>> getShopDetail(String spuId,String spu) ;

        /**
         * 收藏SPU商品
         * @param spuId                 商品spuId
         * @param goodsType             商品类型
         */
        Observable<BaseBean> addGoodsFavorite(List<Integer> spuId, int goodsType,int isInsert) ;

        /**
         * 添加商品浏览记录
         * @param spuId                 商品id
         * @param goodsType             商品类型
         */
        Observable<BaseBean> addGoodsBrowseRecord(String spuId,String goodsType) ;

        /**
         * 获取商品户型
         * @param spuId                 商品id
         */
        Observable<BaseBean<List<HouseTypeBean>>> getHouseTypes(String spuId) ;

        /**
         * 获取礼超市商品户型标准值
         * @param integralGoodsNo       积分商品编号
         */
        Observable<BaseBean<List<HouseTypeBean>>> getIntegralHouseTypes(String integralGoodsNo) ;

        /**
         * 获取积分商品户型
         */
        Observable<BaseBean<HouseType>> getIntegralHouseType(Object... params) ;


        /**
         * 获取普通商品户型
         */
        Observable<BaseBean<HouseType>> getStandardHouseType(Object... params) ;


        /**
         * 获取地址列表
         */
        Observable<BaseBean<List<AddressBean>>> getAddressList() ;

        /**
         * 加入购物车
         */
        Observable<BaseBean> addToCart(Object... params) ;

        /**
         * 获取可用配送方式
         */
        Observable<BaseBean<UsableDispatchBean>> getUsableDispatch(Object... params) ;

        /**
         * 获取套餐可用配送方式
         */
        Observable<BaseBean<UsableDispatchBean>> getComboUsableDispatch(Object... params);

        /**
         * 获取积分商品可用配送方式
         */
        Observable<BaseBean<UsableDispatchBean>> getIntegralUsableDispatch(Object... params);

        /**
         * 立即购买
         */
        Observable<BaseBean> purchaseNow(Object... params) ;

        /**
         * 立即购买套餐
         */
        Observable<BaseBean> purchaseComboNow(Object... params) ;

        /**
         * 立即购买积分商品
         */
        Observable<BaseBean> purchaseIntegralNow(Object... params) ;

        /**
         * 获取故事列表
         */
        Observable<BaseBean<StoryListBean>> getStoryList(Object... params) ;

        /**
         * 获取商品列表
         */
        Observable<BaseBean<ShopListBean>> getSpuShopList(Object... params) ;


        /**
         * 获取门店商品列表
         */
        Observable<BaseBean<ShopListBean>> getStoreShopList(Object... params) ;

        /**
         * 根据关键字查询商品
         */
        Observable<BaseBean<ShopListBean>> searchShopGoods(Object... params) ;

        /**
         * 获取分类商品列表
         */
        Observable<BaseBean<ShopListBean>> getShopListByCategory(Object... params) ;

        /**
         * 获取商品列表
         */
        Observable<BaseBean<ShopListBean>> getCategoryShopList(Object... params) ;

        /**
         * 获取分类商品
         */
        Observable<BaseBean<ShopListBean>> getCategoryGoods(Object... params) ;

        /**
         * 获取活动商品列表
         */
        Observable<BaseBean<ShopListBean>> getDiscountShopList(Object... params) ;

        /**
         * 根据ID获取活动商品
         */
        Observable<BaseBean<ActivityBean>> getDiscountActivity(Object... params) ;

        /**
         * 获取商品组商品
         */
        Observable<BaseBean<ShopListBean>> getGoodsGroupShopList(Object... params) ;

        /**
         * 获取客服聊天
         */
        Observable<BaseBean<ServiceChatBean>> getServiceChat(Object... params) ;

        /**
         * 获取商品优惠券信息
         * @param spuId                 商品id
         * @param type                  商品类型
         */
        Observable<BaseBean<ShopCouponInfoBean>> getShopCouponInfo(String spuId, String type) ;
    }

}
