/*
 * Shows a list of exchange records, filled with five identical hard-coded sample entries rather
 * than loaded data. initData sets a light status bar and wires the header's back button. It turns
 * off load-more and then builds the list in fillSampleRecords. Pull-to-refresh stays active but is
 * closed at once by the listener set in initListeners, so the list never changes after it is first
 * built.
 */
package com.galbevex.thd.ui.home.integralzone;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.bean.ExchangeBean;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * description：兑换记录界面
 */
public class ExchangeRecordActivity extends BaseActivity {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    /**
     * Created anew by each fillSampleRecords call and bound to the list there; it wraps the sample
     * list built in the same call.
     */
    private BaseQuickAdapter<ExchangeBean, BaseViewHolder> adapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this);

        // The left header button only closes this screen, since onBackClick just calls finish().
        customhead.setLeftClickListener(this::onBackClick);
        // Only load-more is switched off here; pull-to-refresh is still enabled and is answered in
        // initListeners.
        refreshlayout.setEnableLoadMore(false);//禁用刷新功能
        fillSampleRecords();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Builds five records that share the same date, title and price text, then sets up the
     * vertical layout, a transparent divider and a fresh adapter. The method can be called again,
     * because the divider step is guarded.
     */
    protected void fillSampleRecords() {
        List<ExchangeBean> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ExchangeBean exchangeBean = new ExchangeBean();
            exchangeBean.dateStr = "2019-01-11 12:23:56";
            exchangeBean.title = "桃胶皂米雪燕组合装250g";
            exchangeBean.price = "88积分 + 88元";
            list.add(exchangeBean);
        }

        LinearLayoutManager l = new LinearLayoutManager(context);
        l.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(l);
        // The count check stops a repeated call from adding a second divider, which would add a
        // second 10dp gap to every item.
        if (recyclerview.getItemDecorationCount() == 0) {
            recyclerview.addItemDecoration(new ItemDivider(getResources().getColor(R.color.transparent), DensityUtils.dp2px(context, 10f)));
        }
        // The list is marked fixed-size, so adapter changes do not make RecyclerView re-measure
        // its own bounds.
        recyclerview.setHasFixedSize(true);
        adapter = new BaseQuickAdapter<ExchangeBean, BaseViewHolder>(R.layout.exchange_record_item, list) {
            @Override
            protected void convert(BaseViewHolder holder, ExchangeBean item) {
                holder.setText(R.id.tv_date, item.dateStr);
                holder.setText(R.id.tv_title, item.title);
                holder.setText(R.id.tv_price, item.price);
            }
        };
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ending the refresh at once means a pull shows the header briefly and then
                // closes, with the list left unchanged.
                refreshlayout.finishRefresh();
            }
        });
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_record;
    }
}
