/*
 * Binds one points equity category per row: its name, a marker tinted with the category's colour,
 * and a nested vertical list of its items. Taps on the "more" view and on iv are passed to the
 * adapter's child-click listener, which the host handles.
 */
package com.galbevex.thd.ui.partnercenter.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.EquityEntity;

import java.util.List;

/**
 * 积分收益明细
 */
public class IntegralEquityAdapter extends BaseQuickAdapter {


    public IntegralEquityAdapter(@Nullable List data) {
        super(R.layout.item_equity, data);
    }

    protected void convertEquity(BaseViewHolder helper, EquityEntity item) {

        RoundedImageView imgType = helper.getView(R.id.iv_circul);

        helper.setText(R.id.tv_name, item.getProfitName());
        // mutate() gives this row its own copy of the drawable, so changing its colour does not
        // recolour other views that share the resource; getColor() must be a colour string that
        // Color.parseColor accepts, or it throws IllegalArgumentException.
        GradientDrawable myGrad = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.bg_fc8266_corners2).mutate();
        myGrad.setColor(Color.parseColor(item.getColor()));
        imgType.setBackground(myGrad);

        RecyclerView rl = helper.getView(R.id.rl);
        // The layout manager and the nested adapter are both made anew on each bind, so a recycled
        // row shows only this category's items.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rl.setLayoutManager(manager);
        EquityIntegralDetailedAdapter recyclerAdapter = new EquityIntegralDetailedAdapter(item.getEquitItemyEntities());
        rl.setAdapter(recyclerAdapter);

        // Registering these ids sends their taps to the OnItemChildClickListener, together with
        // the row position.
        helper.addOnClickListener(R.id.tv_more);
        helper.addOnClickListener(R.id.iv);


    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertEquity(helper, (EquityEntity) item);
    }

}
