/*
 * Binds EquitItemyEntity rows into the same item_equity_detaile layout as
 * EquityCashDetailedAdapter, with every amount formatted through PriceFormatUtils.formatPrice. It
 * differs only in that the profit name can carry the integral type name in parentheses.
 */
package com.galbevex.thd.ui.partnercenter.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.EquityEntity;
import com.galbevex.thd.utils.PriceFormatUtils;

import java.util.List;

public class EquityIntegralDetailedAdapter extends BaseQuickAdapter<EquityEntity.EquitItemyEntity, BaseViewHolder> {

    public EquityIntegralDetailedAdapter(@Nullable List<EquityEntity.EquitItemyEntity> data) {
        super(R.layout.item_equity_detaile, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquityEntity.EquitItemyEntity item) {
        bindIntegralDetail(helper, item);
    }

    protected void bindIntegralDetail(BaseViewHolder helper, EquityEntity.EquitItemyEntity item) {
        helper.setText(R.id.tv_personal_profit, PriceFormatUtils.formatPrice(item.getProfit()));
        // A null or empty type name leaves the profit name as it is. Otherwise name "Bonus" with
        // type "A" reads "Bonus (A)".
        helper.setText(R.id.tv_personal_profit_name, item.getProfitName() + (TextUtils.isEmpty(item.getIntegralTypeName()) ? "" : " (" + item.getIntegralTypeName() + ")"));
        helper.setText(R.id.tv_personal_arrival_account, PriceFormatUtils.formatPrice(item.getPersonalArrivalAccount()));
        helper.setText(R.id.tv_personal_outstanding_account, PriceFormatUtils.formatPrice(item.getPersonalOutstandingAccount()));
        // The view with id "view" is hidden only at position 0. Setting it in both branches keeps
        // recycled rows correct.
        if (helper.getAdapterPosition() == 0) {
            helper.setVisible(R.id.view, false);
        } else {
            helper.setVisible(R.id.view, true);
        }
    }
}
