package com.galbevex.thd.ui.evaluate.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.OrderBean;
import com.galbevex.thd.ui.evaluate.EvaluateActivity;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * <pre>
 *     desc  : 晒单
 * </pre>
 */
public class EvaWinAdapter extends BaseAdapter<OrderBean.OrderInfo> {

    private List<OrderBean.OrderInfo> orders;
    private Context context;

    public EvaWinAdapter(Context context, List<OrderBean.OrderInfo> orderList) {
        super(orderList, R.layout.item_evawin);
        orders = orderList;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, int pos) {
        holder.loadImage(R.id.evawin_img, orders.get(pos).goodsImage);
        holder.setTextIfValid(R.id.evawin_title, orders.get(pos).goodsName);

        holder.setChildOnClickListener(R.id.evawin_pjsd, view -> openEvaluate(pos, (View) view));
    }

    private void openEvaluate(int pos, View view) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra("orderNo", orders.get(pos).orderNo);
        context.startActivity(intent);
    }
}
