/*
 * Binds each after-sale record to an item_aftersale row showing the store, goods image, title and
 * quantity. A status line joins a refund-type label with a state label, and the refund type also
 * picks its icon. The "see" button on each row opens AsDetailActivity with that record's id. The
 * adapter keeps its own reference to the list it passes to the superclass, so convert reads the
 * same records the base adapter holds.
 */
package com.galbevex.thd.ui.aftersale.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.AfterSaleListBean;
import com.galbevex.thd.ui.aftersale.AsDetailActivity;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class AfterSaleAdapter extends BaseAdapter<AfterSaleListBean.AfterSaleList> {

    /**
     * Indexed by refundType - 1, so refundType must be 1 or 2. refundTypeIcons uses the same
     * index, so both arrays must keep the same length and order.
     */
    private String[] refundTypeNames = new String[]{"仅退款", "退货退款"};

    private Integer[] refundTypeIcons = new Integer[]{R.drawable.as_refund, R.drawable.as_thtk};

    /**
     * Indexed by afterSaleState - 1, so states run from 1 to 7; for example, afterSaleState 2
     * picks the second entry. Any value outside that range throws ArrayIndexOutOfBoundsException
     * in convert.
     */
    private String[] afterSaleStateNames = new String[]{
            "等待商家处理",
            "退款成功",
            "等待平台处理",
            "退款失败",
            "填写退货物流信息",
            "等待商家收货",
            "退款关闭"
    };

    private List<AfterSaleListBean.AfterSaleList> afterSaleList;
    private Context context;

    public AfterSaleAdapter(List<AfterSaleListBean.AfterSaleList> list, Context context) {
        super(list, R.layout.item_aftersale);
        this.context = context;
        this.afterSaleList = list;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {

        String opt = afterSaleList.get(position).goodsFullSpecs;

        holder.setText(R.id.aftersale_name, (CharSequence) afterSaleList.get(position).storeName);
        holder.loadImage(R.id.asgoods_img, afterSaleList.get(position).goodsImg);
        holder.setText(R.id.asgoods_name, (CharSequence) afterSaleList.get(position).goodsTitle);
        // A quantity of 3 shows as "x3".
        holder.setText(R.id.asgoods_num, (CharSequence) ("x" + afterSaleList.get(position).goodsNum));
        holder.setTextWithDrawable(R.id.aftersale_state,
                refundTypeNames[afterSaleList.get(position).refundType - 1] + " " + afterSaleStateNames[afterSaleList.get(position).afterSaleState - 1],
                refundTypeIcons[afterSaleList.get(position).refundType - 1],
                1
        );
        // The lambda captures this bind's position and reads the record at that index when tapped.
        holder.setChildOnClickListener(R.id.aftersale_see, (v) -> openDetail(position, (View) v));
    }

    private void openDetail(int position, View v) {
        Intent intent = new Intent(context, AsDetailActivity.class);
        intent.putExtra("id", afterSaleList.get(position).afterSaleListId);
        context.startActivity(intent);
    }
}
