/*
 * Shows a product list that starts as a two-column staggered grid and can be toggled to a
 * single-column list. It loads pages through ShopPresenter either as a listing request or as a
 * keyword search, depending on the type extra. initViews reads the intent extras, installs the
 * grid adapter, starts the first load and builds the sort FilterView; sort changes reset to page
 * one and reload with the new sortType and isAsc. Results arrive in showData or showError, which
 * fill the adapter and end the refresh. Tapping an item either posts it on RxBus and closes, when
 * isFlag is set, or opens a detail screen chosen by the item's goodsType.
 */
package com.galbevex.thd.ui.shop;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.entity.UtilBean;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.ui.search.SearchActivity;
import com.galbevex.thd.ui.shop.adapter.ShopGridAdapter;
import com.galbevex.thd.ui.shop.adapter.ShopListAdapter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomTextView;
import com.galbevex.thd.widget.FilterView;
import com.galbevex.thd.wheel.recyclerview.divider.StaggeredItemDivider;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopListActivity extends BaseActivity implements FilterView.OnSortChangeListener, ShopContract.ShopView {

    private String title;//标题
    protected String storeId;//商铺id
    String id;//分类id 或 品牌id 或 搜索关键词
    private String level;//分类层级 几级分类
    private String equityId;//权益id
    String sortType;//点击排序类型
    String isAsc;//是否升序
    private FilterView filterPopup;//筛选弹出框
    /**
     * Replaced on every layout toggle; it holds the data that item clicks index into, so the click
     * listener must be set on whichever instance is current.
     */
    private BaseAdapter adapter;
    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    @BindView(R.id.refreshlayout) SmartRefreshLayout refreshlayout;
    /**
     * Reassigned to each response's records in showData; the grid adapter created in initViews
     * starts with this empty list.
     */
    private List<HomeBean.ShopInfoBean> shopList = new ArrayList<>();
    @BindView(R.id.statusBar)
    Space statusBar; //透明栏
    private int type = 1;// 1:商品列表  其他:搜索

    private boolean isFlag;//为true时选中商品后通过RxBus返回
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoplist;
    }

    @Override
    protected IPresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply its own ShopPresenter; loadData casts
        // presenter back to ShopPresenter, so the object returned must be one.
        return newPresenter();
    }

    protected ShopPresenter newPresenter(){
        return new ShopPresenter();
    }

    @Override
    protected void initLoadParams(Object... params) {
        // Ignores the given params and always passes true and the refresh layout id to the base
        // class.
        super.initLoadParams(true, R.id.refreshlayout);
    }

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_arrange)
    ImageView iv_arrange;
    @BindView(R.id.tv_search)
    CustomTextView tv_search;

    /**
     * One handler for three views, told apart by view id.
     */
    @OnClick({R.id.iv_back,R.id.iv_arrange,R.id.tv_search})
    public void search(View view){
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_arrange:
                // From grid mode, builds a ShopListAdapter on the same data with a vertical
                // LinearLayoutManager and drops the divider. Otherwise it builds a ShopGridAdapter
                // with a two-span StaggeredGridLayoutManager and a fresh StaggeredItemDivider.
                // Removing index 0 before adding keeps at most one divider; for example grid,
                // list, grid ends with exactly one.
                if (adapter instanceof ShopGridAdapter) {
                    adapter = new ShopListAdapter(context, adapter.getData());
                    recyclerview.setAdapter(adapter);
                    recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    if (recyclerview.getItemDecorationCount() > 0)
                        recyclerview.removeItemDecorationAt(0);
                } else {
                    adapter = new ShopGridAdapter(context, adapter.getData());
                    recyclerview.setAdapter(adapter);
                    recyclerview.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    if (recyclerview.getItemDecorationCount() > 0)
                        recyclerview.removeItemDecorationAt(0);
                    recyclerview.addItemDecoration(new StaggeredItemDivider(this));
                }
                // The new adapter has no item click listener until this runs again.
                initListeners();
                break;
            case R.id.tv_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
        }
    }
    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarView(context, statusBar);
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.initStatusBar(this);
        setupRefresh(refreshlayout, recyclerview);
        title = this.getIntent().getStringExtra("title");
        id = this.getIntent().getStringExtra("id");
        level = this.getIntent().getStringExtra("level");
        equityId = this.getIntent().getStringExtra("equityId");
        // Defaults to 1, so a caller that sends no type gets the listing request rather than the
        // search.
        type = this.getIntent().getIntExtra("type",1);
        storeId = this.getIntent().getStringExtra("storeId");//门店id
        isFlag = getIntent().getBooleanExtra("isFlag",false);


        // Starts in grid mode, which matches the toggle above: it treats any adapter that is not a
        // ShopGridAdapter as list mode.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.addItemDecoration(new StaggeredItemDivider(this));
        recyclerview.setLayoutManager(manager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        adapter = new ShopGridAdapter(context, shopList);
        recyclerview.setAdapter(adapter);
        // The first load runs before the filter view exists; onSortChanged can fire only after
        // initFilterView has registered this activity.
        reloadData();

        initFilterView();
    }

    /**
     * 初始化筛选view
     */
    private void initFilterView() {
        // Builds the sort popup around the bound filter bar and registers this activity for its
        // sort changes.
        filterPopup = new FilterView(context, filter, true);
        filterPopup.setOnSortChangeListener(this);
    }

    @Override
    protected void initListeners() {
        // Positions come from the current adapter, so onItemClick reads adapter.getData() rather
        // than shopList.
        adapter.setOnItemClickListener(position -> onItemClick(position));
    }

    private void onItemClick(int position) {
        // In pick mode the chosen item's spuId and spuName are sent as a UtilBean on the RxBus tag
        // "43", and the screen closes without opening any detail screen.
        if(isFlag){
            HomeBean.ShopInfoBean infoBean = (HomeBean.ShopInfoBean) adapter.getData().get(position);
            UtilBean bean = new UtilBean(0,infoBean.spuId+"",infoBean.spuName);
            RxBus.get().post("43",bean);
            finish();
        }else{
            Intent intent = new Intent();
            HomeBean.ShopInfoBean infoBean = (HomeBean.ShopInfoBean) adapter.getData().get(position);
            // goodsType picks the target: 2 opens BigGiftDetailActivity with comboGoodsNo, 3 opens
            // IntegralDetailActivity with integralGoodsNo, and 5 opens ServiceShopDetailActivity
            // with goodsNo. Any other value, for example 1, opens ShopDetailActivity with the
            // position and spuId as a string.
            if (infoBean.goodsType == 2){
                intent.setClass(context, BigGiftDetailActivity.class);
                intent.putExtra("comboGoodsNo",infoBean.goodsNo);
            }else if (infoBean.goodsType == 3){
                intent.setClass(context, IntegralDetailActivity.class);
                intent.putExtra("integralGoodsNo",infoBean.goodsNo);
            }else if (infoBean.goodsType == 5){
                intent.setClass(context,ServiceShopDetailActivity.class);
                intent.putExtra("goodsNo",infoBean.goodsNo);
            }else {
                intent.setClass(context, ShopDetailActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("spuId", "" + infoBean.spuId);
            }
            startActivity(intent);
        }
    }

    /**
     * Empty, so errors reported through onError2 change nothing on screen.
     */
    @Override
    public void onError2(ThdException e) {

    }

    @Override
    protected void reloadData() {
        showLoading();
        loadData();
    }

    /**
     * With type 1 the request carries storeId, id, level, the sort and equityId; any other type
     * sends id as the search keyword with the sort only. Both read the inherited page field.
     */
    protected void loadData() {
        if(type == 1){
            ((ShopPresenter) presenter).loadShopList(false, context, page, storeId, id, level, sortType, isAsc, equityId);
        }else{
            ((ShopPresenter)presenter).loadShopSearch(false,context,page,id,"",sortType, isAsc);
        }
    }

    /**
     * nextPage is not read; which page is fetched depends only on the page field.
     */
    @Override
    protected void loadData(boolean nextPage) {
        loadData();
    }

    /**
     * Resets to page 1 and re-enables load-more before reloading. The map must hold isAsc and
     * sortType as Strings or null, or the casts throw ClassCastException.
     */
    @Override
    public void onSortChanged(Map<String, Object> sort) {
        showLoading();
        refreshlayout.setEnableLoadMore(true);
        this.page = 1;
        this.isAsc = (String) sort.get("isAsc");
        this.sortType = (String) sort.get("sortType");
        loadData();
    }

    /**
     * Only types 0 and 1 change the list, but for any type the refresh layout is reset.
     */
    @Override
    public <T> void showData(T data, int type) {
        if (type == 0 || type == 1) {
            shopList = ((ShopListBean)data).records;
            setData(shopList);
            showListOrEmpty(adapter.getData());
        }
        AppHelper.resetRefresh(refreshlayout);
    }
    @BindView(R.id.shoplist_filter) LinearLayout filter;//筛选框

    /**
     * Calls setData(true), then shows the list or an error view depending on the adapter's current
     * data, and toasts the exception's message.
     */
    @Override
    public void showError(ThdException exception, int type) {
        setData(true);
        showListOrError(adapter.getData());
        ToastUtils.showShort(exception.message);
    }
}
