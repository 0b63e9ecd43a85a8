/*
 * Shows a store's goods as a two-column grid that does not scroll. When six goods arrive, a
 * full-width row is added that opens the store's complete goods list. The host passes a
 * PlaceInfoBean to loadShops, which fetches the first six goods for that store straight from the
 * API service. On success it replaces the RecyclerView's adapter with a new ShopAdapter built from
 * the reply. initData must run before a reply arrives, because the adapter casts the
 * GridLayoutManager that initData installs. The PlaceContract.View2 callbacks are empty, so the
 * fragment reacts only to its own request.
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
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.PlaceInfoBean;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.ui.shop.ShopListActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DebouncedClickListener;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceOtherChildFragment extends BaseFragment implements PlaceContract.View2 {

    @BindView(R.id.findchild_recycler)
    RecyclerView recyclerView;
    /**
     * Holds the goods from the latest successful reply; each reply replaces both this list and the
     * adapter.
     */
    private List<HomeBean.ShopInfoBean> shopList;

    private PlaceInfoBean placeInfo;

    @Override
    protected boolean isRxBusEnabled() {
        return true;
    }

    @Override
    protected IPresenter createPresenter() {
        // The presenter comes from newPresenter, so overriding that method also changes which
        // presenter this fragment gets.
        return newPresenter();
    }

    /**
     * Call this only after the view is bound and initData has run, since the success path uses
     * recyclerView and its layout manager. If the request fails, any adapter already set stays on
     * screen.
     */
    public void loadShops(PlaceInfoBean placeInfo) {
        this.placeInfo = placeInfo;
        Map<String, Object> params = new HashMap<>();
        // Asks for page 1 with six items, the same count ShopAdapter checks before adding the
        // "more" row.
        params.put("size", 6);
        params.put("current", 1);
        params.put("storeId", placeInfo.storeId);
        RetrofitManager.getInstance()
                .createApiService()
                .queryShoppingByKeyword(params)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(null, context) {
                    @Override
                    protected void handleSuccess(Object t) {
                        handleResult((BaseBean<ShopListBean>) t);
                    }

                    protected void handleResult(BaseBean<ShopListBean> baseBean) {
                        shopList = baseBean.data.records;
                        // placeInfo here is the method parameter rather than the field. So the
                        // adapter gets the store this request was made for, even if loadShops is
                        // called again before the reply arrives.
                        recyclerView.setAdapter(new ShopAdapter(PlaceOtherChildFragment.this.context, placeInfo, shopList));
                    }

                    @Override
                    protected void handleFailure(ThdException e) {

                    }
                });
    }

    @Override
    public void showError(ThdException exception, int code) {

    }

    @Override
    public void onError2(ThdException exception) {

    }

    protected PlacePresenter newPresenter() {
        return new PlacePresenter();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public <T> void showData(T t, int code) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Two columns, with vertical scrolling turned off so the grid does not scroll by itself.
        // ShopAdapter casts this manager when it is attached, so it must stay a GridLayoutManager.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }




    @Override
    protected int getLayoutId() {
        return R.layout.simple_recycleview;
    }

    /**
     * Binds goods items and, when the list holds exactly six, one trailing "more" item. Positions
     * 0 to 5 index shops directly.
     */
    class ShopAdapter extends RecyclerView.Adapter {
        private static final int VIEW_TYPE_SHOP = 3;
        private static final int VIEW_TYPE_MORE = 4;

        private Context context;
        private LayoutInflater inflater;
        private PlaceInfoBean placeInfo;
        private List<HomeBean.ShopInfoBean> shops;

        public ShopAdapter(Context context, PlaceInfoBean placeInfoBean, List<HomeBean.ShopInfoBean> shops) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.placeInfo = placeInfoBean;
            this.shops = shops;
        }

        /**
         * The "more" row reads this field when tapped, so a change takes effect on the next tap
         * without a rebind.
         */
        public void setPlaceInfo(PlaceInfoBean placeInfoBean) {
            this.placeInfo = placeInfoBean;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case VIEW_TYPE_SHOP:
                    view = inflater.inflate(R.layout.place_shop_list_item, parent, false);
                    return new ShopViewHolder(view);
                case VIEW_TYPE_MORE:
                    view = inflater.inflate(R.layout.layout_more, parent, false);
                    return new MoreViewHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BaseViewHolder baseHolder = (BaseViewHolder) holder;
            if (baseHolder instanceof ShopViewHolder) {
                bindShopItem(baseHolder, position);
                return;
            }
        }

        @Override
        public int getItemCount() {
            // Six goods give seven items, the seventh being the "more" row. Any other count, four
            // for example, gives just the goods and no "more" row.
            if (shops.size() == 6)
                return shops.size() + 1;
            else
                return shops.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < 6) {
                return VIEW_TYPE_SHOP;
            } else if (position == 6) {
                return VIEW_TYPE_MORE;
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // The cast needs the GridLayoutManager from initData; with any other manager it throws
            // ClassCastException.
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // A goods item takes one of the two columns. The "more" row takes both, so
                    // position 6 returns 2 and spans the full width.
                    if (type != VIEW_TYPE_SHOP) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
        }

        private void bindShopItem(BaseViewHolder holder, int position) {
            LinearLayout linearLayout = (LinearLayout) holder.findView(R.id.home_recom_linear);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            // Even positions sit in the left column and get 15dp on the left and 5dp on the right;
            // odd positions mirror this. For example, position 3 gets 5dp left and 15dp right, so
            // the outer edges get 15dp while the gap between the columns is 10dp.
            linearLayoutParams.setMargins(
                    DensityUtils.dp2px(context, position % 2 == 0 ? 15.0F : 5.0F),
                    DensityUtils.dp2px(context, 5.0F),
                    DensityUtils.dp2px(context, position % 2 == 0 ? 5.0F : 15.0F),
                    DensityUtils.dp2px(context, 5.0F));
            linearLayout.setLayoutParams(linearLayoutParams);
            holder.loadImageWithPlaceholder(R.id.home_recom_img, shops.get(position).cover, 0);
            // When isExchange is 1 the price view shows the exchange text; otherwise it shows the
            // retail price string behind a yen sign.
            if (shops.get(position).isExchange == 1) {
                holder.setTextIfValid(R.id.home_recom_money, shops.get(position).exchangeInfo);
            } else {
                holder.setTextIfValid(R.id.home_recom_money, "¥" + shops.get(position).retailPriceStr);
            }
            // Runs after the text above on the same view, so whatever it sets there overrides that
            // text.
            holder.setMoneyText(R.id.home_recom_money, shops.get(position).isExchange,
                    shops.get(position).price, shops.get(position).exchangeInfo);
            // flagOwnShop is compared as the string "1". For those items the badge is shown and
            // the name goes through AppHelper.leadingMarginText.
            if ("1".equals(shops.get(position).flagOwnShop)) {
                holder.setVisible(R.id.ownShop, true);
                holder.setTextIfValid(R.id.home_recom_name, AppHelper.leadingMarginText(context, shops.get(position).spuName));
            } else {
                holder.setVisible(R.id.ownShop, false);
                holder.setTextIfValid(R.id.home_recom_name, shops.get(position).spuName);
            }
            // The debounced listener reads shops when clicked and passes spuId to the detail
            // screen as a string.
            holder.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSafeClick(View v) {
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    intent.putExtra("spuId", shops.get(position).spuId + "");
                    context.startActivity(intent);
                }
            });
        }

        class ShopViewHolder extends BaseViewHolder {
            public ShopViewHolder(View itemView) {
                super(itemView);
            }
        }

        class MoreViewHolder extends BaseViewHolder {
            public MoreViewHolder(View itemView) {
                super(itemView);
                setChildOnClickListener(R.id.more_shop, v -> onMoreClick(v));
            }

            private void onMoreClick(View v) {
                Intent intent = new Intent(context, ShopListActivity.class);
                // Reads the adapter's current placeInfo when tapped. storeName becomes the list
                // title and storeId is sent as a string.
                intent.putExtra("title", placeInfo.storeName);
                intent.putExtra("storeId", placeInfo.storeId + "");
                context.startActivity(intent);
            }
        }
    }
}
