/*
 * Lists equity orders filtered by a search box and a four-tab status strip, paging through support
 * inherited from BaseActivity. The search action and every tab tap reset page to 1, set
 * statusFilter and call loadOrders. loadOrders reads the trimmed search text afresh on each call
 * and passes it with the status and page to EquityOrderPresenter. Results return through
 * showOrders, which hands them to the inherited setData and switches between list and empty view;
 * failures return through onError2. An orderNo extra from the starting intent fills the search
 * box, so the first load is already filtered by it.
 */
package com.galbevex.thd.ui.partnercenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.imagepicker.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.EquityOrdereEntity;
import com.galbevex.thd.ui.partnercenter.adapter.EquityOrderAdapter;
import com.galbevex.thd.ui.partnercenter.contract.EquityOrderContract;
import com.galbevex.thd.ui.partnercenter.presenter.EquityOrderPresenter;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * 权益订单
 */
public class EquityOrderActivity extends BaseActivity implements EquityOrderContract.EquityOrderView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.rl)
    RecyclerView mRecyclerView;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.et_search)
    EditText mEditText;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    private EquityOrderAdapter orderAdapter = new EquityOrderAdapter(null);
    /**
     * Moves the indicator from code rather than from a pager; it is told the selected index on
     * every tab tap and on search.
     */
    private FragmentContainerHelper commonNavigatorHelper = new FragmentContainerHelper();
    /**
     * A title's index is also the status code sent to the presenter, e.g. index 2 '已结算' sends '2'.
     */
    private String[] statusTitles = new String[]{"全部", "进行中", "已结算", "已失效"};

    private String keyword = "";
    private String statusFilter = "0";// 订单状态 0：全部；1:进行中；2:已结算；3:已失效


    @Override
    protected int getLayoutId() {
        return R.layout.activity_equity_order;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(view -> {
            onBackClick(view);
        });

        initMagicIndicator();

        final String orderNo = getIntent().getStringExtra("orderNo");
        mEditText.setText(orderNo == null ? "" : orderNo);
        // Puts the cursor after the filled-in number; without the extra the box is set to empty
        // and no selection is made.
        if (orderNo != null) mEditText.setSelection(orderNo.length());

        setupRefresh(refreshlayout, mRecyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(orderAdapter);
        // The first load shows the loading view and uses the filled-in search text with status 0.
        reloadData();
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search always starts over at page 1 of all statuses, whatever tab was selected.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    statusFilter = String.valueOf(0);
                    // Moves the indicator back to the first tab so it agrees with statusFilter 0.
                    commonNavigatorHelper.handlePageSelected(0);
                    loadOrders();
                    hideKeyboard();
                    return true;
                }
                // Other editor actions return false and keep their default handling.
                return false;
            }
        });
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode with a weight of 1 for every title gives the four tabs equal width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return statusTitles == null ? 0 : statusTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView simplePagerTitleView = new ClipPagerTitleView(context);
                simplePagerTitleView.setTextColor(getResources().getColor(R.color.color_222));
                simplePagerTitleView.setClipColor(getResources().getColor(R.color.color_c9934b));
                simplePagerTitleView.setTextSize(Utils.dp2px(context, 14.0F));
                simplePagerTitleView.setText(statusTitles[index]);
                simplePagerTitleView.setOnClickListener(view -> selectStatus(index, view));
                return simplePagerTitleView;
            }

            // The search text is kept, since loadOrders reads it again; e.g. tapping index 1 '进行中'
            // asks for status '1', page 1.
            private void selectStatus(final int index, View view) {
                commonNavigatorHelper.handlePageSelected(index);
                /* 显示对应状态的订单 */
                page = 1;
                statusFilter = String.valueOf(index);
                loadOrders();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#C9934B"));
                // Exact mode draws the underline at the fixed 25dp width set below, 2dp high.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(Utils.dp2px(context, 2.0F));
                indicator.setLineWidth(Utils.dp2px(context, 25.0F));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        commonNavigatorHelper.attachMagicIndicator(magicIndicator);
    }

    @Override
    protected void loadData(boolean refresh) {
        loadOrders();
    }

    @Override
    protected void reloadData() {
        // Shows the loading view first, unlike loadData.
        showLoading();
        loadOrders();
    }

    @Override
    protected void initLoadParams(Object... objects) {
        // The passed objects are not read; true and the refresh layout id are always sent.
        super.initLoadParams(true, R.id.refreshlayout);
    }

    /**
     * Search text is trimmed and page turned into a string on every call, so each request reflects
     * the box as it is now.
     */
    protected void loadOrders() {
        ((EquityOrderPresenter) presenter).loadOrders(this, mEditText.getText().toString().trim(), statusFilter, String.valueOf(page));
    }

    @Override
    public void showOrders(List<EquityOrdereEntity> orders) {
        // The empty check uses all of the adapter's data, not only the page just received.
        setData(orders);
        orderAdapter.notifyDataSetChanged();
        showListOrEmpty(orderAdapter.getData());
    }

    @Override
    protected IPresenter createPresenter() {
        return createOrderPresenter();
    }

    protected EquityOrderPresenter createOrderPresenter() {
        return new EquityOrderPresenter();
    }

    @Override
    public void onError2(ThdException e) {
        // Shows the exception's message as a toast and then the error page.
        ToastUtils.showShortSafe(e.message);
        showError();
    }

    @Override
    public void showException(ThdException e, int type) {
    }

    @Override
    public <T> void showFailure(T data, int type) {
    }
}
