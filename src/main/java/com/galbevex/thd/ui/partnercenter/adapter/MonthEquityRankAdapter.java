/*
 * Binds one row of the monthly ranking: the rank as an image or as text, the display name, the
 * achievement amount and the avatar. Both rank views are set on every bind so a recycled row
 * cannot show both.
 */
package com.galbevex.thd.ui.partnercenter.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.PersonalEquityRankEntity;
import com.galbevex.thd.utils.GlideUtils;

import java.util.List;

public class MonthEquityRankAdapter extends BaseQuickAdapter {

    public MonthEquityRankAdapter(@Nullable List data) {
        super(R.layout.item_month_equity_rank, data);
    }

    protected void convertRank(BaseViewHolder helper, PersonalEquityRankEntity item) {

        // getRanking() must be a numeric string, or Integer.parseInt throws NumberFormatException.
        int ranking = Integer.parseInt(item.getRanking());
        if (ranking <= 3) {
            //前3名显示 图片
            ImageView imgRank = helper.getView(R.id.iv_rank);
            // For example, rank "2" resolves the drawable named "image_month_rank_2";
            // getIdentifier returns 0 when no drawable has that name.
            imgRank.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.tv_rank, false);
            imgRank.setImageResource(mContext.getResources().getIdentifier("image_month_rank_" + item.getRanking(), "drawable", mContext.getPackageName()));
        } else {
            // Ranks above 3 hide the image and show the number as text.
            helper.setVisible(R.id.iv_rank, false);
            helper.setVisible(R.id.tv_rank, true);
            helper.setText(R.id.tv_rank, item.getRanking());
        }
        // The display name is the nickname, or the userName when the nickname is empty, followed
        // by "(name)" when a name exists; for example, an empty nickname, userName "u1" and name
        // "N" give "u1(N)".
        StringBuffer buffer = new StringBuffer("");
        if(TextUtils.isEmpty(item.getNickname())){
            buffer.append(item.getUserName());
        }else {
            buffer.append(item.getNickname());
        }
        if(!TextUtils.isEmpty(item.getName())){
            buffer.append("("+item.getName()+")");
        }
        helper.setText(R.id.tv_nick_name, buffer.toString());
        // The achievement is shown as it comes, with no money formatting.
        helper.setText(R.id.tv_amount, "¥" + item.getAchievement());
        // Glide shows default_user_head while the avatar loads, or keeps it when no image loads.
        GlideUtils.loadWithPlaceholder((ImageView) helper.getView(R.id.iv_pic), item.getHeadImg(), R.drawable.default_user_head);

    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertRank(helper, (PersonalEquityRankEntity) item);
    }
}
