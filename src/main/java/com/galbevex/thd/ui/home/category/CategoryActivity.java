/*
 * Shows a two-pane category screen: a left list of category tabs and a right sectioned list of
 * products, both built in memory from fixed titles and one fixed JSON literal parsed by GsonUtils.
 * initData builds both adapters, then reloadData rebuilds the product list. Tapping a different
 * left tab moves the selection, scrolls the right list to the top and rebuilds the products again.
 * The back and search views share one click handler, and the presenter is a ShopPresenter.
 */
package com.galbevex.thd.ui.home.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.CategoryBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.ui.search.SearchActivity;
import com.galbevex.thd.ui.shop.ShopContract;
import com.galbevex.thd.ui.shop.ShopPresenter;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomTextView;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CategoryActivity extends BaseActivity implements ShopContract.ShopView {


    @BindView(R.id.statusBar)
    Space statusBar;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_search)
    CustomTextView tv_search;

    @BindView(R.id.left_rv)
    RecyclerView leftRv;
    @BindView(R.id.right_rv)
    RecyclerView rightRv;
    /**
     * Left tab adapter, created in onDelayedSuccess; each item carries its own isSelected flag,
     * which must stay in step with selectedPosition.
     */
    private BaseQuickAdapter<CategoryBean.CategoryLeftBean, BaseViewHolder> leftAdapter;
    private CategoryRightAdapter rightAdapter;
    /**
     * Index of the highlighted left tab; it starts at 0 because onDelayedSuccess marks only item 0
     * as selected.
     */
    private int selectedPosition = 0;
    /**
     * Right-hand entries in display order, each header entry followed by its product entries;
     * refreshShopList clears and refills it, then passes it to rightAdapter.
     */
    private List<CategoryBean.CategoryShopBean> shopList = new ArrayList<>();


    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected ShopPresenter newPresenter() {
        return new ShopPresenter();
    }

    @Override
    public void onError2(ThdException apiException) {

    }


    @Override
    public <T> void showData(T t, int code) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setPadding(context, statusBar);
        StatusBarUtils.setTranslucent(this);
        // Order matters: onDelayedSuccess creates rightAdapter, and reloadData ends in
        // rightAdapter.setNewData, which would hit a null adapter if it ran first. The 48 entries
        // built in onDelayedSuccess are replaced at once by reloadData.
        onDelayedSuccess();
        reloadData();
    }

    private void onDelayedSuccess() {
        List<CategoryBean.CategoryLeftBean> list = new ArrayList<>();
        // Builds 15 tabs whose titles are a fixed prefix plus the index (index 3 gives the prefix
        // followed by 3); only index 0 starts selected.
        for (int i = 0; i < 15; i++) {
            CategoryBean.CategoryLeftBean mainTabBean = new CategoryBean.CategoryLeftBean();
            mainTabBean.title = "生鲜食品" + i;
            if (i == 0) {
                mainTabBean.isSelected = true;
            }
            list.add(mainTabBean);
        }

        leftAdapter = new BaseQuickAdapter<CategoryBean.CategoryLeftBean, BaseViewHolder>(R.layout.category_left_item, list) {

            @Override
            protected void convert(BaseViewHolder helper, CategoryBean.CategoryLeftBean item) {
                bindLeftItem(helper, item);
            }


            private void bindLeftItem(BaseViewHolder helper, CategoryBean.CategoryLeftBean item) {
                // A selected tab shows the flag view on a white background, and others hide it on
                // a light gray one. Both branches set every property so a recycled holder never
                // keeps the previous item's look.
                if (item.isSelected) {
                    helper.setGone(R.id.flag, true);
                    helper.setBackgroundColor(R.id.rl_item, getResources().getColor(R.color.white));
                } else {
                    helper.setGone(R.id.flag, false);
                    helper.setBackgroundColor(R.id.rl_item, Color.parseColor("#F6F6F6"));
                }
                helper.setText(R.id.title_text, item.title);
                // The listener is set on every bind so it always refers to the item currently
                // bound to this holder.
                helper.setOnClickListener(R.id.rl_item, v -> onLeftItemClick(item, v));
            }


            private void onLeftItemClick(CategoryBean.CategoryLeftBean item, View v) {
                // The position is looked up in the adapter data; tapping the tab that is already
                // selected returns early, so it neither redraws nor reloads.
                int position = getData().indexOf(item);
                if (position == selectedPosition) {
                    return;
                }
                // Mark the tapped tab before clearing the old one at selectedPosition; the full
                // redraw then repaints both rows, and loadData(true) scrolls the right list to the
                // top and rebuilds it.
                item.isSelected = true;
                CategoryBean.CategoryLeftBean bean = getData().get(selectedPosition);
                bean.isSelected = false;
                selectedPosition = position;
                notifyDataSetChanged();
                loadData(true);
            }
        };
        leftRv.setLayoutManager(new LinearLayoutManager(context));
        leftRv.setAdapter(leftAdapter);

        // Each of 8 headers is followed by 5 products parsed from the same JSON literal, giving 48
        // entries.
        for (int i = 0; i < 8; i++) {
            CategoryBean.CategoryShopBean categoryShopBean = new CategoryBean.CategoryShopBean(true, "柑橘柚橙" + i);
            shopList.add(categoryShopBean);
            for (int j = 0; j < 5; j++) {
                HomeBean.ShopInfoBean shopInfo = GsonUtils.fromJson("{\"spuId\":17,\"integralGoodsId\":null,\"storeId\":1,\"spu\":\"120623000010\",\"spuName\":\"示例冷榨亚麻籽油（商品仅供测试）\",\"subhead\":null,\"cover\":\"http://images.store.example/PC/15/2019-03/29/20190388134919389284.jpg\",\"price\":\"10\",\"originPrice\":\"15\",\"carriageTime\":null,\"sales\":143,\"rightsPrice\":null,\"browseNum\":null,\"sort\":null,\"remainRepertory\":911,\"isUsable\":1,\"flagOwnShop\":\"1\",\"goodsType\":null,\"uptTime\":\"2019-12-26\",\"whiteGroundImg\":\"http://images.store.example/PC/1/2019-03/29/20190388134915505816.jpg\",\"isUseUserDiscount\":0,\"identityName\":null,\"userDiscountStr\":null,\"rightsPriceStr\":null,\"discountComputeType\":null,\"equityExplain\":null,\"discountDetailInfoVO\":{\"spuId\":17,\"discountType\":1},\"goodsSpuFavoriteId\":null,\"categoryId\":null,\"salePriceStr\":null}", HomeBean.ShopInfoBean.class);
                CategoryBean.CategoryShopBean categoryShopBean1 = new CategoryBean.CategoryShopBean(shopInfo);
                shopList.add(categoryShopBean1);
            }
        }
        rightAdapter = new CategoryRightAdapter(R.layout.item_shop_category, R.layout.item_title_category, shopList);
        rightRv.setLayoutManager(new LinearLayoutManager(context));
        rightRv.setAdapter(rightAdapter);
    }

    @Override
    protected void reloadData() {
        this.refreshShopList();
    }

    private void refreshShopList() {
        shopList.clear();
        Random random = new Random();
        for (int i = 0; i < 8; i++) {
            CategoryBean.CategoryShopBean categoryShopBean = new CategoryBean.CategoryShopBean(true, "柑橘柚橙" + i);
            shopList.add(categoryShopBean);
            // The bound random.nextInt(6) + 1 is drawn again on every check. Each header therefore
            // gets at least one product, since j = 0 always passes, and at most six, since j = 5
            // passes only on a draw of 6.
            for (int j = 0; j < random.nextInt(6) + 1; j++) {
                HomeBean.ShopInfoBean shopInfo = GsonUtils.fromJson("{\"spuId\":17,\"integralGoodsId\":null,\"storeId\":1,\"spu\":\"120623000010\",\"spuName\":\"示例冷榨亚麻籽油（商品仅供测试）\",\"subhead\":null,\"cover\":\"http://images.store.example/PC/15/2019-03/29/20190388134919389284.jpg\",\"price\":\"10\",\"originPrice\":\"15\",\"carriageTime\":null,\"sales\":143,\"rightsPrice\":null,\"browseNum\":null,\"sort\":null,\"remainRepertory\":911,\"isUsable\":1,\"flagOwnShop\":\"1\",\"goodsType\":null,\"uptTime\":\"2019-12-26\",\"whiteGroundImg\":\"http://images.store.example/PC/1/2019-03/29/20190388134915505816.jpg\",\"isUseUserDiscount\":0,\"identityName\":null,\"userDiscountStr\":null,\"rightsPriceStr\":null,\"discountComputeType\":null,\"equityExplain\":null,\"discountDetailInfoVO\":{\"spuId\":17,\"discountType\":1},\"goodsSpuFavoriteId\":null,\"categoryId\":null,\"salePriceStr\":null}", HomeBean.ShopInfoBean.class);
                CategoryBean.CategoryShopBean categoryShopBean1 = new CategoryBean.CategoryShopBean(shopInfo);
                shopList.add(categoryShopBean1);
            }
        }
        rightAdapter.setNewData(shopList);
    }

    @Override
    protected void loadData(boolean shouldScrollToTop) {
        // Scrolling starts before the rebuild; the left-tab click passes true.
        if (shouldScrollToTop) {
            rightRv.smoothScrollToPosition(0);
        }
        this.refreshShopList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void search(View view) {
        // One handler serves both bound views: back closes this screen, and search opens
        // SearchActivity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
        }
    }

    @Override
    public void showError(ThdException apiException, int code) {
        // Runs the base error display, then shows the exception message as a short toast.
        showError();
        ToastUtils.showShortSafe(apiException.message);
    }
}
