package com.galbevex.thd.ui.shop;

/**
 * The goods list screen for service goods.
 */
public class ServiceShopListActivity extends ShopListActivity {

    @Override
    protected void loadData() {
        ((ShopPresenter) presenter).loadShopListPaged(false, context, page, id, sortType, isAsc, storeId);
    }
}
