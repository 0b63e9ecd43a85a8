/*
 * Lists wallet records grouped by month. Each row shows the month, its totals and a nested list of
 * that month's entries; when there are no months, a single no-data placeholder is shown. type is
 * passed on to WalletChildAdapter and picks how totals and amounts are shown.
 */
package com.galbevex.thd.ui.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.WalletBean;
import com.galbevex.thd.utils.DateUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class WalletAdapter extends BaseAdapter<WalletBean> {

    private List<WalletBean> beans;

    private Context context;
    private RecyclerView recyclerView;
    private int type;

    public WalletAdapter(Context context, List<WalletBean> beans,int type) {
        super(beans, R.layout.item_wallet);
        this.beans = beans;
        this.context = context;
        this.type = type;
    }

    @Override
    public int getDataCount() {
        // An empty list still counts as one row, so convert has a row in which to show the
        // placeholder.
        return ValidationUtils.isEmpty(beans) ? 1 : beans.size();
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        holder.setVisible(R.id.wallet_item_nodata,ValidationUtils.isEmpty(beans));
        holder.setVisible(R.id.wallet_item_head,!ValidationUtils.isEmpty(beans));
        holder.setVisible(R.id.wallet_item_recyclerview,!ValidationUtils.isEmpty(beans));
        if(!ValidationUtils.isEmpty(beans)){
            holder.setTextIfValid(R.id.wallet_item_time, DateUtils.getYearMonth(beans.get(position).time));
            // Type 1 shows income and expense with ¥, type 2 shows the same without a currency
            // sign, and type 3 shows only income with ¥; other values leave the money text unset.
            if(type ==1){
                holder.setTextIfValid(R.id.wallet_item_money,"收入 ¥" + beans.get(position).income + "  支出 ¥" + beans.get(position).expend);
            }else if(type == 2){
                holder.setTextIfValid(R.id.wallet_item_money,"收入 " + beans.get(position).income + "  支出 " + beans.get(position).expend);
            }else if(type == 3){
                holder.setTextIfValid(R.id.wallet_item_money,"收入 ¥" + beans.get(position).income);
            }
            bindChildList(holder, position);
        }
    }

    private void bindChildList(BaseViewHolder holder, int position) {
        // A new child adapter is built on every bind so a recycled row shows its own month's
        // detailList; the field keeps only the last bound list.
        recyclerView = (RecyclerView) holder.findView(R.id.wallet_item_recyclerview);
        recyclerView.setHasFixedSize(true);
        WalletChildAdapter mAdapter = new WalletChildAdapter(context, beans.get(position).detailList,type);
        recyclerView.setAdapter(mAdapter);
    }
}
