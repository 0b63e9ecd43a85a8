/*
 * Binds one order per row, showing the store, status, total quantity, price and the action
 * buttons. It also puts a nested goods list in each row. convert reads each OrderBean by position
 * and hands the button views to OrderButtonHelper together with the presenter. Tapping any goods
 * item opens the order's detail screen.
 */
package com.galbevex.thd.ui.order.myorder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.config.AppConstants;
import com.galbevex.thd.mvp.bean.OrderBean;
import com.galbevex.thd.ui.order.OrderButtonHelper;
import com.galbevex.thd.ui.order.OrderPresenter;
import com.galbevex.thd.ui.order.detail.OrderDetailActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class OrderAdapter extends BaseAdapter<OrderBean> {

    private Context context;
    private List<OrderBean> orders;
    /**
     * Passed unchanged to the detail screen as the "type" extra.
     */
    private int orderType;
    /**
     * These view and adapter fields are replaced on every bind, so they only refer to the most
     * recently bound row.
     */
    private TextView tvRed;
    private TextView tvAsh1;
    private RecyclerView goodsList;
    private OrderGoodsAdapter goodsAdapter;
    private TextView tvAsh2;
    private OrderPresenter actionListener;

    public OrderAdapter(Context context, List<OrderBean> data, int orderType, OrderPresenter actionListener) {
        super(data, R.layout.item_order);
        this.actionListener = actionListener;
        this.context = context;
        orders = data;
        this.orderType = orderType;
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position) {
        // Orders with sellerOrderType 3 show an empty store name, and all other orders show
        // storeName.
        holder.setTextIfValid(R.id.order_number, orders.get(position).sellerOrderType == 3 ? "" : orders.get(position).storeName);
        // orderState is used as an index, so it must fall within ORDER_STATUS_DESCRIPTIONS.
        holder.setTextIfValid(R.id.order_type, AppConstants.ORDER_STATUS_DESCRIPTIONS[orders.get(position).orderState]);

        if (!ValidationUtils.isEmpty(orders.get(position).orderGoodsDetailsList)) {
            // Sums buyNum over all goods, for example 2 + 3 gives 5. The quantity text is only set
            // when the goods list is non-empty.
            int num = 0;
            for (OrderBean.OrderInfo info : orders.get(position).orderGoodsDetailsList) {
                num += info.buyNum;
            }
            holder.setTextIfValid(R.id.order_goodsNum, AppHelper.htmlColored(num + "", "", "", ""));
        }
        holder.setTextIfValid(R.id.order_allmoney, OrderButtonHelper.buildPriceSpan(orders.get(position).sellerOrderType, orders.get(position).orderAmount,
                orders.get(position).usedExchangeIntegral, orders.get(position).integralTypeName));

        tvRed = holder.findView(R.id.order_tv_red);
        tvAsh1 = holder.findView(R.id.order_tv_ash1);
        tvAsh2 = holder.findView(R.id.order_tv_ash2);
        OrderButtonHelper.bindOrderButtons(context, actionListener, orders.get(position), tvRed, tvAsh1, tvAsh2);

        // 特殊处理隐藏
        holder.setVisible(R.id.order_line, orders.get(position).orderState != 3);

        goodsList = holder.findView(R.id.order_recyclerview);
        goodsList.setHasFixedSize(true);
        // A fresh goods adapter is built on every bind, so the nested list always shows this
        // order's goods.
        goodsAdapter = new OrderGoodsAdapter(orders.get(position).orderGoodsDetailsList);//关联数据
        goodsList.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener((position1 -> openDetail(position, position1)));
    }

    private void openDetail(int orderPosition, int goodsPosition) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // The detail screen is keyed by orderNo and the adapter's order type.
        intent.putExtra("orderNo", orders.get(orderPosition).orderNo);
        intent.putExtra("type", orderType);
        context.startActivity(intent);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position.
        return position;
    }
}
