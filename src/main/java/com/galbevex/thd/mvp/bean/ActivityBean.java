/*
 * Pairs an activity info object with a shop list page object.
 */
package com.galbevex.thd.mvp.bean;

public class ActivityBean {

    public ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean activityVO;
    public ShopListBean goodsPageVO;


}
