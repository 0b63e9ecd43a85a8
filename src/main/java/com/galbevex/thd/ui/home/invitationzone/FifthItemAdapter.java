/*
 * Binds one row per invited user in the invitation ranking list, using item_fifth as the row
 * layout. The first three positions show a medal image and hide the rank text, and later positions
 * hide the image and show a zero-padded rank number. Each row also shows the user's phone passed
 * through ValidationUtils.maskMiddle with 3 and 4, and the cumulative invite count inside a fixed
 * label.
 */
package com.galbevex.thd.ui.home.invitationzone;

import android.content.Context;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.InvitationBean;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class FifthItemAdapter extends BaseAdapter<InvitationBean.InviteInfoBean.InviteUserInfosBean> {
    private Context context;
    /**
     * Holds the same reference handed to the superclass, because convert reads the bound item by
     * position from it.
     */
    private List<InvitationBean.InviteInfoBean.InviteUserInfosBean> items;

    public FifthItemAdapter(Context context, List<InvitationBean.InviteInfoBean.InviteUserInfosBean> items) {
        super(items, R.layout.item_fifth);
        this.items = items;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, int position) {
        // Positions 0, 1 and 2 differ only in the drawable, which is ranking01, ranking02 or
        // ranking03. Each branch sets both the image and the text visibility, so a row never shows
        // both.
        if (position == 0) {
            holder.setVisible(R.id.item_ranking_img, true);
            holder.setVisible(R.id.item_ranking_text, false);
            holder.setImageResource(R.id.item_ranking_img, R.drawable.ranking01);
        } else if (position == 1) {
            holder.setVisible(R.id.item_ranking_img, true);
            holder.setVisible(R.id.item_ranking_text, false);
            holder.setImageResource(R.id.item_ranking_img, R.drawable.ranking02);
        } else if (position == 2) {
            holder.setVisible(R.id.item_ranking_img, true);
            holder.setVisible(R.id.item_ranking_text, false);
            holder.setImageResource(R.id.item_ranking_img, R.drawable.ranking03);

        } else {
            holder.setVisible(R.id.item_ranking_img, false);
            holder.setVisible(R.id.item_ranking_text, true);
            // Ranks below ten are prefixed with "0": position 3 shows "04", and position 9 shows
            // "10".
            holder.setTextIfValid(R.id.item_ranking_text, (position + 1 < 10 ? "0" : "") + (position + 1));
        }
        holder.setTextIfValid(R.id.item_userName, ValidationUtils.maskMiddle(items.get(position).phone, 3, 4));
        holder.setTextIfValid(R.id.item_inviteNum,"累计邀请" + items.get(position).cumulativeInviteUser + "人");
        holder.setChildOnClickListener(R.id.item_linear, view -> {
        });
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
