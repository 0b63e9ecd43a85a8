/*
 * Screen that shows the filter options in a RecyclerView and sends the chosen prices and value ids
 * over RxBus when the sure button is pressed. The adapter is created only when the header's right
 * text is tapped. Leaving through the back arrow, the back key or sure moves the whole task to the
 * background instead of finishing the activity.
 */
package com.galbevex.thd.ui.place.filter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.entity.FilterResult;
import com.galbevex.thd.mvp.bean.FilterBean;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.view.CustomHeadLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件页面
 */
public class FilterActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private FilterAdapter filterAdapter;
    private FilterResult filterResult;
    private List<FilterBean> filterList = new ArrayList<>();

    @Override
    protected void initLoadParams(Object... aObject) {
        super.initLoadParams(true, R.id.recyclerview);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarView(context, statusBar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                // Asks the layout manager to lay out this many extra pixels beyond the visible
                // area, so rows off screen are built before they are scrolled to.
                return 8666;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        reloadData();
    }

    @Override
    protected void reloadData() {
        // This only shows the loading state. No adapter is set until onRightTextClick runs.
        showLoading();
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(v -> onBackClick(v));
        customhead.setRightTextClickListener(v -> onRightTextClick(v));
    }

    private void onBackClick(View view) {
        // moveTaskToBack(true) keeps this activity alive with its state; the fade animations
        // replace the default transition.
        moveTaskToBack(true);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void onRightTextClick(View view) {
        if (ClickThrottleUtils.isClickAllowed()) {//防止连点
            // Each tap builds a fresh FilterAdapter, dropping the checked values and prices held
            // by the previous one.
            filterAdapter = new FilterAdapter(context, filterList);
            recyclerView.setAdapter(filterAdapter);
            // filterResult is non-null only after sure has posted; then an empty FilterResult is
            // posted under the same tag and the field is cleared, so this happens once per sure.
            if (filterResult != null) {
                filterResult = new FilterResult();
                RxBus.get().post("18", filterResult);
                filterResult = null;
            }
        }
    }

    @OnClick(R.id.filter_sure)
    public void sure() {
        // Does nothing until onRightTextClick has created an adapter.
        if (filterAdapter != null) {
            filterResult = new FilterResult();
            filterResult.maxPrice = filterAdapter.getMaxPrice();
            filterResult.minPrice = filterAdapter.getMinPrice();
            filterResult.resultList = filterAdapter.getSelectedValues();
            // Subscribers must listen on tag "18" to receive the result; resultList is the
            // adapter's own list, not a copy.
            RxBus.get().post("18", filterResult);
            moveTaskToBack(true);
            overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击了返回键
            moveTaskToBack(true);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            // Returning true consumes the back key, so the default finish does not run.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
