/*
 * Shows a list backed by ShopSpeAdapter under a custom header whose left button closes the screen.
 * initViews fills the list with ten entries before attaching the adapter, and nothing else in the
 * activity changes that data.
 */
package com.galbevex.thd.ui.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.ui.shop.adapter.ShopSpeAdapter;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.view.CustomHeadLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopSpecificActivity extends BaseActivity{
    @BindView(R.id.customhead) CustomHeadLayout customhead;
    @BindView(R.id.recyclerview) RecyclerView recyclerview;
    @BindView(R.id.refreshlayout) SmartRefreshLayout refreshlayout;
    private ShopSpeAdapter adapter;
    private List<String> dataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopspe;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.initStatusBar(this);
        setupRefresh(refreshlayout, recyclerview);
        // Adds ten entries, so the adapter has ten rows to show.
        for (int i = 0; i < 10; i++) {
            dataList.add("");
        }
        adapter = new ShopSpeAdapter(dataList);
        recyclerview.setAdapter(adapter);
    }

    private void onBackClick(View view){
        finish();
    }

    @Override
    protected void initListeners() {
        // The header's left click only finishes the activity.
        customhead.setLeftClickListener(view -> onBackClick(view));
    }
}
