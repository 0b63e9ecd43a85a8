/*
 * Drives a grid RecyclerView for a place detail page: position 0 is a banner header with rating,
 * name, price and address, position 1 is a seller-service block, and each later position shows one
 * entry of shopList. Header holders read placeInfo in their constructors, so their content is
 * fixed when the holder is created; bindViewHolder only fills shop items. updateData swaps either
 * the place info or the shop list and notifies the matching positions. The RecyclerView must use a
 * GridLayoutManager, and placeInfo must be non-null before header holders are created.
 */
package com.galbevex.thd.ui.place.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.ImageBannerHolder;
import com.galbevex.thd.mvp.bean.BannerBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.PlaceInfoBean;
import com.galbevex.thd.ui.shop.ServiceShopDetailActivity;
import com.galbevex.thd.ui.shop.ServiceShopListActivity;
import com.galbevex.thd.ui.shop.ShopListActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.DebouncedClickListener;
import com.galbevex.thd.utils.NumberUtils;
import com.galbevex.thd.view.RatingBar;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;
import com.galbevex.thd.wheel.viewpager.Banner;

import java.util.List;

public class PlaceDetailAdapter extends RecyclerView.Adapter {
    /**
     * View type ids shared by getItemViewType, inflateViewHolder and the span size lookup.
     */
    private static final int VIEW_TYPE_BANNER = 0x01;

    private static final int VIEW_TYPE_INFO = 0x02;

    private static final int VIEW_TYPE_RECOMMEND = 0x03;
    private static final int VIEW_TYPE_MORE = 0x04;

    private Context context;
    private LayoutInflater inflater;
    private PlaceInfoBean placeInfo;
    private List<HomeBean.ShopInfoBean> shopList;
    /**
     * Read by PlaceInfoViewHolder to show or hide ll_bottom; 0 hides it.
     */
    private int sellerFlag;
    private List<BannerBean> banners;

    public PlaceDetailAdapter(Context context, PlaceInfoBean placeInfo, List<HomeBean.ShopInfoBean> shopList) {
        this.context = context;
        this.shopList = shopList;
        this.placeInfo = placeInfo;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_BANNER;
        }
        if (position == 1) {
            return VIEW_TYPE_INFO;
        }
        if (position >= 2) {
            return VIEW_TYPE_RECOMMEND;
        }
        return super.getItemViewType(position);
    }

    /**
     * A PlaceInfoBean refreshes position 0; any List is cast unchecked to shop items. Header
     * content is only written in holder constructors, so rebinding a header through bindViewHolder
     * does not rewrite it.
     */
    public <T> void updateData(T object) {
        if (object instanceof PlaceInfoBean) {
            this.placeInfo = (PlaceInfoBean) object;
            notifyItemChanged(0);
        } else if (object instanceof List) {
            this.shopList = (List<HomeBean.ShopInfoBean>) object;
            notifyItemChanged(1);
            // The range uses the new count: with 4 shops getItemCount is 6, so positions 2 to 5 (4
            // items) are marked changed.
            notifyItemRangeChanged(2, getItemCount() - 2);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast fails with ClassCastException if the RecyclerView uses any other layout
        // manager.
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every view type gets a span size of 2, because the fallback return also gives 2.
                switch (getItemViewType(position)) {
                    case VIEW_TYPE_BANNER:
                    case VIEW_TYPE_INFO:
                    case VIEW_TYPE_MORE:
                        return 2;
                }
                return 2;
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @NonNull
    public BaseViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view;
        switch (viewType) {
            case VIEW_TYPE_BANNER:
                view = inflater.inflate(R.layout.layout_placebanner, parent, false);
                holder = new BannerViewHolder2(view);
                break;
            case VIEW_TYPE_INFO:
                view = inflater.inflate(R.layout.layout_placeinfo, parent, false);
                holder = new PlaceInfoViewHolder(view);
                break;
            case VIEW_TYPE_RECOMMEND:
                view = inflater.inflate(R.layout.item_tab_view_pager, parent, false);
                holder = new TabViewHolder(view);
                break;
            case VIEW_TYPE_MORE:
                view = inflater.inflate(R.layout.layout_more, parent, false);
                holder = new MoreViewHolder(view);
                break;
        }
        return holder;
    }

    public void bindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        // Stores the adapter position on the item view as its tag.
        holder.itemView.setTag(position);
        if (holder instanceof BannerViewHolder2) {

        } else if (holder instanceof PlaceInfoViewHolder) {

        } else if (holder instanceof TabViewHolder) {
            // Subtracts the two header rows, so adapter position 2 binds shopList index 0.
            bindRecommendItem(holder, position - 2);
        }
    }

    private void bindRecommendItem(final BaseViewHolder holder, final int position) {
        LinearLayout ll = (LinearLayout) holder.findView(R.id.home_recom_linear);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll.getLayoutParams();
        // Even indexes get 15dp left and 5dp right, odd indexes 5dp left and 15dp right, so
        // neighbouring items mirror their outer and inner margins; top and bottom are 5dp.
        params.setMargins(DensityUtils.dpToPx(context, position % 2 == 0 ? 15f : 5f), DensityUtils.dpToPx(context, 5), DensityUtils.dpToPx(context, position % 2 == 0 ? 5 : 15f), DensityUtils.dpToPx(context, 5));
        ll.setLayoutParams(params);

        holder.loadImageWithPlaceholder(R.id.home_recom_img, shopList.get(position).coverImg, 0);

        // Exchange items (isExchange 1) show their exchange text; all others show the retail price
        // prefixed with the yen sign.
        if (shopList.get(position).isExchange == 1) {
            holder.setTextIfValid(R.id.home_recom_money, shopList.get(position).exchangeInfo);
        } else {
            holder.setTextIfValid(R.id.home_recom_money, "¥" + shopList.get(position).retailPriceStr);
        }

        // Own-shop items show the ownShop badge and a name passed through leadingMarginText;
        // others hide the badge and show the plain name.
        if ("1".equals(shopList.get(position).flagOwnShop)) {
            holder.setVisible(R.id.ownShop, true);
            holder.setTextIfValid(R.id.home_recom_name, AppHelper.leadingMarginText(context, shopList.get(position).goodsName));
        } else {
            holder.setVisible(R.id.ownShop, false);

            holder.setTextIfValid(R.id.home_recom_name, shopList.get(position).goodsName);
        }

        // Debounced click opens the service shop detail screen for this item's goodsNo, using the
        // shop index captured at bind time.
        holder.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent intent = new Intent(context, ServiceShopDetailActivity.class);
                intent.putExtra("goodsNo", shopList.get(position).goodsNo);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Two fixed header rows plus one row per shop; a null list gives 2.
        return 2 + (shopList == null ? 0 : shopList.size());
    }

    /**
     * Fills the banner header once at creation from placeInfo and stores its banners in the
     * adapter field.
     */
    class BannerViewHolder2 extends BaseViewHolder {
        public BannerViewHolder2(View view) {
            super(view);
            banners = placeInfo.banners;
            // Pages are set only when banners exist; without them the banner view is left
            // untouched.
            if (banners != null) {
                ((Banner) super.findView(R.id.banner))
                        .setAutoPlay(false)
                        .setBannerStyle(2)
                        .setIndicatorGravity(7)
                        .setPages(banners, ImageBannerHolder::new).start();
            }
            RatingBar ratingBar = (RatingBar) super.findView(R.id.ratingbar);
            // A score of 0 displays as five stars; any other score is shown as given.
            if (placeInfo.score == 0) {
                ratingBar.setStar(5);
            } else {
                ratingBar.setStar((float) placeInfo.score);
            }
            super.setTextIfValid(R.id.placebanner_title, placeInfo.storeName);
            super.setMoneyView(R.id.placebanner_money, NumberUtils.trimZeros(placeInfo.price));
            super.setTextIfValid(R.id.placebanner_address, placeInfo.cityName + placeInfo.areaName);
        }


    }

    /**
     * Fills the seller-service text and wires the other-shop link when the holder is created.
     */
    class PlaceInfoViewHolder extends BaseViewHolder {
        public PlaceInfoViewHolder(View view) {
            super(view);
            TextView textView = (TextView) super.findView(R.id.placeinfo_txt);
            // Text is set only when it differs from what the view already shows.
            if (!textView.getText().equals(placeInfo.sellerService)) {
                textView.setText(placeInfo.sellerService);
            }
            super.setVisible(R.id.ll_bottom,sellerFlag != 0);
            super.setChildOnClickListener(R.id.placeinfo_othershop, view1 -> onOtherShopClick(view1));
        }

        private void onOtherShopClick(View view) {
            Intent intent = new Intent(context, ShopListActivity.class);
            intent.putExtra("title", placeInfo.storeName);
            // Appending an empty string turns storeId into the String extra the shop list screen
            // reads.
            intent.putExtra("storeId", placeInfo.storeId + "");
            context.startActivity(intent);
        }
    }

    /**
     * Holds no state of its own; bindRecommendItem fills it on every bind.
     */
    class TabViewHolder extends BaseViewHolder {
        public TabViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Wires the more-shops link, which opens the service shop list for this store.
     */
    class MoreViewHolder extends BaseViewHolder {
        public MoreViewHolder(View view) {
            super(view);
            super.setChildOnClickListener(R.id.more_shop,view1 -> onMoreClick(view1));
        }

        private void onMoreClick( View view) {
            Intent intent = new Intent(context, ServiceShopListActivity.class);
            intent.putExtra("title", placeInfo.storeName);
            intent.putExtra("storeId", placeInfo.storeId + "");
            context.startActivity(intent);
        }
    }
}
