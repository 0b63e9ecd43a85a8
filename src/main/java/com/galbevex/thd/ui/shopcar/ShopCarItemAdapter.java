/*
 * Binds the SKU rows of one store's goods group in the cart list. Each row is drawn in one of
 * three states: unavailable, gift or normal. Checkbox and quantity changes write to the row's
 * bean. They then recompute the group's all-checked flag across the group's activity lists and
 * post an RxBus event so listeners can react. Quantity changes and deletions are sent to the
 * server through the shared ShopCarPresenter.
 */
package com.galbevex.thd.ui.shopcar;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.CheckBox;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.ShopCarCategoryBean;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.ui.shop.ShopListActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.view.ShopCarAddSub;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShopCarItemAdapter extends BaseAdapter<ShopCarCategoryBean.SkuInfoVoListBean> {
    private Context context;
    /**
     * This is the same list handed to the base adapter, so the positions passed to convert index
     * into it directly.
     */
    private List<ShopCarCategoryBean.SkuInfoVoListBean> skuInfoList;
    /**
     * This is the owning group; its activityInfoVoList is scanned and its isChecked flag is
     * rewritten on every selection change.
     */
    private ShopCarCategoryBean.UseableGoodsVoListBean goodsGroup;
    /**
     * This value is posted as a string with the "26" RxBus event.
     */
    private int type;
    private ShopCarPresenter presenter;
    private ShopCarAdapter adapter;

    public ShopCarItemAdapter(Context context, List<ShopCarCategoryBean.SkuInfoVoListBean> data, ShopCarCategoryBean.UseableGoodsVoListBean goodsGroup, int type, ShopCarPresenter presenter,ShopCarAdapter adapter) {
        super(data, R.layout.item_shopcar_child);

        this.skuInfoList = data;
        this.context = context;
        this.type = type;
        this.presenter = presenter;
        this.goodsGroup = goodsGroup;
        this.adapter=adapter;
    }

    @Override
    public long getItemId(int i) {
        // Item ids equal the adapter position, so an item's id changes when rows are inserted or
        // removed above it.
        return i;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position) {
        //标题
        holder.setText(R.id.shopcar_child_title, skuInfoList.get(position).spuName);

        // 图片处理
        if (skuInfoList.get(position).enabled == 0 || skuInfoList.get(position).goodsStatus != 4) {
            // A row counts as unavailable when enabled is 0 or goodsStatus is anything other than
            // 4. Such a row gets the lost-goods overlay, and its checkbox and add/sub control are
            // hidden.
            holder.setVisible(R.id.shopcar_child_img, true);
            holder.setVisible(R.id.shopcar_child_img_gift, false);
            holder.loadImage(R.id.shopcar_child_img, skuInfoList.get(position).skuImg);

            holder.setVisible(R.id.giftGood,false);
            holder.setVisible(R.id.gift_num,false);
            holder.setVisible(R.id.shopcar_child_lose_text, true);
            holder.setVisible(R.id.shopcar_child_lose_bg, true);
            holder.setVisible(R.id.shopcar_child_box, false);
            holder.setVisible(R.id.shopcar_child_addsub, false);
            holder.setVisible(R.id.find_like, true);
            // Only unavailable rows show find_like, which opens the category list for this SKU's
            // categoryId.
            holder.setChildOnClickListener(R.id.find_like, view -> {
                gotoCategory(position, view);
            });
        } else {
            // A gift row shows a separate gift image and an "x" plus its buyNum label, and it has
            // no quantity control.
            if (skuInfoList.get(position).isGift) {
                holder.setVisible(R.id.shopcar_child_img_gift, true);
                holder.setVisible(R.id.shopcar_child_img, false);
                holder.loadImage(R.id.shopcar_child_img_gift, skuInfoList.get(position).skuImg);

                holder.setVisible(R.id.giftGood,true);
                holder.setVisible(R.id.gift_num,true);
                holder.setVisible(R.id.shopcar_child_lose_text, false);
                holder.setVisible(R.id.shopcar_child_lose_bg, false);
                // The checkbox is hidden with a different call from the other hidden views, so
                // gift rows may keep its space in the layout.
                holder.setVisibleOrInvisible(R.id.shopcar_child_box, false);
                holder.setVisible(R.id.shopcar_child_addsub, false);
                // This replaces the plain title set at the top of convert with one whose first
                // line is indented.
                holder.setText(R.id.shopcar_child_title,  indentTitle(skuInfoList.get(position).spuName));
                holder.setText(R.id.gift_num,"x"+skuInfoList.get(position).buyNum);
            } else {
                holder.setVisible(R.id.shopcar_child_img, true);
                holder.setVisible(R.id.shopcar_child_img_gift, false);
                holder.loadImage(R.id.shopcar_child_img, skuInfoList.get(position).skuImg);

                holder.setVisible(R.id.giftGood,false);
                holder.setVisible(R.id.gift_num,false);
                holder.setVisible(R.id.shopcar_child_lose_text, false);
                holder.setVisible(R.id.shopcar_child_lose_bg, false);
                holder.setVisible(R.id.shopcar_child_box, true);
                holder.setVisible(R.id.shopcar_child_addsub, true);
            }
            // Both available cases hide find_like.
            holder.setVisible(R.id.find_like, false);
        }

        //折扣信息
        if(skuInfoList.get(position).isUseUserDiscount==1){
            // A discountComputeType of 2 shows the guide-price label; any other value shows the
            // discount-price label.
            holder.setText(R.id.discountComputeType,skuInfoList.get(position).discountComputeType==2?"指导价":"折扣价");
            holder.setVisible(R.id.userDiscount,true);
            holder.setText(R.id.userDiscountStr,skuInfoList.get(position).userDiscountStr);
            holder.setVisible(R.id.shopcar_child_type, !ValidationUtils.isEmpty((Object) skuInfoList.get(position).chooseSkuStandardValue));
        }else {
            holder.setVisible(R.id.userDiscount,false);
            holder.setVisibleOrInvisible(R.id.shopcar_child_type, !ValidationUtils.isEmpty((Object) skuInfoList.get(position).chooseSkuStandardValue));
        }


        ShopCarAddSub addSub = (ShopCarAddSub) holder.findView(R.id.shopcar_child_addsub);
        // The row's bean supplies the current buyNum and minBuy to the add/sub control.
        addSub.setNumber(skuInfoList.get(position).buyNum, skuInfoList.get(position).minBuy);

        // 类型
        holder.setText(R.id.shopcar_child_type, "规格:" + skuInfoList.get(position).chooseSkuStandardValue);
        // 库存错误信息
        holder.setVisible(R.id.shopcar_child_hint, skuInfoList.get(position).isGift?false:skuInfoList.get(position).remainRepertory == 0);
        // Adding is disabled once buyNum reaches stock. For example, buyNum 3 with remainRepertory
        // 5 stays enabled, while 5 with 5 is disabled.
        addSub.setEnabled(skuInfoList.get(position).buyNum >= skuInfoList.get(position).remainRepertory ? false : true, 0);

        // 价格
        MoneyTextView price = (MoneyTextView) holder.findView(R.id.shopcar_child_money);
        price.setText(AppHelper.formatMoney(skuInfoList.get(position).price));

        // 选择框 checkbox
        CheckBox checkBox = (CheckBox) holder.findView(R.id.shopcar_child_box);
        // The checked state is restored from the bean because row views are reused. The listener
        // is reassigned on every bind so that it captures the current position.
        checkBox.setChecked(skuInfoList.get(position).isChecked);
        checkBox.setOnClickListener(view -> onItemChecked(checkBox, position, view));

        // Add and sub both go through onNumberChanged, which stores the new count i as buyNum.
        addSub.setonNumberClickListener(new ShopCarAddSub.OnNumberClickListener() {
            @Override
            public void onAdd(int i) {
                onNumberChanged(position, i, checkBox);
            }

            @Override
            public void onSub(int i) {
                onNumberChanged(position, i, checkBox);
            }
        });

        // gotoDetail ignores clicks on unavailable rows.
        holder.setOnClickListener(view -> {
            gotoDetail(position, (View) view);
        });
        holder.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long-pressing an available row does nothing. Only unavailable rows offer
                // deletion after confirmation.
                if (skuInfoList.get(position).enabled != 0 && skuInfoList.get(position).goodsStatus == 4) {
                } else {
                    HintDialog hi = new HintDialog(context, "确定要删除该商品吗?", (dialog, isConfirm) -> {
                        if (isConfirm) {
                            List<Integer> listSkuId = new ArrayList<>();
                            // Only this one SKU id is sent. The presenter refreshes listeners
                            // through the "27" RxBus event after the delete succeeds.
                            listSkuId.add(skuInfoList.get(position).skuId);
                            presenter.deleteSku(context, listSkuId);
                            dialog.dismiss();
                        }
                    }).setCancelText("我再想想").useThemeColorsFlag();
                    hi.show();
                }
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    /**
     * 跳转分类
     */
    private void gotoCategory(int position, View view) {
        // Logged-out users are sent to login instead of the category list.
        if(UserUtils.isLogin()){
            Intent intent=new Intent(context, ShopListActivity.class);
            // The category id is passed as a string extra named "id".
            intent.putExtra("id",skuInfoList.get(position).categoryId+"");
            context.startActivity(intent);
        }else {
            context.startActivity(new Intent(context,LoginActivity.class));
        }
    }

    private void onItemChecked(CheckBox checkBox, final int position, View view) {
        updateChecked(checkBox,position);
    }

    /**
     * 商品跳转
     */
    private void gotoDetail(int position, View view) {
        // This uses the same availability test as convert, so only available goods open the detail
        // page.
        if (skuInfoList.get(position).enabled != 0 && skuInfoList.get(position).goodsStatus == 4) {
            Intent detail = new Intent(context, ShopDetailActivity.class);
            detail.putExtra("spuId", skuInfoList.get(position).spuId + "");
            context.startActivity(detail);
        }
    }


    /**
     * 选择商品更改
     */
    public void updateChecked(CheckBox checkBox, int position) {
        // The clicked checkbox's state is written to the bean before the group flag is recomputed.
        skuInfoList.get(position).isChecked = checkBox.isChecked();
        boolean allChcked = true;
        for (ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean activityInfoVoListBean : goodsGroup.activityInfoVoList) {
            for (ShopCarCategoryBean.SkuInfoVoListBean bean : activityInfoVoListBean.skuInfoVoList) {
                // Gifts are skipped, so a group counts as all checked when every non-gift SKU in
                // all its activity lists is checked. The break leaves only the inner loop, but a
                // false value is never reset.
                if (!bean.isGift&&!bean.isChecked) {
                    allChcked = false;
                    break;
                }
            }
        }
        goodsGroup.isChecked = allChcked;

        // Subscribers to "26" receive the type as a string.
        RxBus.get().post("26", type + "");
    }

    /**
     * 商品数量更改
     */
    public void onNumberChanged(int position, int num, CheckBox checkBox) {
        // The server update is started, and the local buyNum is set at once without waiting for
        // the response.
        presenter.updateBuyNum(context, num, skuInfoList.get(position).skuId, skuInfoList.get(position).spuId);

        skuInfoList.get(position).buyNum = num;
        // Changing the quantity also selects the item, and the group flag is then recomputed
        // through updateChecked.
        checkBox.setChecked(true);
        updateChecked(checkBox, position);
    }

    /**
     * 首行缩紧32
     */
    private SpannableString indentTitle(String title) {
        // The span covers the whole title. LeadingMarginSpan.Standard(padding, 0) indents only the
        // first line by 32dp and leaves later lines flush.
        SpannableString spannableString = new SpannableString(title);
        int padding = DensityUtils.dp2px(context, 32);
        LeadingMarginSpan marginSpan = new LeadingMarginSpan.Standard(padding, 0);
        spannableString.setSpan(marginSpan, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
