/*
 * Shows a paged, checkable list of stores and reports which ones the user has ticked. The parent
 * passes the stores already chosen as JSON, and initData parses them. lazyLoad fetches page 1
 * through ShopPresenter, and each load-more asks for the next page; results arrive in showData
 * under request code 11. showData marks incoming stores that match the preselection, then replaces
 * or appends the adapter's data depending on pageIndex. getSelectedStores combines the ticks in
 * the loaded data with preselected stores not yet loaded, so a selection survives even if the user
 * never scrolls to it.
 */
package com.galbevex.thd.ui.find;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.StoryListBean;
import com.galbevex.thd.ui.shop.ShopContract;
import com.galbevex.thd.ui.shop.ShopPresenter;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class RecomStoryListFragment extends BaseFragment implements ShopContract.ShopView {

    private int index;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    private BaseQuickAdapter<StoryListBean.StoreBean, BaseViewHolder> adapter;
    private String keyWord;
    private String listStr;
    /**
     * Stores chosen before this screen opened, parsed from listStr. Null when no list was passed.
     */
    private List<StoryListBean.StoreBean> selectedStores;


    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            keyWord = getArguments().getString("keyWord");
            index = getArguments().getInt("index");
            listStr = getArguments().getString("listStr");
        }
        if (!ValidationUtils.isEmpty(listStr)) {
            selectedStores = GsonUtils.parseJsonArray(listStr, StoryListBean.StoreBean.class);
        }
        // The check keeps a second divider and layout manager from being added if initData runs
        // again on a RecyclerView that already has them.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemDivider(Color.parseColor("#E5E5E5"), DensityUtils.dp2px(context, 0.5f)));
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        recyclerView.setNestedScrollingEnabled(true);
        adapter = new BaseQuickAdapter<StoryListBean.StoreBean, BaseViewHolder>(R.layout.item_recom_shoplist, null) {
            @Override
            protected void convert(BaseViewHolder helper, StoryListBean.StoreBean item) {
                GlideUtils.loadDefault((ImageView) helper.getView(R.id.shoplist_img), item.storeCoverUrl);
                helper.setText(R.id.shoplist_title, item.storeName);
                helper.setText(R.id.shoplist_money, "共 " + item.goodsNum + " 件商品");
                helper.setChecked(R.id.cb, item.isSelected);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the flag on the bean itself, so the choice lives in the adapter's data,
                // which getSelectedStores reads later.
                StoryListBean.StoreBean storeBean = (StoryListBean.StoreBean) RecomStoryListFragment.this.adapter.getData().get(position);
                storeBean.isSelected = !storeBean.isSelected;
                RecomStoryListFragment.this.adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off; only loading further pages at the bottom is allowed.
        refreshlayout.setEnableRefresh(false);
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            // pageIndex is advanced before the request. If the page comes back empty or the
            // request fails, showData or showError steps it back.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ((ShopPresenter) presenter).loadStoryList(false, context, ++pageIndex, "", new ArrayList<>());
            }
        });
    }

    public void addStores(List<StoryListBean.StoreBean> records) {
        if (adapter != null) {
            adapter.addData(records);
        }
    }

    public void setStores(List<StoryListBean.StoreBean> records) {
        if (adapter != null) {
            adapter.setNewData(records);
        }
    }

    /**
     * Returns checked beans among those loaded in the adapter, plus preselected stores whose page
     * has not been loaded yet. Returns an empty list, never null, before the adapter exists.
     */
    public List<StoryListBean.StoreBean> getSelectedStores() {
        List<StoryListBean.StoreBean> list = new ArrayList<>();
        // a tab not opened yet keeps the selection it was given
        if ((adapter == null || adapter.getData().isEmpty()) && selectedStores != null) return selectedStores;
        // Example: the preselected ids are 5 and 9, and the loaded page holds 5 (still ticked) and
        // 7 (unticked). The first loop yields 5, and the second adds 9 because no loaded row has
        // id 9, giving [5, 9]. If the user unticks 5 it is left out, because a loaded row's own
        // flag wins over the preselection.
        if (adapter != null) {
            for (StoryListBean.StoreBean s : adapter.getData()) {
                if (s.isSelected) {
                    list.add(s);
                }
            }
            if (selectedStores != null) {
                for (StoryListBean.StoreBean bean : selectedStores) {
                    boolean loaded = false;
                    for (StoryListBean.StoreBean s : adapter.getData()) {
                        // Ids are compared by their string form.
                        if (String.valueOf(s.storeId).equals(String.valueOf(bean.storeId))) {
                            loaded = true;
                            break;
                        }
                    }
                    if (!loaded) {
                        list.add(bean);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Only index and listStr are put into the arguments, and initData reads them back.
     */
    public static RecomStoryListFragment newInstance(int index, String listStr) {
        RecomStoryListFragment fragment = new RecomStoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("listStr", listStr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IPresenter createPresenter() {
        return createShopPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recom_list;
    }

    protected ShopPresenter createShopPresenter() {
        return new ShopPresenter();
    }

    /**
     * Runs when the tab is first shown. It resets to page 1 so the result replaces any existing
     * rows.
     */
    @Override
    protected void lazyLoad() {
        pageIndex = 1;
        ((ShopPresenter) presenter).loadStoryList(true, context, pageIndex, "", new ArrayList<>());
    }

    @Override
    public <T> void showData(T data, int requestCode) {
        // Only code 11 is handled here. finishLoadMore below still runs for every response, so the
        // loading footer never stays spinning.
        if (requestCode == 11) {
            StoryListBean storyListBean = (StoryListBean) data;
            // 把传入的已选商家在新数据中标记为选中
            if (!ValidationUtils.isEmpty(storyListBean.records) && !ValidationUtils.isEmpty(selectedStores)) {
                for (StoryListBean.StoreBean b : storyListBean.records) {
                    for (StoryListBean.StoreBean bean : selectedStores) {
                        // Marks the matching row as selected before it reaches the adapter, so
                        // preselected stores appear ticked.
                        if (bean.storeId == b.storeId) {
                            b.isSelected = true;
                        }
                    }
                }
            }

            // Page 1 comes from lazyLoad and replaces the rows; any later page from load-more is
            // appended.
            if (pageIndex == 1) {
                setStores(storyListBean.records);
            } else {
                addStores(storyListBean.records);
            }
            // An empty later page means the end was reached. For example, an empty page 4 sets
            // pageIndex back to 3 and turns load-more off. An empty first page only clears the
            // list.
            if (ValidationUtils.isEmpty(storyListBean.records)) {
                if (pageIndex > 1) {
                    pageIndex--;
                    refreshlayout.setEnableLoadMore(false);
                }
            }
        }
        refreshlayout.finishLoadMore();
    }

    @Override
    public void showError(ThdException e, int requestCode) {
        // A failed later page rolls pageIndex back, so the next load-more asks for the same page
        // again.
        if (requestCode == 11 && pageIndex > 1) {
            pageIndex--;
        }
        refreshlayout.finishLoadMore();
    }
    @Override
    public void onError2(ThdException e) {
    }
}
