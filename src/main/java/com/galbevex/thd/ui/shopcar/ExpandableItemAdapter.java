/*
 * Binds one store's cart section as a list of three row kinds: a store header, activity
 * (promotion) group rows and sku rows, each drawn by a branch of bindItem chosen by view type.
 * Header and sku rows write selection and quantity straight into the cart model objects.
 * onSkuChecked then recomputes whether the store is fully selected and posts the "26" RxBus event
 * with the store's outer position. Activity rows recompute the checked total and piece count on
 * every bind, pick the matched discount level and rebuild that level's gift skus inside the
 * group's own sku list. Clearing invalid items and changing a quantity go through the
 * ShopCarPresenter callback.
 */
package com.galbevex.thd.ui.shopcar;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hwangjr.rxbus.RxBus;
import com.lzy.imagepicker.util.Utils;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.bean.ShopCarCategoryBean;
import com.galbevex.thd.ui.coupon.CouponDialog;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.place.detail.PlaceDetailActivity;
import com.galbevex.thd.ui.shop.ShopListActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.BigDecimalUtils;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomTextView;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.view.ShopCarAddSub;
import com.galbevex.thd.wheel.dialog.HintDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 购物车中单个店铺的多类型列表(店铺、活动、商品)
 */
public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter {

    /**
     * View type keys. Each is registered in the constructor with its layout and matched in
     * bindItem against the holder's view type, so the three values must stay distinct.
     */
    public static final int TYPE_RECOM = 0;
    public static final int TYPE_ACTIVITY = 1;
    public static final int TYPE_CHILD = 2;

    /**
     * Receives sku deletion and quantity update requests from this adapter.
     */
    private ShopCarPresenter callback;
    /**
     * Posted as a string with each "26" RxBus event this adapter sends.
     */
    private int position;//父布局的位置，用于数据刷新
    /**
     * Store scanned by onSkuChecked, which rewrites its isChecked. The header checkbox reads
     * isChecked from its own row item, so the two agree only when they are the same object.
     */
    private ShopCarCategoryBean.UseableGoodsVoListBean goodsBean;
    /**
     * Set from the header row's store on each header checkbox click, and read only inside that
     * listener.
     */
    private List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean> activityList;
    private List<ShopCarCategoryBean.SkuInfoVoListBean> skuList;
    private ShopCarAdapter shopCarAdapter;

    /**
     * Keeps the store, its outer position and the presenter for later callbacks. Registers one
     * layout per item type so the base adapter can inflate each row by its entity's type.
     */
    public ExpandableItemAdapter(List<MultiItemEntity> data, ShopCarCategoryBean.UseableGoodsVoListBean bean, int position,
                                 ShopCarPresenter callback, ShopCarAdapter shopCarAdapter) {
        super(data);
        this.position = position;
        this.callback = callback;
        this.goodsBean = bean;
        this.shopCarAdapter = shopCarAdapter;
        addItemType(TYPE_RECOM, R.layout.home_recom);
        addItemType(TYPE_ACTIVITY, R.layout.item_shopcar_activity);
        addItemType(TYPE_CHILD, R.layout.item_shopcar_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The base adapter passes items as Object, and the data list given to the constructor is
        // typed MultiItemEntity, so the cast matches it and bindItem does the typed work.
        bindItem(helper, (MultiItemEntity) item);
    }

    /**
     * Switches on the holder's view type and casts the item to the bean that type carries; a view
     * type outside the three constants binds nothing.
     */
    protected void bindItem(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_RECOM:
                final ShopCarCategoryBean.UseableGoodsVoListBean bean = (ShopCarCategoryBean.UseableGoodsVoListBean) item;

                //-1表示清空失效物品后的店铺
                if (-1 == bean.storeId) {
                    // The invalid-items header has no checkbox or store icon and gets 10dp of left
                    // padding instead of the icon. Its coupon button becomes the
                    // clear-invalid-items action handled further down.
                    helper.setVisible(R.id.shopcar_box, false);
                    CustomTextView storeCtv = (CustomTextView) helper.getView(R.id.shopcar_store);
                    storeCtv.setDrawableLeft(0);
                    storeCtv.setPadding(Utils.dp2px(mContext, 10), 0, 0, 0);
                    TextView textView = (TextView) helper.getView(R.id.shopcar_getcoupon);
                    textView.setText("清空失效商品");
                    textView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                } else {
                    // Normal stores reset every property the branch above changes, since a
                    // recycled header view may come from the invalid-items header.
                    helper.setVisible(R.id.shopcar_box, true);
                    CustomTextView storeCtv = (CustomTextView) helper.getView(R.id.shopcar_store);
                    storeCtv.setDrawableLeft(R.drawable.store_icon);
                    storeCtv.setPadding(0, 0, 0, 0);
                    TextView textView = (TextView) helper.getView(R.id.shopcar_getcoupon);
                    textView.setText("领券");
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_666));
                }
                //设置店铺名称
                helper.setText(R.id.shopcar_store, bean.storeName);
                // The initial state comes from the model. Only the click listener below writes it
                // back, so setChecked here causes no model write.
                CheckBox box = (CheckBox) helper.getView(R.id.shopcar_box);
                box.setChecked(bean.isChecked);
                box.setOnClickListener(v -> {
                    //选中父布局
                    activityList = bean.activityInfoVoList;
                    // The store box writes its state to the store and to every sku, gifts
                    // included, but only when the store has activity groups; the rows and the
                    // totals are then refreshed, as ShopCarAdapter does for its store box.
                    if (!ValidationUtils.isEmpty((Object) activityList)) {
                        bean.isChecked = box.isChecked();
                        for (int i = 0; i < activityList.size(); i++) {
                            for (ShopCarCategoryBean.SkuInfoVoListBean skuInfoVoListBean : activityList.get(i).skuInfoVoList) {
                                skuInfoVoListBean.isChecked = box.isChecked();
                            }
                        }
                        notifyDataSetChanged();
                        // The payload is the outer position as a string, the same form
                        // onSkuChecked posts.
                        RxBus.get().post("26", String.valueOf(position));
                    }

                });
                //店铺点击事件
                helper.setOnClickListener(R.id.shopcar_store, v -> {
                    //当点击位置为清空失效商品后的位置时返回，不处理点击事件
                    if (-1 == bean.storeId) {
                        // The invalid-items header has no store page to open.
                        return;
                    }
                    // storeId is sent as a String extra, built by concatenation.
                    Intent intent = new Intent(mContext, PlaceDetailActivity.class);
                    intent.putExtra("storeId", "" + bean.storeId);
                    mContext.startActivity(intent);
                });
                //领券点击事件
                helper.setVisible(R.id.shopcar_getcoupon, bean.isCanGetCouponFlag == 1);
                // The button shows only when isCanGetCouponFlag is 1, and on the invalid-items
                // header it serves as the clear action; both uses go through the click throttle.
                helper.setOnClickListener(R.id.shopcar_getcoupon, v -> {
                    //防止按钮快速点击
                    if (!ClickThrottleUtils.isClickAllowed()) {
                        return;
                    }
                    //当点击位置为清空失效商品后的位置时不处理领券点击事件
                    //执行清空方法
                    if (-1 == bean.storeId) {
                        // Nothing is deleted until the user confirms. Then every sku id under
                        // every group of this header, gifts included, is sent in one deleteSku
                        // call.
                        new HintDialog(mContext, "确定要清空失效商品吗?",
                                (dialog, confirm) -> {
                                    if (confirm) {
                                        //清空失效的商品
                                        List<Integer> skuIdList = new ArrayList<>();
                                        // A null or empty group list sends an empty id list rather
                                        // than skipping the call.
                                        if (!ValidationUtils.isEmpty((Object) bean.activityInfoVoList)) {
                                            for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean infoVoListBean : bean.activityInfoVoList) {
                                                for (ShopCarCategoryBean.SkuInfoVoListBean skuInfoVoListBean : infoVoListBean.skuInfoVoList) {
                                                    skuIdList.add(skuInfoVoListBean.skuId);
                                                }
                                            }
                                        }
                                        callback.deleteSku(mContext, skuIdList);
                                        dialog.dismiss();
                                    }
                                }).setCancelText("我再想想").useThemeColorsFlag().show();
                    } else {
                        // Collects the spu id of each sku in each group, in order and with
                        // duplicates kept, so a spu with two skus appears twice. The list is sent
                        // to the coupon dialog as JSON, along with type 3 and the store id.
                        List<Integer> spuIds = new ArrayList<>();
                        for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean activity : bean.activityInfoVoList) {
                            for (ShopCarCategoryBean.SkuInfoVoListBean skuInfo : activity.skuInfoVoList) {
                                spuIds.add(skuInfo.spuId);
                            }
                        }
                        // The cast requires the adapter's context to be a BaseActivity, whose
                        // fragment manager hosts the dialog.
                        CouponDialog.newInstance(3, String.valueOf(bean.storeId), GsonUtils.toJson(spuIds)).showDialog(((BaseActivity) mContext).getSupportFragmentManager());
                    }

                });
                break;
            case TYPE_ACTIVITY:
                final ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean activity = (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean) item;
                // The group banner shows only when discountActivityId is not -1. Groups with -1
                // keep it hidden and skip all the promotion work below.
                helper.setGone(R.id.item_shopcar_relative, activity.discountActivityId != -1);
                if (activity.discountActivityId != -1) {
                    // discountType 0 and 1 get the full-reduction and full-discount labels. Every
                    // other value, including 2, which the gift logic below handles, gets the gift
                    // label.
                    if (activity.discountType == 0) {
                        helper.setText(R.id.item_shopcar_type, "店铺满减");
                    } else if (activity.discountType == 1) {
                        helper.setText(R.id.item_shopcar_type, "店铺满折");
                    } else {
                        helper.setText(R.id.item_shopcar_type, "满赠");
                    }
                    //过滤赠品
                    Iterator<ShopCarCategoryBean.SkuInfoVoListBean> iterator = activity.skuInfoVoList.iterator();
                    // Gift rows added by an earlier bind are removed before totals are taken.
                    // Without this they would count toward price and pieces and be appended again
                    // on each rebind. This changes the model list in place; the iterator is used
                    // because removing inside a for-each loop would throw
                    // ConcurrentModificationException.
                    while (iterator.hasNext()) {
                        ShopCarCategoryBean.SkuInfoVoListBean bean1 = iterator.next();
                        if (bean1.isGift) {
                            iterator.remove();
                        }
                    }

                    // Only checked skus count: allPrice sums price times buyNum through
                    // BigDecimalUtils.multiply2, and num sums buyNum. For example, checked skus at
                    // 12.5 x2 and 30 x1 give allPrice 55 and num 3, and an unchecked sku adds
                    // nothing.
                    BigDecimal allPrice = new BigDecimal("0");
                    int num = 0;
                    for (ShopCarCategoryBean.SkuInfoVoListBean infoVoListBean : activity.skuInfoVoList) {
                        if (infoVoListBean.isChecked) {
                            double price = infoVoListBean.price;
                            num += infoVoListBean.buyNum;
                            allPrice = allPrice.add(BigDecimal.valueOf(BigDecimalUtils.multiply2(price, new BigDecimal(infoVoListBean.buyNum))));
                        }
                    }
                    // fullLevel stays 0 unless some level's condition is met. fullNum stays 0
                    // unless a gift activity with calcType 1 reaches at least one loop.
                    int fullLevel = 0;
                    int fullNum = 0;
                    if (!ValidationUtils.isEmpty((Object) activity.settingList)) {
                        for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean.SettingListBean settingListBean : activity.settingList) {
                            //处理 标题文字
                            if (settingListBean.discountLevel == 1) {
                                // Level 1 first sets the not-matched title and the add-items
                                // label. If level 1 also matches, the check below overwrites both
                                // in the same pass.
                                activity.activityText = settingListBean.titleNotMatch;
                                helper.setText(R.id.item_shopcar_todo, "去凑单>");
                            }

                            // conditionType 0 compares the money total with
                            // discountAmountCondition. Any other value compares the piece count
                            // with discountNumberCondition.
                            if (activity.conditionType == 0) {
                                if (allPrice.doubleValue() >= settingListBean.discountAmountCondition) {
                                    fullLevel = settingListBean.discountLevel;
                                    activity.activityText = settingListBean.titleMatch;
                                    helper.setText(R.id.item_shopcar_todo, "再逛逛>");
                                }
                                if (activity.discountType == 0) {
                                    /**
                                     * 满减处理:
                                     * 按循环次数计算(满N元减M元)
                                     */
                                    //循环计算
                                    //循环次数 = 所有的总价 /  满的条件
                                    if (activity.calcType == 1) {
                                        // The cast truncates, so times is how many whole times the
                                        // total covers the condition: allPrice 55 with condition
                                        // 20 gives 2. A zero condition yields Infinity, which the
                                        // cast turns into Integer.MAX_VALUE, and the cap below
                                        // then limits it.
                                        double money = settingListBean.discountAmountCondition;
                                        double times = (int) (allPrice.doubleValue() / money);
                                        int maxTimes = 0;

                                        if (times > 0) {
                                            // Loops are capped at maxLoopTimes. With 2 loops,
                                            // condition 20 and discountValue 5, the text shows
                                            // 40.0 reached and 10.0 cut, because both are doubles
                                            // joined into the string.
                                            if (times > settingListBean.maxLoopTimes) {
                                                maxTimes = settingListBean.maxLoopTimes;
                                            } else {
                                                maxTimes = (int) times;
                                            }

                                            double fullPrice = maxTimes * settingListBean.discountAmountCondition;
                                            double cutPrice = maxTimes * settingListBean.discountValue;
                                            activity.activityText = "已满" + fullPrice + "元,已减" + cutPrice + "元";
                                        }
                                    }
                                } else if (activity.discountType == 2) {
                                    /**
                                     * 满赠处理:
                                     * 按循环次数计算
                                     */
                                    if (activity.calcType == 1) {
                                        // Same loop count as the reduction case, but kept in
                                        // fullNum, which later multiplies each gift's goodsNumber.
                                        double money = settingListBean.discountAmountCondition;
                                        double times = (int) (allPrice.doubleValue() / money);
                                        if (times > 0) {
                                            if (times > settingListBean.maxLoopTimes) {
                                                fullNum = settingListBean.maxLoopTimes;
                                            } else {
                                                fullNum = (int) times;
                                            }
                                            double fullPrice = fullNum * settingListBean.discountAmountCondition;
                                            activity.activityText = "已满" + fullPrice + "元,已得相应赠品";
                                        }
                                    }
                                }
                            } else {
                                // A piece count at or above discountNumberCondition matches this
                                // level, in the same way the money test does above.
                                if (num >= settingListBean.discountNumberCondition) {
                                    fullLevel = settingListBean.discountLevel;
                                    activity.activityText = settingListBean.titleMatch;
                                    helper.setText(R.id.item_shopcar_todo, "再逛逛>");
                                }
                                if (activity.discountType == 0) {
                                    /**
                                     * 满减处理:
                                     * 按循环次数计算(满N件减M元)
                                     */
                                    //循环计算
                                    //循环次数 = 总件数 /  满的件数
                                    if (activity.calcType == 1) {
                                        // pieceNum is a double, so num / pieceNum divides in
                                        // floating point before the cast truncates: 5 pieces with
                                        // condition 2 give 2.5, then 2 loops, capped by
                                        // maxLoopTimes as above.
                                        double pieceNum = settingListBean.discountNumberCondition;
                                        double times = (int) (num / pieceNum);
                                        int maxTimes = 0;

                                        if (times > 0) {
                                            if (times > settingListBean.maxLoopTimes) {
                                                maxTimes = settingListBean.maxLoopTimes;
                                            } else {
                                                maxTimes = (int) times;
                                            }
                                            // cutPrice is maxTimes times discountValue; for
                                            // example, 2 loops of 3 give 6.0.
                                            double cutPrice = maxTimes * settingListBean.discountValue;
                                            activity.activityText = "已满" + maxTimes + "件,已减" + cutPrice + "元";
                                        }
                                    }
                                } else if (activity.discountType == 2) {
                                    /**
                                     * 满赠处理:
                                     * 按循环次数计算
                                     */
                                    if (activity.calcType == 1) {
                                        // Loop count for piece-based gifts, kept in fullNum like
                                        // the money-based gift case.
                                        double pieceNum = settingListBean.discountNumberCondition;
                                        double times = (int) (num / pieceNum);
                                        if (times > 0) {
                                            if (times > settingListBean.maxLoopTimes) {
                                                fullNum = settingListBean.maxLoopTimes;
                                            } else {
                                                fullNum = (int) times;
                                            }
                                            // The piece count shown is pieceNum times fullNum, for
                                            // example 2 loops of 2 pieces give 4.0 before
                                            // AppHelper.trimZeros formats it.
                                            activity.activityText = "已满" + AppHelper.trimZeros(pieceNum * fullNum) + "件,已得相应赠品";
                                        }
                                    }
                                }


                            }
                        }

                        //处理 赠品栏
                        if (activity.discountType == 2) {
                            // Gifts are rebuilt only for a matched level. get(fullLevel - 1)
                            // assumes level numbers run from 1 in list order, so level 2 reads the
                            // second entry's gifts.
                            if (fullLevel != 0) {
                                //计算当前出现的赠品
                                List<ShopCarCategoryBean.SkuInfoVoListBean> addGoodsList = new ArrayList<>();
                                List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean.SettingListBean.GiftGoodsListBean> giftGoodsList
                                        = activity.settingList.get(fullLevel - 1).giftGoodsList;
                                for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean.SettingListBean.GiftGoodsListBean giftGoodsListBean : giftGoodsList) {
                                    // Each gift becomes a sku with enabled 1 and goodsStatus 4,
                                    // the values the sku branch treats as available. isGift true
                                    // makes the next bind remove it and keeps it out of the totals
                                    // and out of onSkuChecked's all-checked test.
                                    ShopCarCategoryBean.SkuInfoVoListBean skuInfoVoListBean = new ShopCarCategoryBean.SkuInfoVoListBean();
                                    skuInfoVoListBean.discountSettingId = giftGoodsListBean.discountSettingId;
                                    skuInfoVoListBean.spuId = giftGoodsListBean.giftGoodsId;
                                    skuInfoVoListBean.skuId = giftGoodsListBean.chooseSkuId;
                                    skuInfoVoListBean.spuName = giftGoodsListBean.giftGoodsName;
                                    skuInfoVoListBean.skuImg = giftGoodsListBean.skuImg;
                                    // fullNum multiplies the gift count only in loop mode:
                                    // goodsNumber 1 with 2 loops gives buyNum 2. Otherwise one set
                                    // of gifts is listed.
                                    if (fullNum != 0) {
                                        skuInfoVoListBean.buyNum = fullNum * giftGoodsListBean.goodsNumber;
                                    } else {
                                        skuInfoVoListBean.buyNum = giftGoodsListBean.goodsNumber;
                                    }
                                    skuInfoVoListBean.isStockLack = giftGoodsListBean.goodsNumber;
                                    skuInfoVoListBean.enabled = 1;
                                    skuInfoVoListBean.goodsStatus = 4;
                                    skuInfoVoListBean.isGift = true;
                                    addGoodsList.add(skuInfoVoListBean);
                                }
                                // Appended after the paid skus, so the group's list ends with the
                                // current level's gifts.
                                activity.skuInfoVoList.addAll(addGoodsList);
                            }
                        }
                    }
                    // Shows whichever text the levels above set last; with no levels, the model's
                    // existing activityText.
                    helper.setText(R.id.item_shopcar_info, activity.activityText);
                    double allPriceValue = allPrice.doubleValue();
                    // Copies of allPrice and num, which are reassigned above and so cannot be
                    // captured by the listener directly.
                    int kkk = num;
                    helper.setOnClickListener(R.id.item_shopcar_todo, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The add-on screen receives the checked total, the piece count and
                            // the activity as JSON, including the gift rows just appended.
                            Intent intent = new Intent(mContext, ShopCarAddonActivity.class);
                            intent.putExtra("allPrice", allPriceValue);
                            intent.putExtra("num", kkk);
                            intent.putExtra("ActivityInfoVoListBean", GsonUtils.toJson(activity));
                            mContext.startActivity(intent);

                        }
                    });
                }
                break;
            case TYPE_CHILD:
                final ShopCarCategoryBean.SkuInfoVoListBean sku = (ShopCarCategoryBean.SkuInfoVoListBean) item;
                helper.setText(R.id.shopcar_child_title, sku.spuName);
                //sku的购买按钮是不是显示出来
                if (sku.enabled == 0 || sku.goodsStatus != 4) {
                    // A sku is unavailable when enabled is 0 or goodsStatus is anything but 4. Its
                    // invalid mark and overlay show, selection and quantity controls hide, and the
                    // similar-items button appears.
                    helper.setGone(R.id.shopcar_child_lose_text, true);
                    helper.setGone(R.id.shopcar_child_lose_bg, true);
                    helper.setGone(R.id.shopcar_child_box, false);
                    helper.setGone(R.id.shopcar_child_addsub, false);
                    helper.setGone(R.id.find_like, true);
                    // Opens the shop list for the sku's category, or the login screen when no user
                    // is logged in.
                    helper.setOnClickListener(R.id.find_like, v -> {
                        if (UserUtils.isLogin()) {
                            Intent intent = new Intent(mContext, ShopListActivity.class);
                            intent.putExtra("id", sku.categoryId + "");
                            mContext.startActivity(intent);
                        } else {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    });
                } else {
                    /**
                     * 赠品特殊关照
                     */
                    if (sku.isGift) {
                        // Gifts show the gift tag and an xN count and can be neither selected nor
                        // changed in quantity. Their title goes through
                        // AppHelper.leadingMarginText.
                        helper.setGone(R.id.giftGood, true);
                        helper.setGone(R.id.gift_num, true);
                        helper.setGone(R.id.shopcar_child_lose_text, false);
                        helper.setGone(R.id.shopcar_child_lose_bg, false);
                        helper.setGone(R.id.shopcar_child_box, false);
                        helper.setGone(R.id.shopcar_child_addsub, false);
                        helper.setText(R.id.shopcar_child_title, AppHelper.leadingMarginText(mContext, sku.spuName));
                        helper.setText(R.id.gift_num, "x" + sku.buyNum);
                    } else {
                        // Normal skus reset every gift and invalid view, so recycled rows do not
                        // keep them.
                        helper.setGone(R.id.giftGood, false);
                        helper.setGone(R.id.gift_num, false);
                        helper.setGone(R.id.shopcar_child_lose_text, false);
                        helper.setGone(R.id.shopcar_child_lose_bg, false);
                        helper.setGone(R.id.shopcar_child_box, true);
                        helper.setGone(R.id.shopcar_child_addsub, true);
                    }
                    helper.setGone(R.id.find_like, false);
                }
                //使用会员折扣
                if (sku.isUseUserDiscount == 1) {
                    // The spec row is shown only when chooseSkuStandardValue is non-empty, in both
                    // branches; only the member-discount label depends on isUseUserDiscount being
                    // 1.
                    helper.setGone(R.id.userDiscount, true);
                    helper.setText(R.id.userDiscountStr, sku.userDiscountStr);
                    helper.setGone(R.id.shopcar_child_type, !ValidationUtils.isEmpty((Object) sku.chooseSkuStandardValue));
                } else {
                    helper.setGone(R.id.userDiscount, false);
                    helper.setGone(R.id.shopcar_child_type, !ValidationUtils.isEmpty((Object) sku.chooseSkuStandardValue));
                }
                // Every sku row binds the stepper and checkbox, even when they are hidden for
                // gifts or unavailable skus. The stock hint shows only for a non-gift sku whose
                // remainRepertory is 0, since setGone's flag means visible. Adding is disabled
                // once buyNum reaches remainRepertory: with 3 in stock, 3 in the cart disables it
                // and 2 leaves it enabled.
                ShopCarAddSub addSub = (ShopCarAddSub) helper.getView(R.id.shopcar_child_addsub);
                //传入初始进来的购买数量
                addSub.setNumber(sku.buyNum, sku.minBuy);
                //规格
                helper.setText(R.id.shopcar_child_type, "规格:" + sku.chooseSkuStandardValue);
                //图片
                GlideUtils.loadDefault((ImageView) helper.getView(R.id.shopcar_child_img), sku.skuImg);
                //库存不足显示
                helper.setGone(R.id.shopcar_child_hint, !(sku.isGift || sku.remainRepertory != 0));
                //禁用加
                addSub.setEnabled(sku.buyNum >= sku.remainRepertory ? false : true, 0);
                //价格
                MoneyTextView moneyTextView = (MoneyTextView) helper.getView(R.id.shopcar_child_money);
                // The price is cast to double before AppHelper.formatMoney.
                moneyTextView.setText(AppHelper.formatMoney((double) sku.price));
                CheckBox childBox = (CheckBox) helper.getView(R.id.shopcar_child_box);
                childBox.setChecked(sku.isChecked);
                // The listener reads the box after the user's toggle, so onSkuChecked stores the
                // new value.
                childBox.setOnClickListener(v -> {
                    //选中子布局
                    onSkuChecked(childBox, sku);
                });
                //购买数量发生变化
                addSub.setonNumberClickListener(new ShopCarAddSub.OnNumberClickListener() {
                    // Add and reduce take the same path: the new number goes to the presenter and
                    // onto the sku, and the sku is selected.
                    @Override
                    public void onAdd(int number) {
                        onNumberChanged(sku, number, childBox);
                    }

                    @Override
                    public void onReduce(int number) {
                        onNumberChanged(sku, number, childBox);
                    }
                });
                break;
        }
    }

    /**
     * Copies the box state into the sku, then scans every non-gift sku in every group of
     * goodsBean. The store counts as all checked only if none is unchecked, and a store with no
     * non-gift skus counts as checked. The break leaves only the inner loop, which cannot change
     * the result. Its outputs are the store's new isChecked and the "26" event; it redraws no row
     * itself.
     */
    public void onSkuChecked(CheckBox box, ShopCarCategoryBean.SkuInfoVoListBean sku) {

        boolean isAllChecked = true;
        sku.isChecked = box.isChecked();

        //数据刷新
        List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean> activityInfoVoList = goodsBean.activityInfoVoList;
        for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean infoVoListBean : activityInfoVoList) {
            List<ShopCarCategoryBean.SkuInfoVoListBean> skuInfoVoList = infoVoListBean.skuInfoVoList;
            for (ShopCarCategoryBean.SkuInfoVoListBean skuInfoVoListBean : skuInfoVoList) {
                if (skuInfoVoListBean.isGift) {
                    continue;
                }
                if (!skuInfoVoListBean.isChecked) {
                    isAllChecked = false;
                    break;
                }
            }
        }
        //更新父布局的数据
        goodsBean.isChecked = isAllChecked;
        RxBus.get().post("26", String.valueOf(position));

    }

    /**
     * Sends the new quantity to the presenter first, then updates the local model without waiting
     * for any result. Changing the amount always selects the sku: the box is checked, and
     * onSkuChecked recomputes the store state and posts the event.
     */
    public void onNumberChanged(ShopCarCategoryBean.SkuInfoVoListBean sku, int number, CheckBox box) {
        callback.updateBuyNum(mContext, number, sku.skuId, sku.spuId);
        sku.buyNum = number;
        box.setChecked(true);
        onSkuChecked(box, sku);
    }
}
