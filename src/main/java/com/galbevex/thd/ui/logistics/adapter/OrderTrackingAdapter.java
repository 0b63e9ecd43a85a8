/*
 * Binds one tracking entry per row: its time, and its description text styled through
 * AppHelper.setTextStatus together with the row position. A marker image and a top spacer are
 * shown only on the first row.
 */
package com.galbevex.thd.ui.logistics.adapter;

import android.content.Context;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.LogisticsBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class OrderTrackingAdapter extends BaseAdapter<LogisticsBean.LogisticsGoodsBean.LogisticsInfoBean> {

    private Context context;
    private List<LogisticsBean.LogisticsGoodsBean.LogisticsInfoBean> trackingList;

    public OrderTrackingAdapter(Context context, List<LogisticsBean.LogisticsGoodsBean.LogisticsInfoBean> trackingListBean) {
        super(trackingListBean, R.layout.item_ordertracking);
        this.trackingList = trackingListBean;
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, int position) {
        // Only position 0 shows the marker and the spacer; the marker goes through
        // setVisibleOrInvisible while the spacer uses setVisible.
        holder.setVisibleOrInvisible(R.id.ordertracking_pointimg, position == 0);
        holder.setVisible(R.id.ordertracking_space_t, position == 0 ? true : false);
        holder.setTextIfValid(R.id.ordertracking_time, trackingList.get(position).time);

        AppHelper.setTextStatus(context, holder.getTextView(R.id.ordertracking_title), trackingList.get(position).context, position);
    }
}
