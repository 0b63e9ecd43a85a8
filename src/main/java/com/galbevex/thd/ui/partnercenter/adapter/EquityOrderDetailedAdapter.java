/*
 * Binds one cash profit detail per row for the nested list inside each equity order row. It shows
 * the profit name with its type label, the optional description and the amount.
 */
package com.galbevex.thd.ui.partnercenter.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.ProfitOverEntity;

import java.util.List;

public class EquityOrderDetailedAdapter extends BaseQuickAdapter {

    /**
     * Indexed by getProfitType(), so only the values 0 to 2 are valid; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] profitTypeNames = {"个人", "团队", "管理"};

    public EquityOrderDetailedAdapter(@Nullable List data) {
        super(R.layout.item_equity_order_detailed, data);
    }


    protected void convertDetail(BaseViewHolder helper, ProfitOverEntity item) {

        if (TextUtils.isEmpty( item.getProfitName())){
            // BaseViewHolder.setVisible(false) makes the view INVISIBLE and not GONE, so the row
            // keeps its space.
            helper.setVisible(R.id.tv_equity_name,false);
        }else {
            helper.setVisible(R.id.tv_equity_name,true);
            helper.setText(R.id.tv_equity_name, item.getProfitName()+"("+profitTypeNames[item.getProfitType()]+")");
        }

        if (TextUtils.isEmpty( item.getProfitContent())){
            helper.setVisible(R.id.tv_equity_content,false);
        }else {
            helper.setVisible(R.id.tv_equity_content,true);
            helper.setText(R.id.tv_equity_content, item.getProfitContent());
        }

        // The value is shown exactly as getValue() returns it, with no money formatting.
        helper.setText(R.id.tv_equity_profit, "¥" + item.getValue());

    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertDetail(helper, (ProfitOverEntity) item);
    }

}
