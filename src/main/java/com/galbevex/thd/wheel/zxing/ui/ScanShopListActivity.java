/*
 * Reuses the shop list screen with the shops carried as JSON in the intent's "list" extra, so it
 * makes no request.
 */
package com.galbevex.thd.wheel.zxing.ui;

import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.ui.shop.ShopListActivity;
import com.galbevex.thd.utils.GsonUtils;

import java.util.ArrayList;

/**
 * 扫码查到的商品列表：商品列表页显示 intent 中 "list"（ShopInfoBean 的 JSON 数组），不再请求
 */
public class ScanShopListActivity extends ShopListActivity {

    @Override
    protected void reloadData() {
        loadData(true);
    }

    /**
     * 刷新时重新显示这份列表，加载更多时没有更多
     */
    @Override
    protected void loadData(boolean isRefresh) {
        ShopListBean bean = new ShopListBean();
        // Each refresh parses the extra again; a load-more hands showData an empty records list.
        bean.records = isRefresh ? GsonUtils.parseJsonArray(getIntent().getStringExtra("list"), HomeBean.ShopInfoBean.class) : new ArrayList<>();
        showData(bean, 0);
    }
}
