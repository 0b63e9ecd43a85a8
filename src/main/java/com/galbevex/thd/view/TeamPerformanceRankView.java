/*
 * Displays one entry of a team performance ranking: an avatar, name, amount and rank badge placed
 * over a background whose drawable, colour and top offset depend on the rank. The constructor
 * inflates the layout into this view and looks up each child, after which the chainable setters
 * fill them in. setRank() picks the style from two parallel three-entry arrays, so only ranks 1 to
 * 3 are covered.
 */
package com.galbevex.thd.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.imagepicker.util.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.utils.GlideUtils;

public class TeamPerformanceRankView extends FrameLayout {

    private View bgView;
    private RoundedImageView avatarView;
    private TextView rankText, nameText, amountText;
    private ImageView kingIcon;
    /**
     * Indexed by rank minus one, in step with rankColors: entry 0 styles rank 1.
     */
    private Drawable[] rankBackgrounds = new Drawable[]{getResources().getDrawable(R.drawable.team_rank_eeca98_bg), getResources().getDrawable(R.drawable.team_rank_eeeeee_bg), getResources().getDrawable(R.drawable.team_rank_ffeae8_bg)};
    private int[] rankColors = new int[]{Color.parseColor("#EABD7E"), Color.parseColor("#E9EAEE"), Color.parseColor("#FAD7CD")};

    public TeamPerformanceRankView(Context context) {
        this(context, null);
    }

    public TeamPerformanceRankView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeamPerformanceRankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_team_performance_rank, this, true);
        bgView = findViewById(R.id.bg_view);
        avatarView = findViewById(R.id.iv_pic_one);
        kingIcon = findViewById(R.id.iv_king);
        rankText = findViewById(R.id.tv_rank);
        nameText = findViewById(R.id.tv_name);
        amountText = findViewById(R.id.tv_amount);
    }

    public TeamPerformanceRankView setRank(int rank) {
        // rank must be 1, 2 or 3, because index reads both three-entry arrays.
        int index = rank - 1;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bgView.getLayoutParams();
        // Lower ranks sit further down: rank 1 passes 27 to Utils.dp2px, rank 2 passes 37, rank 3 passes
        // 47.
        params.topMargin = Utils.dp2px(getContext(), 27 + index * 10);
        bgView.setLayoutParams(params);
        setRankDrawable(rankBackgrounds[index]);
        setRankColor(rankColors[index]);
        // irank equals rank; for example rank 1 gives index 0, so irank is 1, the king icon shows
        // and the badge reads "1".
        int irank = index + 1;
        if (1 == irank) kingIcon.setVisibility(VISIBLE);
        else kingIcon.setVisibility(GONE);
        rankText.setText(irank + "");
        return this;
    }

    public void setRankDrawable(Drawable rankDrawable) {
        bgView.setBackground(rankDrawable);
    }

    public TeamPerformanceRankView setAvatar(String avatar) {
        GlideUtils.loadWithPlaceholder(avatarView, avatar, R.drawable.default_user_head);
        return this;
    }

    public TeamPerformanceRankView setRankColor(@ColorInt int color) {
        avatarView.setBorderColor(color);

        // mutate() gives this view its own copy of the drawable's state, so setColor does not
        // recolour other views that load the same resource.
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.circle_no_fbe3c0_bg).mutate();
        drawable.setColor(color);
        rankText.setBackground(drawable);
        return this;
    }

    public TeamPerformanceRankView setName(String name) {
        nameText.setText(name);
        return this;
    }

    public TeamPerformanceRankView setAmount(String amount) {
        // The amount string is shown as given with a ¥ prefix, so "120.50" becomes "¥120.50".
        amountText.setText("¥" + amount);
        return this;
    }
}
