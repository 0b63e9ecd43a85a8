/*
 * Binds each logistics package row: a status label and icon chosen from the package's ltype and
 * ischeck, a carrier and tracking-code line, a goods count, the first tracking message and a
 * nested list of goods images from PackageGoodsAdapter. Tapping the row or any of its goods images
 * goes through openTracking. openTracking opens OrderTrackingActivity only for ltype 1 packages.
 * It passes the tracking entries as JSON plus the status text, code, carrier, goods count and
 * first image.
 */
package com.galbevex.thd.ui.logistics.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.mvp.bean.LogisticsBean;
import com.galbevex.thd.ui.logistics.OrderTrackingActivity;
import com.galbevex.thd.utils.DebouncedClickListener;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter<LogisticsBean.LogisticsGoodsBean> {

    private Context context;
    private List<LogisticsBean.LogisticsGoodsBean> logisticsList;
    /**
     * Reassigned on every convert call, so these two fields hold only the nested list and adapter
     * of the most recently bound row.
     */
    private RecyclerView recyclerView;
    private PackageGoodsAdapter goodsAdapter;

    public LogisticsAdapter(Context context, List<LogisticsBean.LogisticsGoodsBean> logisticsListBean) {
        super(logisticsListBean, R.layout.item_logistics);
        this.logisticsList = logisticsListBean;
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final int position) {
        bindGoodsList(holder, position);

        // ltype picks the status. 0 shows awaiting shipment and clears the number line, so a
        // reused holder keeps no old number. 1 shows shipped when ischeck is 0 and signed-for
        // otherwise. 2 shows shipped with a no-logistics note. Any other value leaves both views
        // as the holder last had them.
        if (logisticsList.get(position).ltype == 0) {
            holder.setTextWithDrawable(R.id.logistics_state, "待发货", R.drawable.package_ws, 1);
            ((TextView) holder.findView(R.id.logistics_orderno)).setText("");
        } else if (logisticsList.get(position).ltype == 1) {
            holder.setTextWithDrawable(R.id.logistics_state, logisticsList.get(position).ischeck == 0 ? "已发货" : "已签收",
                    logisticsList.get(position).ischeck == 0 ? R.drawable.package_ys : R.drawable.package_sign, 1);
            // Carrier name and tracking code are joined with one space, so shipName "A" and
            // logisticsCode "123" display as "A 123".
            holder.setTextIfValid(R.id.logistics_orderno, logisticsList.get(position).shipName + " " + logisticsList.get(position).logisticsCode);
        } else if (logisticsList.get(position).ltype == 2) {
            holder.setTextWithDrawable(R.id.logistics_state, "已发货", R.drawable.package_ys, 1);
            holder.setTextIfValid(R.id.logistics_orderno, "无需物流");
        }
        // A null goods list counts as 0, so the label reads 共0件商品 instead of throwing.
        holder.setTextIfValid(R.id.logistics_num, "共" + (logisticsList.get(position).listOrderGoodsDetails == null ? 0 : logisticsList.get(position).listOrderGoodsDetails.size()) + "件商品");
        // get(0) throws when logisticsInfo is null or empty, and the catch then hides both the
        // separator line and the message view.
        try {
            holder.setTextIfValid(R.id.logistics_msg, logisticsList.get(position).logisticsInfo.get(0).context);
            holder.setVisible(R.id.send_line, true);
            holder.setVisible(R.id.logistics_msg, true);
        } catch (Exception e) {
            holder.setVisible(R.id.send_line, false);
            holder.setVisible(R.id.logistics_msg, false);
            e.printStackTrace();
        }

        // A tap anywhere on the row goes to openTracking for this position; openTracking decides
        // whether anything opens.
        holder.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View view) {
                openTracking(holder, position);
            }
        });
    }

    /**
     * 绑定商品列表
     *
     * @param holder view holder
     * @param position 列表位置
     */
    private void bindGoodsList(final BaseViewHolder holder, final int position) {
        // Looks up the nested list inside this row's view and gives it a fresh PackageGoodsAdapter
        // over this package's goods each time the row is bound.
        recyclerView = (RecyclerView) holder.findView(R.id.logistics_recyclerview);
        recyclerView.setHasFixedSize(true);

        goodsAdapter = new PackageGoodsAdapter(logisticsList.get(position).listOrderGoodsDetails);
        recyclerView.setAdapter(goodsAdapter);
        // Image taps report their own index, but onGoodsClick opens tracking for the enclosing
        // package row.
        goodsAdapter.setOnItemClickListener(goodPosition -> onGoodsClick(holder, position, goodPosition));
    }

    /**
     * 商品点击事件 - 打开物流追踪
     */
    private void onGoodsClick(BaseViewHolder holder, int position, int goodPosition) {
        openTracking(holder, position);
    }

    /**
     * 打开物流追踪页面
     */
    private void openTracking(final BaseViewHolder holder, final int position) {
        // Only ltype 1 rows open the tracking page; taps on rows of any other type do nothing.
        if (logisticsList.get(position).ltype != 1) return;
        try {
            Intent intent = new Intent(context, OrderTrackingActivity.class);
            intent.putExtra("logisticsInfo", GsonUtils.toJson(logisticsList.get(position).logisticsInfo));
            // state is read back from the label that convert just set, so it carries the shipped
            // or signed-for text shown in the row.
            intent.putExtra("state", holder.getText(R.id.logistics_state));
            intent.putExtra("number", logisticsList.get(position).logisticsCode);
            intent.putExtra("name", logisticsList.get(position).shipName);
            // size and img are added only when the goods list has items, since get(0) needs at
            // least one entry.
            if (!ValidationUtils.isEmpty(logisticsList.get(position).listOrderGoodsDetails)) {
                intent.putExtra("size", logisticsList.get(position).listOrderGoodsDetails.size());
                intent.putExtra("img", logisticsList.get(position).listOrderGoodsDetails.get(0).goodsImage);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
