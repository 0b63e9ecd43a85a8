/*
 * Hosts the five bottom-tab fragments and runs the start-up requests that fill shared values in
 * AppHelper. initViews posts initFragmentsDelayed 25 ms later; it builds or reuses the fragments,
 * shows the first one, and then starts the requests. Tab changes come from the navigation view and
 * from RxBus events under tag "1". All of them go through selectTab and switchFragment, which keep
 * currentIndex and currentFragment in step with the checked item. Another RxBus tag opens the
 * coupon gift dialog, and exiting needs two back presses within two seconds.
 */
package com.galbevex.thd.ui.mian;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonElement;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CouponShopBean;
import com.galbevex.thd.ui.find.FindFragment;
import com.galbevex.thd.ui.home.HomeFragment;
import com.galbevex.thd.ui.mine.MineFragment;
import com.galbevex.thd.ui.partnercenter.PartnerCenterActivity;
import com.galbevex.thd.ui.place.PlaceFragment;
import com.galbevex.thd.ui.shopcar.ShopCarFragment;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    @BindView(R.id.main_navigation)
    BottomNavigationView mainNavigation;
    /**
     * Index of the checked tab. It selects entries in fragments, selectedIcons and
     * unselectedIcons, which share the order home, place, find, car, mine.
     */
    private int currentIndex = 0;
    /**
     * Null until initFragmentsDelayed runs; after that it holds exactly five fragments in tab
     * order.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Its start value of 0
     * makes the first press always show the toast.
     */
    private long lastBackTime = 0;
    /**
     * Starts as a plain Fragment that is never added. The first switchFragment hides it and
     * replaces it with the home fragment.
     */
    private Fragment currentFragment = new Fragment();

    /**
     * Five icons in each array, one per tab in fragment order.
     */
    private final int[] selectedIcons = {R.drawable.home_select, R.drawable.place_select, R.drawable.find_select, R.drawable.car_select, R.drawable.mine_select};
    private final int[] unselectedIcons = {R.drawable.home_unselect, R.drawable.place_unselect, R.drawable.find_unselect, R.drawable.car_unselect, R.drawable.mine_unselect};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setTransparent(this);
        // A null tint list turns off the navigation view's icon tint, so the drawables swapped in
        // by selectTab keep their own colors.
        mainNavigation.setItemIconTintList(null);
        // Posting to the decor view runs the setup on the main thread 25 ms after initViews
        // returns.
        getWindow().getDecorView().postDelayed(MainActivity.this::initFragmentsDelayed, 25);
    }

    /*渲染页面*/
    private void initFragmentsDelayed() {
        // The fragments are set up before the start-up requests are sent.
        onDelayedSuccess();
        loadUserInfo();
    }

    private void onDelayedSuccess() {
        fragments = new ArrayList<>();
        // Each fragment is looked up by its class name, which is the tag switchFragment adds it
        // under. Fragments that the fragment manager restored are therefore reused instead of
        // added a second time.
        fragments.add(restoredOr(new HomeFragment()));
        fragments.add(restoredOr(new PlaceFragment()));
        fragments.add(restoredOr(new FindFragment()));
        fragments.add(restoredOr(new ShopCarFragment()));
        fragments.add(restoredOr(new MineFragment()));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Restored fragments may already be visible, so every added one is hidden first and only
        // the fragment shown by switchFragment appears.
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        // Home is shown directly because currentIndex is already 0, and selectTab(0) would return
        // without doing anything.
        switchFragment(fragments.get(0));
        mainNavigation.getMenu().getItem(0).setChecked(true);
    }

    private Fragment restoredOr(Fragment created) {
        // A new instance is always built to get the class name, and it is dropped when a restored
        // one exists.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(created.getClass().getName());
        return restored != null ? restored : created;
    }

    @Override
    protected void initListeners() {
        mainNavigation.setOnNavigationItemSelectedListener(this::onNavItemSelected);
    }

    private boolean onNavItemSelected(MenuItem item) {
        // Maps menu ids to indices 0 to 4. Returning true lets the navigation view mark the item
        // selected; returning false leaves an unknown item unselected.
        switch (item.getItemId()) {
            case R.id.item_home:
                selectTab(0);
                return true;
            case R.id.item_wy:
                selectTab(1);
                return true;
            case R.id.item_find:
                selectTab(2);
                return true;
            case R.id.item_car:
                selectTab(3);
                return true;
            case R.id.item_mine:
                selectTab(4);
                return true;

        }
        return false;
    }

    private void switchFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {    //当fragment没被添加时给他添加到frame当中
            if (currentFragment != null) ft.hide(currentFragment);
            // The class-name tag is what restoredOr searches for after recreation.
            ft.add(R.id.frameContent, fragment, fragment.getClass().getName());
        } else {
            // Fragments that are already added are only hidden and shown, never added again, so
            // their views and state stay in place.
            ft.hide(currentFragment).show(fragment);
        }
        // The field is updated before commit, because the fragment manager applies the transaction
        // later.
        currentFragment = fragment;
        // commitAllowingStateLoss lets the switch go through even after the activity state is
        // saved, at the risk of the change being lost on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Ignores the tab that is already selected. If the index is out of range, or fragments is
     * still null, no view changes (the NullPointerException is caught) and currentIndex stays.
     */
    private void selectTab(int index) {
        if (index != currentIndex) {
            try {
                if (index >= 0 && fragments.size() > index) {
                    // This local shadows the field; switchFragment updates the field itself.
                    Fragment currentFragment = fragments.get(index);
                    switchFragment(currentFragment);
                    mainNavigation.getMenu().getItem(index).setChecked(true);
                    mainNavigation.getMenu().getItem(index).setIcon(getResources().getDrawable(selectedIcons[index]));
                    // This must run before currentIndex changes, since it resets the old tab's
                    // icon. For example, going from 0 to 2 checks item 2, gives it
                    // selectedIcons[2], gives item 0 unselectedIcons[0], and then sets
                    // currentIndex to 2.
                    mainNavigation.getMenu().getItem(currentIndex).setIcon(getResources().getDrawable(unselectedIcons[currentIndex]));
                    currentIndex = index;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadUserInfo() {
        // The requests below run independently, and none waits for another. Their results only
        // write static fields in AppHelper.
        RetrofitManager.getInstance().createApiService()
                .queryAppGetWebSiteTel()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(new BasePresenter(), context) {
                    @Override
                    protected void handleSuccess(Object o) {
                        onResponse((BaseBean) o);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        // On failure the servicePhone is set to empty.
                        AppHelper.servicePhone = "";
                    }

                    protected void onResponse(BaseBean bean) {
                        // servicePhone takes the response data cast to a String.
                        AppHelper.servicePhone = (String) bean.data;
                    }
                });

        //积分名称
        RetrofitManager.getInstance().createApiService().queryIntegralType()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(new BasePresenter(), context) {
                    @Override
                    protected void handleSuccess(Object o) {
                        onResponse((BaseBean) o);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        // On failure only exchangeIntegralName falls back to the default name. deductionIntegralName,
                        // nearCashIntegralName and exchangeIntegralRules keep their earlier values.
                        AppHelper.exchangeIntegralName = "积分";
                    }

                    protected void onResponse(BaseBean<JsonElement> t) {
                        try {
                            JSONObject jasonObject = new JSONObject(t.data.toString());
                            // optString returns an empty string for a missing key, so an absent
                            // name becomes "" rather than the default.
                            AppHelper.exchangeIntegralName = jasonObject.optString("exchangeIntegralName");
                            AppHelper.deductionIntegralName = jasonObject.optString("deductionIntegralName");
                            AppHelper.nearCashIntegralName = jasonObject.optString("nearCashIntegralName");
                            AppHelper.exchangeIntegralRules = jasonObject.optString("exchangeIntegralRules");
                        } catch (JSONException e) {
                            // A body that is not a JSON object resets only exchangeIntegralName to
                            // the default, the same as the failure path.
                            AppHelper.exchangeIntegralName = "积分";
                            e.printStackTrace();
                        }
                    }
                });

        // The identity check is sent only when getUserId returns a positive id.
        if (UserUtils.getUserId() > 0) {
            RetrofitManager.getInstance().createApiService()
                    .checkIdentityUpgrade(String.valueOf(UserUtils.getUserId()))
                    .compose(RxSchedulers.schedulersTransformer())
                    .subscribe(new ResponseObserver(new BasePresenter(), context) {
                        @Override
                        protected void handleSuccess(Object o) {
                            onResponse((BaseBean) o);
                        }

                        protected void onResponse(BaseBean<String> bean) {
                            String name = bean.data;
                            // The popup appears only when the response names a new level, and that
                            // name fills both the name view and the greeting.
                            if (!ValidationUtils.isEmpty((Object) name)) {
                                //升级弹框
                                final com.example.zhouwei.library.CustomPopWindow popup = new com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder(context)
                                        .setView(R.layout.layout_partner_level_up)
                                        .setFocusable(true)
                                        .setOutsideTouchable(false)
                                        .enableBackgroundDark(true)
                                        .create();
                                TextView tv_name = (TextView) popup.getPopupWindow().getContentView().findViewById(R.id.tv_name);
                                TextView tv_content = (TextView) popup.getPopupWindow().getContentView().findViewById(R.id.tv_content);
                                // Outside touches are off and back is consumed below, so this
                                // button is the only way to close the popup. It sends the
                                // partner-center request and closes the popup at once, without
                                // waiting for the result.
                                popup.getPopupWindow().getContentView().findViewById(R.id.tv_upgrade).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        gotoPartnerCenter();
                                        popup.dissmiss();
                                    }
                                });
                                // Returning true for the back key keeps the popup open; other keys
                                // pass through.
                                popup.getPopupWindow().getContentView().setOnKeyListener(new View.OnKeyListener() {
                                    @Override
                                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                                            return true;
                                        }
                                        return false;
                                    }
                                });
                                tv_name.setText(name);
                                tv_content.setText(String.format("恭喜\n升级成为%s", name));
                                popup.showAtLocation(mainNavigation, Gravity.CENTER, 0, 0);
                            }
                        }

                        @Override
                        protected void handleFailure(ThdException e) {

                        }
                    });
        }
    }


    private void gotoPartnerCenter() {
        RetrofitManager.getInstance().createApiService()
                .goOnEquity(String.valueOf(UserUtils.getUserId()))
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(new BasePresenter(), context) {
                    @Override
                    protected void handleSuccess(Object o) {
                        onResponse((BaseBean) o);
                    }

                    protected void onResponse(BaseBean<Boolean> bean) {
                        // PartnerCenterActivity opens only when the response data is true. A false
                        // result or a failed request does nothing.
                        boolean isBy = bean.data;
                        if (isBy) {
                            AppHelper.startActivityIfLogin(context, PartnerCenterActivity.class);
                        }
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                    }
                });
    }

    @Subscribe(tags = {@Tag("1")}, thread = EventThread.MAIN_THREAD)
    public void rxBusMain(String s) {
        // s must be a decimal tab index. selectTab then ignores the current tab and any index
        // outside the built fragments.
        int pos = Integer.parseInt(s);
        selectTab(pos);
    }

    //优惠劵礼包接口
    @Subscribe(tags = {@Tag("32")}, thread = EventThread.MAIN_THREAD)
    public void giftBag(String s) {
        // Each event on this tag sends a new request. The dialog appears only when the returned
        // coupon list is not empty.
        RetrofitManager.getInstance().createApiService()
                .queryNewUserBigGift()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(new BasePresenter(), context) {
                    @Override
                    protected void handleSuccess(Object o) {
                        onResponse((BaseBean) o);
                    }

                    protected void onResponse(BaseBean<List<CouponShopBean.CouponBean>> bean) {
                        List<CouponShopBean.CouponBean> couponList = bean.data;
                        if (!ValidationUtils.isEmpty((Object) couponList)) {
                            GiftBagDialog dialog = GiftBagDialog.newInstance(couponList);
                            dialog.showDialog(getSupportFragmentManager());
                        }
                    }

                    @Override
                    protected void handleFailure(ThdException e) {

                    }
                });
    }

    /**
     * Sends one pending record of type AppHelper.pendingShareType, where 0 means nothing is pending.
     * Type 2 sends pendingShareTargetId as articleId and type 3 sends it as goodsSpuId. Other types send
     * only the user id and the type.
     */
    public void sendShareReward() {
        if (AppHelper.pendingShareType == 0) return;
        Map<String, Object> params = new HashMap<>();
        params.put("appUserId", UserUtils.getUserId());
        params.put("type", AppHelper.pendingShareType);

        if (AppHelper.pendingShareType == 2) {
            params.put("articleId", AppHelper.pendingShareTargetId);
        } else if (AppHelper.pendingShareType == 3) {
            params.put("goodsSpuId", AppHelper.pendingShareTargetId);
        }

        // The pending record is cleared before the request goes out, so it is sent once even if
        // the request fails. Later calls return early until a new type is set.
        AppHelper.pendingShareType = 0;
        AppHelper.pendingShareTargetId = "";

        RetrofitManager.getInstance().createApiService()
                .largessIntegral(params)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(new BasePresenter(), context) {
                    @Override
                    protected void handleSuccess(Object o) {
                        onResponse((BaseBean) o);
                    }

                    // The response is ignored on both success and failure.
                    protected void onResponse(BaseBean objectBaseBean) {

                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                    }
                });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, with lastBackTime 10000, a press at 11500 is 1500 ms later, within
            // 2000, and exits through App.finishActivity. A press at 12500 is 2500 ms later, so it
            // shows the toast again and resets lastBackTime to 12500.
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                lastBackTime = System.currentTimeMillis();
                ToastUtils.showShortSafe("再按一次退出" + getText(R.string.appswy_name));
            } else {
                App.getInstance().finishActivity();
            }
            // Back is always consumed, so the default back handling never runs from here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
