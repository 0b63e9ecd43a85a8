/*
 * Renders one row per discount activity of a single store, each holding a nested RecyclerView of
 * its SKUs built by ShopCarItemAdapter. For a real activity, convert first strips gift rows added
 * on the previous bind and sums the price and count of checked SKUs. It then walks the activity's
 * settingList to choose the matched level and the description text, and for a gift activity
 * appends freshly built gift SKUs for that level. The pseudo-activity with discountActivityId -1,
 * which ShopCarActivity builds for plain goods, hides the header and only shows its list. Beans
 * are changed in place (skuInfoVoList and activityText), so each rebind recomputes from the
 * current check state.
 */
package com.galbevex.thd.ui.shopcar;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.ShopCarCategoryBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.BigDecimalUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 购物车的活动
 */

public class ShopCarActivityAdapter extends BaseAdapter<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean> {

    private Context context;
    /**
     * The same list passed to the base adapter; convert reads and mutates its entries by position.
     */
    private List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean> activityList;
    private ShopCarCategoryBean.UseableGoodsVoListBean category;
    /**
     * Overwritten on every bind, so it only refers to the adapter of the last bound row.
     */
    private ShopCarItemAdapter itemAdapter;
    private ShopCarPresenter presenter;
    private ShopCarAdapter parentAdapter;
    private RecyclerView recycler;
    /**
     * Shared by every nested SKU list of this adapter so item views can be reused across activity
     * rows.
     */
    private RecyclerView.RecycledViewPool viewPool;
    /**
     * Not read here; passed through to each ShopCarItemAdapter.
     */
    private int mode;

    public ShopCarActivityAdapter(Context context, List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean> activityList, ShopCarCategoryBean.UseableGoodsVoListBean category, int mode, ShopCarPresenter presenter, ShopCarAdapter parentAdapter) {
        super(activityList, R.layout.item_shopcar_activity);
        this.context = context;
        this.activityList = activityList;
        this.mode = mode;
        this.presenter = presenter;
        this.category = category;
        this.parentAdapter = parentAdapter;
        viewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position) {
        // The activity header is hidden only for the plain-goods pseudo-activity (id -1).
        holder.setVisible(R.id.item_shopcar_relative, !(activityList.get(position).discountActivityId == -1));

        //如果是活动的话
        if (activityList.get(position).discountActivityId != -1) {
            if (activityList.get(position).discountType == 0)//满减
                holder.setTextIfValid(R.id.item_shopcar_type, "店铺满减");
            else if (activityList.get(position).discountType == 1)
                holder.setTextIfValid(R.id.item_shopcar_type, "店铺满折");
            else
                holder.setTextIfValid(R.id.item_shopcar_type, "满赠");
            //首先去除列表中的赠品
            Iterator<ShopCarCategoryBean.SkuInfoVoListBean> it = activityList.get(position).skuInfoVoList.iterator();
            while (it.hasNext()) {
                ShopCarCategoryBean.SkuInfoVoListBean b = it.next();
                if (b.isGift) {
                    it.remove();
                }
            }

            //计算当前订单金额
            BigDecimal allPrice = new BigDecimal("0");
            int num = 0;
            for (ShopCarCategoryBean.SkuInfoVoListBean b : activityList.get(position).skuInfoVoList) {
                if (b.isChecked) {
                    double price = b.price;
                    num += b.buyNum;
                    allPrice = allPrice.add(BigDecimal.valueOf(BigDecimalUtils.multiply2(price, new BigDecimal(b.buyNum))));
                }
            }

            if (!ValidationUtils.isEmpty(activityList.get(position).settingList)) {
                // level keeps the discountLevel of the last setting whose condition is met; loop
                // keeps the repeat count used to multiply gift quantities.
                int level = 0;
                int loop = 0;
                for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean.SettingListBean bean : activityList.get(position).settingList) {
                    //最低级对应不满足条件时的描述信息
                    if (bean.discountLevel == 1) {
                        activityList.get(position).activityText = bean.titleNotMatch;//描述信息
                        holder.setTextIfValid(R.id.item_shopcar_todo, "去凑单>");
                    }
                    if (activityList.get(position).conditionType == 0) {//金额条件
                        // Each setting whose threshold is reached overwrites level and text, so
                        // with ascending thresholds of 100 and 200 and allPrice 150, the 100
                        // setting wins.
                        if (allPrice.doubleValue() >= bean.discountAmountCondition) {
                            level = bean.discountLevel;
                            activityList.get(position).activityText = bean.titleMatch;//描述信息
                            holder.setTextIfValid(R.id.item_shopcar_todo, "再逛逛>");
                        }

                        //判断订单类型
                        if (activityList.get(position).discountType == 0) {//满减
                            //判断循环次数
                            if (activityList.get(position).calcType == 1) {
                                //判断出当前循环的次数
                                double perCondition = bean.discountAmountCondition;//每一次的条件
                                // Repeated discounts count whole multiples of the threshold,
                                // capped by maxLoopTimes, e.g. 250 over 100 gives 2; with a
                                // discountValue of 20 the text reads as reaching 200 with 40 off.
                                int thisTime = (int) (allPrice.doubleValue() / perCondition);//循环的次数
                                if (thisTime > 0) {
                                    if (thisTime > bean.maxLoopTimes) {
                                        thisTime = bean.maxLoopTimes;
                                    }
                                    Double dou = Double.valueOf(bean.discountValue);//折扣多少块
                                    activityList.get(position).activityText = "已满" + AppHelper.formatMoney(thisTime * bean.discountAmountCondition) + "元,已减" +
                                            AppHelper.formatMoney(dou * thisTime) + "元";
                                }
                            }
                        } else if (activityList.get(position).discountType == 2) {//满赠
                            //判断循环次数
                            if (activityList.get(position).calcType == 1) {
                                //判断出当前循环的次数
                                double perCondition = bean.discountAmountCondition;//每一次的条件
                                // Same multiple count for gifts; it is kept in loop so gift
                                // quantities below scale with it.
                                int thisTime = (int) (allPrice.doubleValue() / perCondition);//循环的次数
                                if (thisTime > 0) {
                                    if (thisTime > bean.maxLoopTimes) {
                                        thisTime = bean.maxLoopTimes;
                                    }
                                    activityList.get(position).activityText = "已满" + AppHelper.formatMoney(thisTime * bean.discountAmountCondition) + "元,已得相应赠品";
                                    loop = thisTime;
                                }
                            }
                        }
                    } else {//跟件条件
                        // The item-count branch mirrors the amount branch, comparing num with
                        // discountNumberCondition.
                        if (num >= bean.discountNumberCondition) {//件数满足条件
                            level = bean.discountLevel;
                            activityList.get(position).activityText = bean.titleMatch;//描述信息
                            holder.setTextIfValid(R.id.item_shopcar_todo, "再逛逛>");
                        }

                        //判断订单类型
                        if (activityList.get(position).discountType == 0) {//满减
                            //判断循环次数
                            if (activityList.get(position).calcType == 1) {
                                //判断出当前循环的次数
                                double perCondition = bean.discountNumberCondition;//每一次的条件
                                // num is divided as a double and truncated, e.g. 7 items over a
                                // condition of 3 gives 2 repeats before the maxLoopTimes cap.
                                int thisTime = (int) (num / perCondition);//循环的次数
                                if (thisTime > 0) {
                                    if (thisTime > bean.maxLoopTimes) {
                                        thisTime = bean.maxLoopTimes;
                                    }
                                    Double dou = Double.valueOf(bean.discountValue);//折扣多少块
                                    activityList.get(position).activityText = "已满" + AppHelper.trimZeros(thisTime * perCondition) + "件,已减" +
                                            AppHelper.formatMoney(dou * thisTime) + "元";
                                }
                            }
                        } else if (activityList.get(position).discountType == 2) {//满赠
                            //判断循环次数
                            if (activityList.get(position).calcType == 1) {
                                //判断出当前循环的次数
                                double perCondition = bean.discountNumberCondition;//每一次的条件
                                int thisTime = (int) (num / perCondition);//循环的次数
                                if (thisTime > 0) {
                                    if (thisTime > bean.maxLoopTimes) {
                                        thisTime = bean.maxLoopTimes;
                                    }
                                    activityList.get(position).activityText = "已满" + AppHelper.trimZeros(thisTime * perCondition) + "件,已得相应赠品";
                                    loop = thisTime;
                                }
                            }
                        }
                    }
                }

                //如果订单类型是满赠的话，拿到当前赠品列表
                if (activityList.get(position).discountType == 2) {
                    // Gifts are added only when some level matched; the gift list is taken from
                    // settingList.get(level - 1), so settingList order must match discountLevel,
                    // e.g. level 2 reads index 1.
                    if (level != 0) {
                        List<ShopCarCategoryBean.SkuInfoVoListBean> giftList = new ArrayList<>();
                        List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean.SettingListBean> settingList = activityList.get(position).settingList;
                        if (!ValidationUtils.isEmpty(settingList.get(level - 1).giftGoodsList)) {
                            //拿到该级别的赠品
                            for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean.SettingListBean.GiftGoodsListBean b : activityList.get(position).settingList.get(level - 1).giftGoodsList) {
                                ShopCarCategoryBean.SkuInfoVoListBean gift = new ShopCarCategoryBean.SkuInfoVoListBean();
                                gift.discountSettingId = b.discountSettingId;
                                gift.spuId = b.giftGoodsId;
                                gift.skuId = b.chooseSkuId;
                                gift.spuName = b.giftGoodsName;
                                gift.skuImg = b.skuImg;
                                //循环次数
                                if (loop != 0) {
                                    gift.buyNum = b.goodsNumber * loop;
                                } else {
                                    gift.buyNum = b.goodsNumber;
                                }
                                gift.isStockLack = b.goodsNumber;
                                gift.enabled = 1;
                                gift.goodsStatus = 4;
                                // The isGift mark is what lets the next bind strip this row again.
                                gift.isGift = true;
                                giftList.add(gift);
                            }
                        }

                        // Gifts go into the same skuInfoVoList that the nested adapter receives
                        // below, so they appear after the regular SKUs.
                        activityList.get(position).skuInfoVoList.addAll(giftList);
                    }
                }
            }

            holder.setTextIfValid(R.id.item_shopcar_info, activityList.get(position).activityText);
            // Effectively final copies for the click listener; they hold the totals as of this
            // bind, while the activity JSON is read at click time.
            double finalAllPrice = allPrice.doubleValue();
            int finalNum = num;
            holder.setChildOnClickListener(R.id.item_shopcar_todo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShopCarAddonActivity.class);
                    intent.putExtra("allPrice", finalAllPrice);
                    intent.putExtra("num", finalNum);
                    intent.putExtra("ActivityInfoVoListBean", GsonUtils.toJson(activityList.get(position)));
                    context.startActivity(intent);
                }
            });
        }
        // Layout manager and adapter are rebuilt on every bind, so the nested list always reflects
        // the SKU list just modified above.
        recycler = holder.findView(R.id.item_shopcar_recycler);
        //设置layoutManager
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recycler.setLayoutManager(manager);
        recycler.setRecycledViewPool(viewPool);
        recycler.setNestedScrollingEnabled(false);
        recycler.setHasFixedSize(true);
        //设置adapter
        itemAdapter = new ShopCarItemAdapter(context, activityList.get(position).skuInfoVoList, category, mode, presenter, parentAdapter);
        recycler.setAdapter(itemAdapter);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they do not follow an activity when the list order changes.
        return position;
    }
}
