package com.galbevex.thd.ui.shop;

/**
 * The goods list screen for gift bags (combo goods) of a category.
 */
public class GiftShopListActivity extends ShopListActivity {

    @Override
    protected void loadData() {
        ((ShopPresenter) presenter).loadShopListSorted(false, context, page, id, sortType, isAsc);
    }
}
