/*
 * Renders a fixed set of shop items for one place as a two-column grid. A full-width "more" cell
 * follows only when exactly six shops are given. The caller must supply the shop list and place
 * info through newInstance or the setters before the view is built, because initData hands both
 * straight to a ShopAdapter. The adapter picks a view type per position, sizes spans through a
 * lookup it installs when attached, and binds the shop cells. Tapping a shop opens its detail
 * screen, and tapping "more" opens the shop list for the place. The PlaceContract.View2 callbacks
 * do nothing here.
 */
package com.galbevex.thd.ui.place;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.PlaceInfoBean;
import com.galbevex.thd.ui.shop.ServiceShopDetailActivity;
import com.galbevex.thd.ui.shop.ServiceShopListActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DebouncedClickListener;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

public class PlaceChildFragment extends BaseFragment implements PlaceContract.View2 {


    @BindView(R.id.findchild_recycler)
    RecyclerView recyclerView;
    private List<HomeBean.ShopInfoBean> shopList;
    private PlaceInfoBean placeInfo;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Stores both values on the new instance. shopList must be non-null before the adapter counts
     * its items, because getItemCount calls size() on it.
     */
    public static PlaceChildFragment newInstance(List<HomeBean.ShopInfoBean> shopList, PlaceInfoBean placeInfo) {
        PlaceChildFragment fragment = new PlaceChildFragment();
        fragment.shopList = shopList;
        fragment.placeInfo = placeInfo;
        return fragment;
    }

    public void setShopList(List<HomeBean.ShopInfoBean> shopList) {
        this.shopList = shopList;
    }

    public void setPlaceInfo(PlaceInfoBean placeInfo) {
        this.placeInfo = placeInfo;
    }

    protected PlacePresenter newPresenter() {
        return new PlacePresenter();
    }

    @Override
    protected boolean isRxBusEnabled() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The grid has two spans, and the overridden canScrollVertically stops the RecyclerView
        // itself from ever scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The layout manager must be set first, because setAdapter triggers
        // ShopAdapter.onAttachedToRecyclerView, which casts it to GridLayoutManager. The adapter
        // keeps the field values current at this moment, so later fragment setter calls do not
        // reach it.
        recyclerView.setAdapter(new ShopAdapter(context, placeInfo, shopList));
    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    public <T> void showData(T beans, int requestType) {

    }

    @Override
    public void onError2(ThdException e) {

    }

    @Override
    public void showError(ThdException e, int id) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.simple_recycleview;
    }

    /**
     * Holds its own references to the place info and shop list. View type 3 marks shop cells and
     * view type 4 marks the trailing "more" cell.
     */
    class ShopAdapter extends RecyclerView.Adapter {
        private static final int VIEW_TYPE_SHOP = 3;
        private static final int VIEW_TYPE_MORE = 4;
        private Context context;
        private LayoutInflater inflater;
        private PlaceInfoBean placeInfo;
        private List<HomeBean.ShopInfoBean> shopList;

        public ShopAdapter(Context context, PlaceInfoBean placeInfo, List<HomeBean.ShopInfoBean> shopList) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.placeInfo = placeInfo;
            this.shopList = shopList;
        }

        public void setPlaceInfo(PlaceInfoBean placeInfo) {
            this.placeInfo = placeInfo;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindHolder((BaseViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        /**
         * View type 3 inflates place_shop_list_item into a ShopViewHolder, and view type 4
         * inflates layout_more into a MoreViewHolder.
         */
        @NonNull
        public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            switch (viewType){
                case VIEW_TYPE_SHOP:
                    view = inflater.inflate(R.layout.place_shop_list_item, parent, false);
                    return new ShopViewHolder(view);
                case VIEW_TYPE_MORE:
                    view = inflater.inflate(R.layout.layout_more, parent, false);
                    return new MoreViewHolder(view);
            }
            return null;
        }

        /**
         * Only shop cells need per-position data. The "more" cell's content and click handler are
         * set when its holder is created.
         */
        public void bindHolder(@NonNull BaseViewHolder holder, int position) {
            if (holder instanceof ShopViewHolder) {
                bindShopItem(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            // A footer is appended only when the list has exactly six shops. Six shops give seven
            // items, with the "more" cell at position 6. Four shops give four items and no footer.
            if (shopList.size() == 6) {
                return shopList.size() + 1;
            } else {
                return shopList.size();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Positions 0 to 5 are shop cells and position 6 is the footer, matching the item
            // count above.
            if (position < 6) {
                return VIEW_TYPE_SHOP;
            } else if (position == 6) {
                return VIEW_TYPE_MORE;
            } else {
                return super.getItemViewType(position);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Requires the RecyclerView to already have a GridLayoutManager, which initData sets
            // before attaching this adapter.
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Shop cells take one of the two spans, so they pair up in rows. Every other
                    // type spans both columns, which puts the footer on its own full-width row.
                    if (getItemViewType(position) == VIEW_TYPE_SHOP){
                        return 1;
                    } else {
                        return 2;
                    }
                }
            });
        }

        class ShopViewHolder extends BaseViewHolder {

            public ShopViewHolder(View itemView) {
                super(itemView);
            }
        }

        class MoreViewHolder extends BaseViewHolder{
            public MoreViewHolder(View itemView) {
                super(itemView);
                // The listener is bound to the more_shop child once per holder. placeInfo is read
                // only when tapped, so the adapter's value at that moment is used.
                super.setChildOnClickListener(R.id.more_shop, view -> jumpToShopList(view));
            }
            private void jumpToShopList(View view) {
                Intent intent = new Intent(context, ServiceShopListActivity.class);
                intent.putExtra("title", placeInfo.storeName);
                // Concatenation with an empty string sends storeId as a String extra, whatever its
                // declared type.
                intent.putExtra("storeId", placeInfo.storeId + "");
                context.startActivity(intent);
            }
        }

        private void bindShopItem(BaseViewHolder holder, int position) {
            LinearLayout linearLayout = (LinearLayout) holder.findView(R.id.home_recom_linear);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            // Even positions are the left column and odd positions the right. For example,
            // position 2 gets 15dp left and 5dp right, while position 3 gets 5dp left and 15dp
            // right. This gives 15dp outer edges and a 10dp gap between columns, with 5dp top and
            // bottom.
            layoutParams.setMargins(DensityUtils.dp2px(context, position % 2 == 0 ? 15 : 5),
                    DensityUtils.dp2px(context, 5),
                    DensityUtils.dp2px(context, position % 2 == 0 ? 5 : 15),
                    DensityUtils.dp2px(context, 5));
            linearLayout.setLayoutParams(layoutParams);
            holder.loadImageWithPlaceholder(R.id.home_recom_img, shopList.get(position).coverImg, 0);
            // An isExchange of 1 shows exchangeInfo in the price slot. Any other value shows
            // retailPriceStr prefixed with "¥".
            if (shopList.get(position).isExchange == 1) {
                holder.setTextIfValid(R.id.home_recom_money, shopList.get(position).exchangeInfo);
            } else {
                holder.setTextIfValid(R.id.home_recom_money, "¥" + shopList.get(position).retailPriceStr);
            }
            // Only a flagOwnShop of exactly "1" shows the ownShop badge and routes the name
            // through AppHelper.leadingMarginText. Otherwise the badge is hidden explicitly, so a
            // recycled cell never keeps a stale badge.
            if ("1".equals(shopList.get(position).flagOwnShop)){
                holder.setVisible(R.id.ownShop, true);
                holder.setTextIfValid(R.id.home_recom_name, AppHelper.leadingMarginText(context, shopList.get(position).goodsName));
            } else {
                holder.setVisible(R.id.ownShop,false);
                holder.setTextIfValid(R.id.home_recom_name, shopList.get(position).goodsName);
            }
            // The listener captures the position given at bind time and reads that shop's goodsNo
            // only when tapped.
            holder.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    Intent intent = new Intent(context, ServiceShopDetailActivity.class);
                    intent.putExtra("goodsNo", shopList.get(position).goodsNo);
                    context.startActivity(intent);
                }
            });
        }
    }
}
