/*
 * Draws the hot-goods recommendation row: a tab strip over a ViewPager with one list fragment per
 * tab, sized to nearly the full screen height. bindItem rebuilds the tab data and fragments from
 * the bound HomeBean, attaches the pager adapter, and calls setupTabs. setupTabs inflates each
 * tab's custom view, colors it, and attaches tab and page listeners once per view instance. Tab
 * colors come from the server's selected and unselected colors when present and from app colors
 * otherwise, and page changes are broadcast on RxBus.
 */
package com.galbevex.thd.ui.home.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFPagerAdapter;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.ui.home.HomeRecomListFragment;
import com.galbevex.thd.ui.home.adapter.HomeAdapter;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.tablayout.TabLayout;

import java.util.ArrayList;

public class HomeRecomProvider extends BaseItemProvider {
    private Context context;
    private FragmentManager fragmentManager;
    private TabLayout tabLayout;
    private BaseFPagerAdapter pagerAdapter;
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Entry i describes the tab shown for fragments entry i; both lists are rebuilt on every bind.
     */
    private ArrayList<HomeBean.RecomTabBean> tabBeans = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Raw color strings from hotGoodsArea, parsed with Color.parseColor when not empty; a
     * malformed value makes parseColor throw IllegalArgumentException.
     */
    private String selectedColor;
    private String unselectedColor;

    public HomeRecomProvider(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    private ViewPager viewPager;
    private int currentPosition;
    /**
     * The views that already carry this provider's listeners. setupTabs compares against them so
     * that rebinding the same views does not stack duplicate listeners.
     */
    private TabLayout listenedTabLayout;
    private ViewPager listenedViewPager;
    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        bindItem(helper, (HomeBean) item, position);
    }

    /**
     * Requires bindItem to have run, because viewPager is null until then; the page change is
     * animated.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPosition = currentPage;
        viewPager.setCurrentItem(currentPosition, true);
    }

    /**
     * 热门推荐商品
     *
     * @param holder  viewholder
     * @param bean    HomeBean
     * @param position position
     */
    public void bindItem(BaseViewHolder holder, HomeBean bean, int position) {
        tabLayout = holder.getView(R.id.home_recom_tablayout);
        viewPager = holder.getView(R.id.home_recom_viewpager);

        // Both lists are cleared and refilled on each bind, so their order follows
        // hotGoodsArea.values. Each value adds one tab description and one fresh
        // HomeRecomListFragment.
        tabBeans.clear();
        fragments.clear();
        for (HomeBean.HotGoodsAreaBean.HotGoodsAreaValuesBean value : bean.hotGoodsArea.values) {
            HomeBean.RecomTabBean tabBean = new HomeBean.RecomTabBean();
            tabBean.topText = value.name;
            tabBean.text = value.subheading;
            tabBeans.add(tabBean);
            fragments.add(HomeRecomListFragment.newInstance(1, "", "", 0));
        }

        selectedColor = bean.hotGoodsArea.menuSelectedColor;
        unselectedColor = bean.hotGoodsArea.menuUncheckedColor;
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // Pager height is the screen height minus 80dp; for example, if dp2px turns 80dp into
        // 240px, a 1920px screen yields 1680px.
        layoutParams.height = dm.heightPixels - DensityUtils.dp2px(context, 80.0F);
        viewPager.setLayoutParams(layoutParams);
        // The adapter is created only once per provider, and the offscreen limit of 2 is set at
        // that point. Later binds notify the existing adapter after the lists are refilled.
        if (pagerAdapter == null) {
            pagerAdapter = new BaseFPagerAdapter(fragmentManager, fragments);
            viewPager.setOffscreenPageLimit(2);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        viewPager.setAdapter(pagerAdapter);
        // setupTabs runs after setupWithViewPager so that the tabs it styles exist. It reads
        // tabBeans by tab index, expecting one tab per hot-goods value.
        tabLayout.setupWithViewPager(viewPager);
        setupTabs();
    }

    private void setupTabs() {

        // Each tab gets the custom text layout, and its divider line is hidden on the first tab
        // only. Tab 0 starts in selected colors while the rest start unselected.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.home_recom_layout_tab_text);
                TextView topTextView = tab.getCustomView().findViewById(R.id.tab_item_top_text);
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_text);
                View view = tab.getCustomView().findViewById(R.id.line);
                if (i == 0) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }

                topTextView.setText(tabBeans.get(i).topText);
                topTextView.setText(tabBeans.get(i).topText);
                textView.setText(tabBeans.get(i).text);
                textView.setText(tabBeans.get(i).text);
                if (i == 0) {
                    updateTabColors(tabLayout.getTabAt(i), true);
                } else {
                    updateTabColors(tabLayout.getTabAt(i), false);
                }
            }
        }

        if (listenedTabLayout != tabLayout) {
        listenedTabLayout = tabLayout;
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Handler handler = new Handler();
                // Color changes on selection and unselection are posted 146 ms later on a Handler
                // of the current thread rather than applied at once.
                handler.postDelayed(() -> onTabSelectedDelayed(tab), 146);
            }

            private void onTabSelectedDelayed(TabLayout.Tab tab) {
                updateTabColors(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Handler handler = new Handler();
                handler.postDelayed(() -> onTabUnselectedDelayed(tab), 146);
            }

            private void onTabUnselectedDelayed(TabLayout.Tab tab) {
                updateTabColors(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        }

        if (listenedViewPager != viewPager) {
        listenedViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Broadcasts the selected page index as a string under this RxBus tag for
                // subscribers elsewhere.
                RxBus.get().post("42", String.valueOf(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        }
    }

    /**
     * Selected tabs use selectedColor for both lines, falling back to colorPrimary. Unselected
     * tabs use unselectedColor for both, falling back to color_333 for the top line and color_999
     * for the bottom. The bottom TextView's selected state mirrors the flag.
     */
    private void updateTabColors(TabLayout.Tab tab, boolean selected) {
        TextView topTextView = tab.getCustomView().findViewById(R.id.tab_item_top_text);
        TextView textView = tab.getCustomView().findViewById(R.id.tab_item_text);
        if (selected) {
            if (ValidationUtils.isEmpty((Object) selectedColor)) {
                topTextView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                topTextView.setTextColor(Color.parseColor(selectedColor));
                textView.setTextColor(Color.parseColor(selectedColor));
            }
            textView.setSelected(true);
        } else {
            if (ValidationUtils.isEmpty((Object) unselectedColor)) {
                topTextView.setTextColor(context.getResources().getColor(R.color.color_333));
                textView.setTextColor(context.getResources().getColor(R.color.color_999));
            } else {
                topTextView.setTextColor(Color.parseColor(unselectedColor));
                textView.setTextColor(Color.parseColor(unselectedColor));
            }
            textView.setSelected(false);
        }
    }

    @Override
    public int viewType() {
        // Matches the itemType that HomeAdapter reads from HomeBean, so rows of TYPE_RECOM are
        // routed here.
        return HomeAdapter.TYPE_RECOM;
    }

    @Override
    public int layout() {
        return R.layout.home_recom_list;
    }
}
