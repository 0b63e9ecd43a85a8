/*
 * Builds a sort bar from R.layout.layout_filter inside a caller-supplied container and turns taps
 * into sort-parameter maps for one listener. The constructors set the flags before initView, which
 * reads them to hide the new-goods option and to choose the price label. Each tap recolours the
 * three options. The price option switches between descending and ascending on successive taps and
 * reports sortType and isAsc as strings.
 */
package com.galbevex.thd.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbevex.thd.R;

import java.util.HashMap;
import java.util.Map;

public class FilterView {
    private Context context;
    private LinearLayout ll_content;

    private TextView filter_all;
    private TextView filter_new;
    private RelativeLayout filter_money;
    private TextView filter_text;
    private ImageView filter_up;
    private ImageView filter_down;

    private OnSortChangeListener onSortChangeListener;

    /**
     * True until the price option has been tapped an odd number of times, so it holds the next
     * price direction. The other options never reset it.
     */
    private boolean first = true;

    private boolean showNewFilter = true;
    private boolean sortByPoints = false;

    /**
     * Replaced with a fresh map on each dispatch, so the listener gets a new object for every tap.
     */
    private Map<String, Object> param;

    public FilterView(Context context, LinearLayout ll_content, boolean showNewFilter) {
        this.context = context;
        this.ll_content = ll_content;
        this.showNewFilter = showNewFilter;
        initView();
    }

    public FilterView(Context context, LinearLayout ll_content, boolean showNewFilter, boolean sortByPoints) {
        this.context = context;
        this.ll_content = ll_content;
        this.showNewFilter = showNewFilter;
        this.sortByPoints = sortByPoints;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_filter, null, false);

        filter_all = (TextView) view.findViewById(R.id.filter_all);

        filter_new = (TextView) view.findViewById(R.id.filter_new);

        filter_text = (TextView) view.findViewById(R.id.filter_text);

        filter_up = (ImageView) view.findViewById(R.id.filter_up);

        filter_down = (ImageView) view.findViewById(R.id.filter_down);

        filter_money = (RelativeLayout) view.findViewById(R.id.filter_money);

        filter_new.setVisibility(showNewFilter ? View.VISIBLE : View.GONE);

        if (sortByPoints) {
            filter_text.setText("积分排序");
        } else {
            filter_text.setText("价格");
        }

        // The container is cleared first, so it holds only this bar even if it already had
        // children.
        ll_content.removeAllViews();
        ll_content.addView(view);

        filter_all.setOnClickListener(v -> {
            // The all option sends empty strings for both keys and clears both arrow tints.
            dispatchSort("", "");
            filter_all.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            filter_text.setTextColor(context.getResources().getColor(R.color.color_666));
            filter_new.setTextColor(context.getResources().getColor(R.color.color_666));
            filter_up.clearColorFilter();
            filter_down.clearColorFilter();
        });

        filter_new.setOnClickListener(v -> {
            dispatchSort("new_goods", "false");
            filter_all.setTextColor(context.getResources().getColor(R.color.color_666));
            filter_text.setTextColor(context.getResources().getColor(R.color.color_666));
            filter_new.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            filter_up.clearColorFilter();
            filter_down.clearColorFilter();
        });

        filter_money.setOnClickListener(v -> {
            filter_all.setTextColor(context.getResources().getColor(R.color.color_666));
            filter_new.setTextColor(context.getResources().getColor(R.color.color_666));
            filter_text.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            //首次点击按价格从高到低排序，之后升降序交替
            if (first) {
                first = false;
                dispatchSort("price", "false");
                filter_up.setColorFilter(context.getResources().getColor(R.color.color_666));
                filter_down.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
            } else {
                first = true;
                dispatchSort("price", "true");
                filter_up.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
                filter_down.setColorFilter(context.getResources().getColor(R.color.color_666));
            }
        });

    }

    private void dispatchSort(String sortType, String isAsc) {
        // Without a listener no map is built, but the tap handlers still update the colours.
        if (null != onSortChangeListener) {
            param = new HashMap<>();
            param.put("sortType", sortType);
            param.put("isAsc", isAsc);
            onSortChangeListener.onSortChanged(param);
        }
    }

    public void setOnSortChangeListener(OnSortChangeListener onSortChangeListener) {
        this.onSortChangeListener = onSortChangeListener;
    }

    public interface OnSortChangeListener {
        public void onSortChanged(Map<String, Object> param);
    }

}
