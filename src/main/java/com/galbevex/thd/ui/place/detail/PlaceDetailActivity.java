/*
 * Shows one place's detail page: it reads storeId and storeNo from the launching intent, asks
 * PlacePresenter for the place info and records a browse, and on the info result (type 3) fills
 * the header, collect state and share image and requests hot shops (type 8). A background thread
 * spins until both placeInfo and shopList are non-null, then builds the two tab fragments on the
 * UI thread. Collect taps flip the icon at once and pass through a 250 ms debounced subject, so
 * only the settled state triggers collectStore.
 */
package com.galbevex.thd.ui.place.detail;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.hwangjr.rxbus.RxBus;
import com.umeng.socialize.UMShareAPI;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.base.ImageBannerHolder;
import com.galbevex.thd.config.AppConstants;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.BannerBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.PlaceInfoBean;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.place.PlaceChildFragment;
import com.galbevex.thd.ui.place.PlaceContract;
import com.galbevex.thd.ui.place.PlaceOtherChildFragment;
import com.galbevex.thd.ui.place.PlacePresenter;
import com.galbevex.thd.ui.shop.ShopListActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.NumberUtils;
import com.galbevex.thd.utils.ScrollUtils;
import com.galbevex.thd.utils.ShareUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.view.RatingBar;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.viewpager.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PlaceDetailActivity extends BaseActivity implements PlaceContract.View2 {
    /**
     * Volatile because the waiting thread in initViews reads these while the UI thread sets them.
     */
    private volatile List<HomeBean.ShopInfoBean> shopList;
    private volatile PlaceInfoBean placeInfo;
    private String storeId;
    private String storeNo;
    private String shareImageUrl;
    private boolean collected;
    /**
     * Set in onDestroy so the waiting thread stops spinning and skips building tabs.
     */
    private volatile boolean destroyed;
    @BindView(R.id.shopdetail_back)
    ImageButton shopdetailBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.shopdetail_collect)
    ImageButton shopdetailCollect;
    @BindView(R.id.activity_placedetial_sv)
    ScrollView scrollView;
    @BindView(R.id.shopdetail_share)
    ImageButton shopdetailShare;
    @BindView(R.id.shopdetail_head)
    RelativeLayout shopdetailHead;
    @BindView(R.id.order_sliding)
    SlidingTabLayout sliding;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.statusBar)
    Space statusBar;

    private int tabIndex = 0;
    private PlaceChildFragment childFragment;
    private PlaceOtherChildFragment otherChildFragment;
    /**
     * Titles in the same order as the fragment list: the place child fragment first, the
     * other-shops fragment second.
     */
    private String[] tabTitles = new String[]{"旅居产品", "其他商品"};

    /**
     * Creates the presenter used by this screen.
     */
    @Override
    protected IPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * init load params, including use loadingview and recyclerview real instance or id.
     */
    @Override
    protected void initLoadParams(Object... params) {
        // Ignores the given params and always uses a loading view with the recyclerview id.
        super.initLoadParams(true, R.id.recyclerview);
    }

    protected PlacePresenter buildPresenter() {
        return new PlacePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_placedetail;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarPadding(this, statusBar);

        // Header icons start tinted white; scroll updates and collect toggles change the tint
        // later.
        shopdetailBack.setColorFilter(Color.parseColor("#ffffff"));
        shopdetailCollect.setColorFilter(Color.parseColor("#ffffff"));
        shopdetailShare.setColorFilter(Color.parseColor("#ffffff"));
        eventSubject = PublishSubject.create();
        // Both ids come from the launching intent and are used for every presenter request on this
        // screen.
        storeId = getIntent().getStringExtra("storeId");
        storeNo = getIntent().getStringExtra("storeNo");

        // Waits until both the shop list and the place info have arrived, then sets up the tabs
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!destroyed) {
                    if (shopList != null && placeInfo != null) {
                        break;
                    }
                }
                if (destroyed) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        childFragment = PlaceChildFragment.newInstance(shopList, placeInfo);
                        otherChildFragment = new PlaceOtherChildFragment();
                        // The other-shops fragment is given the same place info the header uses.
                        otherChildFragment.loadShops(placeInfo);
                        ArrayList fragmentList = new ArrayList<>();
                        fragmentList.add(childFragment);
                        fragmentList.add(otherChildFragment);
                        sliding.setViewPager(viewPager, tabTitles, (FragmentActivity) context, fragmentList);
                        sliding.setCurrentTab(0);
                    }
                });
            }
        }).start();

        // Starts the first load once views and ids are set.
        reloadData();
    }

    @Override
    protected void reloadData() {
        // Loading is shown first and replaced by showContent or showError when the type 3 result
        // arrives.
        showLoading();
        ((PlacePresenter) presenter).loadPlaceInfo(context, storeId);
        ((PlacePresenter) presenter).addBrowseRecord(context, storeId, storeNo);
    }

    @TargetApi(23)
    @Override
    protected void initListeners() {
        shopdetailBack.setOnClickListener(view -> onBackClick(view));
        shopdetailShare.setOnClickListener(view -> onShareClick(view));
        shopdetailCollect.setOnClickListener(view -> onCollectClick(view));

        // Only the last value inside 250 ms is delivered. Example: collected false, tap selects
        // (emits true), a second tap within 250 ms deselects (emits false); only false arrives, so
        // no request is sent.
        eventSubject
                .debounce(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onCollectResult(o));

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Header alpha and icon tint follow the vertical scroll offset.
                ScrollUtils.updateHeaderAlpha(context, scrollY, shopdetailHead, titleText, shopdetailBack, shopdetailCollect, shopdetailShare);
            }
        });
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onShareClick(View view) {
        // The chosen channel from the share dialog is passed straight to share.
        new BottomListDialog(context, R.layout.dialog_share, AppConstants.SHARE_CHANNELS, channel -> share(channel)).show();
    }

    private void share(int channel) {
        // Does nothing until place info has loaded; the link is the store detail URL with storeId
        // and the current user id appended.
        if (placeInfo != null) {
            ShareUtils.share(this, AppConstants.URL_STORE_DETAIL + storeId + "&h5AppuserId=" + UserUtils.getUserId(),
                    placeInfo.storeName, getResources().getString(R.string.share_place_d), shareImageUrl, channel);
        }
    }

    private void onCollectClick(View view) {
        // Logged-out users go to login with no change to the collect state.
        if (!UserUtils.isLogin()) {
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        if (placeInfo != null) {
            // Deselecting restores the share button's tint on the collect icon so it matches the
            // header; selecting clears the tint for the filled icon.
            if (shopdetailCollect.isSelected()) {
                shopdetailCollect.setImageDrawable(getResources().getDrawable(R.drawable.shop_collect_no));
                if (shopdetailShare.getColorFilter() != null) {
                    shopdetailCollect.setColorFilter(shopdetailShare.getColorFilter());
                }
            } else {
                shopdetailCollect.clearColorFilter();
                shopdetailCollect.setImageDrawable(getResources().getDrawable(R.drawable.shop_collect_yes));
            }
            shopdetailCollect.setSelected(!shopdetailCollect.isSelected());
            // Emits whether the icon state now differs from the last known collected state.
            eventSubject.onNext(collected != shopdetailCollect.isSelected());
        }
    }

    private void onCollectResult(Object status) throws Exception {
        // On a differing state, collected flips before collectStore is called, so it tracks the
        // state just requested.
        boolean refresh = (boolean) status;
        if (refresh && presenter != null) {
            collected = !collected;
            ((PlacePresenter) presenter).collectStore(context, storeId, storeNo);
        }
    }

    /**
     * Fills the activity's banner header views from placeInfo, which must be non-null.
     */
    private void bindBanner() {
        List<BannerBean> banners = placeInfo.banners;
        if (banners != null) {
            ((Banner) findViewById(R.id.banner))
                    .setAutoPlay(false)
                    .setBannerStyle(2)
                    .setIndicatorGravity(7)
                    .setPages(banners, ImageBannerHolder::new).start();
        }
        RatingBar ratingBar = (RatingBar) findViewById(R.id.ratingbar);
        // A score of 0 displays as five stars; any other score is shown as given.
        if (placeInfo.score == 0) {
            ratingBar.setStar(5);
        } else {
            ratingBar.setStar((float) placeInfo.score);
        }
        ((TextView) findViewById(R.id.placebanner_title)).setText(placeInfo.storeName);
        ((MoneyTextView) findViewById(R.id.placebanner_money)).setText(NumberUtils.trimZeros(placeInfo.price));
        ((TextView) findViewById(R.id.placebanner_address)).setText(placeInfo.cityName + placeInfo.areaName);
    }

    private void bindOtherShop() {
        TextView textView = (TextView) findViewById(R.id.placeinfo_txt);
        // Text is set only when it differs from what the view already shows.
        if (!textView.getText().equals(placeInfo.sellerService)) {
            textView.setText(placeInfo.sellerService);
        }

        findViewById(R.id.placeinfo_othershop).setOnClickListener(view -> openOtherShop(view));
    }

    /**
     * Opens the shop list for this store with the store name as title and storeId as a String.
     */
    private void openOtherShop(View view) {
        Intent intent = new Intent(context, ShopListActivity.class);
        intent.putExtra("title", placeInfo.storeName);
        intent.putExtra("storeId", placeInfo.storeId + "");
        context.startActivity(intent);
    }

    @Override
    public <T> void showData(T data, int type) {
        // Type 3 is place info and type 8 the hot shop list; other types are ignored.
        switch (type) {
            case 3:
                ((PlacePresenter) presenter).loadHotShops(context, storeId);
                placeInfo = (PlaceInfoBean) data;
                if (placeInfo != null) {
                    titleText.setText(placeInfo.storeName);
                    bindBanner();
                    bindOtherShop();

                    // Only 0 and 1 are handled; any other flagCollect keeps the previous collected
                    // value.
                    if (placeInfo.flagCollect == 0) {
                        collected = false;
                        shopdetailCollect.setImageDrawable(getResources().getDrawable(R.drawable.shop_collect_no));
                        if (shopdetailShare.getColorFilter() != null) {
                            shopdetailCollect.setColorFilter(shopdetailShare.getColorFilter());
                        }
                    } else if (placeInfo.flagCollect == 1) {
                        collected = true;
                        shopdetailCollect.clearColorFilter();
                        shopdetailCollect.setImageDrawable(getResources().getDrawable(R.drawable.shop_collect_yes));
                    }
                    shopdetailCollect.setSelected(collected);
                    // The first banner's file location becomes the share image; a null or empty
                    // banner list throws and is caught, leaving shareImageUrl as it was.
                    try {
                        shareImageUrl = placeInfo.banners.get(0).fileLocation;
                        ShareUtils.cacheBitmap(shareImageUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Content is shown even when the info is null.
                showContent();
                break;
            case 8:
                // Once placeInfo is also set, this lets the waiting thread build the tabs.
                shopList = (List<HomeBean.ShopInfoBean>) data;
                break;
        }
    }

    @Override
    public void showError(ThdException e, int type) {
        // Every error shows a toast, but only type 3 switches the screen to its error state.
        ToastUtils.showShortSafe(e.message);
        switch (type) {
            case 3:
                showError();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share flows started from this screen receive their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // If the place is not collected on leaving and the launch type extra is "1", posts tag
        // "10" with the position extra (default 0) as a string.
        if (!shopdetailCollect.isSelected() && "1".equals(AppHelper.getIntentString(this, "type")))
            RxBus.get().post("10", getIntent().getIntExtra("position", 0) + "");
    }

    @Override
    protected void onDestroy() {
        // Set before super so the waiting thread sees it as early as possible.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onError2(ThdException e) {

    }
}
