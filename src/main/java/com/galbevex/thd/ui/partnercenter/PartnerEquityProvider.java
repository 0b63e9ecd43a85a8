/*
 * Supplies the multi-type list row, view type 4001, that shows a partner's privileges as a
 * four-column grid. convert casts the row item to PartnerEquityBean, and bindEquityList builds a
 * new layout manager and nested adapter over its equityBeanList. Tapping a cell opens
 * PartnerEquityDetailActivity with that privilege's equityId. The Context given to the constructor
 * is used both to build the grid and to start the activity.
 */
package com.galbevex.thd.ui.partnercenter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.PartnerEquityBean;
import com.galbevex.thd.utils.GlideUtils;

public class PartnerEquityProvider extends BaseItemProvider {
    private Context context;

    public PartnerEquityProvider(Context context) {
        this.context =context;
    }

    @Override
    public int viewType() {
        // This value has to differ from the view types of the other providers in the same adapter;
        // the upgrade row uses 4002.
        return 4001;
    }

    @Override
    public int layout() {
        return R.layout.partner_equity;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, final int position) {
        PartnerEquityBean partnerEquityBean = (PartnerEquityBean) item;
        bindEquityList(helper, partnerEquityBean, position);
    }

    /**
     * 绑定特权
     */
    public void bindEquityList(BaseViewHolder helper, PartnerEquityBean partner, int adapterPosition) {
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerview);
        // A new layout manager and a new adapter are built on every bind, so a recycled row never
        // keeps the grid of the item it showed before.
        GridLayoutManager flowLayoutManager = new GridLayoutManager(context, 4);
        flowLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        flowLayoutManager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(flowLayoutManager);
        // Nested scrolling is turned off so that the inner grid does not take scroll gestures from
        // the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        BaseQuickAdapter<PartnerEquityBean.EquityBean, BaseViewHolder> adapter = new BaseQuickAdapter<PartnerEquityBean.EquityBean, BaseViewHolder>(R.layout.partner_equity_item, partner.equityBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, PartnerEquityBean.EquityBean item) {
                bindEquityItem(helper, item);
            }

            protected void bindEquityItem(BaseViewHolder helper, PartnerEquityBean.EquityBean bean) {
                // Only the exact string "1" counts as unlocked and shows the active icon; null or
                // any other value shows the initial icon.
                if ("1".equals(bean.flagUnlock)) {
                    GlideUtils.loadDefault(helper.getView(R.id.image), bean.equityActiveIcon);
                } else {
                    GlideUtils.loadDefault(helper.getView(R.id.image), bean.equityInitIcon);
                }
                helper.setText(R.id.text, bean.equityName);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, PartnerEquityDetailActivity.class);
                // The id is read from the bean captured for this bind, at the adapter position
                // that was tapped, so each cell opens its own privilege.
                intent.putExtra("equityId", partner.equityBeanList.get(position).equityId);
                context.startActivity(intent);
            }
        });

        recyclerView.setAdapter(adapter);
    }
}
