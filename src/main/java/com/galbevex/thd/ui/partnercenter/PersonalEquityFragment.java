/*
 * Hosts two child fragments, cash earnings and points earnings, under a two-tab indicator, and
 * switches between them by hiding and showing. initData builds the tabs and wires the header's
 * back and right-text actions. It then reattaches children left from a state restore and finally
 * shows the cash tab. Tab clicks go through switchFragment, which tracks currentFragment and tags
 * each child with its class name. They also update cashSelected, which picks whose detail screen
 * the right text opens.
 */
package com.galbevex.thd.ui.partnercenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.lzy.imagepicker.util.Utils;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.view.CustomHeadLayout;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * 合伙人个人权益
 */
public class PersonalEquityFragment extends BaseFragment {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Moves the indicator when handlePageSelected is called on a tab click. No pager drives it.
     */
    private FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();
    private String[] tabTitles = {"现金收益", "积分收益"};
    private Fragment currentFragment;
    /**
     * True while the cash tab is shown. It starts true because the cash tab is shown first.
     */
    private boolean cashSelected=true;
    /**
     * Order matches tabTitles: index 0 is cash and index 1 is points. After a restore, entries may
     * be replaced by the restored instances.
     */
    private Fragment[] tabFragments = {
            new CashEquityFragment(),
            new IntegralEquityFragment()
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_equity;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initTabs();

        customhead.setLeftClickListener(v -> onBackClick(v));
        customhead.setRightTextClickListener(new CustomHeadLayout.OnRightTextClickListener() {
            @Override
            public void rightTextClick(View view) {
                // Calls the shown tab's own detail opener. The casts hold only while index 0 is
                // cash and index 1 is points.
                if (cashSelected){
                    ((CashEquityFragment) tabFragments[0]).openDetailActivity();
                }else {
                    ((IntegralEquityFragment)tabFragments[1]).openDetail();
                }
            }
        });
        // Children restored by the child manager are found by class-name tag and replace the fresh
        // instances, so switchFragment sees them as added rather than adding duplicates. They are
        // hidden, and currentFragment ends as the last one found.
        if (savedInstanceState != null) {
            FragmentTransaction restoreTransaction = getChildFragmentManager().beginTransaction();
            for (int i = 0; i < tabFragments.length; i++) {
                Fragment restored = getChildFragmentManager().findFragmentByTag(tabFragments[i].getClass().getName());
                if (restored != null) {
                    tabFragments[i] = restored;
                    restoreTransaction.hide(restored);
                    currentFragment = restored;
                }
            }
            restoreTransaction.commit();
        }
        // Opens on the cash tab on every initData, including after a restore.
        FragmentTransaction transaction = switchFragment(R.id.fl_container, tabFragments[0]);
        transaction.commit();
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void initTabs() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows tabTitles, which is two here.
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setTextColor(getResources().getColor(R.color.color_222));
                titleView.setClipColor(getResources().getColor(R.color.color_222));
                titleView.setTextSize(Utils.dp2px(context, 14.0F));
                titleView.setText(tabTitles[index]);
                titleView.setOnClickListener(v -> onTabClick(index, v));
                return titleView;
            }

            // Commits the switch, moves the indicator to the tapped index, and records whether
            // cash is now shown.
            private void onTabClick(int index, View v) {
                FragmentTransaction transaction = switchFragment(R.id.fl_container, tabFragments[index]);
                transaction.commit();
                indicatorHelper.handlePageSelected(index);
                cashSelected=index==0;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#C9934B"));
                indicator.setMode(2);
                indicator.setLineHeight(Utils.dp2px(context, 2.0F));
                indicator.setLineWidth(Utils.dp2px(context, 25.0F));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Equal weights make the two titles share the width evenly.
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        indicatorHelper.attachMagicIndicator(magicIndicator);
    }

    /**
     * Returns an uncommitted transaction for the caller to commit. A fragment not yet added is
     * added with its class name as tag. One already added is shown after hiding the current one.
     * currentFragment changes at once, before the commit.
     */
    protected FragmentTransaction switchFragment(int containerId, Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(containerId, fragment, fragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;
        return transaction;
    }

    /**
     * Reapplies the status bar style each time this fragment is shown again after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtils.setStatusBar(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the status bar style on resume only while this fragment is visible, so a hidden
        // instance does not override it.
        if (isVisible()) {
            StatusBarUtils.setStatusBar(getActivity());
        }
    }
}
