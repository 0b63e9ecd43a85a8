/*
 * Binds team member rows for a team detail list, filling the same item_pantner_team layout that
 * PantnerTeamAdapter uses, from PartnerTeamItemEntity items. convert forwards each item to
 * bindEntity. That method sets the avatar with a default head placeholder, the composed name, the
 * level or identity badge, the platform flag, phone, a coloured team size, and total and monthly
 * achievement. Every view is written on each bind, so recycled rows never show stale data.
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

public class PartnerTeamDetailAdapter extends BaseQuickAdapter<PartnerTeamEntity.PartnerTeamItemEntity, BaseViewHolder> {

    public PartnerTeamDetailAdapter(@Nullable List<PartnerTeamEntity.PartnerTeamItemEntity> data) {
        // The layout is fixed; a null list is allowed, as the annotation states.
        super(R.layout.item_pantner_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerTeamEntity.PartnerTeamItemEntity item) {
        bindEntity(helper, item);
    }

    /**
     * Builds each field straight from the item, with no state kept between rows, so it can be
     * called for any position in any order.
     */
    protected void bindEntity(BaseViewHolder helper, PartnerTeamEntity.PartnerTeamItemEntity item) {
        GlideUtils.loadWithPlaceholder(((ImageView) helper.getView(R.id.iv_pic)), item.getHeadImg(), R.drawable.default_user_head);
        StringBuffer sb = new StringBuffer("");
        // The name starts with the nickname, or the user name when that is empty, then adds the
        // real name in brackets if present; an empty nickname, user name "abc" and name "xy" give
        // "abc(xy)".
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
            // The level icon, level name and top-right-rounded background are used only when no
            // identity type name is set; an identity name replaces all three.
            GlideUtils.loadDefault(((ImageView) helper.getView(R.id.iv_level)), item.getLevelIcon());
            helper.setText(R.id.tv_level_name, item.getLevelName());
            helper.setBackgroundRes(R.id.rl_level, R.drawable.rounded_8_f1f1f1_toprightbg);
        } else {
            GlideUtils.loadDefault(((ImageView) helper.getView(R.id.iv_level)), item.getIdentityTypeIcon());
            helper.setText(R.id.tv_level_name, item.getIdentityTypeName());
            helper.setBackgroundRes(R.id.rl_level, R.drawable.rounded_8_f1f1f1_bg);
        }

        // Visible only when the flag equals "1"; null leaves it hidden rather than throwing, since
        // equals is called on the literal.
        helper.setVisible(R.id.iv_flag_platform_present, "1".equals(item.getFlagPlatformPresent()));

        helper.setText(R.id.tv_id, item.getPhone());

        // getTeamNum() must not be null, since its length is read next to place the span.
        SpannableString spannableString = new SpannableString("团队" + item.getTeamNum() + "人");
        // The span runs from index 2, just after "团队", for the length of the number; "5" gives
        // "团队5人" with only index 2 coloured.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#C9934B")), 2, item.getTeamNum().length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_team_num, spannableString);
        // Both amounts go through emptyToZero, chosen as the CharSequence overload by the cast,
        // before formatPrice.
        helper.setText(R.id.tv_total_achievement, PriceFormatUtils.formatPrice(PriceFormatUtils.emptyToZero((CharSequence) item.getTotalAchievement())));
        helper.setText(R.id.tv_month_achievement, PriceFormatUtils.formatPrice(PriceFormatUtils.emptyToZero((CharSequence) item.getMonthAchievement())));
    }
}
