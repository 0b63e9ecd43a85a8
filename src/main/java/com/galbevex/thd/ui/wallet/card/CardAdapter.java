/*
 * Binds each card to a row of the card list: its image, name, number and a status label. A tap on
 * the image opens the card's detail screen, or the login screen for a user who is not logged in.
 */
package com.galbevex.thd.ui.wallet.card;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.CardBean;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.UserUtils;

public class CardAdapter extends BaseQuickAdapter<CardBean, BaseViewHolder> {

    private Context context;

    private int viewType;

    public CardAdapter(Context context) {
        // Every row uses the same item layout, so the viewType field plays no part in binding.
        super(R.layout.item_red_coupon_card);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardBean item) {
        bindCard(helper, item);
    }

    protected void bindCard(BaseViewHolder holder, final CardBean item) {
        ImageView iamge = (ImageView) holder.getView(R.id.coupon_card_img);
        // Without cardVO the image and name are cleared, so a recycled row does not keep the
        // values from its previous item.
        if (item.cardVO != null) {
            GlideUtils.loadDefault(iamge, item.cardVO.cardImg);
            holder.setText(R.id.coupon_card_name, item.cardVO.cardName);
        } else {
            iamge.setImageDrawable(null);
            holder.setText(R.id.coupon_card_name, "");
        }
        // Status values 1 to 5 pick these labels in order; for example, state 2 picks index 1. The
        // label is visible only for a nonzero state. For state 0 or any value above 5, the lookup
        // throws and the catch leaves the label text as it was.
        String[] strings = {"使用中", "已过期", "退卡待审核", "已退卡", "已作废"};
        try {
            holder.setGone(R.id.card_status, item.state != 0);
            holder.setText(R.id.card_status, strings[item.state - 1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The card number always gets the No. prefix, even when cardVO is missing.
        holder.setText(R.id.coupon_card_no, "No." + item.cardNo);

        holder.setOnClickListener(R.id.coupon_card_img, v -> onCardClick(item, v));

    }

    private void onCardClick(CardBean item, View v) {
        // The login state is checked at tap time, not when the row was bound. The detail screen
        // receives only the card's cardUserId.
        if (UserUtils.isLogin()) {
            Intent intent = new Intent(context, CardDetailActivity.class);
            intent.putExtra("cardUserId", item.cardUserId);
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }
}
