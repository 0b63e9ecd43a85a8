/*
 * Shows one team member per row in a list, filling the item_pantner_team layout from a
 * PartnerTeamItemEntity. The adapter's convert hands each item to bindEntity, which writes the
 * row's avatar, display name, level or identity badge, a platform flag icon, phone, team size, and
 * two achievement amounts. No state is kept between rows, so each field is set on every bind. This
 * matters because recycled holders would otherwise keep values from the row they showed before.
 */
package com.galbevex.thd.ui.partnercenter.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.PartnerTeamEntity;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.PriceFormatUtils;

import java.util.List;

public class PantnerTeamAdapter extends BaseQuickAdapter<PartnerTeamEntity.PartnerTeamItemEntity, BaseViewHolder> {

    /**
     * Every row uses the single layout item_pantner_team, and data may be null as the annotation
     * allows.
     */
    public PantnerTeamAdapter(@Nullable List<PartnerTeamEntity.PartnerTeamItemEntity> data) {
        super(R.layout.item_pantner_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerTeamEntity.PartnerTeamItemEntity item) {
        bindEntity(helper, item);
    }

    /**
     * Kept apart from convert so a subclass can reuse or override the binding; it reads only the
     * item and writes only views of this holder.
     */
    protected void bindEntity(BaseViewHolder helper, PartnerTeamEntity.PartnerTeamItemEntity item) {
        GlideUtils.loadWithPlaceholder(((ImageView) helper.getView(R.id.iv_pic)), item.getHeadImg(), R.drawable.default_user_head);
        StringBuffer sb = new StringBuffer("");
        // The display name is the nickname, or the user name when the nickname is empty, followed
        // by the real name in brackets when there is one; nickname empty, user name "abc", name
        // "xy" gives "abc(xy)".
        if (TextUtils.isEmpty(item.getNickname())) {
            sb.append(item.getUserName());
        } else {
            sb.append(item.getNickname());
        }
        if (!TextUtils.isEmpty(item.getName())) {
            sb.append("(").append(item.getName()).append(")");
        }
        helper.setText(R.id.tv_name, sb.toString());
        //身份
        if (TextUtils.isEmpty(item.getIdentityTypeName())) {
            // With no identity type name, the row falls back to the level icon and name and uses
            // the top-right-rounded background; otherwise the identity icon and name take over
            // with the fully rounded background.
            GlideUtils.loadDefault(((ImageView) helper.getView(R.id.iv_level)), item.getLevelIcon());
            helper.setText(R.id.tv_level_name, item.getLevelName());
            helper.setBackgroundRes(R.id.rl_level, R.drawable.rounded_8_f1f1f1_toprightbg);
        } else {
            GlideUtils.loadDefault(((ImageView) helper.getView(R.id.iv_level)), item.getIdentityTypeIcon());
            helper.setText(R.id.tv_level_name, item.getIdentityTypeName());
            helper.setBackgroundRes(R.id.rl_level, R.drawable.rounded_8_f1f1f1_bg);
        }

        // The flag icon is shown only for the exact string "1"; a null or any other value hides
        // it.
        helper.setVisible(R.id.iv_flag_platform_present, "1".equals(item.getFlagPlatformPresent()));

        helper.setText(R.id.tv_id, item.getPhone());

        // getTeamNum() must be non-null, because its length sets where the colour span ends.
        SpannableString spannableString = new SpannableString("团队" + item.getTeamNum() + "人");
        // The span starts after the two-character prefix and covers only the number; team size
        // "12" gives "团队12人" with characters 2 to 4 coloured.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#C9934B")), 2, item.getTeamNum().length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_team_num, spannableString);
        // The cast selects the CharSequence overload of emptyToZero, and its result is what
        // formatPrice receives, for both the total and the monthly amount.
        helper.setText(R.id.tv_total_achievement, PriceFormatUtils.formatPrice(PriceFormatUtils.emptyToZero((CharSequence) item.getTotalAchievement())));
        helper.setText(R.id.tv_month_achievement, PriceFormatUtils.formatPrice(PriceFormatUtils.emptyToZero((CharSequence) item.getMonthAchievement())));
    }
}
