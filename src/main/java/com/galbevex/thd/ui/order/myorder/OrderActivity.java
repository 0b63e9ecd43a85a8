/*
 * Hosts the user's order list as five fragment tabs under a header whose right text opens a filter
 * popup. initViews first builds the popup, then attaches the fragments to the sliding tabs and
 * opens the tab given by the "index" extra, defaulting to 0. Choosing a popup entry turns the
 * entry index into a stored filter code, exposed by getSelectedType, and posts an RxBus event. A
 * dimming background view is shown with the popup and hidden again by its dismiss listener.
 */
package com.galbevex.thd.ui.order.myorder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.config.AppConstants;
import com.galbevex.thd.mvp.bean.CouponTypeBean;
import com.galbevex.thd.ui.order.myorder.child.AllOrderFragment;
import com.galbevex.thd.ui.order.myorder.child.WEOrderFragment;
import com.galbevex.thd.ui.order.myorder.child.WPOrderFragment;
import com.galbevex.thd.ui.order.myorder.child.WROrderFragment;
import com.galbevex.thd.ui.order.myorder.child.WSOrderFragment;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.CouponTypePopup;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.order_sliding)
    SlidingTabLayout sliding;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.bg)
    View bg;

    @Override
    protected void initViews() {
        getWindow().setBackgroundDrawableResource(R.color.background_color);
        App.getInstance().addTmpActivity(this);
        StatusBarUtils.initStatusBar(this);
        // The status bar placeholder view is sized or styled by StatusBarUtils after the
        // window-level status bar setup.
        StatusBarUtils.setStatusBarView((Context) context, statusBar);

        // Builds the popup before the tabs so it exists by the time the header can be tapped.
        onDelayedSuccess();
        initTabs();
    }

    private void onDelayedSuccess() {
        filterPopup = new CouponTypePopup(context, buildFilterItems());

        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                bg.setVisibility(View.GONE);
            }
        });
        filterPopup.setSelectListener(new CouponTypePopup.OnSelectListener() {

            @Override
            public void onSelected(int index) {
                // Entry indexes 0 to 4 map to the codes 0, 1, 6, 3 and 2 in that order. Any other
                // index keeps the previous code but still posts the event.
                if (index == 0) {
                    selectedType = 0;

                } else if (index == 1) {
                    selectedType = 1;
                } else if (index == 2) {
                    selectedType = 6;
                } else if (index == 3) {
                    selectedType = 3;
                } else if (index == 4) {
                    selectedType = 2;
                }
                // Posted after every selection, even when the code did not change, so listeners
                // can re-read getSelectedType.
                RxBus.get().post("55", "");
            }
        });
    }


    private void initTabs() {
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(AllOrderFragment.newInstance());
        list.add(WPOrderFragment.newInstance());
        list.add(WSOrderFragment.newInstance());
        list.add(WROrderFragment.newInstance());
        list.add(WEOrderFragment.newInstance());
        sliding.setViewPager(viewPager, AppConstants.ORDER_TAB_LABELS, this, list);
        // The tab index comes from the launching Intent, and 0 selects the first fragment when the
        // extra is missing.
        sliding.setCurrentTab(getIntent().getIntExtra("index", 0));
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(this::onBackClick);
        customhead.setRightTextClickListener(this::onRightTextClick);
    }

    private void onBackClick(View view) {
        finish();
    }


    private CouponTypePopup filterPopup;

    // 显示订单筛选弹窗
    private void onRightTextClick(View view) {
        // The popup is created in initViews, and the null check covers a tap that arrives before
        // it exists.
        if (filterPopup != null) {
            filterPopup.showAsDropDown(customhead);
            bg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts at 0, which matches entry 0 being the preselected item in buildFilterItems.
     */
    private int selectedType = 0;

    /**
     * Builds five entries, one for each branch of the selection mapping, with only the first
     * marked as selected.
     */
    private List<CouponTypeBean> buildFilterItems() {
        List<CouponTypeBean> items = new ArrayList<>();
        CouponTypeBean bean1 = new CouponTypeBean();
        bean1.title = "";
        bean1.isSelected = true;
        items.add(bean1);
        CouponTypeBean bean2 = new CouponTypeBean();
        bean2.title = "";
        bean2.isSelected = false;
        items.add(bean2);
        CouponTypeBean bean3 = new CouponTypeBean();
        bean3.title = "";
        bean3.isSelected = false;
        items.add(bean3);
        CouponTypeBean bean4 = new CouponTypeBean();
        bean4.title = "";
        bean4.isSelected = false;
        items.add(bean4);
        CouponTypeBean bean5 = new CouponTypeBean();
        bean5.title = "";
        bean5.isSelected = false;
        items.add(bean5);
        return items;
    }

    public int getSelectedType() {
        return selectedType;
    }

    @Override
    protected boolean useEventBus() {
        // Returns true so the base activity registers this screen for event bus use.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }
}
