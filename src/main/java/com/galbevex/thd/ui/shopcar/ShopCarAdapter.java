/*
 * Drives a shopping-cart RecyclerView that shows store groups, then a text row and a two-column
 * grid of recommended goods, or an empty-cart view when there are no groups. getDataCount caches
 * the group and recommendation counts, and getItemViewType and convert map positions to row types
 * and list indexes using those cached counts. Store rows build a nested list of activities, and
 * store check boxes push checked flags down to every SKU. The public getters walk the same store,
 * activity and SKU tree to total prices, apply activity discounts and collect the checked SKUs for
 * ordering. Groups whose storeId is -1 hold expired goods, and the checking, counting and order
 * getters skip them.
 */
package com.galbevex.thd.ui.shopcar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.lzy.imagepicker.util.Utils;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.GoAccountBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.ShopCarCategoryBean;
import com.galbevex.thd.mvp.bean.SureOrderBean;
import com.galbevex.thd.ui.coupon.CouponDialog;
import com.galbevex.thd.ui.place.detail.PlaceDetailActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.BigDecimalUtils;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.DebouncedClickListener;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomTextView;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopCarAdapter extends BaseAdapter<ShopCarCategoryBean.UseableGoodsVoListBean> {
    /**
     * View type codes returned by getItemViewType and switched on in createBaseViewHolder and the
     * span lookup.
     */
    private static final int TYPE_NO_CAR = 1;
    private static final int TYPE_STORE = 2;
    private static final int TYPE_TEXT = 3;
    private static final int TYPE_RECOMMEND = 4;
    private static final int TYPE_BASE = 5;

    /**
     * Group rows are read from storeList and recommendation cells from shopInfoList; the setters
     * below refill both lists in place.
     */
    private Context context;
    private List<ShopCarCategoryBean.UseableGoodsVoListBean> storeList;
    private List<HomeBean.ShopInfoBean> shopInfoList;
    /**
     * Overwritten on every store-row bind, so these hold only the most recently bound nested list
     * and adapter.
     */
    private ShopCarActivityAdapter activityAdapter;
    /**
     * Set by onStoreCheckChanged to the activities of the store that was last clicked.
     */
    private List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean> currentActivityList;

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Delegates to createBaseViewHolder, which returns null for any view type outside the five
        // codes.
        return createBaseViewHolder(parent, viewType);
    }

    /**
     * Shared by every nested store list so their item views can be reused across store rows.
     */
    private RecyclerView itemRecycler;
    private RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Cached by getDataCount and read by getItemViewType and convert, so they reflect the most
     * recent count.
     */
    private int categoryCount, shopCount, extraCount;
    private FragmentManager fragmentManager;
    private LayoutInflater inflater;
    private ShopCarPresenter callback;

    public ShopCarAdapter(Context context, List<ShopCarCategoryBean.UseableGoodsVoListBean> storeList, List<HomeBean.ShopInfoBean> shopInfoList, ShopCarPresenter callback, FragmentManager fragmentManager) {
        // The same list instance is handed to the base class and kept here, and the setters only
        // mutate it, so both keep seeing one list.
        super(storeList);
        this.context = context;
        this.storeList = storeList;
        this.shopInfoList = shopInfoList;
        this.callback = callback;
        recycledViewPool = new RecyclerView.RecycledViewPool();
        this.fragmentManager = fragmentManager;
        inflater = LayoutInflater.from(context);
    }

    public void setShopInfoList(List<HomeBean.ShopInfoBean> shopInfoList) {
        // Clearing and refilling, rather than reassigning the field, keeps the list instance
        // shared with the constructor's caller; a null argument just leaves it empty.
        this.shopInfoList.clear();
        if (shopInfoList != null) {
            this.shopInfoList.addAll(shopInfoList);
        }
        notifyDataSetChanged();
    }

    public void setStoreList(List<ShopCarCategoryBean.UseableGoodsVoListBean> storeList) {
        // Same in-place refill as setShopInfoList; a null argument empties the cart.
        this.storeList.clear();
        if (storeList != null) {
            this.storeList.addAll(storeList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getDataCount() {
        // Recomputes the counts on each call, so later getItemViewType calls see current sizes.
        // Example: 3 groups and 4 recommendations with no footer give 3 + 1 + 4 = 8 rows: groups
        // at 0 to 2, text at 3 and recommendations at 4 to 7.
        categoryCount = storeList == null ? 0 : storeList.size();
        shopCount = shopInfoList == null ? 0 : shopInfoList.size();
        // AppHelper.isDebug 时多添加一个footer
        if (AppHelper.isDebug)
            extraCount = 1;
        // An empty cart always takes a no-car row at position 0. With nothing to recommend, that
        // single row is the whole list, even when extraCount is set.
        if (categoryCount == 0) {
            // 购物车空 数据空
            if (shopCount == 0)
                return 1;
                // 购物车空 数据不空
            else
                return 2 + shopCount + extraCount;
        } else {
            // 购物车不空 数据空
            if (shopCount == 0)
                return categoryCount + shopCount + extraCount;
                // 购物车不空 数据不空
            else
                return categoryCount + 1 + shopCount + extraCount;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Relies on the counts cached by the last getDataCount call. For an empty cart with 4
        // recommendations (6 rows), the layout is no-car at 0, text at 1 and recommendations at 2
        // to 5.
        if (categoryCount == 0) {
            if (position == 0)
                return TYPE_NO_CAR;
            if (shopCount != 0 && position == 1)
                return TYPE_TEXT;
            // Positions past the recommendations, which exist only when extraCount is 1, fall
            // through to the footer type.
            if (shopCount != 0 && 1 < position && position < getDataCount() - extraCount)
                return TYPE_RECOMMEND;
            return TYPE_BASE;
        }

        if (position < categoryCount)
            return TYPE_STORE;
        if (shopCount != 0 && position == categoryCount)
            return TYPE_TEXT;

        // When the cart has groups but no recommendations, positions from categoryCount on are
        // footer rows.
        if (shopCount != 0 && categoryCount < position && position < getDataCount() - extraCount)
            return TYPE_RECOMMEND;
        return TYPE_BASE;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
        // Recommendation cells take one span and every other row takes two, so two recommendation
        // cells share a row in a grid of two spans. Other layout managers are left untouched.
        if (mLayoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) mLayoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (getItemViewType(position)) {
                        case TYPE_NO_CAR:
                        case TYPE_STORE:
                        case TYPE_TEXT:
                        case TYPE_BASE:
                            return 2;

                        case TYPE_RECOMMEND:
                            return 1;
                    }
                    return 2;
                }
            });
        }
    }

    @Override
    @NonNull
    public BaseViewHolder createBaseViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NO_CAR:
                View noCarView = inflater.inflate(R.layout.item_nocar, parent, false);
                return new NoCarViewHolder(noCarView);

            case TYPE_STORE:
                View typeStore = inflater.inflate(R.layout.item_shopcar, parent, false);
                return new StoreViewHolder(typeStore);

            case TYPE_TEXT:
                View typeText = inflater.inflate(R.layout.item_cartext, parent, false);
                return new TextViewHolder(typeText);

            case TYPE_RECOMMEND:
                View typeRecommend = inflater.inflate(R.layout.home_recom, parent, false);
                return new RecommendViewHolder(typeRecommend);

            case TYPE_BASE:
                View typeBase = inflater.inflate(R.layout.layout_base_color, parent, false);
                return new BaseViewHolder(typeBase);

            default:
                return null;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        // Stores the position on the item view so code reading the tag can map a view back to its
        // row.
        holder.itemView.setTag(position);

        if (holder instanceof NoCarViewHolder) {
            // With nothing recommended, the empty-cart view is stretched to the full height;
            // otherwise it wraps its content so recommendations follow it.
            if (shopCount == 0)
                holder.setHeight(R.id.nocar_root, ViewGroup.LayoutParams.MATCH_PARENT);
            else
                holder.setHeight(R.id.nocar_root, ViewGroup.LayoutParams.WRAP_CONTENT);

        } else if (holder instanceof StoreViewHolder) {
            bindStoreItem(holder, position);

        } else if (holder instanceof RecommendViewHolder) {
            // Converts the adapter position to an index into shopInfoList by removing the rows
            // above the grid. For 3 groups, position 4 minus 1 minus 3 gives index 0.
            if (categoryCount == 0)
                bindRecommendItem(holder, position - 2);
            else
                bindRecommendItem(holder, position - 1 - categoryCount);
        }
    }

    /**
     * The marker holder classes carry no state; convert picks the binding by their runtime type.
     */
    private class TextViewHolder extends BaseViewHolder {
        public TextViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class NoCarViewHolder extends BaseViewHolder {
        public NoCarViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class RecommendViewHolder extends BaseViewHolder {
        public RecommendViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class StoreViewHolder extends BaseViewHolder {
        public StoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Fills one recommendation cell from shopInfoList at the given index, which must be within 0
     * to shopCount - 1.
     */
    private void bindRecommendItem(BaseViewHolder holder, int index) {

        LinearLayout linearLayout = (LinearLayout) holder.findView(R.id.home_recom_linear);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        // Even indexes are the left column and odd indexes the right column. The outer side gets
        // 10 dp and the inner side 5 dp, so the gap between columns and the screen edges match.
        if (index % 2 == 0) {
            layoutParams.setMargins(DensityUtils.dpToPx(context, 10.0F), DensityUtils.dpToPx(context, 0.0F), DensityUtils.dpToPx(context, 5.0F), 0);
        } else {
            layoutParams.setMargins(DensityUtils.dpToPx(context, 5.0F), DensityUtils.dpToPx(context, 0.0F), DensityUtils.dpToPx(context, 10.0F), 0);
        }
        linearLayout.setLayoutParams(layoutParams);
        holder.setMoneyText(R.id.home_recom_money, shopInfoList.get(index).isExchange, shopInfoList.get(index).price, shopInfoList.get(index).exchangeInfo);
        holder.loadImageWithPlaceholder(R.id.home_recom_img, shopInfoList.get(index).cover, 0);

        TextView spuName = (TextView) holder.findView(R.id.home_recom_name);
        // A fixed two lines keeps cells in one row the same height whatever the name length.
        spuName.setLines(2);
        // The flag "1" shows an own-shop badge and indents the name through leadingMarginText so
        // the text clears the badge.
        if ("1".equals(shopInfoList.get(index).flagOwnShop)) {
            holder.setVisible(R.id.ownShop, true);
            holder.setTextIfValid(R.id.home_recom_name, AppHelper.leadingMarginText(context, shopInfoList.get(index).spuName));
        } else {
            holder.setVisible(R.id.ownShop, false);
            holder.setTextIfValid(R.id.home_recom_name, (CharSequence) shopInfoList.get(index).spuName);
        }

        if (shopInfoList.get(index).isUseUserDiscount == 1) {
            // The label depends on discountComputeType: 2 selects the first wording and any other
            // value the second.
            String isType = shopInfoList.get(index).discountComputeType == 2 ? "指导价" : "折扣价";
            holder.setTextIfValid(R.id.discountComputeType, (CharSequence) isType);
            holder.setVisible(R.id.userDiscount, true);
            holder.setTextIfValid(R.id.userDiscountStr, (CharSequence) shopInfoList.get(index).userDiscountStr);

        } else {
            holder.setVisible(R.id.userDiscount, false);
        }

        // Exactly one of the three promotion badges shows, chosen by discountType "2", "1" or "0";
        // any other type, or no discount info, hides all three.
        if (!ValidationUtils.isEmpty(shopInfoList.get(index).discountDetailInfoVO)) {
            holder.setVisible(R.id.gift, "2".equals(shopInfoList.get(index).discountDetailInfoVO.discountType));
            holder.setVisible(R.id.dis, "1".equals(shopInfoList.get(index).discountDetailInfoVO.discountType));
            holder.setVisible(R.id.sub, "0".equals(shopInfoList.get(index).discountDetailInfoVO.discountType));
        } else {
            holder.setVisible(R.id.gift, false);
            holder.setVisible(R.id.dis, false);
            holder.setVisible(R.id.sub, false);
        }

        holder.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The click reads shopInfoList when it fires, not when it is bound, so the list
                // must still hold the index then; the spuId is sent as a string.
                Intent intent = new Intent(context, ShopDetailActivity.class);
                intent.putExtra("spuId", shopInfoList.get(index).spuId + "");
                context.startActivity(intent);
            }
        });
    }

    /**
     * Binds one group row. storeId -1 marks the expired-goods group: its check box is hidden, the
     * store icon is removed, and the coupon link becomes a clear action.
     */
    private void bindStoreItem(BaseViewHolder holder, int position) {
        if (-1 == storeList.get(position).storeId) {
            holder.setVisible(R.id.shopcar_box, false);
            CustomTextView tvDesc = (CustomTextView) holder.findView(R.id.shopcar_store);
            tvDesc.setDrawableLeft(0);
            tvDesc.setPadding(Utils.dp2px(context, 10.0F), 0, 0, 0);
            TextView tvClear = (TextView) holder.findView(R.id.shopcar_getcoupon);
            tvClear.setText("清空失效商品");
            tvClear.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.setVisible(R.id.shopcar_box, true);
            CustomTextView tvDesc = (CustomTextView) holder.findView(R.id.shopcar_store);
            tvDesc.setDrawableLeft(R.drawable.store_icon);
            tvDesc.setPadding(0, 0, 0, 0);
            TextView tvClear = (TextView) holder.findView(R.id.shopcar_getcoupon);
            tvClear.setText("领券");
            tvClear.setTextColor(context.getResources().getColor(R.color.color_666));
        }
        holder.setTextIfValid(R.id.shopcar_store, (CharSequence) storeList.get(position).storeName);
        CheckBox checkBox = (CheckBox) holder.findView(R.id.shopcar_box);
        // The check box shows the group's stored flag. The click handler copies the box's new
        // state back into the model, since rebinding would otherwise reset it.
        checkBox.setChecked(storeList.get(position).isChecked);
        // 门店点击
        checkBox.setOnClickListener(v -> onStoreCheckChanged(position, checkBox, v));

        itemRecycler = (RecyclerView) holder.findView(R.id.item_shopcar_recycler);
        // A new adapter is created on every bind, so the nested list always shows the group's
        // current activities. Disabling nested scrolling lets the outer list scroll as one piece.
        itemRecycler.setLayoutManager(new LinearLayoutManager(context));
        itemRecycler.setRecycledViewPool(recycledViewPool);
        itemRecycler.setHasFixedSize(true);
        itemRecycler.setNestedScrollingEnabled(false);

        // The nested adapter receives the group, its position, the presenter and this adapter so
        // its SKU rows can act on the shared model.
        activityAdapter = new ShopCarActivityAdapter(context, storeList.get(position).activityInfoVoList, storeList.get(position), position, callback, this);
        itemRecycler.setAdapter(activityAdapter);

        holder.setChildOnClickListener(R.id.shopcar_store, v -> openStoreDetail(position, v));

        // The coupon link is shown only when isCanGetCouponFlag is 1. For the expired group, the
        // same view acts as the clear button.
        holder.setVisible(R.id.shopcar_getcoupon, 1 == storeList.get(position).isCanGetCouponFlag);
        holder.setChildOnClickListener(R.id.shopcar_getcoupon, v -> onCouponClick(position, v));
    }

    /**
     * 店铺点击
     */
    private void onStoreCheckChanged(int position, CheckBox checkBox, View v) {
        // Acts only when the group has activities. The box's new state is then copied to the group
        // and to every SKU in it, gifts included, unlike selectAll.
        currentActivityList = storeList.get(position).activityInfoVoList;

        if (!ValidationUtils.isEmpty(currentActivityList)) {
            storeList.get(position).isChecked = checkBox.isChecked();
            for (int i = 0; i < currentActivityList.size(); i++) {
                for (ShopCarCategoryBean.SkuInfoVoListBean skuInfoVoListBean : currentActivityList.get(i).skuInfoVoList) {
                    skuInfoVoListBean.isChecked = checkBox.isChecked();
                }
            }

            // Rebinds the row so the nested list shows the new SKU states, then posts the store
            // position on the "26" bus tag; selectAll posts -1 on the same tag.
            notifyItemChanged(position);
            RxBus.get().post("26", String.valueOf(position));
        }
    }

    /**
     * 商铺详情
     */
    private void openStoreDetail(int position, View v) {
        // The expired group has no store page, so the click on its name does nothing.
        if (-1 == storeList.get(position).storeId) return;
        Intent intent = new Intent(context, PlaceDetailActivity.class);
        intent.putExtra("storeId", storeList.get(position).storeId + "");
        context.startActivity(intent);
    }

    /**
     * 领取优惠券或清空失效商品
     */
    private void onCouponClick(int position, View v) {
        // Throttled so that rapid taps cannot open several dialogs.
        if (ClickThrottleUtils.isClickAllowed()) {
            /*
             * 门店商品都失效(storeId = -1)时点击清空失效商品
             * 否则弹出仅支持该门店的领券弹窗
             */
            if (-1 == storeList.get(position).storeId) {
                // Nothing is deleted until the user confirms in the hint dialog, which calls
                // onClearInvalidConfirm.
                new HintDialog(context, "确定要清空失效商品吗?", (dialog, isConfirm) -> onClearInvalidConfirm(position, dialog, isConfirm))
                        .setCancelText("我再想想").useThemeColorsFlag().show();
            } else {
                // Collects the spuId of every SKU in the store, checked or not and gifts included,
                // so duplicates can occur. The list is passed to the coupon dialog as a JSON
                // string.
                List<Integer> spuIds = new ArrayList<>();
                for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean activityInfoVoListBean : storeList.get(position).activityInfoVoList)
                    for (ShopCarCategoryBean.SkuInfoVoListBean skuInfoVoListBean : activityInfoVoListBean.skuInfoVoList)
                        spuIds.add(skuInfoVoListBean.spuId);
                CouponDialog.newInstance(3, String.valueOf(storeList.get(position).storeId), GsonUtils.toJson(spuIds))
                        .showDialog(fragmentManager);
            }
        }
    }

    /**
     * 清空失效商品确认
     */
    private void onClearInvalidConfirm(int position, Dialog dialog, boolean isConfirm) {
        // Only a confirm does anything. This method dismisses the dialog just in that case.
        if (isConfirm) {
            // Every SKU in the expired group is collected. deleteSku is still called with an empty
            // list when the group has no activities.
            List<Integer> skuIds = new ArrayList<>();
            /*
             * 该门店没有有效商品 到这一步表示该门店下只有失效商品
             * 不为空 列出所有商品skuId
             */
            if (!ValidationUtils.isEmpty(storeList.get(position).activityInfoVoList)) {
                for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean activityInfoVoListBean : storeList.get(position).activityInfoVoList)
                    for (ShopCarCategoryBean.SkuInfoVoListBean skuInfoVoListBean : activityInfoVoListBean.skuInfoVoList)
                        skuIds.add(skuInfoVoListBean.skuId);
            }
            callback.deleteSku(context, skuIds);
            dialog.dismiss();
        }
    }

    /**
     * Returns two strings: element 0 is the payable amount, which is the total of checked SKUs
     * minus the discount and never below zero, and element 1 is the total discount.
     */
    public String[] getPayableAndDiscount() {
        String[] arrayData = new String[2];

        BigDecimal fppsBigDecimal = new BigDecimal("0");
        BigDecimal freeFppsBigDecimal = new BigDecimal("0");

        if (storeList != null) {
            for (int i = 0; i < storeList.size(); i++) {
                List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean> activityInfoVoList =
                        storeList.get(i).activityInfoVoList;
                if (!ValidationUtils.isEmpty(activityInfoVoList)) {
                    for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean bean : activityInfoVoList) {
                        // Sums price times buyNum over the activity's checked SKUs, with gifts
                        // included, and counts their pieces for quantity-based thresholds.
                        BigDecimal activityPrice = new BigDecimal("0");
                        int totalNum = 0;
                        //注意通过 checked 属性判断是否可使用
                        for (int j = 0; j < bean.skuInfoVoList.size(); j++) {
                            if (bean.skuInfoVoList.get(j).isChecked) {
                                double price = bean.skuInfoVoList.get(j).price;
                                int num = bean.skuInfoVoList.get(j).buyNum;
                                double priceNum = BigDecimalUtils.multiply2(price, new BigDecimal(num));
                                totalNum += num;
                                activityPrice = activityPrice.add(BigDecimal.valueOf(priceNum));
                            }
                        }
                        fppsBigDecimal = fppsBigDecimal.add(activityPrice);
                        //计算当前活动优惠金额
                        double currentActivityDiscountAmount = 0;
                        // Each setting whose threshold is met overwrites the discount, so the last
                        // qualifying setting in settingList wins, not the largest.
                        if (!ValidationUtils.isEmpty(bean.settingList)) {
                            for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean.SettingListBean settingListBean : bean.settingList) {
                                if (0 == bean.conditionType) {
                                    //金额满足
                                    if (activityPrice.doubleValue() >= settingListBean.discountAmountCondition) {
                                        if (1 == bean.calcType) {
                                            //叠加计算(向下取整)
                                            double amountCondition = settingListBean.discountAmountCondition;
                                            // Stacking mode applies the discount once per whole
                                            // multiple of the threshold, capped at maxLoopTimes.
                                            // Example: 250 against a threshold of 100 gives 2;
                                            // with discountValue 20 and maxLoopTimes 3 the
                                            // discount is 40, and with maxLoopTimes 1 it is 20.
                                            int j = (int) (activityPrice.doubleValue() / amountCondition * 1f);
                                            if (j > 0) {
                                                if (j > settingListBean.maxLoopTimes) {
                                                    currentActivityDiscountAmount = settingListBean.maxLoopTimes * settingListBean.discountValue;
                                                } else {
                                                    currentActivityDiscountAmount = j * settingListBean.discountValue;
                                                }
                                            }
                                        } else {
                                            //一次计算
                                            currentActivityDiscountAmount = settingListBean.discountValue;
                                        }
                                    }
                                } else {
                                    //件数满足
                                    if (totalNum >= settingListBean.discountNumberCondition) {
                                        if (1 == bean.calcType) {
                                            //叠加计算(向下取整)
                                            double numberCondition = settingListBean.discountNumberCondition;
                                            // Same stacking rule as above, applied to piece
                                            // counts. Example: 7 pieces against a threshold of 3
                                            // gives 2 multiples.
                                            int j = (int) (totalNum / numberCondition * 1f);
                                            if (j > 0) {
                                                if (j > settingListBean.maxLoopTimes) {
                                                    currentActivityDiscountAmount = settingListBean.maxLoopTimes * settingListBean.discountValue;
                                                } else {
                                                    currentActivityDiscountAmount = j * settingListBean.discountValue;
                                                }
                                            }
                                        } else {
                                            //一次计算
                                            currentActivityDiscountAmount = settingListBean.discountValue;
                                        }
                                    }
                                }
                            }
                        }

                        //计算叠加活动优惠金额
                        if (0 == bean.discountType) {
                            // Type 0 treats the setting value as a money amount subtracted
                            // directly.
                            freeFppsBigDecimal = freeFppsBigDecimal.add(BigDecimal.valueOf(currentActivityDiscountAmount));
                        } else if (1 == bean.discountType) {
                            // Type 1 treats the value as a percentage of the price paid. A value
                            // of 80 becomes 0.8, and 20 percent of the non-gift checked total from
                            // calcActivityTotal is counted as discount.
                            if (currentActivityDiscountAmount != 0) {
                                BigDecimal discountBigDecimal =
                                        BigDecimal.valueOf(BigDecimalUtils.divide2(currentActivityDiscountAmount, 100.0));
                                freeFppsBigDecimal = freeFppsBigDecimal.add(calcActivityTotal(bean).multiply(new BigDecimal("1").subtract(discountBigDecimal)));
                            }
                        }
                    }
                }
            }
        }

        // Clamped at zero so that discounts larger than the total never show a negative amount
        // payable.
        double priceNum = fppsBigDecimal.subtract(freeFppsBigDecimal).doubleValue();
        if (priceNum < 0) priceNum = 0;
        arrayData[0] = AppHelper.trimZeros(priceNum);
        arrayData[1] = AppHelper.trimZeros(freeFppsBigDecimal);

        return arrayData;
    }

    /**
     * Sums price times buyNum over checked SKUs, skipping gifts; a null activity yields zero. Used
     * for the base of percentage discounts.
     */
    public BigDecimal calcActivityTotal(ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean bean) {
        BigDecimal total = new BigDecimal("0");
        if (bean != null) {
            for (ShopCarCategoryBean.SkuInfoVoListBean skuInfoVoListBean : bean.skuInfoVoList) {
                if (skuInfoVoListBean.isGift) continue;
                if (skuInfoVoListBean.isChecked) total = total.add(BigDecimal.valueOf(BigDecimalUtils.
                        multiply2(skuInfoVoListBean.price, new BigDecimal(skuInfoVoListBean.buyNum))));
            }
        }
        return total;
    }

    public String getPayPassword() {
        return "0";
    }

    /**
     * 全选或取消全选
     */
    public void selectAll(boolean isCheck) {
        // Sets the flags of every store group and their non-gift SKUs, skipping the expired group
        // so its goods are never selected. It then refreshes the whole list and posts -1 on the
        // "26" tag.
        if (storeList != null) {
            for (int i = 0; i < storeList.size(); i++) {
                if (-1 != storeList.get(i).storeId) {
                    storeList.get(i).isChecked = isCheck;
                    List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean> activityInfoVoListBeans = storeList.get(i).activityInfoVoList;
                    if (!ValidationUtils.isEmpty(activityInfoVoListBeans)) {
                        for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean bean : activityInfoVoListBeans) {
                            for (ShopCarCategoryBean.SkuInfoVoListBean skuInfoVoListBean : bean.skuInfoVoList) {
                                if (skuInfoVoListBean.isGift) continue;
                                skuInfoVoListBean.isChecked = isCheck;
                            }
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
        RxBus.get().post("26", String.valueOf(-1));
    }

    /**
     * True only when every non-gift SKU in every valid group is checked. An empty cart gives
     * false, while a cart holding only expired goods gives true.
     */
    public boolean isAllChecked() {
        boolean isChecked = false;
        if (!ValidationUtils.isEmpty(storeList)) {
            isChecked = true;
            for (int i = 0; i < storeList.size(); i++) {
                if (-1 == storeList.get(i).storeId) continue;
                List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean> activityInfoVoListBeans = storeList.get(i).activityInfoVoList;
                if (!ValidationUtils.isEmpty(activityInfoVoListBeans)) {
                    for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean bean : activityInfoVoListBeans) {
                        for (ShopCarCategoryBean.SkuInfoVoListBean skuInfoVoListBean : bean.skuInfoVoList) {
                            if (skuInfoVoListBean.isGift) continue;
                            if (!skuInfoVoListBean.isChecked) {
                                isChecked = false;
                            }
                        }
                    }
                }
            }
        }
        return isChecked;
    }

    /**
     * The counting and collecting getters below share one walk: they skip expired groups and gifts
     * and take only checked SKUs, in store, activity and SKU order.
     */
    public int getCheckedCount() {
        int isCheckedCount = 0;
        if (storeList != null) {
            for (int i = 0; i < storeList.size(); i++) {
                if (-1 == storeList.get(i).storeId) continue;
                List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean> activityInfoVoListBeans = storeList.get(i).activityInfoVoList;
                if (!ValidationUtils.isEmpty(activityInfoVoListBeans)) {
                    for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean bean : activityInfoVoListBeans) {
                        for (ShopCarCategoryBean.SkuInfoVoListBean skuInfoVoListBean : bean.skuInfoVoList) {
                            if (skuInfoVoListBean.isGift) continue;
                            if (skuInfoVoListBean.isChecked) isCheckedCount++;
                        }
                    }
                }
            }
        }
        return isCheckedCount;
    }

    public List<Integer> getCheckedSkuIds() {
        List<Integer> skuIds = new ArrayList<>();
        if (storeList != null) {
            for (int i = 0; i < storeList.size(); i++) {
                if (-1 == storeList.get(i).storeId) continue;
                List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean> activityInfoVoListBeans = storeList.get(i).activityInfoVoList;
                if (!ValidationUtils.isEmpty(activityInfoVoListBeans)) {
                    for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean bean : activityInfoVoListBeans) {
                        for (ShopCarCategoryBean.SkuInfoVoListBean skuInfoVoListBean : bean.skuInfoVoList) {
                            if (skuInfoVoListBean.isGift) continue;
                            if (skuInfoVoListBean.isChecked) skuIds.add(skuInfoVoListBean.skuId);
                        }
                    }
                }
            }
        }
        return skuIds;
    }

    public List<Integer> getCheckedSpuIds() {
        List<Integer> spuIds = new ArrayList<>();
        if (storeList != null) {
            for (int i = 0; i < storeList.size(); i++) {
                if (-1 == storeList.get(i).storeId) continue;
                List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean> activityInfoVoListBeans = storeList.get(i).activityInfoVoList;
                if (!ValidationUtils.isEmpty(activityInfoVoListBeans)) {
                    for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean bean : activityInfoVoListBeans) {
                        for (ShopCarCategoryBean.SkuInfoVoListBean skuInfoVoListBean : bean.skuInfoVoList) {
                            if (skuInfoVoListBean.isGift) continue;
                            if (skuInfoVoListBean.isChecked) spuIds.add(skuInfoVoListBean.spuId);
                        }
                    }
                }
            }
        }
        return spuIds;
    }

    /**
     * Builds one order entry per checked SKU, each holding a one-entry map from skuId to buyNum,
     * both as strings.
     */
    public List<SureOrderBean> getSureOrderList() {
        List<SureOrderBean> list = new ArrayList<>();
        if (storeList != null) {
            for (int i = 0; i < storeList.size(); i++) {
                if (-1 == storeList.get(i).storeId) continue;
                List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean> activityInfoVoListBeans = storeList.get(i).activityInfoVoList;
                if (!ValidationUtils.isEmpty(activityInfoVoListBeans)) {
                    for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean bean : activityInfoVoListBeans) {
                        for (ShopCarCategoryBean.SkuInfoVoListBean skuInfoVoListBean : bean.skuInfoVoList) {
                            if (skuInfoVoListBean.isGift) continue;
                            if (skuInfoVoListBean.isChecked) {
                                SureOrderBean sureOrderBean = new SureOrderBean();
                                HashMap<String, String> skuIdBuyNum = new HashMap<>();
                                skuIdBuyNum.put(skuInfoVoListBean.skuId + "", skuInfoVoListBean.buyNum + "");
                                sureOrderBean.skuId = skuInfoVoListBean.skuId + "";
                                sureOrderBean.skuIdBuyNum = skuIdBuyNum;

                                list.add(sureOrderBean);
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Builds one entry per checked SKU, carrying its skuId, spuId and buyNum as numbers.
     */
    public List<GoAccountBean> getGoAccountList() {
        List<GoAccountBean> list = new ArrayList<>();
        if (storeList != null) {
            for (int i = 0; i < storeList.size(); i++) {
                if (-1 == storeList.get(i).storeId) continue;
                List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean> activityInfoVoListBeans = storeList.get(i).activityInfoVoList;
                if (!ValidationUtils.isEmpty(activityInfoVoListBeans)) {
                    for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean bean : activityInfoVoListBeans) {
                        for (ShopCarCategoryBean.SkuInfoVoListBean skuInfoVoListBean : bean.skuInfoVoList) {
                            if (skuInfoVoListBean.isGift) continue;
                            if (skuInfoVoListBean.isChecked) {
                                GoAccountBean goAccountBean = new GoAccountBean();
                                goAccountBean.skuId = skuInfoVoListBean.skuId;
                                goAccountBean.spuId = skuInfoVoListBean.spuId;
                                goAccountBean.buyNum = skuInfoVoListBean.buyNum;
                                list.add(goAccountBean);
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

}
