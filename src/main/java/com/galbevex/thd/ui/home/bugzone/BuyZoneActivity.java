/*
 * Shows a shopping-zone screen built from a list of home modules: a banner header and grid rows in
 * a RecyclerView, plus a tab strip whose pages are list fragments in a ViewPager. initData sets up
 * the header and calls onDelayedSuccess, which builds the adapter and asks the HomePresenter for
 * data. onHomeDataLoaded then rebuilds the rows, tabs and banner pages from the module types and
 * may start two follow-up requests. Their results arrive in onSuccess, which rewrites the goods
 * lists held in customAreaGoods and hands them to every goods row. The app bar's scroll state
 * decides whether pull-to-refresh is enabled.
 */
package com.galbevex.thd.ui.home.bugzone;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.base.BaseFStatePagerAdapter;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.BuyZoneBean;
import com.galbevex.thd.mvp.bean.GiftBagBean;
import com.galbevex.thd.mvp.bean.GoodsInfoProvideBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.MsgTypeBean;
import com.galbevex.thd.ui.home.HomeContract;
import com.galbevex.thd.ui.home.HomeJumper;
import com.galbevex.thd.ui.home.HomePresenter;
import com.galbevex.thd.ui.home.HomeRecomListFragment;
import com.galbevex.thd.ui.message.MessageListActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.search.SearchActivity;
import com.galbevex.thd.ui.shopcar.ShopCarActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.ScreenUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.dialog.popupwindow.PopupItem;
import com.galbevex.thd.wheel.dialog.popupwindow.PopupMenu;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.tablayout.TabLayout;
import com.galbevex.thd.wheel.viewpager.Banner;
import com.galbevex.wxcameraview.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements HomeContract.HomeView so the HomePresenter from createPresenter can report modules
 * through onHomeDataLoaded, later results through onSuccess, and failures through onError and
 * onError2.
 */
public class BuyZoneActivity extends BaseActivity implements HomeContract.HomeView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.relative_head)
    RelativeLayout relative_head;
    @BindView(R.id.tabLayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    /**
     * Rows shown by the adapter; onHomeDataLoaded clears and refills it, and each later update
     * passes it to setNewData again.
     */
    private List<BuyZoneBean> items = new ArrayList<>();
    private BuyZoneAdapter adapter;
    private Banner banner;
    /**
     * Banner pages; a type "1" module replaces this with a newly parsed list, and onBannerClick
     * reads whichever list was assigned last.
     */
    private List<HomeBean.FocusPicAreaListBean> focusPics;
    private String selectedColor;
    private String uncheckedColor;
    /**
     * Goods modules parsed from type "3"; onSuccess edits the goodsVals of these beans in place
     * and then attaches the whole list to every goods row.
     */
    private List<BuyZoneBean.CustomAreaGoodsVoListBean> customAreaGoods;
    private HomeBean.HotGoodsAreaBean hotGoodsArea;
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    private PopupMenu popupMenu;
    /**
     * appbar_layout滑动是否至顶部
     */
    private CollapsingToolbarLayoutState collapsingState;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Creates the presenter returned by createPresenter; every cast of presenter to HomePresenter
     * in this class depends on the object being of that type.
     */
    protected HomePresenter newPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initLoadParams(Object... params) {
        // The incoming params are ignored; the base class always receives true and the refresh
        // layout's id.
        super.initLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucent(this);
        customhead.setLeftClickListener(this::onBackClick);
        // Load-more is switched off here and again in initListeners, so only pull-to-refresh
        // reloads the page.
        refreshlayout.setEnableLoadMore(false);
        String title = getIntent().getStringExtra("title");
        customhead.setText(title);

        // Builds the grid, banner header and adapter before the first loadSpecialData request
        // starts, so banner and adapter exist before any callback arrives.
        onDelayedSuccess();
        initPopupMenu();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void initPopupMenu() {
        popupMenu = new PopupMenu(this);
        List<PopupItem> items = new ArrayList<>();
        items.add(new PopupItem(0, R.drawable.pop_message_icon, "消息"));
        items.add(new PopupItem(1, R.drawable.pop_home_icon, "首页"));
        items.add(new PopupItem(2, R.drawable.pop_shopcar_icon, "购物车"));
        items.add(new PopupItem(3, R.drawable.pop_share_icon, "分享"));

        popupMenu.setItems(items);
        // Item ids 0 to 3 lead to messages, the main screen, the cart and a hint dialog; ids 0 and
        // 2 go through AppHelper.startActivityIfLogin, while id 1 first posts an RxBus event with
        // tag "1" and payload "0" and then starts MainActivity.
        popupMenu.setOnItemClickListener((view, item, position) -> {
            switch (item.id) {
                case 0:
                    AppHelper.startActivityIfLogin(context, MessageListActivity.class);
                    break;
                case 1:
                    RxBus.get().post("1", "0");
                    startActivity(new Intent(context, MainActivity.class));
                    break;
                case 2:
                    AppHelper.startActivityIfLogin(context, ShopCarActivity.class);
                    break;
                case 3:
                    new HintDialog(context, "功能暂未开发", (d, i) -> d.dismiss()).hideActionsAlt().show();
                    break;
            }
        });
    }

    protected void onDelayedSuccess() {
        showLoading();

        // Five spans per row; getExtraLayoutSpace makes the manager lay out one extra screen
        // height of rows beyond the visible area, so rows below the fold are built before the user
        // scrolls to them.
        GridLayoutManager manager = new GridLayoutManager(context, 5) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return ScreenUtils.getScreenHeight(context);
            }
        };

        recyclerview.setLayoutManager(manager);
        recyclerview.setNestedScrollingEnabled(true);

        adapter = new BuyZoneAdapter(context, items, getSupportFragmentManager());
        // Each row's span comes from its bean's spanSize; every bean built in onHomeDataLoaded
        // passes 5 as its second constructor argument, matching the grid's 5 spans.
        adapter.setSpanSizeLookup(this::getSpanSize);
        // The banner header is added before setAdapter, and building it also creates banner and
        // focusPics, which onHomeDataLoaded and onStart rely on.
        adapter.addHeaderView(createBannerHeader());
        adapter.addFooterView(inflateView(R.layout.layout_base_color, recyclerview));
        recyclerview.setAdapter(adapter);
        ((HomePresenter) presenter).loadSpecialData(context, "1");
    }

    /**
     * Indexes items directly by the position the lookup is given.
     */
    private int getSpanSize(GridLayoutManager manager, int position) {
        return items.get(position).spanSize;
    }

    private View createBannerHeader() {
        View header = LayoutInflater.from(context).inflate(R.layout.buy_zone_banner, recyclerview, false);
        banner = header.findViewById(R.id.banner);

        focusPics = new ArrayList<>();
        // Starts with an empty page list; the real pages arrive through banner.update in
        // onHomeDataLoaded.
        banner.setAutoPlay(true)
                .setBannerStyle(6)
                .setPages(focusPics, BuyZoneBannerHolder::new).start();
        banner.setOnBannerClickListener(this::onBannerClick);
        return header;
    }

    /**
     * Reads focusPics at click time, so after a reload the position points into the newest parsed
     * list.
     */
    private void onBannerClick(int position) {
        HomeJumper.jumpByModule(context, focusPics.get(position).linkType, focusPics.get(position).functionalType,
                focusPics.get(position).value);
    }

    @Override
    protected void initListeners() {
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // page is reset to 1, and the request itself always asks for "1".
                page = 1;
                ((HomePresenter) presenter).loadSpecialData(context, "1");
            }
        });
        customhead.setRightClickListener1(this::onMenuClick);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                LogUtils.debug("verticalOffset:  " + verticalOffset);
                // Stores the absolute value; for example, a verticalOffset of -120 stores 120.
                scrollOffset = Math.abs(verticalOffset);
                // verticalOffset is 0 when fully expanded and negative while scrolled; with a
                // total scroll range of 300, an offset of -300 gives COLLAPSED, -120 gives
                // INTERNEDIATE and 0 gives EXPANDED.
                if (verticalOffset == 0) {
                    if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                        collapsingState = CollapsingToolbarLayoutState.EXPANDED;
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                        collapsingState = CollapsingToolbarLayoutState.COLLAPSED;
                    }
                } else {
                    if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        // The two RxBus events are posted only on the step from COLLAPSED into
                        // INTERNEDIATE, not when the bar leaves EXPANDED.
                        if (collapsingState == CollapsingToolbarLayoutState.COLLAPSED) {
                            RxBus.get().post("45", "1");
                            RxBus.get().post("46", "0");
                        }
                        collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }

                // Pull-to-refresh is allowed only while the app bar is fully expanded, so a drag
                // partway through scrolls the bar instead of starting a refresh.
                if (collapsingState == CollapsingToolbarLayoutState.EXPANDED) {
                    refreshlayout.setEnabled(true);
                } else {
                    refreshlayout.setEnabled(false);
                }
            }
        });
    }

    private void onMenuClick(View view) {
        popupMenu.show(customhead.getRightImg1());
    }

    @Override
    protected void reloadData() {
        // Sends the same request as the first load, showing the loading view first.
        showLoading();
        ((HomePresenter) presenter).loadSpecialData(context, "1");
    }

    /**
     * 搜索
     */
    @OnClick(R.id.tv_search)
    public void search(View view) {
        // Only tv_search is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
        }
    }

    /**
     * Inflates without attaching, so the parent only supplies layout params; this is used for the
     * adapter footer.
     */
    public View inflateView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    @Override
    public void onHomeDataLoaded(List<HomeBean.HomeDataBean> homeData) {
        // All three lists are cleared first, so a refresh replaces rows and tabs instead of
        // appending to them.
        items.clear();
        tabFragments.clear();
        tabTitles.clear();

        for (HomeBean.HomeDataBean data : homeData) {
            // Modules are handled by moduleType: "1" gives banner pages, "2" one special-area row,
            // "3" goods rows plus follow-up requests, and "4" the tab strip; any other type is
            // skipped.
            if ("1".equals(data.moduleType)) {
                focusPics = GsonUtils.parseJsonArray(data.jsonContent, HomeBean.FocusPicAreaListBean.class);
                banner.update(focusPics);
            } else if ("2".equals(data.moduleType)) {
                BuyZoneBean.SpecialAreaListBean specialArea = GsonUtils
                        .fromJson(data.jsonContent, BuyZoneBean.SpecialAreaListBean.class);
                BuyZoneBean b = new BuyZoneBean(BuyZoneAdapter.TYPE_SPECIAL_AREA, 5);
                b.specialArea = specialArea;
                items.add(b);

            } else if ("3".equals(data.moduleType)) {
                // Each parsed bean adds one goods row whatever its relationType; relationType "1"
                // adds one group per goods value, carrying the bean's num, and relationType "2"
                // adds spuIds.
                customAreaGoods = GsonUtils.parseJsonArray(data.jsonContent, BuyZoneBean.CustomAreaGoodsVoListBean.class);

                List<GiftBagBean.GroupBean> groups = new ArrayList<>();
                GoodsInfoProvideBean provide = new GoodsInfoProvideBean();
                List<Integer> spuIds = new ArrayList<>();
                for (BuyZoneBean.CustomAreaGoodsVoListBean bean : customAreaGoods) {
                    if ("1".equals(bean.relationType) && bean.goodsVals != null) {
                        for (GiftBagBean.ValuesBean values : bean.goodsVals) {
                            GiftBagBean.GroupBean group = new GiftBagBean.GroupBean();
                            group.goodsGroupId = values.id;
                            group.goodsNum = bean.num;
                            groups.add(group);
                        }
                    } else if ("2".equals(bean.relationType) && bean.goodsVals != null) {
                        for (GiftBagBean.ValuesBean values : bean.goodsVals) {
                            spuIds.add(values.spuId);
                            // goodsType is overwritten for each value, so the request carries the
                            // goodsType of the last value seen.
                            provide.goodsType = values.goodsType;
                        }
                    }

                    BuyZoneBean b = new BuyZoneBean(BuyZoneAdapter.TYPE_GOODS_AREA, 5);
                    items.add(b);
                }

                // A follow-up request is sent only when it has something to ask for; for example,
                // two relationType "1" beans holding 2 and 3 values send loadGroupShop 5 groups.
                if (!ValidationUtils.isEmpty(groups)) {
                    ((HomePresenter) presenter).loadGroupShop(context, groups);
                }

                if (!ValidationUtils.isEmpty(spuIds)) {
                    provide.spuIdList = spuIds;
                    ((HomePresenter) presenter).loadGoodsValues(context, provide);
                }

            } else if ("4".equals(data.moduleType)) {
                hotGoodsArea = GsonUtils.fromJson(data.jsonContent, HomeBean.HotGoodsAreaBean.class);
                selectedColor = hotGoodsArea.menuSelectedColor;
                uncheckedColor = hotGoodsArea.menuUncheckedColor;

                // Each value becomes one tab title and one HomeRecomListFragment; errors are
                // caught per value, so a bad entry does not stop the remaining tabs.
                for (int i = 0; i < hotGoodsArea.values.size(); i++) {
                    try {
                        tabTitles.add(hotGoodsArea.values.get(i).name);

                        String id = null;
                        String categoryLevel = null;
                        // With classType 1, the value's id is itself a JSON object holding
                        // categoryId and categoryLevel; otherwise the id is used as it is and
                        // categoryLevel stays null.
                        if (hotGoodsArea.classType == 1) {
                            JSONObject json = new JSONObject(hotGoodsArea.values.get(i).id);
                            id = json.getString("categoryId");
                            categoryLevel = json.getString("categoryLevel");
                        } else {
                            id = hotGoodsArea.values.get(i).id;
                        }

                        tabFragments.add(HomeRecomListFragment.newInstance(i, id, categoryLevel, hotGoodsArea.classType));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                BuyZoneBean b = new BuyZoneBean(BuyZoneAdapter.TYPE_TAB_AREA, 5);
                items.add(b);
            }
        }

        BaseFStatePagerAdapter pagerAdapter = new BaseFStatePagerAdapter(getSupportFragmentManager(),
                tabFragments, tabTitles);
        // Keeping every page offscreen stops the pager from destroying any tab fragment; with 4
        // tabs the limit is 4, and with none ViewPager falls back to its default of 1.
        viewPager.setOffscreenPageLimit(tabFragments.size());
        viewPager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewPager);

        // The adapter and the loading state are updated only after every module has been
        // processed.
        adapter.setNewData(items);

        finishLoading();
    }

    @Override
    public <T> void onSuccess(T t, int method) {
        // method decides how t is read: for 2 it is cast to a list of GroupShopBean, for 5 to a
        // list of ValuesBean; any other code only resets the refresh.
        if (method == 2) {
            List<GiftBagBean.GroupShopBean> groups = (List) t;

            for (BuyZoneBean.CustomAreaGoodsVoListBean bean : customAreaGoods) {
                if ("1".equals(bean.relationType)) {
                    if (!ValidationUtils.isEmpty(bean.goodsVals)) {
                        boolean flag = false;
                        List<GiftBagBean.ValuesBean> groupGoods = new ArrayList<>();

                        // The resultGoods of every matching group are collected in value order and
                        // replace goodsVals, or it ends up null if no value matched.
                        for (GiftBagBean.ValuesBean values : bean.goodsVals) {
                            if (!ValidationUtils.isEmpty(groups)) {
                                for (GiftBagBean.GroupShopBean group : groups) {
                                    if (group.goodsGroupId == values.id) {
                                        flag = true;
                                        if (group.resultGoods != null) {
                                            groupGoods.addAll(group.resultGoods);
                                        }
                                    }
                                }
                            }

                            if (!flag) {
                                bean.goodsVals = null;
                            }
                        }
                        if (flag) {
                            bean.goodsVals = groupGoods;
                        }
                    }
                }
            }

            // Every goods row is given the whole customAreaGoods list, not just its own bean.
            for (BuyZoneBean item : items) {
                if (item.itemType == BuyZoneAdapter.TYPE_GOODS_AREA) {
                    item.customAreaGoodsVoList = customAreaGoods;
                }
            }
            adapter.setNewData(items);

        } else if (method == 5) {
            // For relationType "2" beans, goodsVals is rebuilt from valuesList in the bean's own
            // spuId order; for example, spuIds 7 and 9 checked against results for 9 and 3 keep
            // only the value for 9.
            List<GiftBagBean.ValuesBean> valuesList = (List) t;

            if (!ValidationUtils.isEmpty(customAreaGoods)) {
                if (!ValidationUtils.isEmpty(valuesList)) {
                    for (BuyZoneBean.CustomAreaGoodsVoListBean bean : customAreaGoods) {
                        if ("2".equals(bean.relationType) && bean.goodsVals != null) {
                            List<GiftBagBean.ValuesBean> list0 = new ArrayList<>();

                            for (GiftBagBean.ValuesBean values : bean.goodsVals) {
                                for (GiftBagBean.ValuesBean values2 : valuesList) {
                                    if (values.spuId == values2.spuId) {
                                        list0.add(values2);
                                    }
                                }
                            }
                            bean.goodsVals = list0;
                        }
                    }
                } else {
                    // An empty or null result clears goodsVals on every relationType "2" bean.
                    for (BuyZoneBean.CustomAreaGoodsVoListBean bean : customAreaGoods) {
                        if ("2".equals(bean.relationType)) {
                            bean.goodsVals = null;
                        }
                    }
                }
            }

            for (BuyZoneBean item : items) {
                if (item.itemType == BuyZoneAdapter.TYPE_GOODS_AREA) {
                    item.customAreaGoodsVoList = customAreaGoods;
                }
            }
            adapter.setNewData(items);
        }

        // Runs for every method code, including those not handled above.
        AppHelper.resetRefresh(refreshlayout);
    }

    @Override
    public void onError(ThdException t, int method) {
        // Only method 0 is handled; failures for other codes do nothing here.
        if (method == 0) {
            setData(true);
            ToastUtils.showShortSafe(t.message);
        }
    }

    @Override
    public void onError2(ThdException t) {
        // items still holds the previous load's rows here, because clearing happens only in
        // onHomeDataLoaded.
        AppHelper.resetRefresh(refreshlayout);

        showListOrError(items);
        ToastUtils.showShortSafe(t.message);
    }

    /**
     * The common end of a load: shows the content and stops the refresh animation.
     */
    private void finishLoading() {
        showContent();
        AppHelper.resetRefresh(refreshlayout);
    }

    @Override
    public void onMsgTypesLoaded(List<MsgTypeBean> types) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // banner is created in onDelayedSuccess, and the null check skips the call while no header
        // exists; auto-play runs only between onStart and onStop.
        if (banner != null)
            banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null)
            banner.stopAutoPlay();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_bug_zone;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapter.setNewData(items);
            banner.update(focusPics);
            finishLoading();
        }
    };

    // 记录滑动距离
    private int scrollOffset;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * 可展开的toolbar状态
     */
    private enum CollapsingToolbarLayoutState {
        //展开状态
        EXPANDED,
        //折叠状态
        COLLAPSED,
        //中间状态
        INTERNEDIATE;
    }
}
