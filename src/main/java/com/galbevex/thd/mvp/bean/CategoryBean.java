/*
 * Groups two list models: a title with a selection flag, and a section entity wrapping
 * HomeBean.ShopInfoBean.
 */
package com.galbevex.thd.mvp.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CategoryBean {
    public static class CategoryLeftBean {
        public String title;
        public boolean isSelected;
    }

    /**
     * Uses the adapter library's SectionEntity base: the (boolean, String) constructor builds a
     * header row, and the other wraps one HomeBean.ShopInfoBean as a content row.
     */
    public static class CategoryShopBean extends SectionEntity<HomeBean.ShopInfoBean>{

        public CategoryShopBean(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public CategoryShopBean(HomeBean.ShopInfoBean homeEntity) {
            super(homeEntity);
        }
    }
}
