/*
 * Binds one legend row for the points income pie chart. Each row shows a ring in the category's
 * colour, its name, and its formatted total followed by the points type name when one exists.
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

/**
 * 积分收益饼图
 */
public class IntegralPieChartEquityAdapter extends BaseQuickAdapter {


    public IntegralPieChartEquityAdapter(@Nullable List data) {
        super(R.layout.item_integral_equity_pie_chart, data);
    }

    protected void convertPieEquity(BaseViewHolder helper, EquityEntity item) {

        RoundedImageView imgType1 = helper.getView(R.id.iv_circlu);
        // getColor() must parse with Color.parseColor; an unknown format throws
        // IllegalArgumentException.
        imgType1.setBorderColor(Color.parseColor(item.getColor()));

        helper.setText(R.id.tv_name, item.getProfitName());
        // The unit is added after two spaces only when present; otherwise the formatted total
        // stands alone.
        helper.setText(R.id.tv_content, PriceFormatUtils.formatPrice(item.getTotalProfit())+(TextUtils.isEmpty(item.getIntegralTypeName())?"":"  "+item.getIntegralTypeName()));

    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertPieEquity(helper, (EquityEntity) item);
    }

}
