/*
 * Renders a fixed list of payment options and keeps exactly one of them checked. Icon and label
 * text come from two parallel arrays indexed by row position. The checked state lives on each
 * PayType in the shared data list. A row click rewrites those flags, redraws every row and then
 * reports the chosen position to the registered listener.
 */
package com.galbevex.thd.ui.pay.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.entity.PayType;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class PayAdapter extends BaseAdapter<PayType> {
    /**
     * Indexed by row position alongside payTexts, so rows 0 and 1 are the only positions that have
     * an icon and a label.
     */
    int[] payIcons = {R.drawable.pay_weix, R.drawable.pay_ali};
    // Each entry is "name,description"
    String[] payTexts=new String[]{"微信支付,微信安全支付","支付宝支付,支付宝安全支付"};
    private List<PayType> payTypes;
    private double amount;
    private OnCheckClickListener onCheckClickListener;

    /**
     * A null or non-numeric amount is caught and stored as 0, so "12.50" gives 12.5 but "abc"
     * gives 0.0.
     */
    public PayAdapter(List<PayType> data, String amount) {
        super(data, R.layout.item_pay);
        this.payTypes = data;
        try {
            this.amount = Double.valueOf(amount);
        } catch (Exception e) {
            this.amount = 0;
            e.printStackTrace();
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position) {
        holder.setImageResource(R.id.pay_img, payIcons[position]);
        holder.setTextIfValid(R.id.pay_name, payTexts[position].split(",")[0]);
        holder.setTextIfValid(R.id.pay_info, payTexts[position].split(",")[1]);
        CheckBox checkBox = (CheckBox) holder.findView(R.id.pay_checkbox);
        checkBox.setChecked(payTypes.get(position).checked);
        holder.getRootView().setOnClickListener(v -> selectItem(position, v));
    }

    /**
     * Every flag is cleared before the clicked one is set, so only one option stays checked. The
     * listener must be registered before a row can be clicked, because it is called directly.
     */
    private void selectItem(int position, View view) {
        for (PayType type : payTypes) {
            type.checked = false;
        }
        payTypes.get(position).checked = true;
        notifyDataSetChanged();
        onCheckClickListener.onCheckClick(position);
    }

    public void setOnCheckClickListener(OnCheckClickListener onItemClickListener) {
        this.onCheckClickListener = onItemClickListener;
    }

    public interface OnCheckClickListener{
        void onCheckClick(int position);
    }
}
