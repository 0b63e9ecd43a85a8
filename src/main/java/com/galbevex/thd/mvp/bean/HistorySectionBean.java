/*
 * Builds rows for a sectioned list. The boolean and String constructor passes the header flag to
 * SectionEntity; the other wraps one ShopInfoBean as a goods row.
 */
package com.galbevex.thd.mvp.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

//浏览记录：日期头或一件商品
public class HistorySectionBean extends SectionEntity<HomeBean.ShopInfoBean> {

    public HistorySectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HistorySectionBean(HomeBean.ShopInfoBean shopInfo) {
        super(shopInfo);
    }
}
