/*
 * Shows the entries of one month in WalletAdapter's nested list: remark, earning type, time, a
 * posting status and a signed amount. Tapping a row opens WalletDetailActivity with the entry
 * serialized to JSON under "bean".
 */
package com.galbevex.thd.ui.wallet.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.WalletBean;
import com.galbevex.thd.ui.wallet.WalletDetailActivity;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class WalletChildAdapter extends BaseAdapter<WalletBean.DetailListBean> {

    private List<WalletBean.DetailListBean> details;
    private Context context;
    /**
     * Indexed by fieldStatus - 1, so fieldStatus must be 1 to 3. 1 shows 未入账 in #666666, 2 shows
     * no text in #666666, and 3 shows 不计入 in #FF3B49; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] statusTexts = {"未入账","","不计入"};
    private String[] statusColors = {"#666666","#666666","#FF3B49"};
    private int type;

    public WalletChildAdapter(Context context,List<WalletBean.DetailListBean> details,int type) {
        super(details, R.layout.layout_wallet);
        this.details = details;
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        holder.setTextIfValid(R.id.wallet_item_title,details.get(position).remarks);//备注
        holder.setTextIfValid(R.id.wallect_item_info,details.get(position).rebateTypeName);//收益类型
        holder.setTextIfValid(R.id.wallect_item_time,details.get(position).createTime);//时间
        holder.setTextIfValid(R.id.wallet_item_state,statusTexts[details.get(position).fieldStatus - 1]);//入账状态
        holder.setTextColor(R.id.wallet_item_state, Color.parseColor(statusColors[details.get(position).fieldStatus - 1]));
        // A positive operationType means income and gets a + sign, while zero or negative gets -.
        // For example, operationType 1 with value 8 gives +8.
        holder.setTextIfValid(R.id.wallet_item_money,(details.get(position).operationType>0?"+":"-") + details.get(position).value);//金额
        // Income is green for type 1 and orange for other types; expenses are #333333 in both
        // cases.
        if(type == 1){
            holder.setTextColor(R.id.wallet_item_money,(details.get(position).operationType > 0 ? Color.parseColor("#2CC38F") : Color.parseColor("#333333")));
        }else{
            holder.setTextColor(R.id.wallet_item_money,(details.get(position).operationType > 0 ? Color.parseColor("#FFA800") : Color.parseColor("#333333")));
        }
        holder.setOnClickListener(view -> {
            openDetail(position,view);
        });
    }

    private void openDetail(int position,View view) {
        Intent intent = new Intent(context, WalletDetailActivity.class);
        intent.putExtra("bean", GsonUtils.toJson(details.get(position)));
        context.startActivity(intent);
    }

}
