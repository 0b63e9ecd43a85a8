/*
 * Shows one product's detail page and lets the user follow it, share it, pick a specification, add
 * it to the cart or buy it. Views are set up in initViews and initListeners, and then the
 * presenter is asked for the detail. The presenter's results come back through showData, keyed by
 * an integer `what` code. Each branch fills in part of the page: stub-inflated sections, the
 * specification picker state, the delivery check or the coupon rows. A shipping address can arrive
 * from an address list result, from a bus event or from a location fix, and each of these re-runs
 * the delivery check, which enables or disables the buy buttons.
 */
package com.galbevex.thd.ui.shop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMShareAPI;
import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.base.ImageBannerHolder;
import com.galbevex.thd.config.AppConstants;
import com.galbevex.thd.entity.HouseType;
import com.galbevex.thd.entity.TabEntity;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.AddressBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.HouseTypeBean;
import com.galbevex.thd.mvp.bean.ShopCouponInfoBean;
import com.galbevex.thd.mvp.bean.ShopDetailBean;
import com.galbevex.thd.mvp.bean.SureOrderBean;
import com.galbevex.thd.mvp.bean.UsableDispatchBean;
import com.galbevex.thd.ui.coupon.CouponDialog;
import com.galbevex.thd.ui.evaluate.EvaluateListActivity;
import com.galbevex.thd.ui.message.MessageListActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.mine.address.AddressActivity;
import com.galbevex.thd.ui.mine.seecollect.collect.CollectActivity;
import com.galbevex.thd.ui.order.downorder.OrderSureActivity;
import com.galbevex.thd.ui.photo.see.PhotoActivity;
import com.galbevex.thd.ui.place.detail.PlaceDetailActivity;
import com.galbevex.thd.ui.search.SearchActivity;
import com.galbevex.thd.ui.shopcar.ShopCarActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.BigDecimalUtils;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.DateUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.LocationUtils;
import com.galbevex.thd.utils.ScrollUtils;
import com.galbevex.thd.utils.ShareUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CheckedImageView;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.view.MyWebView;
import com.galbevex.thd.view.ShopDetailVideoPlayer;
import com.galbevex.thd.view.VideoMediaEngine;
import com.galbevex.thd.view.VpNestedScrollView;
import com.galbevex.thd.widget.HouseTypeView2;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.dialog.popupwindow.PopupItem;
import com.galbevex.thd.wheel.dialog.popupwindow.PopupMenu;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.viewpager.Banner;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 商品详情界面
 */
@SuppressWarnings("rawtypes")
public class ShopDetailActivity extends BaseActivity implements ShopContract.ShopView, LocationUtils.LocationCallback {

    @BindView(R.id.shopdetail_vip_price)
    TextView shopdetail_vip_price;
    /**
     * Holds the product's HTML description and is inflated inside bindShopDetail. A ViewStub can
     * be inflated once, so that inflation must not be repeated.
     */
    @BindView(R.id.shopdetail_web)
    ViewStub viewStub_web;
    @BindView(R.id.shopdetail_shopinfo)
    ViewStub viewStub_shopinfo;
    @BindView(R.id.shopdetail_addcar)
    TextView tv_addcar;
    @BindView(R.id.shopdetail_buy)
    LinearLayout tv_buy;
    @BindView(R.id.shopdetail_eva)
    View evaView;
    @BindView(R.id.shopeva_nodata)
    TextView tv_nodata;
    @BindView(R.id.shopeva_num)
    TextView tv_evaNum;
    @BindView(R.id.shopeva_relative)
    RelativeLayout relative_eva;
    @BindView(R.id.shopeva_name)
    TextView tv_evaName;
    @BindView(R.id.shopeva_con)
    TextView tv_evaCon;
    @BindView(R.id.shopeva_img)
    RoundedImageView iv_evaImg;
    @BindView(R.id.shopdetail_tv_param)
    TextView tv_param;
    @BindView(R.id.shopdetail_rec_address)
    TextView tv_rec_ads;
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.shopdetail_back)
    ImageButton ib_back;
    @BindView(R.id.shopdetail_share)
    ImageButton ib_share;
    @BindView(R.id.shopdetail_more)
    ImageButton ib_more;
    @BindView(R.id.shopdetail_specifica)
    TextView tv_specifica;
    @BindView(R.id.shopdetail_relative_param)
    RelativeLayout relative_param;
    @BindView(R.id.shopdetail_head)
    RelativeLayout relative_head;
    @BindView(R.id.shopdetail_tab)
    CommonTabLayout tablayout;
    @BindView(R.id.scrollview)
    VpNestedScrollView scrollview;
    @BindView(R.id.shopdetail_cancelVideo)
    ImageButton cancelVideo;
    @BindView(R.id.shopdetail_tv_nosend)
    TextView tv_nosend;
    /**
     * Holds the coupon and promotion section and is inflated by bindCoupons once discount data
     * exists.
     */
    @BindView(R.id.shopdetail_discounts)
    ViewStub viewStub_dis;
    @BindView(R.id.shopdetail_express)
    TextView tv_express;
    @BindView(R.id.shopdetail_view)
    LinearLayout linear_view;
    /**
     * This key stores tabIndex in the saved-state Bundle between onSaveInstanceState and onCreate.
     */
    private static final String INDEX_KEY = "index";
    private String spu;
    /**
     * Starts as the intent extra and is overwritten with the server's spuId when the detail
     * arrives. Every later presenter call uses it, and it must be numeric text for the follow
     * request.
     */
    private String spuId;
    private String firstImageUrl;
    /**
     * This is the last delivery verdict from setBuyEnabled. showSkuPicker passes it on so that the
     * picker can block purchase.
     */
    private boolean canBuy = true;
    /**
     * This is the follow state the server is believed to hold. It is compared with the icon's
     * checked state to decide whether a click differs from the server.
     */
    private boolean isFavorited;
    private ShopDetailBean shopDetail;
    private ShopCouponInfoBean couponInfo;
    private CheckedImageView collectIcon;
    private TextView collectText;
    private AddressBean selectedAddress;
    private BaseQuickAdapter<ShopDetailBean.LadderVoListBean, BaseViewHolder> ladderAdapter;
    private int tabIndex = 0;
    /**
     * Built when the user confirms a purchase and serialized into the order screen when the
     * buy-now result (what 9) arrives. It must be filled before that result comes back.
     */
    private List<SureOrderBean> sureOrderBeans;
    /**
     * Stays null until the presenter returns the specification list (what 4). showSkuPicker uses
     * this null to decide between fetching the list and fetching one SKU.
     */
    private List<HouseTypeBean> houseTypes;
    private HouseTypeView2 skuPicker;
    /**
     * This is the SKU last returned by the presenter. Delivery checks send its id and price, or
     * empty strings while it is null.
     */
    private HouseType selectedHouseType;
    /**
     * Set while the scroll listener moves the tab indicator itself. The tab callbacks then skip
     * scrolling, so a programmatic tab change never scrolls the page.
     */
    private boolean isTabSwitching;
    private PopupMenu actionMenu;
    /**
     * evaTop and evaBottom are scroll offsets recomputed on every scroll event, so they stay 0
     * until the first scroll.
     */
    private int currentTabIndex, evaTop, evaBottom;
    private ShopDetailVideoPlayer videoPlayer;

    /**
     * Delegates to newPresenter. Every "(ShopPresenter) presenter" cast in this class relies on
     * the returned object being a ShopPresenter.
     */
    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * A protected factory, so a subclass can supply a different ShopPresenter.
     */
    protected ShopPresenter newPresenter() {
        return new ShopPresenter();
    }

    /**
     * The incoming params are ignored. The base class always gets true and the scroll view id as
     * its load-state configuration.
     */
    @Override
    protected void initLoadParams(Object... params) {
        super.initLoadParams(true, R.id.scrollview);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh launch keeps tabIndex at 0. Only a re-creation restores it, and a missing key
        // also falls back to 0.
        if (savedInstanceState != null) {
            tabIndex = savedInstanceState.getInt(INDEX_KEY, 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(INDEX_KEY, tabIndex);
    }

    @Override
    protected void initViews() {
        // Sizes the Space to the status bar height, so the overlay header sits below the system
        // bar.
        StatusBarUtils.setStatusBarHeight(this, statusBar);
        ib_back.setColorFilter(Color.parseColor("#ffffff"));
        ib_share.setColorFilter(Color.parseColor("#ffffff"));
        ib_more.setColorFilter(Color.parseColor("#ffffff"));
        // The follow debounce pipeline must exist before bindShopDetail wires the follow button,
        // because that button's listener emits into it.
        initCollectSubject();
        // The three tabs line up with the three scroll targets used in initListeners. Index 0 is
        // the page top, 1 is the review block and 2 is the area past the review block.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("商品"));
        tabEntities.add(new TabEntity("评论"));
        tabEntities.add(new TabEntity("详情"));
        tablayout.setTabData(tabEntities);
        spu = getIntent().getStringExtra("spu");
        spuId = getIntent().getStringExtra("spuId");
        // The picker draws into linear_view and is created before initListeners, because
        // initListeners registers the picker's click listener.
        skuPicker = new HouseTypeView2(context, linear_view);
        // The user-flag sync runs 200 ms after view setup, separately from the detail load started
        // on the next line.
        new Handler().postDelayed(this::requestShopDetail, 200);
        loadData();
        initPopupMenu();
    }

    /**
     * Asks the presenter to sync user-related flags, posted from initViews with a 200 ms delay.
     */
    private void requestShopDetail() {
        ((ShopPresenter) presenter).syncUserFlags(context);
    }

    //关注状态变化时延迟提交
    private void initCollectSubject() {
        // Debounce keeps only the last emission within 250 ms. Suppose isFavorited is false and
        // the user taps twice quickly. The first tap emits true, the second emits false, only
        // false survives, and no request is sent.
        eventSubject = PublishSubject.create();
        eventSubject.debounce(250L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Object>) changed -> {
                    // A true value means the icon now differs from the server state, so the local
                    // state flips and a single-item id list goes to collectGoods. Integer.valueOf
                    // requires spuId to be numeric.
                    if ((boolean) changed && presenter != null) {
                        isFavorited = !isFavorited;
                        List<Integer> spuIds = new ArrayList<>();
                        spuIds.add(Integer.valueOf(spuId));
                        ((ShopPresenter) presenter).collectGoods(context, spuIds, 1);
                    }
                });
    }

    /*菜单*/
    private void initPopupMenu() {
        //菜单
        actionMenu = new PopupMenu(this);
        // Each item's id drives the switch in the click listener below. The position argument is
        // not used.
        ArrayList<PopupItem> actionData = new ArrayList<>();
        actionData.add(new PopupItem(0, R.drawable.pop_message_icon, "消息"));
        actionData.add(new PopupItem(1, R.drawable.pop_home_icon, "首页"));
        actionData.add(new PopupItem(2, R.drawable.pop_search_icon, "搜索"));
        actionData.add(new PopupItem(3, R.drawable.pop_focus_icon, "我的关注"));
        actionMenu.setItems(actionData);
        actionMenu.setOnItemClickListener(new PopupMenu.OnItemClickListener() {
            @Override
            public void onItemClick(View anchor, PopupItem item, int position) {
                switch (item.id) {
                    case 0://消息
                        AppHelper.startActivityIfLogin(context, MessageListActivity.class);
                        break;
                    case 1://首页
                        // Posts "0" on the bus under tag "1" before opening MainActivity.
                        RxBus.get().post("1", "0");
                        startActivity(new Intent(context, MainActivity.class));
                        break;
                    case 2://搜索
                        startActivity(new Intent(context, SearchActivity.class));
                        break;
                    case 3://我的关注
                        AppHelper.startActivityIfLogin(context, CollectActivity.class);
                        break;
                }
            }
        });

    }

    /**
     * Switches the page to its loading state. The detail result (what 1) or its error (showError
     * with what 1) ends that state.
     */
    protected void loadData() {
        showLoading();
        ((ShopPresenter) presenter).loadShopDetail(context, spuId, spu);
    }


    //标签切换监听
    @Override
    protected void initListeners() {

        // Selecting or reselecting a tab scrolls to the matching offset. The offsets are 0, evaTop
        // and evaBottom for positions 0, 1 and 2.
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (!isTabSwitching)
                    scrollview.scrollTo(0, new int[]{0, evaTop, evaBottom}[position]);
            }

            @Override
            public void onTabReselect(int position) {
                if (!isTabSwitching)
                    scrollview.scrollTo(0, new int[]{0, evaTop, evaBottom}[position]);
            }
        });
        //监听滑动的距离
        scrollview.setOnScrollListener((scrollView, l, t, oldl, oldt, fromUser) -> {
            // Offsets are measured minus the header height, so the target section ends up just
            // under the overlay header. For example, with evaView top 1200, height 400 and header
            // 150, evaTop is 1050 and evaBottom is 1450.
            evaTop = evaView.getTop() - relative_head.getHeight();
            evaBottom = (evaView.getTop() + evaView.getHeight()) - relative_head.getHeight();
            // Updates the header's look and controls for the current scroll offset t.
            ScrollUtils.updateTitleBar(context, t, relative_head, tablayout,
                    ib_back, ib_share, ib_more, cancelVideo);

            // Scrolls not made by the user also update the tab. With the numbers above, t = 1100
            // lies between 1050 and 1450 and selects tab 1.
            if (!fromUser) {
                if (t < evaTop) {
                    currentTabIndex = 0;
                } else if (t >= evaTop && t < evaBottom) {
                    currentTabIndex = 1;
                } else if (t >= evaBottom) {
                    currentTabIndex = 2;
                }
                // The flag is cleared on both the normal and the exception path, so a failed
                // setCurrentTab cannot leave the tab callbacks muted.
                try {
                    isTabSwitching = true;
                    tablayout.setCurrentTab(currentTabIndex);
                    isTabSwitching = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isTabSwitching = false;
                }
            }
        });

        skuPicker.setClickListener(new HouseTypeView2.OnStandardClickListener() {
            @Override
            public void standardClick(HouseType houseType, int num, int type) {
                // Type 0 comes from the picker's add-to-cart action and type 1 from its checkout
                // action.
                switch (type) {
                    case 0://添加到购物车
                        ((ShopPresenter) presenter).addToCart(context, houseType.skuId, spuId, num);
                        break;
                    case 1://结算
                        // The point cost is the SKU's exchangePointValue combined with the count
                        // by BigDecimalUtils.multiply2. If that value cannot be parsed, the cost
                        // stays 0.
                        double pointPrice = 0;
                        try {
                            pointPrice = BigDecimalUtils.multiply2(Double.valueOf(houseType.exchangePointValue), new BigDecimal(num));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The order list is built only inside the buyIfPaid callback. It holds one
                        // entry whose map ties the skuId to the chosen count, for example {"57":
                        // "2"}. buyNow is sent afterwards, so what 9 finds sureOrderBeans ready.
                        AppHelper.buyIfPaid(context, pointPrice + "", success -> {
                            sureOrderBeans = new ArrayList<>();
                            SureOrderBean sureOrderBean = new SureOrderBean();
                            HashMap<String, String> skuIdBuyNum = new HashMap<>();
                            skuIdBuyNum.put(houseType.skuId + "", num + "");
                            sureOrderBean.skuId = houseType.skuId + "";
                            sureOrderBean.skuIdBuyNum = skuIdBuyNum;
                            sureOrderBeans.add(sureOrderBean);
                            ((ShopPresenter) presenter).buyNow(context, houseType.skuId, spuId, num);
                        });
                        break;
                }
            }
        });
    }

    @OnClick(R.id.shopdetail_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.shopdetail_share)
    public void share() {
        // Sharing needs the loaded detail, because shareToPlatform reads spuName. The two static
        // pending-share values are reset in onDestroy.
        if (shopDetail != null) {
            AppHelper.pendingShareType = 3;
            AppHelper.pendingShareTargetId = spuId;
            new BottomListDialog(context,
                    R.layout.dialog_share,
                    AppConstants.SHARE_CHANNELS,
                    platform -> shareToPlatform(platform)).show();
        }
    }

    /**
     * The share link is URL_GOODS_SPU followed by spuId, the current user id and goodsType=1. The
     * image is the first banner image, which stays null when the product has no images.
     */
    private void shareToPlatform(int type) {
        ShareUtils.share(this,
                AppConstants.URL_GOODS_SPU + spuId + "&h5AppuserId=" + UserUtils.getUserId() + "&goodsType=1",
                shopDetail.spuName,
                R.string.house_share,
                firstImageUrl,
                type
        );
    }

    @OnClick(R.id.shopdetail_more)
    public void more() {
        actionMenu.show(ib_more);
    }

    @OnClick(R.id.shopdetail_relative_param)
    public void param() {
        // The properties dialog opens only when the property list is non-empty and the click
        // throttle allows it. shopDetail must already be loaded.
        if (!ValidationUtils.isEmpty(shopDetail.goodsPropertiesVoList))
            if (ClickThrottleUtils.isClickAllowed())
                new BottomListDialog(context, shopDetail.goodsPropertiesVoList).show();
    }

    @OnClick(R.id.shopdetail_relative_address)
    public void address() {
        if (UserUtils.isLogin()) {
            // Opens the address list with type 1. Logged-out users go to login instead.
            Intent intent = new Intent(context, AddressActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else
            startActivity(new Intent(context, LoginActivity.class));
    }

    @OnClick(R.id.shopdetail_cservice)
    public void kf() {
        // Throttled. A logged-out user is sent to login, and no phone lookup is made.
        if (!ClickThrottleUtils.isClickAllowed())
            return;
        if (UserUtils.isLogin()) {
            RetrofitManager.getInstance()
                    .getApi()
                    .queryAppGetWebSiteTel()
                    .compose(RxSchedulers.schedulersTransformer())
                    .subscribe(new ResponseObserver(new BasePresenter(), context) {
                        @Override
                        protected void handleSuccess(Object o) {
                            // The response data is used as the phone number, both in the dialog
                            // text and in the dial URI.
                            showContactDialog((BaseBean) o);
                        }

                        protected void showContactDialog(BaseBean response) {
                            new HintDialog(ShopDetailActivity.this.context, R.style.BaseDialog,
                                    AppHelper.htmlColored((String) response.data, "请联系客服:", "", "#2CC38F"),
                                    (dialog, isConfirm) -> {
                                        dialog.dismiss();
                                        if (isConfirm) {
                                            // The dialer opens only after CALL_PHONE is granted. A
                                            // denial does nothing.
                                            AndPermission.with(App.getAppContext()).runtime()
                                                    .permission("android.permission.CALL_PHONE")
                                                    .onGranted(permissions -> {
                                                        Intent intent = new Intent();
                                                        intent.setAction(Intent.ACTION_DIAL);
                                                        intent.setData(Uri.parse("tel:" + response.data));
                                                        ShopDetailActivity.this.context.startActivity(intent);
                                                    }).onDenied(permissions -> {
                                            }).start();
                                        }
                                    }).show();
                        }

                        @Override
                        protected void handleFailure(ThdException thdException) {
                            // A failed lookup clears the shared service phone, and no dialog is
                            // shown.
                            AppHelper.servicePhone = "";
                        }
                    });
        } else
            context.startActivity(new Intent(context, LoginActivity.class));
    }


    @OnClick(R.id.shopdetail_relative_store)
    public void store() {
        if (shopDetail != null) {
            Intent intent = new Intent(context, PlaceDetailActivity.class);
            // storeId is passed as text. Both extras are skipped when the detail has not loaded.
            intent.putExtra("storeId", shopDetail.storeId + "");
            intent.putExtra("storeNo", shopDetail.storeNo);
            startActivity(intent);
        }
    }

    @OnClick(R.id.shopdetail_car)
    public void car() {
        AppHelper.startActivityIfLogin(context, ShopCarActivity.class);
    }

    @OnClick({R.id.shopdetail_addcar, R.id.shopdetail_buy, R.id.shopdetail_relative_specifica})
    public void specification(View view) {
        if (!ClickThrottleUtils.isClickAllowed())
            return;
        // Each entry point opens the picker in its own mode: 1 for buy, 0 for add to cart and 2
        // for the specification row.
        switch (view.getId()) {
            case R.id.shopdetail_buy:
                showSkuPicker(1);
                break;
            case R.id.shopdetail_addcar:
                showSkuPicker(0);
                break;
            case R.id.shopdetail_relative_specifica:
                showSkuPicker(2);
                break;
        }
    }


    @OnClick(R.id.shopdetail_allev)
    public void morepj() {
        if (!ClickThrottleUtils.isClickAllowed())
            return;
        Intent intent = new Intent(context, EvaluateListActivity.class);
        intent.putExtra("spuId", spuId);
        intent.putExtra("goodsType", 1);
        startActivity(intent);
    }

    /**
     * Does nothing until the detail is loaded. The first call only requests the specification
     * list. What 4 stores it, and the next call fetches the SKU for the current selection and
     * registers the selection listener. The picker is shown in both cases.
     */
    private void showSkuPicker(int type) {
        if (shopDetail == null)
            return;
        if (houseTypes == null) {
            ((ShopPresenter) presenter).loadHouseTypes(context, spuId);
        } else {
            ((ShopPresenter) presenter).loadSku(context, spuId, skuPicker.getSelectedIds());
            // Re-registered on each call. Only the latest listener is meant to drive the label and
            // the SKU reloads.
            skuPicker.setDataListener((selectedSkuName, count, selectionChanged) -> {
                // When a specification name is selected it shows "已选: name". Otherwise it shows
                // the count followed by 件. A selection change asks for the sku info
                // again.
                tv_specifica.setText(selectedSkuName.length() > 0 ? "已选: " + selectedSkuName : count + "件");
                if (selectionChanged)
                    ((ShopPresenter) presenter).loadSku(context, spuId, skuPicker.getSelectedIds());
            });
        }
        // canBuy comes from the last delivery check, so an undeliverable address carries over into
        // the picker.
        skuPicker.show(type, canBuy);
    }

    /**
     * Dispatches presenter results by code. Every branch first leaves the loading state.
     */
    @Override
    public <T> void showData(T data, int what) {
        showContent();
        if (what == 1) {
            shopDetail = (ShopDetailBean) data;
            if (shopDetail != null) {
                // The server's spuId replaces the intent value, so later calls use its canonical
                // id.
                spuId = shopDetail.spuId + "";
                bindShopDetail(shopDetail);
                if (shopDetail.isUseUserDiscount == 1) {
                    shopdetail_vip_price.setVisibility(View.VISIBLE);
                    // The member price line uses one prefix when discountComputeType is 2 and the
                    // other for every other value. It is hidden when isUseUserDiscount is not 1.
                    if (shopDetail.discountComputeType == 2) {
                        shopdetail_vip_price.setText("指导价¥" + shopDetail.goodsUserDiscountPrice + "起");
                    } else {
                        shopdetail_vip_price.setText("折后价¥" + shopDetail.goodsUserDiscountPrice + "起");
                    }
                } else  shopdetail_vip_price.setVisibility(View.GONE);
            }
        } else if (what == 4) {
            houseTypes = (List<HouseTypeBean>) data;
            if (houseTypes != null)
                skuPicker.setHouseTypes(houseTypes);
        } else if (what == 5) {//单品信息
            selectedHouseType = (HouseType) data;
            skuPicker.setHouseType(selectedHouseType);
        } else if (what == 6) {//地址
            List<AddressBean> addressBeans = (List<AddressBean>) data;
            // The first address in the list is used. An empty or null list falls back to a
            // location request, and onLocation runs the same delivery check.
            if (!ValidationUtils.isEmpty(addressBeans)) {
                selectedAddress = addressBeans.get(0);
                //拼接地址
                tv_rec_ads.setText(selectedAddress.areaName + selectedAddress.address);
                ((ShopPresenter) presenter).checkDelivery(context, spuId,
                        selectedAddress.areaNo,
                        selectedHouseType == null ? "" : String.valueOf(selectedHouseType.skuId),
                        selectedHouseType == null ? "" : selectedHouseType.skuPrice
                );
            } else {
                LocationUtils.getInstance().requestLocation(this);
            }
        } else if (what == 7) {
            ToastUtils.showShort("加入购物车成功");
            skuPicker.hide();
            RxBus.get().post("27", "");
        } else if (what == 8) {
            UsableDispatchBean usableDispatchBean = (UsableDispatchBean) data;
            if (usableDispatchBean != null) {
                // Any freight that is missing, empty or numerically zero (for example "0.00")
                // shows the free-shipping label. Otherwise the formatted amount is followed by the
                // yuan sign. The dispatch flag then enables or disables buying.
                if (!ValidationUtils.isEmpty(usableDispatchBean.freightPrice)
                        && Double.valueOf(usableDispatchBean.freightPrice) != 0)
                    tv_express.setText(AppHelper.formatMoney(usableDispatchBean.freightPrice) + "元");
                else
                    tv_express.setText("包邮");
                setBuyEnabled(usableDispatchBean.isSupportDispatch);
            }
        } else if (what == 9) {//去下单
            // Both extras are JSON. selectedAddress is null if no address has been set yet.
            Intent intent = new Intent(context, OrderSureActivity.class);
            intent.putExtra("address", GsonUtils.toJson(selectedAddress));
            intent.putExtra("infos", GsonUtils.toJson(sureOrderBeans));
            startActivity(intent);
        } else if (what == 10) {
            couponInfo = (ShopCouponInfoBean) data;
            bindCoupons();
        }

    }

    @Override
    public void showError(ThdException e, int what) {
        // Every error shows a toast. Only a failed detail load (what 1) switches the page to its
        // error state.
        ToastUtils.showShort(e.message);
        if (what == 1)
            showError();
    }

    @Override
    public void onError2(ThdException e) {

    }

    /**
     * Inflates the product info stub and fills the banner, video, prices, follow state, reviews,
     * HTML description and properties. A ViewStub can be inflated once, so this must run a single
     * time per page.
     */
    private void bindShopDetail(ShopDetailBean shopDetail) {
        if (viewStub_shopinfo == null)
            return;
        View root = viewStub_shopinfo.inflate();
        Banner banner = root.findViewById(R.id.banner);
        videoPlayer = root.findViewById(R.id.jz_video);
        TextView tv_play = root.findViewById(R.id.tv_play);
        LinearLayout ll_vip = root.findViewById(R.id.ll_vip);
        LinearLayout ll_novip = root.findViewById(R.id.ll_novip);
        LinearLayout vip_info = root.findViewById(R.id.vip_info);

        TextView vip_identityName = root.findViewById(R.id.vip_identityName);
        TextView vip_discount = root.findViewById(R.id.shopdetail_vip_discount);
        MoneyTextView vip_newMoney = root.findViewById(R.id.shopdetail_vip_newmoney);
        MoneyTextView newMoney = root.findViewById(R.id.shopdetail_newmoney);
        TextView tv_vip_oldMoney = root.findViewById(R.id.shopdetail_vip_oldmoney);
        TextView tv_oldMoney = root.findViewById(R.id.shopdetail_oldmoney);
        TextView tv_title = root.findViewById(R.id.shopdetail_title);
        TextView tv_ownshop = root.findViewById(R.id.ownShop);
        // The listener reads collectIcon and collectText, which are assigned just below. Taps
        // happen after binding, so they are set by then.
        root.findViewById(R.id.shopdetail_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopDetail != null) {
                    if (!UserUtils.isLogin()) {
                        startActivity(new Intent(context, LoginActivity.class));
                        return;
                    } else {
                        // The icon flips at once for feedback. The emitted value is true only when
                        // the new icon state differs from isFavorited, and the debounced pipeline
                        // decides whether to send a request.
                        if (collectIcon.getChecked()) {
                            collectIcon.setImageRes(R.drawable.shop_focus, false);
                            collectText.setText("关注");
                        } else {
                            collectIcon.setImageRes(R.drawable.shop_focus_yes, true);
                            collectText.setText("已关注");
                        }
                        eventSubject.onNext(isFavorited == collectIcon.getChecked() ? false : true);
                    }
                }
            }
        });
        collectIcon = root.findViewById(R.id.shopdetail_iv_collect);
        collectText = root.findViewById(R.id.shopdetail_tv_collect);

        RecyclerView rv_ladder = root.findViewById(R.id.rv_ladder);
        // isUseUserDiscount == 1 switches the buttons, price block and discount text to the member
        // styling. Any other value shows the regular price block.
        if (shopDetail.isUseUserDiscount == 1) {
            tv_addcar.setBackgroundResource(R.drawable.vip_addcar_press_bg);
            tv_buy.setBackgroundResource(R.drawable.vip_buy_press_bg);
            ll_vip.setVisibility(View.VISIBLE);
            ll_novip.setVisibility(View.GONE);
            vip_identityName.setText(shopDetail.identityName);
            vip_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(UserUtils.isLogin()){
                        // Users without a userIdentify get the explanation dialog without a spuId.
                        // Identified users get it with the spuId. Logged-out users get nothing.
                        if(ValidationUtils.isEmpty(UserUtils.getUser().userIdentify)){
                            new ShopExplainDialog(context,null,shopDetail.equityExplain).show();
                        }else {
                            new ShopExplainDialog(context,spuId,shopDetail.equityExplain).show();
                        }
                    }
                }
            });
            bindVipPrice(vip_newMoney, tv_vip_oldMoney, shopDetail);
            if (UserUtils.isLogin()){
                // Users without an identity see the server's discount string. Identified users see
                // userDiscount wrapped in the fixed prefix and suffix. Logged-out users get no
                // text here.
                if (ValidationUtils.isEmpty(UserUtils.getUser().userIdentify)){
                    vip_discount.setText(shopDetail.userDiscountStr);
                }else {
                    vip_discount.setText("毛利润"+ shopDetail.userDiscount+ "折");
                }
            }

        } else {
            tv_addcar.setBackgroundResource(R.drawable.addcar_press_bg);
            tv_buy.setBackgroundResource(R.drawable.buy_press_bg);
            ll_novip.setVisibility(View.VISIBLE);
            ll_vip.setVisibility(View.GONE);
        }
        if (shopDetail.spuImgList != null) {
            // Collects the image URLs so that a banner tap can open the full-screen viewer at the
            // tapped position.
            ArrayList<String> urls = new ArrayList<>();
            for (int k = 0; k < shopDetail.spuImgList.size(); k++)
                urls.add(shopDetail.spuImgList.get(k).fileLocation);
            banner.setOnBannerClickListener(position -> openPhotoViewer(urls, position));
            banner.setAutoPlay(false)
                    .setBannerStyle(2)
                    .setIndicatorGravity(7)
                    .setPages(shopDetail.spuImgList, ImageBannerHolder::new)
                    .start();
            // The first image is cached for sharing. An empty image list leaves firstImageUrl
            // unset.
            if (shopDetail.spuImgList.size() > 0) {
                firstImageUrl = shopDetail.spuImgList.get(0).fileLocation;
                ShareUtils.cacheBitmap(firstImageUrl);
            }
        }

        if (!ValidationUtils.isEmpty(shopDetail.coverVideo)) {
            tv_play.setVisibility(View.VISIBLE);
            videoPlayer.setPlayButton(tv_play, cancelVideo);
            // A duration of 0 leaves the play label empty.
            tv_play.setText(shopDetail.videoDuration == 0 ? "" :
                    DateUtils.formatDuration(shopDetail.videoDuration));
            // The video is set up with one quality entry whose URL passes through the app's proxy,
            // and index 0 selects that entry.
            LinkedHashMap resMap = new LinkedHashMap<>();
            resMap.put("高清", App.getProxy(this).getProxyUrl(shopDetail.coverVideo));
            JZDataSource jzDataSource = new JZDataSource(resMap, "");
            jzDataSource.currentUrlIndex = 0;
            videoPlayer.setUp(jzDataSource, 0, VideoMediaEngine.class);
        } else
            tv_play.setVisibility(View.GONE);

        //阶梯价格
        if (1 == shopDetail.isExistLadder) {
            List<ShopDetailBean.LadderVoListBean> ladderVoList = shopDetail.ladderVoList;
            if (ladderVoList != null) {
                rv_ladder.setVisibility(View.VISIBLE);
                LinearLayoutManager ladderLayoutManager = new LinearLayoutManager(context);
                ladderLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_ladder.setLayoutManager(ladderLayoutManager);
                // The adapter is created on first use. Later bindings only swap its data.
                if (ladderAdapter == null) {
                    ladderAdapter = new BaseQuickAdapter<ShopDetailBean.LadderVoListBean, BaseViewHolder>(R.layout.ladder_list_item, ladderVoList) {
                        @Override
                        protected void convert(BaseViewHolder helper, ShopDetailBean.LadderVoListBean item) {
                            bindLadderItem(helper, item);
                        }

                        protected void bindLadderItem(BaseViewHolder helper, ShopDetailBean.LadderVoListBean shopBean) {
                            helper.setText(R.id.tv_price, shopBean.salePrice);
                            helper.setText(R.id.tv_saleNum, shopBean.numIntervalInfo);
                        }
                    };
                    rv_ladder.setAdapter(ladderAdapter);
                } else
                    ladderAdapter.setNewData(ladderVoList);
            }
        } else
            rv_ladder.setVisibility(View.GONE);

        // ORs the strike-through flag into each old-price paint, which keeps that paint's other
        // flags.
        tv_vip_oldMoney.getPaint().setFlags(tv_vip_oldMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_oldMoney.getPaint().setFlags(tv_oldMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (shopDetail.isUseUserDiscount == 1) {
            vip_newMoney.setText(AppHelper.joinIfDifferent(shopDetail.minGoodsUserDiscountPrice, shopDetail.maxGoodsUserDiscountPrice));
        }

        bindSalePrice(newMoney, tv_oldMoney, shopDetail);
        //商品标题
        //ownShop=1 为自营，0不是自营
        if ("1".equals(shopDetail.flagOwnShop)) {
            tv_ownshop.setVisibility(View.VISIBLE);
            tv_title.setText(AppHelper.leadingMarginText(context, shopDetail.spuName));
        } else {
            tv_ownshop.setVisibility(View.GONE);
            tv_title.setText(shopDetail.spuName);
        }

        //评价展示
        if (shopDetail.evaluateNum == 0) {
            tv_nodata.setVisibility(View.VISIBLE);
            relative_eva.setVisibility(View.GONE);
        } else {
            tv_nodata.setVisibility(View.GONE);
            tv_evaNum.setText("商品评价 (" + shopDetail.evaluateNum + ")");
            relative_eva.setVisibility(View.VISIBLE);
            GlideUtils.loadWithPlaceholder(iv_evaImg, shopDetail.newestGoodsEvaluate.headImg, R.drawable.default_user_head);
            tv_evaName.setText(shopDetail.newestGoodsEvaluate.userName);
            tv_evaCon.setText(shopDetail.newestGoodsEvaluate.evaluateContent);
        }

        if (viewStub_shopinfo != null)
            ((MyWebView) viewStub_web.inflate().findViewById(R.id.shopdetail_web))
                    .loadHtml(AppHelper.removeNewLines(shopDetail.detailDesc));

        // Values other than 0 or 1 leave both the icon and isFavorited as they were.
        if (shopDetail.isFavorited == 0) {
            isFavorited = false;
            collectIcon.setImageRes(R.drawable.shop_focus, false);
            collectText.setText("关注");
        } else if (shopDetail.isFavorited == 1) {
            isFavorited = true;
            collectIcon.setImageRes(R.drawable.shop_focus_yes, true);
            collectText.setText("已关注");
        }

        // Only the first two property names are joined, with no separator. For properties [A, B,
        // C] the row reads "AB". An empty list hides the row.
        if (!ValidationUtils.isEmpty(shopDetail.goodsPropertiesVoList)) {
            StringBuilder param_text = new StringBuilder();
            for (int m = 0; m < shopDetail.goodsPropertiesVoList.size(); m++) {
                if (m <= 1)
                    param_text.append(shopDetail.goodsPropertiesVoList.get(m).filterName);
            }
            tv_param.setText(param_text.toString());
        } else
            relative_param.setVisibility(View.GONE);

    }

    private void openPhotoViewer(ArrayList<String> urls, int pos) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("pos", pos);
        intent.putStringArrayListExtra("list", urls);
        startActivity(intent);
        overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
    }

    /**
     * Hides the currency icon and shows exchangeInfo as the price. The struck text shows the sale
     * price range.
     */
    private void bindExchangePrice(MoneyTextView priceText, TextView oldText, ShopDetailBean shopDetal) {
        priceText.setIconVis(false);
        String p = shopDetal.exchangeInfo;
        priceText.setText(p);
        oldText.setText("原价 ¥" + AppHelper.joinIfDifferent(shopDetal.salePriceMin, shopDetal.salePriceMax));
    }

    /**
     * Shows the sale range and the origin range. Both min and max must parse as numbers, and when
     * both origin prices are 0 the origin text is hidden.
     */
    private void bindSalePrice(MoneyTextView priceText, TextView oldText, ShopDetailBean shopDetal) {
        String p;
        if (Double.valueOf(shopDetal.originPriceMin) == 0 && Double.valueOf(shopDetal.originPriceMax) == 0) {
            oldText.setVisibility(View.GONE);
        }
        p = AppHelper.joinIfDifferent(shopDetal.salePriceMin, shopDetal.salePriceMax);
        priceText.setText(p);
        oldText.setText("原价 ¥" + AppHelper.joinIfDifferent(shopDetal.originPriceMin, shopDetal.originPriceMax));
    }

    /**
     * The member price is the main price and the regular sale range is the struck price, hidden
     * when both sale bounds parse as 0.
     */
    private void bindVipPrice(MoneyTextView priceText, TextView oldText, ShopDetailBean shopDetal) {
        String p;
        priceText.setText(AppHelper.joinIfDifferent(shopDetal.minGoodsUserDiscountPrice, shopDetal.maxGoodsUserDiscountPrice));
        if (Double.valueOf(shopDetal.salePriceMin) == 0 && Double.valueOf(shopDetal.salePriceMax) == 0) {
            oldText.setVisibility(View.GONE);
        }
        p = AppHelper.joinIfDifferent(shopDetal.salePriceMin, shopDetal.salePriceMax);
        oldText.setText("¥" + p);
    }

    /**
     * Needs shopDetail. It returns early when the stub is already used or when there is neither a
     * coupon nor a promotion. The coupon row comes before the promotion row.
     */
    private void bindCoupons() {
        if (viewStub_dis == null)
            return;
        if (ValidationUtils.isEmpty(shopDetail.discountDetailInfoVO) &&
                couponInfo == null)//如果没优惠
            return;
        com.galbevex.thd.wheel.recyclerview.BaseViewHolder holder =
                new com.galbevex.thd.wheel.recyclerview.BaseViewHolder(viewStub_dis.inflate());
        LinearLayout linear_con = (LinearLayout) holder.findView(R.id.discounts_linear_con);
        if (couponInfo != null)
            addDiscountRow(linear_con, 1, 0);
        if (!ValidationUtils.isEmpty(shopDetail.discountDetailInfoVO))
            addDiscountRow(linear_con, 2, 0);
        holder.setVisible(R.id.discounts_getcoupon, couponInfo == null && shopDetail.discountDetailInfoVO == null ? false : true);
        holder.setOnClickListener(this::onDiscountClick);
    }

    /**
     * Throttled. Without coupon info it lists the promotion details. With coupon info it opens the
     * coupon dialog, given the spuId and the promotion as JSON.
     */
    private void onDiscountClick(View view) {
        if (!ClickThrottleUtils.isClickAllowed())
            return;
        if (couponInfo == null)
            new BottomListDialog(context, shopDetail.discountDetailInfoVO).show();
        else
            CouponDialog.newInstance(1, spuId, GsonUtils.toJson(shopDetail.discountDetailInfoVO))
                    .showDialog(getSupportFragmentManager());
    }

    /**
     * Inflates one row into linear_con without attaching it, then adds it once its case has filled
     * it. Type 0 and type 1 read couponInfo, and type 2 reads discountDetailInfoVO. The price
     * argument is not read.
     */
    private void addDiscountRow(LinearLayout linear_con, int type, int price) {
        View rl_con = LayoutInflater.from(context).inflate(R.layout.item_discounts, linear_con, false);
        TextView discounts_type = rl_con.findViewById(R.id.discounts_type);
        TextView discounts_name = rl_con.findViewById(R.id.discounts_name);
        TextView discounts_info = rl_con.findViewById(R.id.discounts_info);
        switch (type) {
            case 0:
                discounts_name.setVisibility(View.GONE);
                discounts_info.setText(AppHelper.htmlColored("¥" + couponInfo.atLleastDeductAmount,
                        "领券最多可减 ",
                        "", "#FF572A"));
                linear_con.addView(rl_con);
                break;
            case 1:
                discounts_type.setText("领劵");
                discounts_info.setVisibility(View.GONE);
                discounts_name.setText(couponInfo.couponInfo);
                discounts_name.setTextColor(Color.parseColor("#FF572A"));
                discounts_name.setBackgroundResource(R.drawable.shopcouponinfo_bg);
                linear_con.addView(rl_con);
                break;
            case 2:
                // discountType 0 and 1 get their own labels, and every other value gets the third
                // label.
                if (shopDetail.discountDetailInfoVO.discountType == 0) {
                    discounts_type.setText("满减");
                } else if (shopDetail.discountDetailInfoVO.discountType == 1) {
                    discounts_type.setText("满折");
                } else {
                    discounts_type.setText("满赠");
                }
                discounts_name.setVisibility(View.GONE);
                discounts_info.setText(shopDetail.discountDetailInfoVO.activityTitle);
                linear_con.addView(rl_con);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK, so a share finished in another app reports back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //收货地址选择的刷新
    @Subscribe(tags = {@Tag("25")}, thread = EventThread.MAIN_THREAD)
    public void refresh(AddressBean addressBean) {
        // An address delivered on bus tag "25" replaces the current one and re-runs the delivery
        // check with the selected SKU, or with empty values.
        selectedAddress = addressBean;
        tv_rec_ads.setText(addressBean.areaName + addressBean.address);
        ((ShopPresenter) presenter).checkDelivery(context, spuId,
                addressBean.areaNo,
                selectedHouseType == null ? "" : String.valueOf(selectedHouseType.skuId),
                selectedHouseType == null ? "" : selectedHouseType.skuPrice
        );
    }


    /**
     * Applies a delivery verdict. It updates the open picker and stores canBuy for the next
     * showSkuPicker, toggles both purchase buttons, and shows the no-delivery notice when buying
     * is off.
     */
    public void setBuyEnabled(boolean isBuy) {
        if (skuPicker != null)
            skuPicker.updateAvailability(isBuy, 1);
        canBuy = isBuy;
        tv_buy.setEnabled(isBuy);
        tv_addcar.setEnabled(isBuy);
        tv_nosend.setVisibility(isBuy ? View.GONE : View.VISIBLE);
    }

    /**
     * Uses the location's adcode as the area code for the delivery check. The address line shows
     * province, city and district separated by spaces.
     */
    @Override
    public void onLocation(AMapLocation location) {
        ((ShopPresenter) presenter).checkDelivery(context, spuId,
                location.getAdCode(),
                selectedHouseType == null ? "" : String.valueOf(selectedHouseType.skuId),
                selectedHouseType == null ? "" : selectedHouseType.skuPrice
        );
        tv_rec_ads.setText(location.getProvince() + " " + location.getCity() + " " + location.getDistrict());
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full-screen video, then closes the picker, and only then finishes the
        // page.
        if (Jzvd.backPress())
            return;
        if (skuPicker.isShowing()) {
            skuPicker.hide();
        } else {
            super.onBackPressed();
            // After finishing, a page opened with type "1" whose item is now unfollowed posts its
            // list position (default 0) on bus tag "11".
            if (collectIcon != null) {
                if (!collectIcon.getChecked())
                    if ("1".equals(AppHelper.getIntentString(this, "type"))) {
                        RxBus.get().post("11", getIntent().getIntExtra("position", 0) + "");
                    }
            }
        }

    }

    @Override
    protected boolean useEventBus() {
        // Returns true, which refresh() needs in order to receive address events.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopdetail;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all playback when the page leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the pending-share values that share() set, so they do not outlive this page.
        AppHelper.pendingShareType = 0;
        AppHelper.pendingShareTargetId = "";
    }
}
