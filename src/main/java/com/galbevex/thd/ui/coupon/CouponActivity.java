/*
 * Shows the user's coupons in three tabs whose titles carry counts fetched from the presenter.
 * loadData shows a loading state and asks for the counts. onDataResult builds the shared
 * couponTypes list, then creates the filter popup, and then wires tabs to pages. Tab clicks, page
 * swipes and popup picks all keep the isSelected flags in couponTypes in step with the current
 * page. The popup reads those flags when it opens.
 */
package com.galbevex.thd.ui.coupon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.CouponTypeBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CouponTypePopup;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.NSViewPager;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity implements CouponContract.CouponView {

    @BindView(R.id.customhead)
    CustomHeadLayout   customhead;
    @BindView(R.id.coupon_sliding)
    SlidingTabLayout   sliding;
    @BindView(R.id.coupon_viewpager)
    NSViewPager   viewPager;
    @BindView(R.id.bg)
    View bg;

    /**
     * Built anew on every successful count load. The popup and both listeners read it by index, so
     * its order matches the tab and page order.
     */
    private List<CouponTypeBean> couponTypes;
    /**
     * Stays null until the first successful load, which is why more() checks it.
     */
    private CouponTypePopup
            popup;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected CouponPresenter newPresenter() {
        return new CouponPresenter();
    }

    @Override
    protected void initLoadParams(Object... params) {
        // Ignores the params it receives and always passes true with the ll_content id to the base
        // class.
        super.initLoadParams(true, R.id.ll_content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.initStatusBar(this);
        CouponActivity activity = this;
        // The header's left button closes the screen: onBackClick only calls finish.
        customhead.setLeftClickListener(view -> activity.onBackClick(view));
        this.loadData();
    }

    /**
     * Does nothing before counts have loaded. Once loaded, it refreshes the popup with the current
     * selection flags, drops it below the tabs and shows the dimming background.
     */
    @OnClick(R.id.more)
    public void more() {
        if (popup != null) {
            popup.setCoupons(couponTypes);
            popup.showAsDropDown(sliding);
            bg.setVisibility(View.VISIBLE);
        }
    }
    private void onBackClick(View view) {
        this.finish();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        this.loadData();
    }

    /**
     * Needs couponTypes to be filled already. Dismissing the popup hides the dimmed background
     * again, and picking an entry moves both the tab strip and the pager to that index.
     */
    private void onDelayedSuccess() {
        this.popup = new CouponTypePopup(context, couponTypes);
        this.popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CouponActivity.this.bg.setVisibility(View.GONE);
            }
        });
        this.popup.setSelectListener(new CouponTypePopup.OnSelectListener() {
            @Override
            public void onSelected(int type) {
                CouponActivity.this.sliding.setCurrentTab(type);
                CouponActivity.this.viewPager.setCurrentItem(type);
            }
        });
    }


    /**
     * The loading state stays until onDataResult or one of the error callbacks replaces it.
     */
    private void loadData() {
        this.showLoading();
        ((CouponPresenter) presenter).loadCouponNum(context);
    }

    @OnClick(R.id.ll_toHistory)
    public void toHistory() {
        AppHelper.startActivityIfLogin(context, CouponHistoryActivity.class);
    }

    /**
     * Pairs the titles with a fixed list of three fragments, so couponTypes has to hold exactly
     * three entries for tabs and pages to line up.
     */
    private void setupTabs() {
        String[] titles = new String[couponTypes.size()];
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(UsableFragment.newStoreInstance(3, "", null));
        fragments.add(UsableFragment.newStoreInstance(3, null, "[1,2]"));
        fragments.add(UsableFragment.newStoreInstance(3, "0", "[5]"));
        for (int i = 0; i < couponTypes.size(); i++) {
            titles[i] = couponTypes.get(i).title;
        }
        this.sliding.setViewPager(this.viewPager, titles, this, fragments);
        // Marks only the tapped tab as selected, so the popup opened later highlights the same
        // entry.
        this.sliding.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                for (int i = 0; i < CouponActivity.this.couponTypes.size(); i++) {
                    if (i == position) {
                        CouponActivity.this.couponTypes.get(i).isSelected = true;
                    } else {
                        CouponActivity.this.couponTypes.get(i).isSelected = false;
                    }
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        // Swipes update the flags as well, since a page change made by swiping does not go through
        // onTabSelect.
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                for (int j = 0; j < CouponActivity.this.couponTypes.size(); j++) {
                    if (j == i) {
                        CouponActivity.this.couponTypes.get(j).isSelected = true;
                    } else {
                        CouponActivity.this.couponTypes.get(j).isSelected = false;
                    }
                }
            }
        });
    }

    /**
     * Only results with flag 4 are handled. Every other flag just shows the content. A null count
     * bean shows the error state and returns before showContent.
     */
    @Override
    public <T> void onDataResult(T result, int flag) {
        if (flag == 4) {
            CouponTypeBean.CouponNumBean couponNumBean = (CouponTypeBean.CouponNumBean) result;
            if (couponNumBean != null) {
                // Builds the three entries in tab order. The first starts selected because the
                // pager opens on page 0.
                this.couponTypes = new ArrayList<>();
                CouponTypeBean type1 = new CouponTypeBean();
                type1.title = "全部("+couponNumBean.allUsableCouponNum+")";
                type1.isSelected = true;
                CouponTypeBean type2 = new CouponTypeBean();
                type2.title = "店铺优惠券("+couponNumBean.storeCouponNum+")";
                type2.isSelected = false;
                CouponTypeBean type3 = new CouponTypeBean();
                type3.title = "礼包权益券("+couponNumBean.rightsCouponNum+")";
                type3.isSelected = false;

                this.couponTypes.add(type1);
                this.couponTypes.add(type2);
                this.couponTypes.add(type3);
                // The popup is created before setupTabs. Both read couponTypes, and the popup's
                // select listener drives the pager that setupTabs configures.
                this.onDelayedSuccess();
                this.setupTabs();
            } else {
                this.showError();
                return;
            }
        }
        this.showContent();
    }

    @Override
    public void onRequestError(ThdException e, int requestCode) {
        // Toasts the exception's message and ends on the error view, so the loading state is
        // cleared before the error shows.
        this.showContent();
        ToastUtils.showShortSafe(e.message);
        this.showError();
    }

    @Override
    public void onError2(ThdException e) {
        this.showError();
    }

}
