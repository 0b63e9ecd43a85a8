/*
 * Binds each EquityEntity to an item_equity row, showing its profit name and tinting a rounded dot
 * with the entity's color string. Each row also holds a nested vertical RecyclerView, which
 * EquityCashDetailedAdapter fills with that entity's item list. Clicks on the "more" text and on
 * the icon are registered as child clicks, so the host handles them through the base adapter's
 * child-click listener rather than the row click.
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

public class CashEquityAdapter extends BaseQuickAdapter<EquityEntity, BaseViewHolder> {



    public CashEquityAdapter(@Nullable List<EquityEntity> data) {
        super(R.layout.item_equity, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, EquityEntity item) {
        bindEquity(helper,item);
    }

    protected void bindEquity(BaseViewHolder helper,EquityEntity equity){
        RoundedImageView imageView = helper.getView(R.id.iv_circul);
        helper.setText(R.id.tv_name,equity.getProfitName());
        // mutate() gives this row its own drawable state, so setting the color does not recolor
        // other views built from the same resource. Color.parseColor throws
        // IllegalArgumentException for an unrecognized color string.
        GradientDrawable ovalShap = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.bg_fc8266_corners2).mutate();
        ovalShap.setColor(Color.parseColor(equity.getColor()));
        imageView.setBackground(ovalShap);

        RecyclerView rl = helper.getView(R.id.rl);
        // A fresh layout manager and adapter are attached on every bind, so a recycled row shows
        // the current entity's items instead of a previous row's.
        rl.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        EquityCashDetailedAdapter cashDetailedAdapter = new EquityCashDetailedAdapter(equity.getEquitItemyEntities());
        rl.setAdapter(cashDetailedAdapter);

        helper.addOnClickListener(R.id.tv_more);
        helper.addOnClickListener(R.id.iv);
    }

}
