/*
 * Renders a month-grouped ledger of EquityDetailEntity rows. Each row shows a type icon, a name
 * with its profit type, and an amount styled by the entry's state. The first row bound for a month
 * also carries a month header, whose income total comes from the hosting CashEquityDetailActivity,
 * so mContext must be that activity. A month-to-position map kept across binds decides which row
 * holds the header, so the host clears it when the data is reloaded. The source type chooses
 * between a bare plus sign and a yuan-prefixed amount.
 */
package com.galbevex.thd.ui.partnercenter.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.EquityDetailEntity;
import com.galbevex.thd.ui.partnercenter.CashEquityDetailActivity;
import com.galbevex.thd.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;

public class CashEquityDetailAdapter extends BaseQuickAdapter<EquityDetailEntity, BaseViewHolder> {

    /**
     * Compared against "jfxf" to drop the yuan sign from amounts and from the month income.
     */
    private String sourceType;
    /**
     * Maps each month string to the adapter position of the first row of that month to be bound.
     * Entries survive scrolling, so a header stays on the same row. They are removed only by
     * clearMonthPositions.
     */
    private HashMap<String, Integer> monthPositions = new HashMap<>();

    public CashEquityDetailAdapter(@Nullable List<EquityDetailEntity> data, String sourceType) {
        super(R.layout.item_cash_equity_detail, data);
        this.sourceType = sourceType;
    }

    /**
     * Call this before replacing the data. Otherwise months keep positions from the old list, and
     * headers can land on the wrong row or disappear.
     */
    public void clearMonthPositions() {
        monthPositions.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, EquityDetailEntity item) {
        bindDetail(helper, item);
    }

    /**
     * Indexed by getProfitType(): 0, 1 and 2 give personal, team and management. Any other value
     * throws ArrayIndexOutOfBoundsException in bindDetail.
     */
    private String[] typeNames = {"个人", "团队", "管理"};

    protected void bindDetail(BaseViewHolder helper, EquityDetailEntity detail) {
        // Only the first position seen for a month is stored. For example, if rows 0 to 2 are
        // month A and row 3 starts month B, binding from the top records A at 0 and B at 3.
        if (!monthPositions.containsKey(detail.getMonth())) {
            monthPositions.put(detail.getMonth(), helper.getAdapterPosition());
        }
        // The header text is written only on the recorded row. On other rows the header views are
        // left untouched, and the visibility check below hides their container.
        if (monthPositions.get(detail.getMonth()) == helper.getAdapterPosition()) {
            helper.setText(R.id.tv_time1, detail.getMonth());
            // For the jfxf source the income has no currency sign. Every other source gets a yuan
            // prefix.
            if ("jfxf".equals(sourceType)) {
                helper.setText(R.id.tv_month_total_income, "收入：" + ((CashEquityDetailActivity) mContext).computeMonthIncome(detail.getMonth()));
            } else {
                helper.setText(R.id.tv_month_total_income, "收入：¥" + ((CashEquityDetailActivity) mContext).computeMonthIncome(detail.getMonth()));
            }
        }
        // The header block shows only on a month's recorded row and never at position 0. With the
        // example above, it appears at row 3 but not at row 0.
        if (monthPositions.containsKey(detail.getMonth()) && monthPositions.get(detail.getMonth()) == helper.getAdapterPosition() && helper.getAdapterPosition() != 0) {
            helper.getView(R.id.rl).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rl).setVisibility(View.GONE);
        }
        // The icon is resolved by a name built from the equity type, so type 2 looks up
        // image_equity_type2. getIdentifier returns 0 when no drawable has that name.
        helper.setImageResource(R.id.iv, mContext.getResources().getIdentifier("image_equity_type" + detail.getEquityType(), "drawable", mContext.getPackageName()));
        helper.setText(R.id.tv_type, detail.getProfitName() + "(" + typeNames[detail.getProfitType()] + ")");
        helper.setText(R.id.tv_title, detail.getIncomesExpensesDescribe());
        String plusSign;
        if ("jfxf".equals(sourceType)) {
            plusSign = "+";
        } else {
            plusSign = "+¥";
        }
        // State strings select the styling. States 1 and 2 share the not-yet-credited look: a gold
        // label with a gold 0.8dp outline and dark amount text.
        switch (detail.getState()) {
            case "1":
            case "2":
                //未入账
                helper.setText(R.id.tv_time, "创建日" + detail.getCreateTime());
                helper.setVisible(R.id.tv_state, true);
                helper.setText(R.id.tv_money, plusSign + detail.getValue());
                helper.setText(R.id.tv_state, "未入账");
                helper.setTextColor(R.id.tv_state, Color.parseColor("#C9934B"));
                // Mutated so that changing the stroke affects only this label's background.
                GradientDrawable drawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.rounded_e5e5e5_9_primary_no_bg).mutate();
                drawable.setStroke(DensityUtils.dp2px(mContext, 0.8F), Color.parseColor("#C9934B"));
                helper.getView(R.id.tv_state).setBackground(drawable);
                helper.setTextColor(R.id.tv_money, Color.parseColor("#333333"));
                break;
            // Settled entries show both the creation and settlement dates, a gold amount, and no
            // state label.
            case "3":
                helper.setText(R.id.tv_time, "创建日" + detail.getCreateTime() + " " + "结算日" + detail.getUpdateTime());
                helper.setText(R.id.tv_money, plusSign + detail.getValue());
                helper.setTextColor(R.id.tv_money, Color.parseColor("#C9934B"));
                helper.setVisible(R.id.tv_state, false);
                break;
            // State 4 shows the "not counted" label, with grey text and outline, and greys the
            // amount too.
            case "4":
                helper.setText(R.id.tv_time, "创建日" + detail.getCreateTime());
                helper.setVisible(R.id.tv_state, true);
                helper.setText(R.id.tv_money, plusSign + detail.getValue());
                helper.setText(R.id.tv_state, "不计入");
                helper.setTextColor(R.id.tv_state, Color.parseColor("#999999"));
                GradientDrawable drawable2 = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.rounded_e5e5e5_9_primary_no_bg).mutate();
                drawable2.setStroke(DensityUtils.dp2px(mContext, 0.8F), Color.parseColor("#999999"));
                helper.getView(R.id.tv_state).setBackground(drawable2);
                helper.setTextColor(R.id.tv_money, Color.parseColor("#999999"));
                break;
            // Any other state sets neither tv_time nor tv_money nor tv_state, so a recycled row
            // keeps the previous entry's values in those views.
            default:
                break;

        }
    }
}
