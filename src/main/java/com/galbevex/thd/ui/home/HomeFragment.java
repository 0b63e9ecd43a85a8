/*
 * Builds a home screen with a grid list and a tab strip. The list has an auto-playing banner as
 * its header and rows built from home modules, and the tab strip drives a pager of recommendation
 * list fragments. lazyLoad sets up the grid and adapter and asks the presenter for data. The
 * presenter answers through onHomeDataLoaded, which rebuilds the rows, banner pages, tabs and tab
 * fragments, then ends the refresh. An app bar offset listener tracks an expanded, collapsed or
 * intermediate state and uses it to color the header and to enable or disable pull-to-refresh.
 * focusPicList, currentPage and scrollOffset are shared by the banner callbacks, the offset
 * listener and the lifecycle hooks that repaint the header.
 */
package com.galbevex.thd.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFStatePagerAdapter;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.base.MyHomeBannerHolder;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.MsgTypeBean;
import com.galbevex.thd.ui.home.adapter.HomeAdapter;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.search.SearchActivity;
import com.galbevex.thd.ui.vipcenter.VipCodeDialog;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.ScreenUtils;
import com.galbevex.thd.utils.ScrollUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomTextView;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.tablayout.TabLayout;
import com.galbevex.thd.wheel.viewpager.Banner;
import com.galbevex.thd.wheel.zxing.ui.ZXingScanActivity;
import com.galbevex.wxcameraview.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeFragment
        extends BaseFragment
        implements HomeContract.HomeView {
    /**
     * onError reacts only to errors reported with this type value; other types are ignored.
     */
    private static final int DEFAULT_TYPE = 0;
    private static final int REQUEST_CODE = 111;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    /**
     * Created in createBannerHeader, so it stays null until lazyLoad runs; onStart and onStop
     * check for that before touching auto play.
     */
    private Banner banner;
    private HomeAdapter homeAdapter;
    @BindView(R.id.tabLayout)
    TabLayout home_tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * 焦点图
     */
    private List<HomeBean.FocusPicAreaListBean> focusPicList;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    @BindView(R.id.iv_vipcode)
    ImageView iv_vipcode;
    /**
     * Color strings taken from the module of type "6"; when a string is empty, updateTabColors
     * falls back to resource colors instead of parsing it.
     */
    private String menuSelectedColor;
    private String menuUncheckedColor;
    private List<HomeBean.HotGoodsAreaBean.HotGoodsAreaValuesBean> hotGoodsValues;
    private HomeBean.HotGoodsAreaBean hotGoodsArea;
    /**
     * Absolute app bar offset in pixels. Below 100dp the header takes the current banner page's
     * color; at or above it the offset listener paints the header white.
     */
    private int scrollOffset;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.relative_head)
    RelativeLayout relative_head;
    private List<HomeBean.HomeDataBean> homeDataList;
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.tv_scan)
    TextView tv_scan;
    @BindView(R.id.tv_search)
    CustomTextView tv_search;
    @BindView(R.id.tv_vipcode)
    TextView tv_vipcode;
    /**
     * Row models shown by the adapter and read by getSpanSize; the field is replaced with a new
     * list on each load.
     */
    private List<HomeBean> homeBeans = new ArrayList<>();
    /**
     * Index of the banner page last selected, used to pick the focusPicList entry whose bgColor
     * the header takes.
     */
    private int currentPage = 0;
    /**
     * On any message it re-applies the stored homeDataList through onHomeDataLoaded and then ends
     * the refresh.
     */
    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onHomeDataLoaded(homeDataList);
            finishRefresh();
        }
    };

    @Override
    protected IPresenter createPresenter() {
        // Later code casts presenter to HomePresenter, so an override of newPresenter must still
        // return one.
        return newPresenter();
    }

    protected HomePresenter newPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void configure(Object... args) {
        // The arguments are ignored; the base class always receives true and the refresh layout
        // id.
        super.configure(true, R.id.refreshlayout);
    }

    @Override
    protected void initData(Bundle readFrom) {
        // Sizes the statusBar Space to the status bar height so the content starts below it.
        StatusBarUtils.setStatusBarHeight(context, statusBar);
    }

    @Override
    protected void lazyLoad() {
        //初始化页面
        showLoading();

        // Five spans per row, so a row whose spanSize is 1 takes a fifth of the width and one with
        // 5 takes the full width. The override makes the layout manager lay out an extra screen
        // height beyond the visible area, so rows are prepared before scrolling reaches them.
        recyclerview.setLayoutManager(new GridLayoutManager(context, 5) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return ScreenUtils.getScreenHeight(context);
            }
        });
        recyclerview.setNestedScrollingEnabled(true);
        // The adapter starts with the current homeBeans; onHomeDataLoaded later hands it the
        // rebuilt list through setNewData.
        homeAdapter = new HomeAdapter(context, homeBeans, getChildFragmentManager());
        homeAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            return getSpanSize(gridLayoutManager, position);
        });
        // The header and footer are added before setAdapter so they are part of the first layout
        // pass.
        homeAdapter.addHeaderView(createBannerHeader());
        homeAdapter.addFooterView(inflateView(R.layout.layout_base_color, recyclerview));
        recyclerview.setAdapter(homeAdapter);
        //加载首页数据
        ((HomePresenter) presenter).loadHomeData(context);
    }

    /**
     * Returns the spanSize of the homeBeans entry at that index; gridLayoutManager is not used,
     * and value must be a valid index into homeBeans.
     */
    private int getSpanSize(GridLayoutManager gridLayoutManager, int value) {
        return homeBeans.get(value).spanSize;
    }

    @Override
    protected void onRetry() {
        // Shows the loading state again and repeats the same request that lazyLoad makes.
        showLoading();
        ((HomePresenter) presenter).loadHomeData(context);
    }

    /**
     * The header is inflated with attach set to false because the adapter places it. The banner
     * starts on an empty focusPicList and is filled later by banner.update in onHomeDataLoaded.
     */
    private View createBannerHeader() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.shop_banner, recyclerview, false);
        View bannerBg = headerView.findViewById(R.id.banner_bg);
        banner = headerView.findViewById(R.id.banner);
        // An empty list gives the banner and its callbacks a non-null list before any data arrive.
        focusPicList = new ArrayList<>();
        banner.setAutoPlay(true)
                .setBannerStyle(6)
                .setPages(focusPicList, MyHomeBannerHolder::new).start();

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page is recorded before anything else so the offset listener and
                // refreshHeadBackground repaint with the same page.
                currentPage = position;
                // The color is applied only when the entry and its bgColor are non-empty.
                // Color.parseColor throws on a malformed string; the catch logs it and the
                // previous color stays.
                if (!ValidationUtils.isEmpty(focusPicList.get(position)) &&
                        !ValidationUtils.isEmpty(focusPicList.get(position).bgColor)) {
                    try {
                        bannerBg.setBackgroundColor(Color.parseColor(focusPicList.get(position).bgColor));
                        // The header follows the banner color only while the app bar has scrolled
                        // less than 100dp; past that, the offset listener keeps the header white.
                        if(scrollOffset < DensityUtils.dp2px(context, 100)){
                            relative_head.setBackgroundColor(Color.parseColor(focusPicList.get(position).bgColor));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.setOnBannerClickListener((int value) -> {
            onBannerClick(value);
        });
        return headerView;
    }

    /**
     * Forwards the clicked entry's linkType, functionalType and value to HomeJumper, which picks
     * the destination.
     */
    private void onBannerClick(int value) {
        HomeJumper.jumpByModule(
                context,
                focusPicList.get(value).linkType,
                focusPicList.get(value).functionalType,
                focusPicList.get(value).value);
    }

    @Override
    protected void initViews() {
        // Only pull-to-refresh is offered, with no paging at the bottom.
        refreshlayout.setEnableLoadMore(false);
        refreshlayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Resets the base pageIndex to 1 before reloading, so the reload starts from the
                // first page.
                pageIndex = 1;
                ((HomePresenter) presenter).loadHomeData(context);
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout layout, int verticalOffset) {
                LogUtils.info("verticalOffset:  " + verticalOffset);
                // AppBarLayout reports 0 when fully expanded and more negative values as it
                // collapses, so the absolute value grows with the collapse.
                scrollOffset = Math.abs(verticalOffset);

                // 0 means EXPANDED, an offset at or past the total scroll range means COLLAPSED,
                // and anything else means INTERNEDIATE. Bus events are posted only on transitions:
                // entering COLLAPSED posts "0" under "45", and leaving COLLAPSED for INTERNEDIATE
                // posts "1" under "45" and "0" under "46". mCurrentState starts null, so the first
                // callback always sets a state.
                if (verticalOffset == 0) {
                    if (mCurrentState != CollapsingToolbarLayoutState.EXPANDED) {
                        mCurrentState = CollapsingToolbarLayoutState.EXPANDED;
                    }
                } else if (Math.abs(verticalOffset) >= layout.getTotalScrollRange()) {
                    if (mCurrentState != CollapsingToolbarLayoutState.COLLAPSED) {
                        mCurrentState = CollapsingToolbarLayoutState.COLLAPSED;
                        RxBus.get().post("45", "0");
                    }
                } else {
                    if (mCurrentState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (mCurrentState == CollapsingToolbarLayoutState.COLLAPSED) {
                            RxBus.get().post("45", "1");
                            RxBus.get().post("46", "0");
                        }
                        mCurrentState = CollapsingToolbarLayoutState.INTERNEDIATE;
                    }
                }
                // Pull-to-refresh is enabled only when the bar is fully expanded, so a downward
                // drag at any other offset moves the app bar instead of starting a refresh.
                if (mCurrentState == CollapsingToolbarLayoutState.EXPANDED) {
                    refreshlayout.setEnabled(true);
                    if (!ValidationUtils.isEmpty(focusPicList) && scrollOffset < DensityUtils.dp2px(context, 100)) {
                        try {
                            relative_head.setBackgroundColor(Color.parseColor(focusPicList.get(currentPage).bgColor));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // With an empty focusPicList the get call throws and the catch leaves the
                    // header color unchanged. For example, at a density of 3, 100dp is 300px: an
                    // offset of 250 keeps the banner color and 320 turns the header white.
                    try {
                        if(scrollOffset < DensityUtils.dp2px(context, 100)){
                            relative_head.setBackgroundColor(Color.parseColor(focusPicList.get(currentPage).bgColor));
                        }else{
                            relative_head.setBackgroundColor(context.getResources().getColor(R.color.white));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    refreshlayout.setEnabled(false);
                    ScrollUtils.applyScrollState(context, scrollOffset, relative_head, iv_scan, tv_scan, iv_vipcode, tv_vipcode,tv_search);
                }
            }
        });
    }

    /**
     * One handler for three clicks. The vip code dialog opens only for a logged-in user; otherwise
     * the login screen starts.
     */
    @OnClick({R.id.tv_search, R.id.ll_scan, R.id.ll_vipcode})
    public void search(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
            case R.id.ll_scan:
                startActivity(new Intent(context, ZXingScanActivity.class));
                break;
            case R.id.ll_vipcode:
                if(UserUtils.isLogin()){
                    new VipCodeDialog(context).show();
                }else{
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onMsgTypesLoaded(List<MsgTypeBean> typeBeans) {
    }


    /**
     * Synchronized because it is also reached from refreshHandler; homeDataBeans must be non-null.
     * Modules of type "1" become banner pages, and if several exist the last one parsed wins.
     * Modules of type "6" become the tabs and their fragments. A new pager adapter is built on
     * each call, and the row list is swapped in only after the tabs are ready.
     */
    @Override
    public synchronized void onHomeDataLoaded(List<HomeBean.HomeDataBean> homeDataBeans) {
        homeBeans = HomeJumper.buildHomeModules(homeDataBeans);

        for (int i = 0; i < homeDataBeans.size(); i++) {
            //轮播图
            if ("1".equals(homeDataBeans.get(i).moduleType)) {
                focusPicList = GsonUtils.parseJsonArray(homeDataBeans.get(i).jsonContent, HomeBean.FocusPicAreaListBean.class);
                banner.update(focusPicList);
            }
        }
        home_tablayout.removeAllTabs();
        // The listener is detached while the tabs are rebuilt so tab changes during setup do not
        // trigger the delayed color updates; setupTabs attaches it again at the end.
        home_tablayout.removeOnTabSelectedListener(tabSelectedListener);
        tabFragments.clear();
        recomTabs.clear();
        for (int i = 0; i < homeDataBeans.size(); i++) {
            if ("6".equals(homeDataBeans.get(i).moduleType)) {
                hotGoodsArea = GsonUtils.fromJson(homeDataBeans.get(i).jsonContent, HomeBean.HotGoodsAreaBean.class);
                menuSelectedColor = hotGoodsArea.menuSelectedColor;//选中
                menuUncheckedColor = hotGoodsArea.menuUncheckedColor;//未选中
                int size2 = hotGoodsArea.values.size();
                for (int j = 0; j < size2; j++) {
                    try{
                        HomeBean.RecomTabBean recomTab = new HomeBean.RecomTabBean();
                        recomTab.topText = hotGoodsArea.values.get(j).name;
                        recomTab.text = hotGoodsArea.values.get(j).subheading;
                        recomTabs.add(recomTab);

                        String id = null;
                        String idLevel = null;
                        // For classType 1, each value id is a JSON object string holding
                        // categoryId and categoryLevel. For example,
                        // {"categoryId":"12","categoryLevel":"2"} yields id "12" and idLevel "2".
                        // Otherwise the id is used as is and idLevel stays null.
                        if(hotGoodsArea.classType == 1){
                            JSONObject jsonObject = null;
                            jsonObject = new JSONObject(hotGoodsArea.values.get(j).id);
                            id = jsonObject.getString("categoryId");
                            idLevel = jsonObject.getString("categoryLevel");//级别

                        }else{
                            id = hotGoodsArea.values.get(j).id;
                        }
                        tabFragments.add(HomeRecomListFragment.newInstance(j,
                                id,
                                idLevel,
                                hotGoodsArea.classType));

                    }catch (Exception e){
                        // A value that fails here is logged and skipped, and the loop goes on with
                        // the next value.
                        e.printStackTrace();
                    }

                }
            }
        }
        BaseFStatePagerAdapter adapter1 = new BaseFStatePagerAdapter(getChildFragmentManager(), tabFragments);
        viewPager.setAdapter(adapter1);
        home_tablayout.setupWithViewPager(viewPager);
        // An offscreen limit equal to the tab count keeps every tab fragment alive instead of
        // recreating them on swipes.
        viewPager.setOffscreenPageLimit(tabFragments.size());
        setupTabs();

        homeAdapter.setNewData(homeBeans);
        finishRefresh();
    }

    /**
     * Runs after setupWithViewPager has created one tab per pager page. Each tab gets a custom
     * view whose labels come from recomTabs at the same index, so recomTabs needs an entry for
     * every tab index. The divider line is hidden on the first tab only, and the first tab starts
     * in selected colors.
     */
    private void setupTabs() {
        for (int i = 0; i < home_tablayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = home_tablayout.getTabAt(i);
            if (tabAt == null) {
                continue;
            }

            tabAt.setCustomView(R.layout.home_recom_layout_tab_text);
            TextView topText = tabAt.getCustomView().findViewById(R.id.tab_item_top_text);
            TextView text = tabAt.getCustomView().findViewById(R.id.tab_item_text);
            View line = tabAt.getCustomView().findViewById(R.id.line);
            if (i==0) {
                line.setVisibility(View.GONE);
            }else{
                line.setVisibility(View.VISIBLE);
            }

            topText.setText(recomTabs.get(i).topText);
            topText.setText(recomTabs.get(i).topText);

            text.setText(recomTabs.get(i).text);
            text.setText(recomTabs.get(i).text);
            if (i == 0) {
                updateTabColors(home_tablayout.getTabAt(i), true);
            } else {
                updateTabColors(home_tablayout.getTabAt(i), false);
            }
        }
        home_tablayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * A selected tab uses menuSelectedColor on both lines, or colorPrimary if that string is
     * empty. An unselected tab uses menuUncheckedColor, or color_333 and color_999 if that string
     * is empty. If parsing fails, the colors already set stay. setSelected also updates the
     * selected state of the second line.
     */
    private void updateTabColors(TabLayout.Tab tab, boolean selected) {
        TextView topText = tab.getCustomView().findViewById(R.id.tab_item_top_text);
        TextView text = tab.getCustomView().findViewById(R.id.tab_item_text);
        try {
            if (selected) {
                if (ValidationUtils.isEmpty(menuSelectedColor)) {
                    topText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    text.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else {
                    topText.setTextColor(Color.parseColor(menuSelectedColor));
                    text.setTextColor(Color.parseColor(menuSelectedColor));
                }
                text.setSelected(true);
            } else {
                if (ValidationUtils.isEmpty(menuUncheckedColor)) {
                    topText.setTextColor(context.getResources().getColor(R.color.color_333));
                    text.setTextColor(context.getResources().getColor(R.color.color_999));
                } else {
                    topText.setTextColor(Color.parseColor(menuUncheckedColor));
                    text.setTextColor(Color.parseColor(menuUncheckedColor));
                }
                text.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> void onSuccess(T data, int type) {
    }

    /**
     * Only the default request type is handled: the base loadData(true) runs and the error message
     * is shown as a toast.
     */
    @Override
    public void onError(ThdException ex, int type) {
        if (type == DEFAULT_TYPE) {
            loadData(true);
            ToastUtils.showShortSafe(ex.message);
        }
    }

    /**
     * Stops the refresh spinner, then the base class shows the list or an error view depending on
     * homeBeans.
     */
    @Override
    public void onError2(ThdException ex) {
        AppHelper.resetRefresh(refreshlayout);
        showListOrError(homeBeans);
        ToastUtils.showShortSafe(ex.message);
    }

    /**
     * Shown content and a reset refresh layout always go together when a load ends.
     */
    private void finishRefresh() {
        showContent();
        AppHelper.resetRefresh(refreshlayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab_layout;
    }

    /**
     * The header restyle is posted to run after the current message, and the null checks skip it
     * when the views are not bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            StatusBarUtils.setLightMode(getActivity());
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (recyclerview == null || relative_head == null) {
                        return;
                    }
                    ScrollUtils.applyScrollState(context, scrollOffset, relative_head, iv_scan, tv_scan,
                            iv_vipcode, tv_vipcode,tv_search);
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshHeadBackground();
        }
    }

    /**
     * Repaints only when the fragment is visible, so a resumed but hidden fragment does not
     * restyle its header.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(isVisible()){
            refreshHeadBackground();
        }
    }

    /**
     * Applies the same 100dp rule as the offset listener, then always hands the current offset to
     * ScrollUtils.applyScrollState.
     */
    private void refreshHeadBackground() {
        if (recyclerview == null || relative_head == null) {
            return;
        }
        if (!ValidationUtils.isEmpty(focusPicList) && scrollOffset < DensityUtils.dp2px(context, 100)) {
            try {
                relative_head.setBackgroundColor(Color.parseColor(focusPicList.get(currentPage).bgColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ScrollUtils.applyScrollState(context, scrollOffset, relative_head, iv_scan, tv_scan, iv_vipcode, tv_vipcode, tv_search);
    }

    /**
     * Auto play runs only between onStart and onStop, paired with stopAutoPlay below.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (banner != null) {
            banner.startAutoPlay();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }


    @Override
    protected boolean isRxBusEnabled() {
        return true;
    }

    private ArrayList<HomeBean.RecomTabBean> recomTabs = new ArrayList<>();
    /**
     * Color updates are posted 146 ms later on a new Handler bound to the calling thread's looper.
     * The tab passed in must carry the custom view that setupTabs installed.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(final TabLayout.Tab tab) {
            new Handler().postDelayed(() -> updateTabSelected(tab), 146);
        }

        private void updateTabSelected(final TabLayout.Tab tab) {
            updateTabColors(tab, true);
        }

        @Override
        public void onTabUnselected(final TabLayout.Tab tab) {
            new Handler().postDelayed(() -> updateTabUnselected(tab), 146);
        }

        private void updateTabUnselected(final TabLayout.Tab tab) {
            updateTabColors(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };
    private ArrayList<Fragment> tabFragments = new ArrayList<>();

    /**
     * States of the collapsing app bar; mCurrentState is null until the first offset callback.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    private HomeFragment.CollapsingToolbarLayoutState mCurrentState;
}
