/*
 * Pages through shop list entries from ShopPresenter with category argument "5", starting at page
 * 1 in lazyLoad and fetching the next page whenever the list's load-more footer fires. Each
 * response goes through showData, which checks rows matching the preselection before replacing
 * (page 1) or extending (later pages) the adapter data. Tapping a row flips its isSelected flag,
 * and getSelectedItems reads those flags back.
 */
package com.galbevex.thd.ui.find;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.ui.shop.ShopContract;
import com.galbevex.thd.ui.shop.ShopPresenter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.NumberUtils;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop list with checkboxes. Rows whose spuId appears in the listStr JSON start checked, and
 * getSelectedItems returns the checked rows plus the preselected items not loaded yet.
 */
public class RecomListFragment extends BaseFragment<ShopPresenter> implements ShopContract.ShopView {

    private int index;
    private String listStr;
    private String keyWord;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    private BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder> adapter;

    /**
     * Parsed from the listStr argument; stays null when that argument is missing or empty, and
     * every selection check below allows for that.
     */
    private List<HomeBean.ShopInfoBean> selectedItems;

    @Override
    protected ShopPresenter createPresenter() {
        return newPresenter();
    }

    public static RecomListFragment newInstance(int page, String listStr) {
        RecomListFragment fragment = new RecomListFragment();
        Bundle args = new Bundle();
        args.putInt("index", page);
        args.putString("listStr", listStr);
        fragment.setArguments(args);
        return fragment;
    }

    protected ShopPresenter newPresenter() {
        return new ShopPresenter();
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            keyWord = getArguments().getString("keyWord");
            index = getArguments().getInt("index");
            listStr = getArguments().getString("listStr");
        }

        if (!ValidationUtils.isEmpty(listStr)) {
            selectedItems = GsonUtils.parseJsonArray(listStr, HomeBean.ShopInfoBean.class);
        }
        // initData can run again on the same RecyclerView; checking the decoration count keeps
        // dividers from stacking and sets the layout manager only the first time.
        if (recyclerView.getItemDecorationCount() == 0) {
            // Half a dp is converted to pixels for the divider thickness.
            recyclerView.addItemDecoration(new ItemDivider(Color.parseColor("#E5E5E5")
                    , DensityUtils.dp2px(context, 0.5f)));
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        recyclerView.setNestedScrollingEnabled(true);
        adapter = new BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder>(R.layout.item_recom_shoplist, null) {
            @Override
            protected void convert(BaseViewHolder helper, HomeBean.ShopInfoBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, HomeBean.ShopInfoBean item) {
                GlideUtils.loadDefault((ImageView) helper.getView(R.id.shoplist_img), item.cover);
                helper.setText(R.id.shoplist_title, item.spuName);
                helper.setText(R.id.shoplist_money, "¥" + AppHelper.trimZeros((Object) item.price));
                helper.setChecked(R.id.cb, item.isSelected);
            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // The row's bean is changed in place, so the flag survives rebinding and is what
                // getSelectedItems reads later.
                HomeBean.ShopInfoBean bean = adapter.getData().get(position);
                bean.isSelected = !bean.isSelected;
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);

        refreshlayout.setEnableRefresh(false);
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // pageIndex is advanced before the request; showError or an empty page steps it
                // back.
                presenter.loadShopListByCategory(true, context, ++pageIndex, "", "", "5");
            }
        });

    }

    public void appendData(List<HomeBean.ShopInfoBean> records) {

        // Both setters do nothing until initData has created the adapter.
        if (adapter != null) {
            adapter.addData(records);
        }
    }

    public void setData(List<HomeBean.ShopInfoBean> records) {
        if (adapter != null) {
            adapter.setNewData(records);
        }
    }

    public List<HomeBean.ShopInfoBean> getSelectedItems() {
        List<HomeBean.ShopInfoBean> list = new ArrayList<>();
        // a tab not opened yet keeps the selection it was given
        if ((adapter == null || adapter.getData().isEmpty()) && selectedItems != null) return selectedItems;
        if (adapter != null) {
            for (HomeBean.ShopInfoBean bean : adapter.getData()) {
                if (bean.isSelected) {
                    list.add(bean);
                }
            }
            // With preselected spuIds 1 and 7 and loaded rows 1 (checked), 2 (checked) and 3, the
            // result is rows 1 and 2 plus item 7; unchecking row 1 drops it, because a loaded item
            // counts only through its row flag.
            if (selectedItems != null) {
                for (HomeBean.ShopInfoBean item : selectedItems) {
                    boolean loaded = false;
                    for (HomeBean.ShopInfoBean bean : adapter.getData()) {
                        if (bean.spuId == item.spuId) loaded = true;
                    }
                    if (!loaded) list.add(item);
                }
            }
        }
        return list;
    }

    public void setPriceText(TextView view, int type, Object p, String text) {
        // Type 1 shows the given text unchanged; any other type shows "¥" plus p passed through
        // NumberUtils.trimZeros, then through AppHelper.shrinkFirstChar.
        if (type == 1) {
            view.setText(text);
        } else {
            view.setText(AppHelper.shrinkFirstChar("¥" + NumberUtils.trimZeros(p)));
        }
    }

    @Override
    protected void lazyLoad() {
        // Reset to page 1 so showData replaces the list instead of appending.
        pageIndex = 1;
        presenter.loadShopListByCategory(true, context, pageIndex, "", "", "5");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recom_list;
    }


    @Override
    public <T> void showData(T bean, int requestCode) {
        if (requestCode == 0) {
            ShopListBean data = (ShopListBean) bean;
            // Rows are marked before they reach the adapter, so matching rows draw checked on
            // their first bind.
            if (!ValidationUtils.isEmpty(data.records) && !ValidationUtils.isEmpty(selectedItems)) {
                for (HomeBean.ShopInfoBean shopInfoBean : data.records) {
                    for (HomeBean.ShopInfoBean itemBean : selectedItems) {
                        if (itemBean.spuId==(shopInfoBean.spuId)) {
                            shopInfoBean.isSelected = true;
                        }
                    }
                }
            }

            if (pageIndex == 1) {
                setData(data.records);
            } else {
                appendData(data.records);
            }

            // An empty page after the first undoes the increment and stops load-more; if page 4
            // comes back empty, pageIndex returns to 3 and no further page is requested.
            if (ValidationUtils.isEmpty(data.records) && pageIndex > 1) {
                pageIndex--;
                refreshlayout.setEnableLoadMore(false);
            }
        }
        // Called for every request code, so the footer stops its loading indicator whether or not
        // the response was used.
        refreshlayout.finishLoadMore();
    }


    @Override
    public void showError(ThdException e, int requestCode) {
        // Only a failed later page rolls back, so the next load-more asks for the same page number
        // again; a failed first page stays at 1.
        if (requestCode == 0 && pageIndex > 1) {
            pageIndex--;
        }
        refreshlayout.finishLoadMore();

    }

    @Override
    public void onError2(ThdException e) {

    }
}
