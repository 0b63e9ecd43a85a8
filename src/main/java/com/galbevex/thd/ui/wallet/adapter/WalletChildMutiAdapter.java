/*
 * Shows the trade records of one month inside WalletMutiAdapter's nested list: description,
 * earning type, status, a signed amount, the record's type label and its creation time. A tap
 * opens either the withdrawal detail screen with the whole record as JSON, or the wallet detail
 * screen with only the record id and the list type. type, handed down from the month adapter,
 * picks how the amount is formatted.
 */
package com.galbevex.thd.ui.wallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.TradeRecordPageBean;
import com.galbevex.thd.ui.bank.withdraw.WithdrawDetailActivity;
import com.galbevex.thd.ui.wallet.WalletDetailActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DateUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class WalletChildMutiAdapter extends BaseAdapter<TradeRecordPageBean.PageBean.RecordsBean> {

    private List<TradeRecordPageBean.PageBean.RecordsBean> records;

    private Context context;

    private int type;

    private String[] unusedTexts = {"未入账", "", "不计入"};
    private String[] statusColors = {"#FF572A", "#999999"};
    private String[] auditTexts = {"待审核", "审核成功", "交易成功", "审核失败"};

    public WalletChildMutiAdapter(Context context, List<TradeRecordPageBean.PageBean.RecordsBean> records, int type) {
        super(records, R.layout.layout_wallet);
        this.records = records;
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        holder.setTextIfValid(R.id.wallet_item_title, records.get(position).incomesExpensesDescribe);//备注
        holder.setTextIfValid(R.id.wallect_item_info, records.get(position).rebateTypeName);//收益类型
        holder.setTextIfValid(R.id.wallet_item_state, records.get(position).stateStr);//状态
        // State 3 hides the status text; states 1 and 5 show it in #FF572A, and all other states
        // in #999999.
        holder.setVisible(R.id.wallet_item_state,records.get(position).state != 3);

        holder.setTextColor(R.id.wallet_item_state, Color.parseColor(records.get(position).state == 1 || records.get(position).state == 5 ?
                statusColors[0] : statusColors[1]));

        String price;
        // profitType 10 shows exceptValue in place of value.
        if (records.get(position).profitType == 10) {
            price = records.get(position).exceptValue;
        } else {
            price = records.get(position).value;
        }

        // Type 2 amounts go through AppHelper.trimZeros and other types through
        // AppHelper.formatMoney; the sign is + for operationType above 0 and - otherwise.
        if (type == 2) {
            holder.setTextIfValid(R.id.wallet_item_money, (records.get(position).operationType > 0 ? "+" : "-") + AppHelper.trimZeros(price));
        } else {
            holder.setTextIfValid(R.id.wallet_item_money, (records.get(position).operationType > 0 ? "+" : "-") +  AppHelper.formatMoney(price));
        }

        holder.setVisible(R.id.wallect_typeStr,!ValidationUtils.isEmpty(records.get(position).incomesExpensesTypeStr));
        holder.setTextIfValid(R.id.wallect_typeStr, records.get(position).incomesExpensesTypeStr);//类型

        holder.setTextIfValid(R.id.wallect_item_time, formatCreateTime(position));//时间

        // Income amounts use the same #FF572A as the highlighted status; expenses are #333333.
        holder.setTextColor(R.id.wallet_item_money, (records.get(position).operationType > 0 ? Color.parseColor("#FF572A") : Color.parseColor("#333333")));
        holder.setOnClickListener(view -> {
            openDetail(position, view);
        });
    }

    private void openDetail(int position, View view) {
        // incomesExpensesType 5 sends the full record under "bean", while every other type sends
        // "id" and "type", so the two screens rely on different extras.
        if(records.get(position).incomesExpensesType == 5){
            Intent intent = new Intent(context, WithdrawDetailActivity.class);
            intent.putExtra("bean", GsonUtils.toJson(records.get(position)));
            context.startActivity(intent);
        }else{
            Intent intent = new Intent(context, WalletDetailActivity.class);
            // WalletDetailActivity is also opened by WalletChildAdapter, but with a "bean" extra
            // instead, so it can receive either shape.
            intent.putExtra("id", records.get(position).incomesExpensesRecordId);
            intent.putExtra("type",type);
            context.startActivity(intent);
        }
    }

    // 创建时间格式化为 yyyy-MM-dd HH:mm
    private String formatCreateTime(int position) {
        return DateUtils.reformatDate(records.get(position).createTime, "yyyy-MM-dd HH:mm");
    }
}
