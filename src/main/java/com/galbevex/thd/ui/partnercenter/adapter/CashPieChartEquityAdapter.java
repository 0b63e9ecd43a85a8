/*
 * Binds each EquityEntity to a pie-chart legend row. The entity's color string sets the border of
 * a round image, and the text shows the profit name and the formatted total profit.
 */
package com.galbevex.thd.ui.partnercenter.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.EquityEntity;
import com.galbevex.thd.utils.PriceFormatUtils;

import java.util.List;

public class CashPieChartEquityAdapter extends BaseQuickAdapter<EquityEntity, BaseViewHolder> {

    public CashPieChartEquityAdapter(@Nullable List<EquityEntity> data) {
        super(R.layout.item_equity_pie_chart, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquityEntity item) {
        bindPieChartEquity(helper, item);
    }

    protected void bindPieChartEquity(BaseViewHolder helper, EquityEntity equity) {
        RoundedImageView imageView = helper.getView(R.id.iv_circlu);
        // Color.parseColor throws IllegalArgumentException if the entity's color string is not a
        // recognized format.
        imageView.setBorderColor(Color.parseColor(equity.getColor()));
        helper.setText(R.id.tv_name, equity.getProfitName());
        // The integral type name is appended after two spaces only when it is non-empty. A name
        // such as "pts" gives the formatted total, two spaces and "pts"; a null or empty name adds
        // nothing.
        helper.setText(R.id.tv_content, PriceFormatUtils.formatPrice(equity.getTotalProfit()) + (TextUtils.isEmpty(equity.getIntegralTypeName()) ? "" : "  " + equity.getIntegralTypeName()));
    }
}
