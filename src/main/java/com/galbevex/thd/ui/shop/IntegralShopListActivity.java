package com.galbevex.thd.ui.shop;

import java.util.ArrayList;

/**
 * The goods list screen for points goods.
 */
public class IntegralShopListActivity extends ShopListActivity {

    @Override
    protected void loadData() {
        ((ShopPresenter) presenter).loadShopListFiltered(false, context, page, id, sortType, isAsc, new ArrayList<>());
    }
}
