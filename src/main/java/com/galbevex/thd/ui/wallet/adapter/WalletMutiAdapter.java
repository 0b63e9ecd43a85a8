/*
 * Lists trade records grouped by month. Each row shows the month, its totals and a nested list of
 * its records built with WalletChildMutiAdapter. The same type value picks the totals format here
 * and the amount format in the child list.
 */
package com.galbevex.thd.ui.wallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.TradeRecordPageBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class WalletMutiAdapter extends BaseAdapter<TradeRecordPageBean.MonthBillsBean> {

    private List<TradeRecordPageBean.MonthBillsBean> months;
    private RecyclerView recyclerView;
    private Context context;
    private int type;

    public WalletMutiAdapter(Context context, List<TradeRecordPageBean.MonthBillsBean> beans, int type) {
        super(beans, R.layout.item_wallet);
        this.context = context;
        this.months = beans;
        this.type = type;
    }

    @Override
    public int getDataCount() {
        // An empty month list reports 0 rows, so, unlike WalletAdapter, no placeholder row is
        // created.
        return ValidationUtils.isEmpty(months) ? 0 : months.size();
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        // A month with no records keeps its row but hides the header.
        if (ValidationUtils.isEmpty(months) || ValidationUtils.isEmpty(months.get(position).records)) {
            holder.setVisible(R.id.wallet_item_head, false);
        } else {
            holder.setVisible(R.id.wallet_item_head, true);
        }
        holder.setVisible(R.id.wallet_item_nodata, ValidationUtils.isEmpty(months));
        holder.setVisible(R.id.wallet_item_recyclerview, !ValidationUtils.isEmpty(months));
        if (!ValidationUtils.isEmpty(months)) {
            holder.setTextIfValid(R.id.wallet_item_time, months.get(position).month);
            // Types 1 and 4 show income and expense with ¥ on two lines via formatMoney, type 2
            // shows the same without ¥ via trimZeros, and type 3 shows only income; other types
            // leave the money text unset.
            if (type == 1 || type ==  4) {
                holder.setTextIfValid(R.id.wallet_item_money, "收入 ¥" + AppHelper.formatMoney(months.get(position).totalIncome) + "\n支出 ¥" + AppHelper.formatMoney(months.get(position).totalExpend));
            } else if (type == 2) {
                holder.setTextIfValid(R.id.wallet_item_money, "收入 " + AppHelper.trimZeros(months.get(position).totalIncome) + "\n支出 " + AppHelper.trimZeros(months.get(position).totalExpend));
            } else if (type == 3) {
                holder.setTextIfValid(R.id.wallet_item_money, "收入 ¥" + AppHelper.formatMoney(months.get(position).totalIncome));
            }
            bindChildList(holder, position);
        }
    }

    private void bindChildList(BaseViewHolder holder, int position) {
        // Focus and nested scrolling are turned off so the inner list does not take focus or
        // scroll on its own inside the outer list; a new child adapter is set on each bind for the
        // row's month.
        recyclerView = (RecyclerView) holder.findView(R.id.wallet_item_recyclerview);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        WalletChildMutiAdapter mAdapter = new WalletChildMutiAdapter(context, months.get(position).records, type);
        recyclerView.setAdapter(mAdapter);
    }
}
