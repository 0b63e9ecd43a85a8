/*
 * Fills the nested rows that CashEquityAdapter creates inside each equity card. Each
 * EquitItemyEntity shows its profit, name, arrived amount and outstanding amount, with every
 * amount passed through PriceFormatUtils.formatPrice.
 */
package com.galbevex.thd.ui.partnercenter.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.EquityEntity;
import com.galbevex.thd.utils.PriceFormatUtils;

import java.util.List;

public class EquityCashDetailedAdapter extends BaseQuickAdapter<EquityEntity.EquitItemyEntity, BaseViewHolder> {

    public EquityCashDetailedAdapter(@Nullable List<EquityEntity.EquitItemyEntity> data) {
        super(R.layout.item_equity_detaile, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquityEntity.EquitItemyEntity item) {
        bindCashDetail(helper, item);
    }

    protected void bindCashDetail(BaseViewHolder helper, EquityEntity.EquitItemyEntity item) {
        helper.setText(R.id.tv_personal_profit, PriceFormatUtils.formatPrice(item.getProfit()));
        helper.setText(R.id.tv_personal_profit_name, item.getProfitName());
        helper.setText(R.id.tv_personal_arrival_account, PriceFormatUtils.formatPrice(item.getPersonalArrivalAccount()));
        helper.setText(R.id.tv_personal_outstanding_account, PriceFormatUtils.formatPrice(item.getPersonalOutstandingAccount()));
        // The separator-style view with id "view" is hidden on the first row and shown on all
        // others. Both branches set it, so recycled rows never keep a stale visibility.
        if(helper.getAdapterPosition()==0){
            helper.setVisible(R.id.view,false);
        }else {
            helper.setVisible(R.id.view,true);
        }
    }
}
