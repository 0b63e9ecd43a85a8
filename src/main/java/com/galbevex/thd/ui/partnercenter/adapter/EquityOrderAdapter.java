/*
 * Binds one equity order per row: the product image, member line, status label and colour, total
 * profit, a nested list of cash profit details and a stack of points rows built by hand. Each bind
 * sets every view it touches, because rows are recycled and would otherwise keep the previous
 * order's state. The expand toggle on ll_detail shows or hides the detail views together and saves
 * the result in the item, so the row looks the same when it is bound again.
 */
package com.galbevex.thd.ui.partnercenter.adapter;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.EquityOrdereEntity;
import com.galbevex.thd.mvp.bean.ProfitOverEntity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.ValidationUtils;

import java.util.List;

public class EquityOrderAdapter extends BaseQuickAdapter {

    private String[] profitTypeNames = {"个人","团队","管理"};

    /**
     * The list must hold only EquityOrdereEntity objects, since convert casts each item to that
     * type.
     */
    public EquityOrderAdapter(@Nullable List data) {
        super(R.layout.item_equity_order, data);
    }

    protected void convertOrder(BaseViewHolder helper, EquityOrdereEntity item) {
        // getOrderType() must not be null, because a switch on a null String throws
        // NullPointerException; types 1, 4 and 5 load the goods image, while 2 and 3 load fixed
        // drawables.
        switch (item.getOrderType()) {
            case "1":
            case "4":
            case "5":
                GlideUtils.loadDefault((ImageView) helper.getView(R.id.iv_pic),
                        item.getGoodsImg());
                break;
            case "2":
                GlideUtils.loadResource((ImageView) helper.getView(R.id.iv_pic),
                        R.drawable.image_equity_card);
                break;
            case "3":
                GlideUtils.loadResource((ImageView) helper.getView(R.id.iv_pic),
                        R.drawable.image_equity_coupon);
                break;
        }
        RecyclerView rl = helper.getView(R.id.rl);
        // A new nested adapter is built on every bind, so a recycled row always shows this order's
        // cashProfitDetails and not the previous order's.
        EquityOrderDetailedAdapter orderAdapter = new EquityOrderDetailedAdapter(
                item.cashProfitDetails);
        rl.setAdapter(orderAdapter);
        // The listener captures this bind's item and holder, so each tap updates the order that is
        // currently on screen.
        helper.getView(R.id.ll_detail).setOnClickListener(v -> {
            setDetailVisibility(helper.getView(R.id.view),
                    helper.getView(R.id.rl), helper.getView(R.id.iv),helper.getView(R.id.ll_sy));
            // rl's visibility is read after the toggle, so the saved flag matches what the user
            // now sees.
            item.setShowEquityDetail(rl.getVisibility() == View.VISIBLE);

        });
       // Uses the same rule that decides ll_detail's visibility for this item further below.
       if( item.isShowEquityDetail() && item.getTotalProfit() > 0 && !"4".equals(item.getState())){
           helper.getView(R.id.view).setVisibility(View.VISIBLE);
           helper.getView(R.id.rl).setVisibility(View.VISIBLE);
           helper.getView(R.id.ll_sy).setVisibility(View.VISIBLE);

       }else {
           helper.getView(R.id.view).setVisibility(View.GONE);
           helper.getView(R.id.rl).setVisibility(View.GONE);
           helper.getView(R.id.ll_sy).setVisibility(View.GONE);

       }
        helper.setText(R.id.tv_order, "订单号: " + item.getOrderNo());
        helper.setText(R.id.tv_create_time, "创建日:" + item.getCreateTime());
        // The member name comes from nickname, then name, then userName, and the masked phone
        // follows in every case; for example, an empty nickname and name "N" give "下单会员:N(masked
        // phone)".
        StringBuffer buffer = new StringBuffer("");
        if(!TextUtils.isEmpty(item.getNickname())){
            buffer.append("下单会员:");
            buffer.append(item.getNickname());
            buffer.append("("+ValidationUtils.maskPhone(item.getPhone())+")");
        }else if(!TextUtils.isEmpty(item.getName())){
            buffer.append("下单会员:");
            buffer.append(item.getName());
            buffer.append("("+ValidationUtils.maskPhone(item.getPhone())+")");
        }else {
            buffer.append("下单会员:");
            buffer.append(item.getUserName());
            buffer.append("("+ValidationUtils.maskPhone(item.getPhone())+")");
        }
        helper.setText(R.id.tv_create_personal, buffer.toString());

        // If the state matches no case, these defaults stay: empty titles and colour 0, which is
        // fully transparent in ARGB.
        String txtOrderStatus = "";
        int textColor = 0;
        String title = "",title2="";
        // getState() must not be null for the same reason as the order type; in states 1 to 3,
        // ll_detail is made visible here, but the profit check below can hide it again.
        switch (item.getState()) {
            case "1":
            case "2":
                title = "预计总收益：";
                // title2 is the prefix for each points row label below, so a points row reads as
                // an estimate while the order is in progress and as settled once it is settled.
                title2 = "预计";
                txtOrderStatus = "进行中";
                textColor = Color.parseColor("#333333");
                helper.getView(R.id.tv_update_time).setVisibility(View.GONE);
                helper.getView(R.id.ll_detail).setVisibility(View.VISIBLE);
                break;
            case "3":
                title = "结算总收益：";
                title2 = "结算";
                txtOrderStatus = "已结算";
                textColor = Color.parseColor("#C9934B");
                helper.getView(R.id.ll_detail).setVisibility(View.VISIBLE);
                // The settlement date appears only when an update time exists; otherwise the view
                // is hidden so a recycled row shows no old date.
                if(TextUtils.isEmpty(item.getUpdateTime())){
                    helper.getView(R.id.tv_update_time).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.tv_update_time).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_update_time,"结算日:"+item.getUpdateTime());
                }
                break;
            case "4":
                helper.getView(R.id.tv_update_time).setVisibility(View.GONE);
                title = "";
                helper.getView(R.id.ll_detail).setVisibility(View.GONE);
                txtOrderStatus = "已失效";
                textColor = Color.parseColor("#FF4614");
                break;
        }

        // 设置总收益
        helper.setText(R.id.tv_sy_all_equity_name, title);
         // The amount is written for every state, including state 4; a state with no case leaves
         // the title empty.
         helper.setText(R.id.tv_sy_all_equity_value, "¥" + AppHelper.formatMoney(item.getTotalProfit()));
       // This check runs after the switch, so it decides ll_detail's final visibility; for
       // example, state "3" with total profit 0 falls to the last branch and hides ll_detail.
       if (item.getTotalProfit() > 0 && !"4".equals(item.getState())) {
            helper.getView(R.id.tv_all_equity_content).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_all_equity).setVisibility(View.VISIBLE);
            helper.getView(R.id.ll_detail).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_all_equity_content, title);
             helper.setText(R.id.tv_all_equity, "¥" + AppHelper.formatMoney(item.getTotalProfit()));

        } else if("4".equals(item.getState())){
           // In BaseViewHolder, setGone(id, true) makes the view visible, so state 4 shows the
           // content view holding the invalidation reason and hides ll_detail.
           helper.setGone(R.id.tv_all_equity_content,true);
           helper.setGone(R.id.tv_all_equity,true);
           helper.setGone(R.id.ll_detail,false);
           helper.setText(R.id.tv_all_equity_content,"失效原因：订单中收益相关商品全部退款成功，故该笔收益不计入。");
            helper.setText(R.id.tv_all_equity,"");

       }else {
           helper.getView(R.id.tv_all_equity_content).setVisibility(View.GONE);
           helper.getView(R.id.tv_all_equity).setVisibility(View.GONE);
           helper.getView(R.id.ll_detail).setVisibility(View.GONE);
       }

        //添加积分显示
        if(!ValidationUtils.isEmpty((Object) item.integralProfitDetails) && !"4".equals(item.getState())){
            helper.setGone(R.id.ll_integralIntegral,true);
            LinearLayout ll = helper.getView(R.id.ll_integralIntegral);
            // The old children are removed first because a recycled row still holds the previous
            // order's points rows, which would pile up otherwise.
            ll.removeAllViews();
            for (ProfitOverEntity profitOverEntity : item.integralProfitDetails){
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_integral_profit,null);
                TextView tvName = itemView.findViewById(R.id.tv_name);
                TextView tvValue = itemView.findViewById(R.id.tv_value);
                // For example, state "3" and profit name "X" give the label "结算X:".
                tvName.setText(title2+profitOverEntity.getProfitName()+":");
                // An empty type name gives no unit, so the value is shown on its own.
                String unit = ValidationUtils.isEmpty((Object) profitOverEntity.profitIntegralTypeName)?"":profitOverEntity.profitIntegralTypeName;
                tvValue.setText(profitOverEntity.getValue()+unit);
                ll.addView(itemView);
            }


        }else {
            helper.setGone(R.id.ll_integralIntegral,false);
        }
        helper.setText(R.id.tv_order_status, txtOrderStatus);
        // The colour comes from the state switch, and is 0 when no case matched.
        helper.setTextColor(R.id.tv_order_status, textColor);
        helper.setText(R.id.tv_all, "共" + item.getGoodsNum() + "件商品");
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertOrder(helper, (EquityOrdereEntity) item);
    }
    /**
     * The toggle reads only the first view's state and flips the first, second and fourth views
     * together, so they must begin in the same state; the bind code sets all three together to
     * keep that true.
     */
    private void setDetailVisibility(View view, View view2, View view3, View view4) {

        if (view.getVisibility() == View.VISIBLE) {
            view2.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Animates the view's rotation from 180 to 0 degrees over 500 ms, easing in and out.
     */
    private void rotateUp(View view) {

        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "rotation", 180f, 0f);
        oa.setDuration(500);

        oa.setInterpolator(new AccelerateDecelerateInterpolator());
        oa.start();

    }

    /**
     * Does the reverse of rotateUp, turning the view from 0 to 180 degrees with the same duration
     * and easing.
     */
    private void rotateDown(View view) {

        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "rotation", 0f, 180f);
        oa.setDuration(500);

        oa.setInterpolator(new AccelerateDecelerateInterpolator());
        oa.start();

    }
}
