/*
 * Shows a points-exchange goods detail screen. It loads the goods through ShopPresenter, fills the
 * info and web stubs, and lets the user pick a spec, check delivery to an address, follow the
 * goods, share it, call support and start an exchange order. Presenter results come back to
 * showData under a "what" code, and each code updates one part of the screen or opens another one.
 * The scroll view and the three tabs follow each other through detailTop, detailBottom and
 * tabScrolling. Fields such as detailBean, selectedHouseType, address and buyNum are set by
 * earlier responses and read by later requests, so the detail must arrive before the spec,
 * delivery, share or buy paths use it.
 */
package com.galbevex.thd.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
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
import com.galbevex.thd.mvp.bean.BigGiftShopDetailBean;
import com.galbevex.thd.mvp.bean.HouseTypeBean;
import com.galbevex.thd.mvp.bean.IntegralShopDetailBean;
import com.galbevex.thd.mvp.bean.ShopDetailBean;
import com.galbevex.thd.mvp.bean.SureOrderBean;
import com.galbevex.thd.mvp.bean.UsableDispatchBean;
import com.galbevex.thd.ui.message.MessageListActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.mine.address.AddressActivity;
import com.galbevex.thd.ui.mine.seecollect.collect.CollectActivity;
import com.galbevex.thd.ui.order.downorder.IntegralGoodOrderSureActivity;
import com.galbevex.thd.ui.photo.see.PhotoActivity;
import com.galbevex.thd.ui.search.SearchActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ShareUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.DateUtils;
import com.galbevex.thd.utils.ScrollUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.LocationUtils;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.view.CheckedImageView;
import com.galbevex.thd.view.FullscreenVideoPlayer;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.view.MyWebView;
import com.galbevex.thd.view.ShopDetailVideoPlayer;
import com.galbevex.thd.view.VpNestedScrollView;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.dialog.popupwindow.PopupItem;
import com.galbevex.thd.wheel.dialog.popupwindow.PopupMenu;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.viewpager.Banner;
import com.galbevex.thd.widget.HouseTypeView2;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements ShopView so presenter results land in showData and showError, and LocationCallback so
 * onLocation can run the delivery check when the user has no saved address.
 */
public class IntegralDetailActivity extends BaseActivity implements ShopContract.ShopView, LocationUtils.LocationCallback {
    @BindView(R.id.shopdetail_back)
    ImageButton ib_back;
    @BindView(R.id.shopdetail_cancelVideo)
    ImageButton cancelVideo;
    @BindView(R.id.shopdetail_more)
    ImageButton ib_more;
    @BindView(R.id.shopdetail_tab)
    CommonTabLayout tablayout;
    @BindView(R.id.shopdetail_specifica)
    TextView tv_specifica;
    @BindView(R.id.shopdetail_tv_param)
    TextView tv_param;
    @BindView(R.id.shopdetail_view)
    LinearLayout linear_view;
    /**
     * Spec picker built in initViews on linear_view. It reports the chosen SKU, the count and an
     * action type, and whether it is showing decides what back does.
     */
    private HouseTypeView2 specPanel;
    @BindView(R.id.shopdetail_rec_address)
    TextView tv_rec_ads;
    @BindView(R.id.shopdetail_express)
    TextView tv_express;
    @BindView(R.id.scrollview)
    VpNestedScrollView scrollview;
    @BindView(R.id.shopdetail_shopinfo)
    ViewStub viewStub_shopinfo;
    @BindView(R.id.shopdetail_web)
    ViewStub viewStub_web;
    @BindView(R.id.shopdetail_eva)
    View evaView;
    @BindView(R.id.shopdetail_share)
    ImageButton ib_share;
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.shopdetail_relative_param)
    RelativeLayout relative_param;
    @BindView(R.id.shopdetail_tv_nosend)
    TextView tv_nosend;
    @BindView(R.id.shopdetail_buy)
    LinearLayout tv_buy;
    @BindView(R.id.shopdetail_head)
    RelativeLayout relative_head;
    @BindView(R.id.tv_exchange_explain)
    TextView tv_exchange_explain;

    /**
     * These stay null until bindDetail inflates the info stub, which is why onBackPressed checks
     * collectIcon for null.
     */
    private CheckedImageView collectIcon;
    private TextView collectText;

    /**
     * Null until a what 4 response arrives; showSpecDialog uses null to decide whether to load the
     * types first.
     */
    private List<HouseTypeBean> houseTypes;
    /**
     * String form of detailBean.goodsId, set on what 1. It is parsed back to an Integer for the
     * follow request and used as the pending share target id.
     */
    private String goodsId;
    private String spareText;
    private String shareImage;

    //是否可以购买(当前地址对于商品是否支持配送)
    private boolean buyEnabled = true;


    /**
     * Last count reported by the spec panel, starting at 1. It is sent with the SKU and buy
     * requests and copied into sureOrder.
     */
    private int buyNum = 1;
    private ShopDetailVideoPlayer videoPlayer;
    private PopupMenu popupMenu;
    /**
     * Follow state as this screen last set it. It comes from detail.isFavorited and is flipped
     * once for each debounced toggle that reaches onCollectToggled.
     */
    private boolean favorited;

    /**
     * Scroll offsets of evaView's top and bottom, minus the header height. They are recomputed on
     * every scroll event and are the targets for tabs 1 and 2; before the first scroll both are 0.
     */
    private int detailTop;
    private int detailBottom;
    private int currentTabIndex;
    /**
     * True only while syncTabWithScroll sets the tab itself, so the tab listener does not scroll
     * back in response.
     */
    private boolean tabScrolling;

    /**
     * Read from the intent. It is used for the detail load, the share URL, and the SKU, buy and
     * delivery requests.
     */
    private String integralGoodsNo;
    private IntegralShopDetailBean detailBean;

    private BaseQuickAdapter<BigGiftShopDetailBean.SkuRelVosBean, BaseViewHolder> skuAdapter;
    private BaseQuickAdapter<ShopDetailBean.LadderVoListBean, BaseViewHolder> ladderAdapter;
    private AddressBean address;
    private HouseType selectedHouseType;
    /**
     * Built when a buy passes the points check, then serialized into the order-confirm intent when
     * what 9 arrives.
     */
    private SureOrderBean.IntegralSureOrderBean sureOrder;

    private String defaultText = "";
    /**
     * Only whether it is empty matters here: that chooses between the two detail loaders in
     * reloadData.
     */
    private String goodsType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integraldetail;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Override
    protected IPresenter createPresenter() {
        // Delegates to the protected newPresenter, so a subclass can return another ShopPresenter.
        // Every presenter cast in this class assumes that type.
        return newPresenter();
    }

    protected ShopPresenter newPresenter() {
        return new ShopPresenter();
    }

    @Override
    protected void initLoadParams(Object... args) {
        // Ignores args and passes true and the scroll view id to the base class's load setup.
        super.initLoadParams(true, R.id.scrollview);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarHeight(this, statusBar);
        ib_back.setColorFilter(Color.parseColor("#ffffff"));
        ib_share.setColorFilter(Color.parseColor("#ffffff"));
        ib_more.setColorFilter(Color.parseColor("#ffffff"));
        // The debounce subject must exist before the follow click listener set in bindDetail calls
        // eventSubject.onNext.
        onDelayedSuccess();
        // Tab order matters: indexes 0, 1 and 2 map to scroll offsets 0, detailTop and
        // detailBottom in initListeners and syncTabWithScroll.
        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("商品"));
        tabs.add(new TabEntity("说明"));
        tabs.add(new TabEntity("详情"));
        tablayout.setTabData(tabs);
        integralGoodsNo = getIntent().getStringExtra("integralGoodsNo");
        goodsType = getIntent().getStringExtra("goodsType");


        // specPanel must exist before any showData branch, listener or back press touches it.
        specPanel = new HouseTypeView2(context, linear_view);
        // User info and flags are requested 200 ms later and separately from the detail load
        // started just below.
        new Handler().postDelayed(() -> requestDetailData(), 200);

        reloadData();
        initMoreMenu();
    }

    @Override
    protected void reloadData() {
        // Loading ends through showContent in showData, or through showError, which only shows the
        // error page for what 1.
        showLoading();
        // An empty goodsType uses loadIntegralDetail and any other value uses
        // loadIntegralDetailById. Both pass integralGoodsNo.
        if (ValidationUtils.isEmpty((Object) goodsType)) {
            ((ShopPresenter) presenter).loadIntegralDetail(context, integralGoodsNo);
        } else {
            ((ShopPresenter) presenter).loadIntegralDetailById(context, integralGoodsNo);
        }
    }


    private void requestDetailData() {
        ((ShopPresenter) presenter).syncUserInfo(context);
        ((ShopPresenter) presenter).syncUserFlags(context);
    }

    private void onDelayedSuccess() {
        // Only the last value in a 250 ms quiet period reaches onCollectToggled, on the main
        // thread, so rapid follow taps produce at most one request per burst.
        eventSubject = PublishSubject.create();
        eventSubject.debounce(250, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((Consumer<Object>) o -> onCollectToggled(o));
    }

    /**
     * The value is true when the icon now differs from favorited. Only true flips favorited and
     * sends collectGoods, with goodsId as an Integer and type 3.
     */
    private void onCollectToggled(Object o) throws Exception {
        if ((boolean) o && presenter != null) {
            // 切换数据
            favorited = !favorited;
            List<Integer> guards = new ArrayList<>();
            guards.add(Integer.valueOf(goodsId));
            ((ShopPresenter) presenter).collectGoods(context, guards, 3);
        }
    }

    private void initMoreMenu() {
        // 更多菜单
        popupMenu = new PopupMenu(this);
        ArrayList<PopupItem> popupItems = new ArrayList<>();

        popupItems.add(new PopupItem(0, R.drawable.pop_message_icon, "消息"));
        popupItems.add(new PopupItem(1, R.drawable.pop_home_icon, "首页"));
        popupItems.add(new PopupItem(2, R.drawable.pop_search_icon, "搜索"));
        popupItems.add(new PopupItem(3, R.drawable.pop_focus_icon, "我的关注"));
        popupMenu.setItems(popupItems);
        popupMenu.setOnItemClickListener(new PopupMenu.OnItemClickListener() {
            @Override
            public void onItemClick(View v, PopupItem item, int pos) {
                // The switch uses item.id, not pos. Messages and follows go through
                // startActivityIfLogin, home posts an RxBus event before opening MainActivity, and
                // search opens directly.
                switch (item.id) {
                    case 0:
                        // 消息
                        AppHelper.startActivityIfLogin(context, MessageListActivity.class);
                        break;
                    case 1:
                        // 首页
                        RxBus.get().post("1", "0");
                        startActivity(new Intent(context, MainActivity.class));

                        break;
                    case 2:
                        startActivity(new Intent(context, SearchActivity.class));

                        break;
                    case 3:
                        // 我的关注
                        AppHelper.startActivityIfLogin(context, CollectActivity.class);
                        break;
                }
            }


        });
    }

    /**
     * Errors passed to onError2 are ignored here.
     */
    @Override
    public void onError2(ThdException e) {
    }

    @Override
    protected void initListeners() {

        // Select and reselect both jump to the section's offset, so tapping the current tab still
        // scrolls back to its start. Both are skipped while tabScrolling is set.
        tablayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (!tabScrolling) {
                    // Example: header height 150, evaView top 1200 and height 800 give detailTop
                    // 1050 and detailBottom 1850, so tab 2 scrolls to 1850.
                    int[] pos = {0, detailTop, detailBottom};
                    scrollview.scrollTo(0, pos[position]);
                }
            }

            @Override
            public void onTabReselect(int position) {
                if (!tabScrolling) {
                    int[] pos = {0, detailTop, detailBottom};
                    scrollview.scrollTo(0, pos[position]);
                }
            }
        });

        // Offsets are recomputed on every scroll because the layout grows after the stubs inflate.
        // The header look is updated before the tab is synced.
        scrollview.setOnScrollListener((v, scrollX, scrollY, oldScrollX, oldScrollY, lock) -> {
            detailTop = evaView.getTop() - relative_head.getHeight();
            detailBottom = (evaView.getTop() + evaView.getHeight()) - relative_head.getHeight();
            ScrollUtils.updateHeader(context, scrollY, relative_head, tablayout, ib_back, ib_share, ib_more, cancelVideo);
            syncTabWithScroll(scrollY, lock);
        });

        // buyNum is updated for every callback type. Type 1 tries to buy, and any other type just
        // closes the panel.
        specPanel.setClickListener((data, number, type) -> {
            buyNum = number;
            if (type == 1) {
                // The points check runs only when both the user's balance and the per-item price
                // strings are non-empty. Example: balance 500 and price 120 at count 5 gives 600 >
                // 500, so a toast shows and the buy stops; count 4 gives 480 and passes.
                if (!ValidationUtils.isEmpty((Object) UserUtils.getUser().exchangeIntegral) && !ValidationUtils.isEmpty((Object) data.exchangeIntegralStr)) {
                    if (Double.valueOf(UserUtils.getUser().exchangeIntegral) < (Double.valueOf(data.exchangeIntegralStr) * buyNum)) {
                        ToastUtils.showShortSafe("当前账户积分不足");
                        return;
                    }
                }
                // sureOrder is filled before buyIntegralNow so it is ready when the what 9
                // response opens the confirm screen.
                AppHelper.buyIfPaid(context, String.valueOf(0), paied -> {
                    sureOrder = new SureOrderBean.IntegralSureOrderBean();
                    sureOrder.buyNum = buyNum;
                    sureOrder.skuId = data.skuId;
                    sureOrder.goodsId = detailBean.goodsId;
                    ((ShopPresenter) presenter).buyIntegralNow(context, detailBean.integralGoodsNo, buyNum, data.skuId);
                });

            } else {
                specPanel.hide();
            }
        });
    }


    /**
     * Maps the scroll position to a tab; lock true skips the whole update. With offsets 1050 and
     * 1850, scrollY 1100 picks tab 1 and 2000 picks tab 2.
     */
    private void syncTabWithScroll(int scrollY, boolean lock) {
        if (!lock) {
            if (scrollY < detailTop) {
                currentTabIndex = 0;
            } else if (scrollY >= detailTop && scrollY < detailBottom) {
                currentTabIndex = 1;
            } else if (scrollY >= detailBottom) {
                currentTabIndex = 2;
            }
            try {
                // The flag is cleared in both paths, so an exception from setCurrentTab cannot
                // leave later tab taps ignored.
                tabScrolling = true;
                tablayout.setCurrentTab(currentTabIndex);
                tabScrolling = false;
            } catch (Exception e) {
                e.printStackTrace();
                tabScrolling = false;
            }
        }
    }

    @OnClick(R.id.shopdetail_back)
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.shopdetail_share)
    public void share() {
        // Does nothing until the detail has loaded. The pending share type and target id set here
        // are reset in onDestroy.
        if (detailBean != null) {
            AppHelper.pendingShareType = 3;
            AppHelper.pendingShareTargetId = goodsId;
            new BottomListDialog(context, R.layout.dialog_share, AppConstants.SHARE_CHANNELS, position -> shareGoods(position)).show();
        }
    }

    private void shareGoods(int position) {
        // The link is the integral goods URL plus integralGoodsNo, the user id and goodsType=3.
        // The title is the SPU name and the image is the first banner image, which stays null when
        // there are no images.
        ShareUtils.share(this, AppConstants.URL_INTEGRAL_GOODS + integralGoodsNo + "&h5AppuserId=" + UserUtils.getUserId() + "&goodsType=3", detailBean.spuDetailVo.spuName,
                R.string.house_share, shareImage, position);
    }

    @OnClick(R.id.shopdetail_more)
    public void more() {
        popupMenu.show(ib_more);
    }

    @OnClick(R.id.shopdetail_address_linear)
    public void address() {
        // A logged-in user opens AddressActivity with type 1; a guest goes to login instead.
        if (UserUtils.isLogin()) {
            Intent intent = new Intent(context, AddressActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            startActivity(new Intent(context, LoginActivity.class));
        }

    }


    @OnClick(R.id.shopdetail_contact)
    public void kf() {
        // Throttled. A logged-in user fetches the support phone and gets a confirm dialog; a guest
        // opens login.
        if (ClickThrottleUtils.isClickAllowed()) {
            if (UserUtils.isLogin()) {
                RetrofitManager.getInstance().createApiService().queryAppGetWebSiteTel()
                        .compose(RxSchedulers.schedulersTransformer())
                        .subscribe(new ResponseObserver(new BasePresenter(), context) {
                            @Override
                            protected void handleSuccess(Object data) {
                                // The response is read as a BaseBean whose data is the phone
                                // number string.
                                showServiceDialog((BaseBean) data);
                            }

                            protected void showServiceDialog(BaseBean baseBean) {
                                new HintDialog(IntegralDetailActivity.this.context, R.style.BaseDialog, AppHelper.htmlColored((String) baseBean.data, "请联系客服:", "", "#2CC38F"),
                                        (dialog, sure) -> onDialogClick(baseBean, dialog, sure))
                                        .show();
                            }

                            private void onDialogClick(BaseBean baseBean, Dialog dialog, boolean sure) {
                                dialog.dismiss();
                                if (sure) {
                                    // CALL_PHONE is requested at runtime, and dial runs only when
                                    // it is granted; a denial does nothing.
                                    AndPermission.with(App.getAppContext()).runtime().permission("android.permission.CALL_PHONE")
                                            .onGranted(strings -> dial(baseBean, strings))
                                            .onDenied(strings -> onPermissionDenied(strings))
                                            .start();
                                }
                            }

                            private void dial(BaseBean baseBean, List strings) {
                                Intent intent = new Intent();
                                // ACTION_DIAL opens the dialer with the number filled in, and the
                                // user places the call.
                                intent.setAction("android.intent.action.DIAL");
                                intent.setData(Uri.parse("tel:" + baseBean.data));
                                IntegralDetailActivity.this.context.startActivity(intent);
                            }

                            private void onPermissionDenied(List strings) {
                            }

                            @Override
                            protected void handleFailure(ThdException e) {
                                // On failure, AppHelper.servicePhone is cleared and no dialog
                                // appears.
                                AppHelper.servicePhone = "";
                            }
                        });
            }else{
                context.startActivity(new Intent(context, LoginActivity.class));
            }

        }

    }

    @OnClick({R.id.shopdetail_buy, R.id.shopdetail_relative_specifica})
    public void specification(View view) {
        // Throttled. The spec row opens the panel with status 0 and the buy bar opens it with
        // status 1.
        if (ClickThrottleUtils.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.shopdetail_relative_specifica:
                    showSpecDialog(0);
                    break;
                case R.id.shopdetail_buy:
                    showSpecDialog(1);
                    break;
            }
        }
    }

    @OnClick(R.id.shopdetail_relative_param)
    public void param() {
        // The parameter sheet opens only when the property list is non-empty.
        if (!ValidationUtils.isEmpty((Object) detailBean.spuDetailVo.goodsPropertiesVoList)) {
            if (ClickThrottleUtils.isClickAllowed()) {
                new BottomListDialog(context, detailBean.spuDetailVo.goodsPropertiesVoList).show();
            }
        }
    }

    /**
     * Returns early until the detail has loaded. The first call, with houseTypes still null, only
     * requests types (stored on what 4) but still shows the panel. Later calls request the SKU for
     * the current selection and attach the data listener again.
     */
    private void showSpecDialog(int status) {
        if (detailBean == null) {
            return;
        }
        if (houseTypes == null) {
            ((ShopPresenter) presenter).loadHouseTypesByCode(context, goodsId);
        } else {
            ((ShopPresenter) presenter).loadIntegralSku(context, buyNum, detailBean.integralGoodsNo
                    , "" + detailBean.spuDetailVo.spuId, specPanel.getSelectedIds());
            specPanel.setDataListener((selected, count, update) -> updateSpecText(selected, count, update));
        }
        // buyEnabled is passed so the panel matches the latest delivery check.
        specPanel.show(status, buyEnabled);
    }


    private void updateSpecText(String selected, String count, boolean update) {
        // An empty selection shows count followed by 件; otherwise it shows 已选: and the selection.
        tv_specifica.setText(selected.length() <= 0 ? count + "件" : "已选: " + selected);
        // When update is true, the spec selection changed, so the SKU is requested again with the
        // current buyNum and selected ids.
        if (update) {
            ((ShopPresenter) presenter).loadIntegralSku(context, buyNum, detailBean.integralGoodsNo
                    , "" + detailBean.spuDetailVo.spuId, specPanel.getSelectedIds());
        }
    }

    /**
     * what codes used here: 1 detail, 4 spec types, 5 selected SKU, 6 address list, 7 cart
     * success, 8 delivery check, 9 buy accepted.
     */
    @Override
    public <T> void showData(T t, int what) {
        showContent();
        if (what == 1) {
            detailBean = (IntegralShopDetailBean) t;
            if (detailBean != null) {
                // goodsId is set before bindDetail, since the follow and share paths read it.
                goodsId = String.valueOf(detailBean.goodsId);
                bindDetail(detailBean);
            }
        } else if (what == 4) {
            houseTypes = (List<HouseTypeBean>) t;
            if (houseTypes != null) {
                specPanel.setHouseTypes(houseTypes);
            }
        } else if (what == 5) {
            // isExchange is set to 1 before the panel sees the SKU. selectedHouseType then
            // supplies skuPrice and skuId to later delivery checks.
            selectedHouseType = (HouseType) t;
            selectedHouseType.isExchange = 1;
            specPanel.setHouseType(selectedHouseType);
        } else if (what == 6) {
            // The first address is used. With no SKU chosen yet, the delivery check sends empty
            // price and sku id. An empty list falls back to a location lookup that ends in
            // onLocation.
            List<AddressBean> addressBeans = (List<AddressBean>) t;
            if (!ValidationUtils.isEmpty((Object) addressBeans)) {
                address = addressBeans.get(0);
                tv_rec_ads.setText(address.areaName + address.address);
                ((ShopPresenter) presenter).checkIntegralDelivery(context, detailBean.integralGoodsNo,
                        selectedHouseType == null ? "" : selectedHouseType.skuPrice, address.areaNo, selectedHouseType == null ? "" : String.valueOf(selectedHouseType.skuId), "" + detailBean.spuDetailVo.spuId);
            } else {
                LocationUtils.getInstance().requestLocation(this);
            }

        } else if (what == 7) {
            // A cart success shows a toast, closes the panel and posts an event under tag "27".
            ToastUtils.showShortSafe("加入购物车成功");
            specPanel.hide();
            RxBus.get().post("27", "");
        } else if (what == 8) {
            UsableDispatchBean bean = (UsableDispatchBean) t;
            if (bean != null) {
                // Freight shows as money plus 元 only when freightPrice is non-empty and non-zero.
                // Example: "0.00" parses to 0 and shows 包邮; "8" shows the formatted amount plus 元.
                if (!ValidationUtils.isEmpty((Object) bean.freightPrice) && Double.valueOf(bean.freightPrice) != 0) {
                    tv_express.setText(AppHelper.formatMoney(bean.freightPrice) + "元");
                } else {
                    tv_express.setText("包邮");
                }
                // isSupportDispatch decides whether buying is enabled for the current address.
                setBuyEnabled(bean.isSupportDispatch);
            }
        } else if (what == 9) {
            Intent intent = new Intent(context, IntegralGoodOrderSureActivity.class);
            // address is whatever the last what 6 response or refresh event stored.
            intent.putExtra("address", GsonUtils.toJson(address));
            intent.putExtra("infos", GsonUtils.toJson(sureOrder));
            startActivity(intent);
        }
    }

    @Override
    public void showError(ThdException e, int what) {
        // Every error shows a toast; only a failed detail load (what 1) switches to the error
        // page.
        ToastUtils.showShortSafe(e.message);
        if (what == 1) {
            showError();
        }
    }

    /**
     * Inflates the info stub and fills the banner, video, price, title, follow state, web detail
     * and parameter summary. The exchange remark is set even when the stub branch is skipped.
     */
    private void bindDetail(IntegralShopDetailBean detail) {
        if (viewStub_shopinfo != null) {
            View view = viewStub_shopinfo.inflate();
            Banner banner = view.findViewById(R.id.banner);
            videoPlayer = view.findViewById(R.id.jz_video);
            TextView tv_play = view.findViewById(R.id.tv_play);
            MoneyTextView tv_newmoney = view.findViewById(R.id.shopdetail_newmoney);
            TextView tv_oldmoney = view.findViewById(R.id.shopdetail_oldmoney);
            TextView tv_title = view.findViewById(R.id.shopdetail_title);
            collectIcon = (CheckedImageView) view.findViewById(R.id.shopdetail_iv_collect);
            collectText = (TextView) view.findViewById(R.id.shopdetail_tv_collect);
            view.findViewById(R.id.shopdetail_collect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the icon and text at once, then emits whether the icon now differs
                    // from favorited. Example: with favorited false, three fast taps emit true,
                    // false, true; the debounce delivers only true, so favorited becomes true and
                    // one request is sent.
                    if (detail != null) {
                        if (!UserUtils.isLogin()) {
                            startActivity(new Intent(context, LoginActivity.class));
                            return;
                        } else {
                            if (collectIcon.getChecked()) {
                                collectIcon.setImageRes(R.drawable.shop_focus, false);
                                collectText.setText("关注");
                            } else {
                                collectIcon.setImageRes(R.drawable.shop_focus_yes, true);
                                collectText.setText("已关注");
                            }
                            eventSubject.onNext(favorited == collectIcon.getChecked() ? false : true);
                        }
                    }
                }
            });
            // Collects the image URLs for the full-screen viewer; the banner itself is built from
            // the same image list.
            if (detail.spuDetailVo.spuImgList != null) {
                ArrayList<String> imgs = new ArrayList<>();
                for (int i = 0; i < detail.spuDetailVo.spuImgList.size(); i++) {
                    imgs.add(detail.spuDetailVo.spuImgList.get(i).fileLocation);
                }
                banner.setOnBannerClickListener(position -> {
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("pos", position);
                    intent.putStringArrayListExtra("list", imgs);
                    startActivity(intent);
                    // The custom transition must come straight after startActivity to apply to
                    // that launch.
                    overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
                });
                banner.setAutoPlay(false)
                        .setBannerStyle(2)
                        .setIndicatorGravity(7)
                        .setPages(detail.spuDetailVo.spuImgList, ImageBannerHolder::new).start();
                // The first image becomes the share image and is cached ahead of any share.
                if (detail.spuDetailVo.spuImgList.size() > 0) {
                    shareImage = detail.spuDetailVo.spuImgList.get(0).fileLocation;
                    ShareUtils.cacheBitmap(shareImage);
                }
            }
            // With a cover video, the play label shows the formatted duration, or nothing when the
            // duration is 0. The player gets a single "高清" source through the app proxy, at index
            // 0.
            if (!ValidationUtils.isEmpty((Object) detail.spuDetailVo.coverVideo)) {
                tv_play.setVisibility(View.VISIBLE);
                videoPlayer.setPlayButton(tv_play, cancelVideo);
                tv_play.setText(detail.spuDetailVo.videoDuration == 0 ? "" : DateUtils.formatSecondsToClock(detail.spuDetailVo.videoDuration));
                LinkedHashMap<String, String> urlsMap = new LinkedHashMap<>();
                urlsMap.put("高清", App.getProxy(this).getProxyUrl( detail.spuDetailVo.coverVideo));
                cn.jzvd.JZDataSource dataSource = new cn.jzvd.JZDataSource(urlsMap, "");
                dataSource.currentUrlIndex = 0;
                videoPlayer.setUp(dataSource, 0, FullscreenVideoPlayer.class);
            } else {
                tv_play.setVisibility(View.GONE);
            }
            tv_oldmoney.getPaint().setFlags(16);
            bindPrice(tv_newmoney, tv_oldmoney, detail);
            tv_title.setText(detail.spuDetailVo.spuName);
            if (viewStub_shopinfo != null) {
                // The web stub is inflated with the detail HTML after AppHelper.removeNewLines.
                MyWebView shopdetail_web = viewStub_web.inflate().findViewById(R.id.shopdetail_web);
                shopdetail_web.loadHtml(AppHelper.removeNewLines(detail.spuDetailVo.detailDesc));
            }
            // isFavorited 0 means not followed and 1 means followed; any other value leaves
            // favorited and the icon unchanged.
            if (detail.isFavorited == 0) {
                favorited = false;
                collectIcon.setImageRes(R.drawable.shop_focus, false);
                collectText.setText("关注");
            } else if (detail.isFavorited == 1) {
                favorited = true;
                collectIcon.setImageRes(R.drawable.shop_focus_yes, true);
                collectText.setText("已关注");
            }
            // Only the first two property names are joined, with no separator. Example: "A", "B",
            // "C" gives "AB". An empty list hides the parameter row.
            if (!ValidationUtils.isEmpty((Object) detail.spuDetailVo.goodsPropertiesVoList)) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < detail.spuDetailVo.goodsPropertiesVoList.size(); i++) {
                    if (i <= 1) {
                        stringBuilder.append(detail.spuDetailVo.goodsPropertiesVoList.get(i).filterName);
                    }
                }
                tv_param.setText(stringBuilder.toString());
            } else {
                relative_param.setVisibility(View.GONE);
            }
        }
        tv_exchange_explain.setText(detail.integralExchangeRemark);
    }

    private void bindPrice(MoneyTextView tv_money, TextView tv_oldmoney, IntegralShopDetailBean detail) {
        // Hides the currency icon and shows priceStr.
        tv_money.setIconVis(false);
        tv_money.setText(detail.priceStr);
        // The old price is hidden only when both min and max are 0. Its text is set either way.
        if (Double.valueOf(detail.spuDetailVo.originPriceMin) == 0 && Double.valueOf(detail.spuDetailVo.originPriceMax) == 0) {
            tv_oldmoney.setVisibility(View.GONE);
        }
        tv_oldmoney.setText("价格 ¥" + AppHelper.joinIfDifferent(detail.spuDetailVo.originPriceMin, detail.spuDetailVo.originPriceMax));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share flows started here can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("25")})
    public void refresh(AddressBean bean) {
        address = bean;
        tv_rec_ads.setText(bean.areaName + bean.address);
        ((ShopPresenter) presenter).checkIntegralDelivery(context, detailBean.integralGoodsNo,
                selectedHouseType == null ? "" : selectedHouseType.skuPrice, bean.areaNo, selectedHouseType == null ? "" : String.valueOf(selectedHouseType.skuId), "" + detailBean.spuDetailVo.spuId);
    }

    /**
     * Updates the panel, the flag read by the next showSpecDialog, the buy button and the
     * no-delivery label together.
     */
    public void setBuyEnabled(boolean buyEnabled) {
        if (specPanel != null) {
            specPanel.updateAvailability(buyEnabled, 1);
        }
        this.buyEnabled = buyEnabled;
        tv_buy.setEnabled(buyEnabled);
        tv_nosend.setVisibility(buyEnabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLocation(AMapLocation aMapLocation) {
        ((ShopPresenter) presenter).checkIntegralDelivery(context, detailBean.integralGoodsNo,
                selectedHouseType == null ? "" : selectedHouseType.skuPrice, aMapLocation.getAdCode(), selectedHouseType == null ? "" : String.valueOf(selectedHouseType.skuId), "" + detailBean.spuDetailVo.spuId);
        tv_rec_ads.setText(aMapLocation.getProvince() + " " + aMapLocation.getCity() + " " + aMapLocation.getDistrict());
    }


    @Override
    public void onBackPressed() {
        // Back is handled in order: a full-screen video first, then the open spec panel, then the
        // normal finish.
        if (Jzvd.backPress()) {
            return;
        }
        if (specPanel.isShowing()) {
            specPanel.hide();
        } else {
            super.onBackPressed();
            // After finishing, if the goods are not followed and the intent type is "1", posts tag
            // "11" with the position extra, which defaults to 0.
            if (collectIcon != null) {
                if (!collectIcon.getChecked()) {
                    if ("1".equals(AppHelper.getIntentString(this, "type"))) {
                        RxBus.get().post("11", "" + getIntent().getIntExtra("position", 0));
                    }
                }
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all players on pause so no video keeps playing off screen.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the pending share target set in share.
        AppHelper.pendingShareType = 0;
        AppHelper.pendingShareTargetId = "";
    }
}
