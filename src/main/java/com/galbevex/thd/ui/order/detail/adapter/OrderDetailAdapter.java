/*
 * Shows one order's detail screen as a short, fixed list of sections: a status header, a
 * delivery-address row (not shown for sellerOrderType 6), one goods row holding a nested list, a
 * price breakdown chosen by sellerOrderType, and an order-info row. The order arrives through the
 * constructor or setOrderData, which caches the goods and gift lists that getItemCount and
 * bindGoods read. getItemViewType maps each position to a view type. createItemViewHolder inflates
 * that type's layout into a holder subclass, and bindItem picks a bind method from the holder's
 * class. setStatusTexts and setApplyListener store values that are used later, by the chat action
 * and by each nested goods adapter.
 */
package com.galbevex.thd.ui.order.detail.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galbevex.thd.R;
import com.galbevex.thd.config.AppConstants;
import com.galbevex.thd.mvp.bean.OrderBean;
import com.galbevex.thd.ui.logistics.LogisticsActivity;
import com.galbevex.thd.ui.logistics.OrderTrackingActivity;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.order.downorder.AddTripInfoActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.DateUtils;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.NumberUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CountDownTextView;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情页adapter
 */

public class OrderDetailAdapter extends RecyclerView.Adapter {
    /**
     * View-type keys matched by the switch in createItemViewHolder. The section order comes from
     * getItemViewType, not from these numbers.
     */
    public static final int VIEW_TYPE_HEAD=1;
    public static final int VIEW_TYPE_LOGISTICS_ADD=2;
    public static final int VIEW_TYPE_GOODS=3;
    public static final int VIEW_TYPE_RESERVED=8;
    public static final int VIEW_TYPE_ORDINARY_PAY=4;
    public static final int VIEW_TYPE_GIFT_PAY=5;
    public static final int VIEW_TYPE_INTEGRAL_PAY=6;
    public static final int VIEW_TYPE_SERVICE_PAY=9;
    public static final int VIEW_TYPE_ORDER_INFO=7;
/**
 * Set only by setStatusTexts and passed as the second and third arguments to
 * RongIM.startPrivateChat in contactService; null until then.
 */
private String tipTitle,tipSubtitle;
    private OrderBean order;
    private Context context;
    /**
     * Recomputed as a side effect of every getItemCount call, then read by bindItem to offset gift
     * positions.
     */
    private int goodsCount;
    private LayoutInflater inflater;

    private  String[] refundStatusTexts={"申请售后","售后中","退款成功","退款失败","退款关闭"};
    /**
     * Copied into each OrderGoodsDetailAdapter when bindGoods runs, so a listener set later
     * reaches only goods rows bound after that.
     */
    private OnItemApplyListener applyListener;

    /**
     * Caches the goods lists from orderLogisticsVoGoodsDetails. Unlike setOrderData, the discount
     * gifts stay in their own field and are not merged into giftGoodsList.
     */
    public OrderDetailAdapter(Context context, OrderBean orderBean){
    this.context=context;
    this.order=orderBean;
    inflater=LayoutInflater.from(context);
        try {
            orderLogGoods = orderBean.orderLogisticsVoGoodsDetails;
            goodsDetailList = orderLogGoods.goodsDetailsVoList;
            giftGoodsList = orderLogGoods.giftGoodsVoList;
            discountGiftList=orderLogGoods.discountActivityGiftRelList;
        }catch (Exception e){
            // Reached when orderLogisticsVoGoodsDetails is null. The empty bean lets bindLogistics
            // dereference orderLogGoods, and goodsDetailList stays null, so getItemCount returns
            // 0.
            orderLogGoods=new OrderBean.OrderLogGoodsBean();
            e.printStackTrace();
        }
    }

    /**
     * Replaces the order and rebuilds the cached lists, then rebinds every row. After this call,
     * giftGoodsList holds the bean's own gift list object with the discount gifts appended to it.
     */
    public void setOrderData(OrderBean order){
        this.order=order;
        try {
            orderLogGoods = order.orderLogisticsVoGoodsDetails;
            goodsDetailList = orderLogGoods.goodsDetailsVoList;
            giftGoodsList = orderLogGoods.giftGoodsVoList;
            // Gives addAll below a target when the order has no ordinary gifts.
            if(giftGoodsList==null){
                giftGoodsList=new ArrayList<>();

            }
            // Merges discount-activity gifts into the same list, so the goods adapter receives one
            // combined gift list.
            if(orderLogGoods.discountActivityGiftRelList!=null)giftGoodsList.addAll(orderLogGoods.discountActivityGiftRelList);

        }catch (Exception e){
            // On any failure both lists are cleared, so getItemCount drops to 0 instead of showing
            // half-loaded sections.
            orderLogGoods=new OrderBean.OrderLogGoodsBean();
            goodsDetailList=null;
            giftGoodsList=null;
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }
    /**
     * Forces a full rebind, although the two texts only affect the customer-service chat action.
     */
    public void setStatusTexts(String tipTitle,String tipSubtitle){
        this.tipTitle=tipTitle;
        this.tipSubtitle=tipSubtitle;
        notifyDataSetChanged();

    }

    /**
     * Null or empty means the whole screen shows no rows.
     */
    private List<OrderBean.OrderInfo> goodsDetailList;
    private List<OrderBean.GiftGoodsBean> giftGoodsList;
    /**
     * Assigned only by the constructor; setOrderData merges these gifts into giftGoodsList
     * instead.
     */
    private List<OrderBean.GiftGoodsBean> discountGiftList;
    private OrderBean.OrderLogGoodsBean orderLogGoods;

    @Override
    public int getItemCount() {
        // The goods section is a single row whatever the count. The count only decides between
        // showing everything and showing nothing. Example: type 6 with 3 goods gives 4 rows, and
        // type 1 with 2 goods gives 5.
        goodsCount = goodsDetailList == null ? 0 : goodsDetailList.size();
        // Type 6 has no logistics/address row, so the layout has one row fewer.
        if (order.sellerOrderType == 6) {
            return goodsCount == 0 ? 0 : 4;
        }else{
            return goodsCount == 0 ? 0 : 5;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 6 layout: head, goods, service payment, order info.
        if(order.sellerOrderType == 6){
            if (position == 0) {
                return VIEW_TYPE_HEAD;
            } else if (position == 1) {
                return VIEW_TYPE_GOODS;
            }else if (position == 2) {
                return VIEW_TYPE_SERVICE_PAY;
            }else if (position == 3) {
                return VIEW_TYPE_ORDER_INFO;
            }
        }else {
            // Other types: head, address/logistics, goods, a payment row chosen by type, order
            // info.
            if (position == 0) {
                return VIEW_TYPE_HEAD;
            } else if (position == 1) {
                return VIEW_TYPE_LOGISTICS_ADD;
            } else if (position == 2) {
                return VIEW_TYPE_GOODS;
            }else if(position == 3){
                // Only types 1, 2 and 3 have a payment layout. Any other type reaches the super
                // call below.
                if(order.sellerOrderType == 1) {
                    return VIEW_TYPE_ORDINARY_PAY;
                }else if(order.sellerOrderType == 2){
                    return VIEW_TYPE_GIFT_PAY;
                }else if(order.sellerOrderType == 3){
                    return VIEW_TYPE_INTEGRAL_PAY;
                }
            }
            else if (position == 4) {
                return VIEW_TYPE_ORDER_INFO;
            }
        }
        // RecyclerView.Adapter's default returns 0, which matches no case in createItemViewHolder.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Delegates to createItemViewHolder, which returns null for a view type it has no case
        // for.
        return (RecyclerView.ViewHolder) createItemViewHolder(parent, viewType);
    }

    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        BaseViewHolder vewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_HEAD:
                    view = inflater.inflate(R.layout.layout_orderd_head, parent, false);
                    vewHolder = new HeadViewHolder(view);

                break;
            case VIEW_TYPE_LOGISTICS_ADD:
                    view = inflater.inflate(R.layout.layout_orderd_logadd, parent, false);
                    vewHolder = new LogisticsViewHolder(view);

                break;
            case VIEW_TYPE_GOODS:
                    view = inflater.inflate(R.layout.common_order_goods_item, parent, false);
                    vewHolder = new GoodsViewHolder(view);

                break;
            case VIEW_TYPE_GIFT_PAY:
                    view = inflater.inflate(R.layout.layout_orderd_pay_details_gift, parent, false);
                    vewHolder = new GiftPayViewHolder(view);

                break;
            case VIEW_TYPE_INTEGRAL_PAY:                    view = inflater.inflate(R.layout.layout_orderd_pay_details_integral, parent, false);
                    vewHolder = new IntegralPayViewHolder(view);

                break;
            case VIEW_TYPE_ORDINARY_PAY:
                     view = inflater.inflate(R.layout.layout_orderd_pay_details_ordinary, parent, false);
                    vewHolder = new OrdinaryPayViewHolder(view);

                break;
            case VIEW_TYPE_SERVICE_PAY:
                view = inflater.inflate(R.layout.layout_orderd_pay_details_service, parent, false);
                vewHolder = new ServicePayViewHolder(view);
                break;
            case VIEW_TYPE_ORDER_INFO:
                    view = inflater.inflate(R.layout.layout_orderd_other, parent, false);
                    vewHolder = new OrderInfoViewHolder(view);
                break;
                default:break;
        }
        return vewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder,position);
    }

    public void bindItem(@NonNull BaseViewHolder holder, int position) {
        // Tags the row view with its adapter position.
        holder.itemView.setTag(position);
        if (holder instanceof HeadViewHolder) {
            bindHead(holder);
        }else  if (holder instanceof LogisticsViewHolder) {

            bindLogistics(holder);
        }else  if (holder instanceof GoodsViewHolder) {

            // For non-type-6 orders the goods row sits at position 2, so this passes 0. For type 6
            // it sits at 1 and passes -1, which bindGoods does not read.
            bindGoods(holder,position-2);
        }else  if (holder instanceof GiftGoodsViewHolder) {
            bindGiftGoods(holder,position-2-goodsCount);
        }else  if (holder instanceof OrdinaryPayViewHolder) {

            bindOrdinaryPay(holder);
        }else  if (holder instanceof GiftPayViewHolder) {

            bindGiftPay(holder);
        }else  if (holder instanceof IntegralPayViewHolder) {

            bindIntegralPay(holder);
        }else  if (holder instanceof ServicePayViewHolder) {

            bindServicePay(holder);
        }else  if (holder instanceof OrderInfoViewHolder) {

            bindOrderInfo(holder);
        }
    }

    /**
     * Type 1 gifts read skuImg and giftGoodsNumber, and type 2 gifts read goodsImage and
     * giftGoodsNum. For any other type the image and quantity are not set here. The name is
     * indented, and the price is always shown as ¥0.00.
     */
    private void bindGiftGoods(BaseViewHolder holder, int position) {
        if(order.sellerOrderType == 1) {
            holder.loadImage(R.id.order_img, giftGoodsList.get(position).skuImg);
            holder.setTextIfValid(R.id.order_num, "x" + giftGoodsList.get(position).giftGoodsNumber);
        }else if(order.sellerOrderType == 2){
            holder.loadImage(R.id.order_img, giftGoodsList.get(position).goodsImage);
            holder.setTextIfValid(R.id.order_num, "x" + giftGoodsList.get(position).giftGoodsNum);
        }
        holder.setTextIfValid(R.id.order_name, buildIndentedText(giftGoodsList.get(position).giftGoodsName));

        holder.setTextIfValid(R.id.order_money, "¥0.00");
    }
    /**
     * LeadingMarginSpan.Standard(indent, 0) indents only the first line by 32dp, and wrapped lines
     * start at the left edge. text must be non-null because its length is read.
     */
    private SpannableString buildIndentedText(String text)
    {
        SpannableString ss=new SpannableString(text);
        int indent=DensityUtils.dpToPx(context,32);
        ss.setSpan(new LeadingMarginSpan.Standard(indent,0),0,text.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return  ss;
    }
    /**
     * Builds a new layout manager and trip-contact adapter on every bind. Nested scrolling is
     * turned off so the inner list scrolls with the outer RecyclerView instead of on its own.
     */
    private void bindServicePay(BaseViewHolder holder) {
        RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.trip_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        BaseQuickAdapter adapter = new BaseQuickAdapter<OrderBean.ListTripContactsVOBean, com.chad.library.adapter.base.BaseViewHolder>(R.layout.order_trip_item, order.listTripContactsVO) {
            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, OrderBean.ListTripContactsVOBean item) {
                bindTripContact(helper, item);
            }

            // A null realName shows as an empty name, and tapping the name opens that contact's
            // trip details.
            protected void bindTripContact(com.chad.library.adapter.base.BaseViewHolder holder, OrderBean.ListTripContactsVOBean item) {
                holder.setText(R.id.name, item.realName == null ? "" : item.realName);
                holder.setOnClickListener(R.id.name, view -> {
                    openTripInfo(item, view);
                });
            }

            // Sends the contact as JSON in the "tripInfo" extra with "onlySee" set to true, and
            // starts the screen through AppHelper.startIntentIfLogin.
            private void openTripInfo(OrderBean.ListTripContactsVOBean item, View view) {
                Intent intent = new Intent(context, AddTripInfoActivity.class);
                intent.putExtra("tripInfo", GsonUtils.toJson(item));
                intent.putExtra("onlySee", true);
                AppHelper.startIntentIfLogin(context, intent);
            }
        };
        recyclerView.setAdapter(adapter);
        // Across the payment rows, the third setPrefixedMoney argument is "" for the payable
        // amount, "-" for deductions and "+" for freight.
        holder.setPrefixedMoney(R.id.order_other_needmoney, "¥" + AppHelper.formatMoney(order.orderCashPayment), "");
        holder.setTextIfValid(R.id.order_other_ordermoney, "¥" + AppHelper.formatMoney(order.orderAmount));
        holder.setTextIfValid(R.id.order_other_goodsmoney, "¥" + AppHelper.formatMoney(order.totalCommodityPrice));
        // The balance row is hidden only when the string is null or empty, so a value such as "0"
        // still shows it.
        if (TextUtils.isEmpty(order.usedBalanceAmount)) {
            holder.setVisible(R.id.ll_used_balance_amount, false);
        } else {
            holder.setVisible(R.id.ll_used_balance_amount, true);
            holder.setPrefixedMoney(R.id.tv_used_balance_amount, "¥" + AppHelper.formatMoney(order.usedBalanceAmount), "-");
        }
        // Hides the parent layout of the amount view when the value is empty or parses to zero, so
        // "0.00" hides it and "5" shows it. A non-numeric string makes Double.parseDouble throw
        // NumberFormatException.
        if (TextUtils.isEmpty(order.memberDiscountAmount) || Double.parseDouble(order.memberDiscountAmount) == 0) {
            ((ViewGroup) holder.findView(R.id.tv_member_discount_amount).getParent()).setVisibility(View.GONE);
        } else {
            ((ViewGroup) holder.findView(R.id.tv_member_discount_amount).getParent()).setVisibility(View.VISIBLE);
            holder.setPrefixedMoney(R.id.tv_member_discount_amount, "¥" + AppHelper.formatMoney(order.memberDiscountAmount), "-");
        }

        if (TextUtils.isEmpty(order.couponAmount) || Double.parseDouble(order.couponAmount) == 0) {
            ((ViewGroup) holder.findView(R.id.tv_coupon_amount).getParent()).setVisibility(View.GONE);
        } else {
            ((ViewGroup) holder.findView(R.id.tv_coupon_amount).getParent()).setVisibility(View.VISIBLE);
            holder.setPrefixedMoney(R.id.tv_coupon_amount, "¥" + AppHelper.formatMoney(order.couponAmount), "-");
        }
        // Order states 1, 5 and 11 label the amount "需付款" (to pay). Every other state labels it
        // "实付款" (paid).
        holder.setTextIfValid(R.id.order_other_needmoney_text,
                order.orderState == 1 || order.orderState == 5 || order.orderState == 11 ? "需付款" : "实付款");
    }

    /**
     * Points orders show the exchange-points amount next to cash. integralText is the point count
     * with trailing zeros trimmed plus the points name, or empty when none were used.
     */
    private void bindIntegralPay(BaseViewHolder holder) {
        holder.setPrefixedMoney(R.id.order_other_freight,"¥"+ AppHelper.formatMoney(order.freightAmount),"+");
        String integralText="";
        if(order.usedExchangeIntegral!=0){
            integralText=NumberUtils.trimZeros(order.usedExchangeIntegral)+AppHelper.exchangeIntegralName;
        }
        holder.setTextIfValid(R.id.order_other_needmoney, "¥"+AppHelper.formatMoney(order.orderCashPayment));
        // If orderAmount is 0, only integralText is shown (possibly empty). Otherwise the result
        // is integralText + "+" + "¥" + formatted amount, with the "+" left out when there are no
        // points. Example: 200 points and orderAmount 15 give 200<name>+¥ and then the formatted
        // 15.
        holder.setTextIfValid(R.id.order_other_ordermoney, order.orderAmount==0?integralText:((TextUtils.isEmpty(integralText)?"":integralText+"+")+"¥"+AppHelper.formatMoney(order.orderAmount)));
        // Same pattern, driven by usedExchangeIntegralAmount: a zero amount shows the points text
        // alone.
        holder.setTextIfValid(R.id.order_other_goodsmoney, order.usedExchangeIntegralAmount!=0?((TextUtils.isEmpty(integralText)?"":integralText+"+")+"¥"+AppHelper.formatMoney(order.usedExchangeIntegralAmount)):integralText);
        if(order.usedExchangeIntegral==0){
            ((ViewGroup) holder.findView(R.id.tv_used_integral_deduct_amount).getParent()).setVisibility(View.GONE);
        }else {
            ((ViewGroup) holder.findView(R.id.tv_used_integral_deduct_amount).getParent()).setVisibility(View.VISIBLE);
            // The deduction row shows the raw point count with no ¥ sign, because it deducts
            // points, not cash.
            holder.setPrefixedMoney(R.id.tv_used_integral_deduct_amount, NumberUtils.trimZeros(order.usedExchangeIntegral), "-");
        }
        holder.setTextIfValid(R.id.tv_integral_name,AppHelper.exchangeIntegralName);
        if (TextUtils.isEmpty(order.usedBalanceAmount)) {
            holder.setVisible(R.id.ll_used_balance_amount, false);
        } else  {
            holder.setVisible(R.id.ll_used_balance_amount, true);
            holder.setPrefixedMoney(R.id.tv_used_balance_amount, "¥" + AppHelper.formatMoney(order.usedBalanceAmount), "-");
        }

        holder.setTextIfValid(R.id.order_other_needmoney_text,
                order.orderState==1||order.orderState==5||order.orderState==11?"需付款":"实付款");
    }

    /**
     * Gift orders add two voucher rows. Their text is always set, but each row is visible only
     * when its amount is above 0.
     */
    private void bindGiftPay(BaseViewHolder holder) {
        holder.setPrefixedMoney(R.id.order_other_freight,"¥"+ AppHelper.formatMoney(order.freightAmount),"+");
        holder.setPrefixedMoney(R.id.order_other_needmoney, "¥"+AppHelper.formatMoney(order.orderCashPayment),"");
        holder.setTextIfValid(R.id.order_other_ordermoney, "¥"+AppHelper.formatMoney(order.orderAmount));
            holder.setTextIfValid(R.id.order_other_goodsmoney, "¥"+AppHelper.formatMoney(order.totalCommodityPrice));
            if (TextUtils.isEmpty(order.usedBalanceAmount)) {
                holder.setVisible(R.id.ll_used_balance_amount, false);
            } else {
                holder.setVisible(R.id.ll_used_balance_amount, true);
                holder.setPrefixedMoney(R.id.tv_used_balance_amount, "¥" + AppHelper.formatMoney(order.usedBalanceAmount), "-");
            }
            holder.setPrefixedMoney(R.id.tv_voucher_amount, "¥" + AppHelper.formatMoney(order.comboCouponAmount), "-");
            holder.setPrefixedMoney(R.id.tv_voucher, "¥" + AppHelper.formatMoney(order.voucherAmount), "-");
            holder.setVisible(R.id.ll_voucher_amount,order.comboCouponAmount>0);
            holder.setVisible(R.id.ll_voucher, order.voucherAmount>0);
        holder.setTextIfValid(R.id.order_other_needmoney_text,
                order.orderState==1||order.orderState==5||order.orderState==11?"需付款":"实付款");

    }

    /**
     * Ordinary orders show the same rows as service orders plus a discount row. All three discount
     * rows use the empty-or-zero hide rule.
     */
    private void bindOrdinaryPay(BaseViewHolder holder) {
        holder.setPrefixedMoney(R.id.order_other_freight,"¥"+ AppHelper.formatMoney(order.freightAmount),"+");
        holder.setPrefixedMoney(R.id.order_other_needmoney, "¥"+AppHelper.formatMoney(order.orderCashPayment),"");
        holder.setTextIfValid(R.id.order_other_ordermoney, "¥"+AppHelper.formatMoney(order.orderAmount));
        holder.setTextIfValid(R.id.order_other_goodsmoney, "¥"+AppHelper.formatMoney(order.totalCommodityPrice));
        if(TextUtils.isEmpty(order.usedBalanceAmount)){
            holder.setVisible(R.id.ll_used_balance_amount,false);
        }else  {
            holder.setVisible(R.id.ll_used_balance_amount,true);
            holder.setPrefixedMoney(R.id.tv_used_balance_amount,"¥"+ AppHelper.formatMoney(order.usedBalanceAmount),"-");
        }
        if(TextUtils.isEmpty(order.discountAmount)||Double.parseDouble(order.discountAmount)==0){
            ((  ViewGroup)holder.findView(R.id.tv_discount_amount).getParent()).setVisibility(View.GONE);
        }else{
            ((ViewGroup)holder.findView(R.id.tv_discount_amount).getParent()).setVisibility(View.VISIBLE);

            holder.setPrefixedMoney(R.id.tv_discount_amount,"¥"+ AppHelper.formatMoney(order.discountAmount),"-");
        }
        if(TextUtils.isEmpty(order.memberDiscountAmount)||Double.parseDouble(order.memberDiscountAmount)==0){
            ((  ViewGroup)holder.findView(R.id.tv_member_discount_amount).getParent()).setVisibility(View.GONE);
        }else{
            ((ViewGroup)holder.findView(R.id.tv_member_discount_amount).getParent()).setVisibility(View.VISIBLE);

            holder.setPrefixedMoney(R.id.tv_member_discount_amount,"¥"+ AppHelper.formatMoney(order.memberDiscountAmount),"-");
        }
        if(TextUtils.isEmpty(order.couponAmount)||Double.parseDouble(order.couponAmount)==0){
            ((  ViewGroup)holder.findView(R.id.tv_coupon_amount).getParent()).setVisibility(View.GONE);
        }else{
            ((ViewGroup)holder.findView(R.id.tv_coupon_amount).getParent()).setVisibility(View.VISIBLE);

            holder.setPrefixedMoney(R.id.tv_coupon_amount,"¥"+ AppHelper.formatMoney(order.couponAmount),"-");
        }
        holder.setTextIfValid(R.id.order_other_needmoney_text,
                order. orderState==1||order.orderState==5||order.orderState==11?"需付款":"实付款");

    }

    private void bindHead(BaseViewHolder holder) {
        // orderState indexes ORDER_STATUS_DESCRIPTIONS directly, so it must lie within that
        // array's bounds or this throws ArrayIndexOutOfBoundsException.
        holder.setTextIfValid(R.id.orderdetail_hint,AppConstants.ORDER_STATUS_DESCRIPTIONS[order.orderState]);

        holder.setImageResource(R.id.orderd_iv_bg,R.drawable.orderd_wp_bg);
        CountDownTextView countdown=(CountDownTextView) holder.findView(R.id.orderdetail_countdown);
        // There are three cases: no timeout and no transfer audit hides the countdown; a timeout
        // starts a countdown; otherwise the audit remarks are shown in the same view.
        if(order.orderTimeOut==null&&order.lastOfflineTransferAuditRecord==null){
            holder.setVisible(R.id.orderdetail_countdown,false);
        }else{
            if(order.orderTimeOut!=null){
                holder.setVisible(R.id.orderdetail_countdown,true);
                // orderTimeOut is parsed into milliseconds and ticks every 1000 ms, showing
                // "剩<time>自动关闭" (closes automatically after <time>). The view hides itself when
                // the countdown finishes.
                countdown.setStart(context, DateUtils.parseDurationMillis(order.orderTimeOut), 1000L,new CountDownTextView.CountDownListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        countdown.setText("剩"+ DateUtils.formatDuration(millisUntilFinished)+"自动关闭");
                    }

                    @Override
                    public void onFinish() {
                        countdown.setVisibility(View.GONE);
                    }

                });            }else {
                // This branch does not set the countdown view's visibility, so the view keeps
                // whatever visibility it last had. Null remarks leave its text unchanged.
                if(order.lastOfflineTransferAuditRecord.auditRemarks!=null){
                    countdown.setText( order.lastOfflineTransferAuditRecord.auditRemarks);
                }
            }
        }


    }

    /**
     * The payment row in this layout is always hidden. The latest-logistics row appears only when
     * sellerLogistics exists, has non-empty remarks, has lType 1, and the order has at least one
     * package.
     */
    private void bindLogistics(BaseViewHolder holder) {
        holder.setVisible(R.id.ordersure_relative_pay,false);
        if (orderLogGoods.sellerLogistics != null) {
            if (TextUtils.isEmpty(orderLogGoods.sellerLogistics.remarks) || order.packagesNumber < 1||orderLogGoods.sellerLogistics.lType!=1) {
                holder.setVisible(R.id.logadd_relative_log, false);
            } else {
                holder.setVisible(R.id.logadd_relative_log, true);
                holder.setTextOrHide(R.id.logadd_tv_info, orderLogGoods.sellerLogistics.remarks);
                holder.setTextOrHide(R.id.logadd_tv_time, orderLogGoods.sellerLogistics.createTimeStr);
            }
        } else {
            holder.setVisible(R.id.logadd_relative_log, false);
        }
        holder.setVisible(R.id.goods_head_img, false);
        holder.setTextIfValid(R.id.goods_head_address, order.appUserConsigneeAddress);
        // Shows the consignee name, two spaces, then the phone number masked by
        // ValidationUtils.maskPhone.
        holder.setTextIfValid(R.id.goods_head_name, order.appUserAddressName + "  " + ValidationUtils.maskPhone(order.appUserAddressPhone));
        // The click listener is registered even when the logistics row is hidden.
        holder.setChildOnClickListener(R.id.logadd_relative_log, view -> {
            openLogistics(view);
        });
    }

    /**
     * With zero or one package, opens the single tracking screen. With more, opens the list of
     * packages. Both receive the order number under the "orderNo" extra.
     */
    private void openLogistics(View view) {
        Intent intent;
        if(order.packagesNumber<=1){
            intent=new Intent(context,OrderTrackingActivity.class);
        }else{
            intent=new Intent(context, LogisticsActivity.class);
        }
        intent.putExtra("orderNo",order.orderNo);
        context.startActivity(intent);
    }

    /**
     * The background view shows only for service (type 6) orders. A new OrderGoodsDetailAdapter is
     * built on every bind with the current lists and listener, and the position argument is not
     * read.
     */
    private void bindGoods(BaseViewHolder holder, int position) {
        holder.setVisible(R.id.bg,order.sellerOrderType==6);
        RecyclerView recyclerView=(RecyclerView)holder.findView(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        OrderGoodsDetailAdapter adapter=new OrderGoodsDetailAdapter(goodsDetailList,giftGoodsList,context,order);
        adapter.setAfterSalesListener(this.applyListener);
        recyclerView.setAdapter(adapter);
    }

    private void bindOrderInfo(BaseViewHolder holder) {
        // Each label is built as "label:" plus the value through buildLabelText.
        holder.setTextOrHide(R.id.order_other_orderno,buildLabelText("订单编号",order.orderNo));
        holder.setTextOrHide(R.id.order_other_time,buildLabelText("提交时间",order.createTimeStr));
        holder.setTextOrHide(R.id.order_other_paytime,buildLabelText("付款时间",order.paymentTimeStr));
        // The payment method is always the fixed text "在线支付" (online payment), whatever the order
        // holds.
        holder.setTextIfValid(R.id.order_pay_type,buildLabelText("支付方式","在线支付"));
        holder.setChildOnClickListener(R.id.order_other_copy, view -> {
            copyOrderNo(view);
        });
        holder.setChildOnClickListener(R.id.order_other_kf, view -> {
            contactService(view);
        });
        holder.setChildOnClickListener(R.id.order_other_tel, view -> {
            callStore(view);
        });
    }

    /**
     * Copies the order number to the clipboard, copying "0" when it is null, then shows "复制成功"
     * (copied).
     */
    private void copyOrderNo(View view) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", order.orderNo == null ? "0" : order.orderNo);
        manager.setPrimaryClip(clipData);
        ToastUtils.showShort("复制成功");
    }

    /**
     * ClickThrottleUtils drops rapid repeat taps. A logged-in user opens a RongIM private chat
     * with the texts from setStatusTexts, which are null if that was never called; anyone else is
     * sent to LoginActivity.
     */
    private void contactService(View view) {
        if(!ClickThrottleUtils.isClickAllowed()){
            return;
        }
        if(UserUtils.isLogin()){
            RongIM.getInstance().startPrivateChat(context, tipTitle, tipSubtitle);
        }else{
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Opens a call dialog labelled "卖家电话" (seller phone) for the order's storePhone.
     */
    private void callStore(View view) {
        AppHelper.showCallDialog(context,"卖家电话 ",order.storePhone);
    }

    private Spanned buildLabelText(String label, String text) {

        // The value is prefixed with two &ensp entities and a space. How label, text and the
        // #333333 colour are combined is decided by AppHelper.htmlColored.
        return AppHelper.htmlColored("&ensp&ensp "+text,label+":","","#333333");
    }
    /**
     * Does not rebind, so goods rows already on screen keep the listener they were given until
     * they are bound again.
     */
    public void setApplyListener(OnItemApplyListener applyListener){
        this.applyListener=applyListener;

    }
    /**
     * This adapter never calls it; it only passes it on through
     * OrderGoodsDetailAdapter.setAfterSalesListener.
     */
    public interface OnItemApplyListener{
        void apply(String orderNo,OrderBean.OrderInfo orderInfo);
    }
    /**
     * The holder subclasses add nothing to BaseViewHolder. They exist so bindItem can tell the
     * sections apart with instanceof.
     */
    private class HeadViewHolder extends BaseViewHolder {
        public HeadViewHolder(View itemView) {
            super(itemView);
        }

    }
  private class LogisticsViewHolder extends BaseViewHolder {
        public LogisticsViewHolder(View itemView) {
            super(itemView);
        }

    }
    private class GoodsViewHolder extends BaseViewHolder {
        public GoodsViewHolder(View itemView) {
            super(itemView);
        }

    }
    private class GiftGoodsViewHolder extends BaseViewHolder {
        public GiftGoodsViewHolder(View itemView) {
            super(itemView);
        }

    }
    private class OrdinaryPayViewHolder extends BaseViewHolder {
        public OrdinaryPayViewHolder(View itemView) {
            super(itemView);
        }

    }
    private class GiftPayViewHolder extends BaseViewHolder {
        public GiftPayViewHolder(View itemView) {
            super(itemView);
        }

    }
    private class IntegralPayViewHolder extends BaseViewHolder {
        public IntegralPayViewHolder(View itemView) {
            super(itemView);
        }

    }
    private class ServicePayViewHolder extends BaseViewHolder {
        public ServicePayViewHolder(View itemView) {
            super(itemView);
        }

    }
    private class OrderInfoViewHolder extends BaseViewHolder {
        public OrderInfoViewHolder(View itemView) {
            super(itemView);
        }

    }

}
