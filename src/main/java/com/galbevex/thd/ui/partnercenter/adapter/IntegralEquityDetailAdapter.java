/*
 * Binds a points income ledger row by row and groups the rows by month. The first position seen
 * for each month is kept in a map, and only that row fills in the month header, with its total
 * fetched from the hosting IntegralEquityDetailActivity. The host must call clearMonthPositions
 * whenever the data is replaced, since the stored positions belong to the old list. The rest of
 * the row shows the type icon, the description and state-specific time, amount and badge styling.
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
import com.galbevex.thd.ui.partnercenter.IntegralEquityDetailActivity;
import com.galbevex.thd.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 积分收益流水
 */
public class IntegralEquityDetailAdapter extends BaseQuickAdapter {


    /**
     * Maps each month string to the adapter position of the first row bound for that month; this
     * state lives as long as the adapter and is shared across all binds.
     */
    private HashMap<String, Integer> monthFirstPositions = new HashMap<>();
    private String[] profitTypeNames = {"个人", "团队", "管理"};

    public IntegralEquityDetailAdapter(@Nullable List data) {
        super(R.layout.item_cash_equity_detail, data);
    }


    /**
     * Clearing lets the next binds record fresh first positions; without it, a reloaded list would
     * put headers at the old positions.
     */
    public void clearMonthPositions() {
        monthFirstPositions.clear();
    }

    protected void convertEquityDetail(BaseViewHolder helper, EquityDetailEntity item) {

        // Only the row at a month's first position fills in the month label and total.
        if (!monthFirstPositions.containsKey(item.getMonth())) {
            // The first bind of a month wins. For example, if rows 3 to 5 belong to month B and
            // row 3 is bound first, B maps to 3, so only row 3 shows B's header.
            monthFirstPositions.put(item.getMonth(), helper.getAdapterPosition());
        }
        // The stored Integer is unboxed before the compare, so equal positions match even above
        // the Integer cache range.
        if (monthFirstPositions.get(item.getMonth()) == helper.getAdapterPosition()) {
            helper.setText(R.id.tv_time1, item.getMonth());
            // The context must be an IntegralEquityDetailActivity, or this cast throws
            // ClassCastException.
            String title = ((IntegralEquityDetailActivity) mContext).getMonthTotal(item.getMonth());
            StringBuilder builder = new StringBuilder();
            builder.append("收入：").append(title).append("  ").append(item.getIntegralTypeNam());
            helper.setText(R.id.tv_month_total_income, builder.toString());
        }
        // The header container is shown only on a month's first row and never at position 0, so
        // the top row never shows it.
        if (monthFirstPositions.containsKey(item.getMonth()) && monthFirstPositions.get(item.getMonth()) == helper.getAdapterPosition() && helper.getAdapterPosition() != 0) {
            helper.getView(R.id.rl).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rl).setVisibility(View.GONE);
        }
        // The icon drawable is looked up by name, as "image_equity_type" plus the equity type;
        // getIdentifier returns 0 when no drawable has that name.
        helper.setImageResource(R.id.iv, mContext.getResources().getIdentifier("image_equity_type" + item.getEquityType(), "drawable", mContext.getPackageName()));
        // getProfitType() must be 0 to 2 to index profitTypeNames.
        helper.setText(R.id.tv_type, item.getProfitName() + "(" + profitTypeNames[item.getProfitType()] + ")");
        helper.setText(R.id.tv_title, item.getIncomesExpensesDescribe());
        // States 1 and 2 show a gold outlined badge; state 3 shows the settlement date, hides the
        // badge and colours the amount gold; state 4 shows a grey badge and a grey amount.
        switch (item.getState()) {
            case "1":
            case "2":
                helper.setText(R.id.tv_time, "创建日" + item.getCreateTime());
                helper.setVisible(R.id.tv_state, true);
                helper.setText(R.id.tv_money, "+" + item.getValue());
                helper.setText(R.id.tv_state, "未入账");
                helper.setTextColor(R.id.tv_state, Color.parseColor("#C9934B"));
                // The badge drawable is mutated before the stroke is set, so the outline colour of
                // this row does not reach other rows that share the resource.
                GradientDrawable myGrad1 = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.rounded_e5e5e5_9_primary_no_bg).mutate();
                myGrad1.setStroke(DensityUtils.dp2px(mContext, 0.8f), Color.parseColor("#C9934B"));
                helper.getView(R.id.tv_state).setBackground(myGrad1);
                helper.setTextColor(R.id.tv_money, Color.parseColor("#333333"));
                break;
            case "3":
                helper.setText(R.id.tv_time, "创建日" + item.getCreateTime() + " 结算日" + item.getUpdateTime());
                helper.setText(R.id.tv_money, "+" + item.getValue());
                helper.setTextColor(R.id.tv_money, Color.parseColor("#C9934B"));
                helper.setVisible(R.id.tv_state, false);
                break;
            case "4":
                helper.setText(R.id.tv_time, "创建日" + item.getCreateTime());
                helper.setVisible(R.id.tv_state, true);
                helper.setText(R.id.tv_money, "+" + item.getValue());
                helper.setText(R.id.tv_state, "不计入");
                helper.setTextColor(R.id.tv_state, Color.parseColor("#999999"));
                GradientDrawable myGrad = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.rounded_e5e5e5_9_primary_no_bg).mutate();
                myGrad.setStroke(DensityUtils.dp2px(mContext, 0.8f), Color.parseColor("#999999"));
                helper.getView(R.id.tv_state).setBackground(myGrad);
                helper.setTextColor(R.id.tv_money, Color.parseColor("#999999"));
                break;
        }


    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertEquityDetail(helper, (EquityDetailEntity) item);
    }

}
