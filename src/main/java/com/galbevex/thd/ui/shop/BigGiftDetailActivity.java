/*
 * Shows a gift-bundle product page. It reads comboGoodsNo and goodsType from the launching intent,
 * asks ShopPresenter for the detail, and fills a price block, reviews, an HTML description and a
 * list of bundled SKUs from the reply. Presenter results come back through showData, keyed by an
 * integer type (1 detail, 6 default address, 7 added to cart, 8 freight, 9 order accepted), and
 * failures come back through showError. A new address, from RxBus tag "25", the saved default or a
 * location fix, triggers a delivery check, and its answer enables or disables buying. Scroll
 * position and the three-tab header drive each other through evaTop, evaBottom and isTabSwitching,
 * and follow taps are debounced through eventSubject before reaching the presenter.
 */
package com.galbevex.thd.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.galbevex.thd.entity.TabEntity;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.AddressBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.BigGiftShopDetailBean;
import com.galbevex.thd.mvp.bean.HouseTypeBean;
import com.galbevex.thd.mvp.bean.ShopDetailBean;
import com.galbevex.thd.mvp.bean.SureOrderBean;
import com.galbevex.thd.mvp.bean.UsableDispatchBean;
import com.galbevex.thd.ui.evaluate.EvaluateListActivity;
import com.galbevex.thd.ui.message.MessageListActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.mine.address.AddressActivity;
import com.galbevex.thd.ui.mine.seecollect.collect.CollectActivity;
import com.galbevex.thd.ui.order.downorder.GiftGoodOrderSureActivity;
import com.galbevex.thd.ui.partnercenter.PartnerEquityActivity;
import com.galbevex.thd.ui.photo.see.PhotoActivity;
import com.galbevex.thd.ui.search.SearchActivity;
import com.galbevex.thd.ui.vipcenter.VipClubActivity;
import com.galbevex.thd.utils.AppHelper;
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
import com.galbevex.thd.view.FullscreenVideoPlayer;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.view.MyWebView;
import com.galbevex.thd.view.ShopDetailVideoPlayer;
import com.galbevex.thd.view.VpNestedScrollView;
import com.galbevex.thd.widget.HouseTypeView;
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
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 礼包详情
 */
public class BigGiftDetailActivity extends BaseActivity implements ShopContract.ShopView, LocationUtils.LocationCallback {
    @BindView(R.id.shopdetail_cancelVideo)
    ImageButton cancelVideo;
    @BindView(R.id.scrollview)
    VpNestedScrollView scrollview;
    @BindView(R.id.shopdetail_back)
    ImageButton ib_back;
    @BindView(R.id.shopdetail_share)
    ImageButton ib_share;
    @BindView(R.id.shopdetail_more)
    ImageButton ib_more;
    @BindView(R.id.shopdetail_head)
    RelativeLayout relative_head;
    @BindView(R.id.shopdetail_tab)
    CommonTabLayout tablayout;
    @BindView(R.id.view_bg)
    View view_bg;
    @BindView(R.id.shopeva_img)
    RoundedImageView iv_evaImg;
    @BindView(R.id.shopeva_name)
    TextView tv_evaName;
    @BindView(R.id.shopeva_con)
    TextView tv_evaCon;
    @BindView(R.id.shopdetail_buy)
    LinearLayout tv_buy;
    @BindView(R.id.shopdetail_discounts)
    RelativeLayout shopdetail_discounts;
    @BindView(R.id.discounts_info)
    TextView discounts_info;
    @BindView(R.id.shopdetail_view)
    LinearLayout linear_view;
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.shopdetail_shopinfo)
    ViewStub viewStub_shopinfo;
    @BindView(R.id.shopdetail_web)
    ViewStub viewStub_web;
    @BindView(R.id.shopeva_relative)
    RelativeLayout relative_eva;
    //未评论状态
    @BindView(R.id.shopeva_nodata)
    TextView tv_nodata;
    @BindView(R.id.shopeva_num)
    TextView tv_evaNum;
    //评论所在的view
    @BindView(R.id.shopdetail_eva)
    View evaView;
    @BindView(R.id.shopdetail_rec_address)
    TextView tv_rec_ads;
    @BindView(R.id.shopdetail_express)
    TextView tv_express;
    @BindView(R.id.shopdetail_specifica)
    TextView tv_specifica;
    @BindView(R.id.go_buyText)
    TextView go_buyText;
    @BindView(R.id.shopdetail_tv_nosend)
    TextView tv_nosend;

    /**
     * Built in bindDetail from detail.skuRelVos; onSkuItemClick reads its data by the clicked
     * position.
     */
    private BaseQuickAdapter<BigGiftShopDetailBean.SkuRelVosBean, BaseViewHolder> skuAdapter;
    private PopupMenu morePopup;
    private ShopDetailVideoPlayer videoPlayer;
    private HouseTypeView bottomBar;
    private CheckedImageView collectIcon;
    private TextView collectText;
    /**
     * Follow state last sent to or received from the server; a click compares it with the icon's
     * checked state to decide whether a request is needed.
     */
    private boolean isFavorited;
    /**
     * Set by setBuyEnabled from the delivery check and passed to bottomBar.show, so the panel
     * knows whether buying is allowed.
     */
    private boolean canBuy = true;
    /**
     * Quantity chosen in the specification panel, 1 until the panel reports a count; copied into
     * giftOrder and sent with buyComboNow.
     */
    private int buyNum = 1;

    /**
     * True only while updateTabByScroll changes the tab in code, so the tab listener does not
     * scroll the page back in response.
     */
    private boolean isTabSwitching;
    private int currentTab;
    /**
     * Scroll offsets of the review block, recomputed on every scroll; both stay 0 until the first
     * scroll event, so an early tab tap scrolls to the top.
     */
    private int evaTop;
    private int evaBottom;
    private String coverImg;
    private String goodsType;
    private String comboGoodsNo;
    /**
     * Null until a type 1 reply arrives; share and bindPriceState check it before use.
     */
    private BigGiftShopDetailBean detailBean;
    /**
     * Built by submitOrder before buyComboNow and serialized into the confirmation intent when the
     * type 9 reply arrives.
     */
    private SureOrderBean.GiftSureOrderBean giftOrder;
    /**
     * Starts empty so the discounts dialog always gets non-null text, even before any gifts are
     * listed.
     */
    private String discountsText = "";
    private String spuId;//分享用

    private AddressBean address;
    private List<HouseTypeBean> houseTypes;
    private BaseQuickAdapter<ShopDetailBean.LadderVoListBean, BaseViewHolder> ladderAdapter;

    private String unusedText;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected ShopPresenter newPresenter() {
        return new ShopPresenter();
    }

    @Override
    protected void initLoadParams(Object... object) {
        // Whatever the caller passed is discarded; the base class always receives exactly true and
        // the scroll view id.
        object = new Object[2];
        object[0] = true;
        object[1] = R.id.scrollview;
        super.initLoadParams(object);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarHeight(this, statusBar);
        ib_back.setColorFilter(Color.parseColor("#ffffff"));
        ib_share.setColorFilter(Color.parseColor("#ffffff"));
        ib_more.setColorFilter(Color.parseColor("#ffffff"));
        // Sets up the debounced follow pipeline before any follow click can push into
        // eventSubject.
        onDelayedSuccess();
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("商品"));
        mTabEntities.add(new TabEntity("评论"));
        mTabEntities.add(new TabEntity("详情"));
        tablayout.setTabData(mTabEntities);
        Intent intent = getIntent();
        // Both extras must be read before reloadData, which picks the loader by whether goodsType
        // is empty.
        comboGoodsNo = intent.getStringExtra("comboGoodsNo");
        goodsType = intent.getStringExtra("goodsType");
        // The specification and buy panel, attached to linear_view; bindPriceState shows it and
        // onBackPressed hides it.
        bottomBar = new HouseTypeView(context, linear_view);
        // Handler() takes this thread's looper, so syncUserFlags runs on the UI thread 200 ms
        // after the detail request below is sent.
        new Handler().postDelayed(this::loadDetail, 200);
        reloadData();
        // 初始化三个点
        initMoreMenu();
    }


    private void loadDetail() {
        ((ShopPresenter) presenter).syncUserFlags(context);
    }

    /**
     * debounce(250 ms) passes on only the last value of a burst. For example, with the page not
     * followed, a follow tap pushes true, and an unfollow tap within 250 ms pushes false. Only
     * false reaches toggleFavorite, so no request is sent.
     */
    private void onDelayedSuccess() {
        eventSubject = PublishSubject.create();
        eventSubject.debounce(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::toggleFavorite);
    }

    /**
     * A true value means the icon now differs from isFavorited. The flag is flipped to match, and
     * spuId is sent to collectGoods with type 2.
     */
    private void toggleFavorite(Object tt) throws Exception {
        if ((boolean) tt && presenter != null) {
            isFavorited = !isFavorited;
            List<Integer> ids = new ArrayList<>();
            ids.add(Integer.valueOf(spuId));
            ((ShopPresenter) presenter).collectGoods(context, ids, 2);
        }
    }

    /**
     * The PopupItem ids 0 to 3 are the values matched in the click switch below; message and
     * follow list need login, home and search do not.
     */
    private void initMoreMenu() {
        morePopup = new PopupMenu(this);
        ArrayList<PopupItem> items = new ArrayList<>();
        items.add(new PopupItem(0, R.drawable.pop_message_icon, "消息"));
        items.add(new PopupItem(1, R.drawable.pop_home_icon, "首页"));
        items.add(new PopupItem(2, R.drawable.pop_search_icon, "搜索"));
        items.add(new PopupItem(3, R.drawable.pop_focus_icon, "我的关注"));
        morePopup.setItems(items);
        morePopup.setOnItemClickListener(new PopupMenu.OnItemClickListener() {
            @Override
            public void onItemClick(View view_, PopupItem item, int position) {
                switch (item.id) {
                    case 0:
                        AppHelper.startActivityIfLogin(context, MessageListActivity.class);
                        break;
                    case 1:
                        // Posts "0" under tag "1" on RxBus before opening MainActivity.
                        RxBus.get().post("1", "0");
                        startActivity(new Intent(context, MainActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(context, SearchActivity.class));
                        break;
                    case 3:
                        AppHelper.startActivityIfLogin(context, CollectActivity.class);
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_biggiftdetail;
    }

    @Override
    protected void reloadData() {
        // With an empty goodsType, loadBigGiftDetail is called; otherwise loadBigGiftDetailById
        // is. Both use comboGoodsNo, and the reply comes back as showData type 1.
        showLoading();
        if (ValidationUtils.isEmpty(goodsType)) {
            ((ShopPresenter) presenter).loadBigGiftDetail(context, comboGoodsNo);
        } else {
            ((ShopPresenter) presenter).loadBigGiftDetailById(context, comboGoodsNo);
        }
    }

    @Override
    protected void initListeners() {
        setOnTabSelectListenerListener();
        scrollview.setOnScrollListener(this::onContentScrolled);
        bottomBar.setOnStandardClickListener(this::onSpecificationChanged);
    }


    /**
     * Tab positions 0, 1 and 2 map to the top, evaTop and evaBottom. The isTabSwitching guard
     * skips taps that updateTabByScroll itself causes.
     */
    private void setOnTabSelectListenerListener() {
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (!isTabSwitching) {
                    int[] locations = new int[]{0, evaTop, evaBottom};
                    scrollview.scrollTo(0, locations[position]);
                }
            }

            @Override
            public void onTabReselect(int position) {
                if (!isTabSwitching) {
                    int[] locations = new int[]{0, evaTop, evaBottom};
                    scrollview.scrollTo(0, locations[position]);
                }
            }
        });
    }

    /**
     * The header height is subtracted so that a section lands just below the pinned header.
     * Example: review top 1200, height 400, header 150 gives evaTop 1050 and evaBottom 1450.
     */
    private void onContentScrolled(VpNestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY, boolean isTabSelect) {
        evaTop = evaView.getTop() - relative_head.getHeight();
        evaBottom = evaView.getTop() + evaView.getHeight() - relative_head.getHeight();
        ScrollUtils.applyScroll(context, scrollY, relative_head, tablayout, ib_back, ib_share, ib_more, cancelVideo);
        updateTabByScroll(scrollY, isTabSelect);
    }

    /**
     * The panel reports the count on each change. Type 1 means a buy from the panel, which goes
     * through AppHelper.buyIfPaid with "0" and then submitOrder; other types only record the
     * count.
     */
    private void onSpecificationChanged(int count, int type) {
        tv_specifica.setText("已选" + count + "件");
        buyNum = count;
        if (type == 1) {
            AppHelper.buyIfPaid(context, String.valueOf(0), this::submitOrder);
        }
    }

    /**
     * The boolean argument is ignored. It reads detailBean.goodsId and comboGoodsNo, so detailBean
     * must be loaded; a success reply arrives as showData type 9.
     */
    private void submitOrder(boolean tt) {
        giftOrder = new SureOrderBean.GiftSureOrderBean();
        giftOrder.buyNum = buyNum;
        giftOrder.goodsId = detailBean.goodsId;
        ((ShopPresenter) presenter).buyComboNow(context, detailBean.comboGoodsNo, buyNum);
    }

    @OnClick({R.id.shopdetail_back})
    public void back() {
        onBackPressed();
    }

    @OnClick(R.id.shopdetail_share)
    public void share() {
        if (null != detailBean) {
            // Pending share fields are set before the channel dialog opens and are reset to 0 and
            // "" in onDestroy.
            AppHelper.pendingShareType = 3;
            AppHelper.pendingShareTargetId = spuId;
            new BottomListDialog(context, R.layout.dialog_share, AppConstants.SHARE_CHANNELS, this::doShare).show();
        }
    }

    private void doShare(int position) {
        // The link is the bundle base URL plus comboGoodsNo, user id and goodsType=2. Example:
        // comboGoodsNo A1 and user 42 end in A1&h5AppuserId=42&goodsType=2. position is the chosen
        // channel, and coverImg is the image cached in bindDetail.
        ShareUtils.share(this, AppConstants.URL_COMBO_GOODS + "" + comboGoodsNo + "&h5AppuserId=" + UserUtils.getUserId() + "&goodsType=2", detailBean.comboGoodsName, R.string.house_share, coverImg, position);
    }

    @OnClick(R.id.shopdetail_more)
    public void more() {
        morePopup.show(ib_more);
    }

    @OnClick(R.id.shopdetail_rec_relative)
    public void address() {
        if (UserUtils.isLogin()) {
            Intent intent = new Intent(context, AddressActivity.class);
            // Opens the address screen with type 1 when logged in; otherwise opens login instead.
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * 联系客服
     */
    @OnClick(R.id.shopdetail_tv_cs)
    public void kf() {
        // Throttled like the other click handlers; a logged-out user is sent to login before any
        // network call.
        if (ClickThrottleUtils.isClickAllowed()) {
            if (UserUtils.isLogin()) {
                // Fetches the service phone number; on success a HintDialog shows it highlighted
                // in green after the prefix text.
                RetrofitManager.getInstance().createApiService().queryAppGetWebSiteTel()
                        .compose(RxSchedulers.schedulersTransformer())
                        .subscribe(new ResponseObserver(new BasePresenter(), context) {
                            @Override
                            protected void handleSuccess(Object object) {
                                showContactDialog((BaseBean) object);
                            }

                            protected void showContactDialog(BaseBean baseBean) {
                                HintDialog dialog = new HintDialog(BigGiftDetailActivity.this.context, R.style.BaseDialog, AppHelper.htmlColored((String) baseBean.data, "请联系客服:", "", "#2CC38F"), (dialog_, tt) -> onDialogConfirm(baseBean, dialog_, tt));
                                dialog.show();
                            }

                            // The dialog is dismissed either way. Only a confirm asks for
                            // CALL_PHONE, and only a grant opens the dialer.
                            private void onDialogConfirm(BaseBean baseBean, Dialog dialog, boolean confirmed) {
                                dialog.dismiss();
                                if (confirmed) {
                                    AndPermission.with(App.getAppContext())
                                            .runtime()
                                            .permission("android.permission.CALL_PHONE")
                                            .onGranted(permissions -> dialPhone(baseBean, permissions))
                                            .onDenied(permissions -> onPermissionDenied(permissions))
                                            .start();
                                }
                            }

                            private void dialPhone(BaseBean baseBean, List<String> permissions) {
                                Intent intent = new Intent();
                                // ACTION_DIAL opens the dialer with "tel:" plus the returned
                                // number filled in; the user still has to place the call.
                                intent.setAction(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + baseBean.data));
                                BigGiftDetailActivity.this.context.startActivity(intent);
                            }

                            @Override
                            protected void handleFailure(ThdException e) {
                                // A failed lookup shows no dialog and clears AppHelper.servicePhone.
                                AppHelper.servicePhone = "";
                            }

                            private void onPermissionDenied(List<String> permissions) {
                                // Nothing to do when the call permission is denied
                            }
                        });
            } else {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        }
    }

    /**
     * 显示规格弹窗
     */
    @OnClick({R.id.shopdetail_relative_specifica, R.id.shopdetail_buy, R.id.shopdetail_discounts})
    public void specification(View v) {
        // One handler serves three views. The specification row opens the panel with type 0, the
        // buy button opens it with type 1, and the discounts row shows discountsText in a bottom
        // dialog.
        if (ClickThrottleUtils.isClickAllowed()) {
            switch (v.getId()) {
                case R.id.shopdetail_relative_specifica:
                    bindPriceState(0);
                    break;
                case R.id.shopdetail_buy:
                    bindPriceState(1);
                    break;
                case R.id.shopdetail_discounts:
                    BottomListDialog dialog = new BottomListDialog(context, discountsText);
                    dialog.show();
                    break;
            }
        }
    }

    @OnClick(R.id.shopeva_more)
    public void morepj() {
        if (ClickThrottleUtils.isClickAllowed()) {
            Intent intent = new Intent(context, EvaluateListActivity.class);
            intent.putExtra("spuId", spuId);
            intent.putExtra("goodsType", 2);
            startActivity(intent);
        }
    }

    /**
     * Does nothing until the detail is loaded. The panel price is rightsPrice when
     * flagHaveGiftPreferential is set and retailPrice otherwise, shown with the cover image and
     * remaining stock.
     */
    private void bindPriceState(int type) {
        if (detailBean == null) {
            return;
        }
        bottomBar.show(type, canBuy);
        if (detailBean.flagHaveGiftPreferential) {
            bottomBar.bindWithStock(detailBean.coverImg, Double.valueOf(detailBean.rightsPrice), detailBean.remainRepertory);
        } else {
            bottomBar.bindWithStock(detailBean.coverImg, Double.valueOf(detailBean.retailPrice), detailBean.remainRepertory);
        }
    }

    @Override
    public <T> void showData(T data, int type) {
        // Called for every reply type, not only the detail, so the loading state ends on any
        // success.
        showContent();
        if (type == 1) {
            //详情
            detailBean = (BigGiftShopDetailBean) data;
            if (null != detailBean) {
                // spuId comes from goodsId and is later used for following, sharing and the review
                // list.
                spuId = String.valueOf(detailBean.goodsId);
                bindDetail(detailBean);
            }
        } else if (type == 6) {
            //获取默认地址
            List<AddressBean> adsBeans = (List<AddressBean>) data;
            if (!ValidationUtils.isEmpty(adsBeans)) {
                // The first address in the list is treated as the default and shown with its area
                // name in front.
                address = adsBeans.get(0);
                tv_rec_ads.setText(address.areaName + address.address);
                // 保存的地址
                ((ShopPresenter) presenter).checkComboDelivery(context, detailBean.comboGoodsNo, detailBean.retailPrice + "", address.areaNo);
            } else {
                // 自动获取当前地址(手机定位)
                LocationUtils.getInstance().requestLocation(this);
            }
        } else if (type == 7) {
            ToastUtils.showShortSafe("加入购物车成功");
            // After the add-to-cart success, the panel is hidden and "" is posted under RxBus tag
            // "27".
            bottomBar.hide();
            RxBus.get().post("27", "");

        } else if (type == 8) {
            //运费
            UsableDispatchBean census = (UsableDispatchBean) data;
            if (census != null) {
                // Empty or zero freight shows free shipping. Example: "0.00" parses to 0.0 and
                // shows 包邮, while "8" shows the formatted amount plus 元.
                if (ValidationUtils.isEmpty(census.freightPrice) || Double.valueOf(census.freightPrice) == 0) {
                    tv_express.setText("包邮");
                } else {
                    tv_express.setText(AppHelper.formatMoney(census.freightPrice) + "元");
                }
                // The same reply decides whether this area is served; setBuyEnabled greys out
                // buying and shows the no-delivery note when it is not.
                setBuyEnabled(census.isSupportDispatch);
            }
        } else if (type == 9) {
            //礼包订单确认
            Intent intent = new Intent(context, GiftGoodOrderSureActivity.class);
            // Address and order are passed to the confirmation screen as JSON strings.
            intent.putExtra("address", GsonUtils.toJson(address));
            intent.putExtra("infos", GsonUtils.toJson(giftOrder));
            startActivity(intent);
        }
    }

    @Override
    public void showError(ThdException ex, int type) {
        // Every failure shows a toast, but only a failed detail load (type 1) switches the page to
        // its error state.
        ToastUtils.showShortSafe(ex.message);
        if (type == 1) {
            showError();
        }
    }


    /**
     * Inflates the product info stub and the description stub, then binds banner, video, prices,
     * gifts, reviews, SKU list and follow state from one detail object.
     */
    private void bindDetail(BigGiftShopDetailBean detail) {
        if (null != viewStub_shopinfo) {
            View view = viewStub_shopinfo.inflate();
            Banner banner = view.findViewById(R.id.banner);
            videoPlayer = view.findViewById(R.id.jz_video);
            TextView tv_play = view.findViewById(R.id.tv_play);
            LinearLayout ll_novip = view.findViewById(R.id.ll_novip);
            LinearLayout ll_openVip = view.findViewById(R.id.ll_openVip);
            TextView tv_vipPrice = view.findViewById(R.id.tv_vipPrice);
            TextView tv_toOpenVip = view.findViewById(R.id.tv_toOpenVip);
            TextView tv_vipPrice_tip = view.findViewById(R.id.tv_vipPrice_tip);
            LinearLayout ll_openPartner = view.findViewById(R.id.ll_openPartner);
            MoneyTextView money = view.findViewById(R.id.shopdetail_newmoney);
            TextView oldmoney = view.findViewById(R.id.shopdetail_oldmoney);
            TextView shopdetail_title = view.findViewById(R.id.shopdetail_title);
            View relative_collect = view.findViewById(R.id.shopdetail_collect);
            // Logged-out users go to login. Otherwise the icon and label flip at once, and
            // eventSubject receives whether the new icon state differs from isFavorited, which
            // decides if a request is sent after the debounce.
            relative_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detail == null) {
                    } else if (!UserUtils.isLogin()) {
                        startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        if (collectIcon.getChecked()) {
                            collectIcon.setImageRes(R.drawable.shop_focus, false);
                            collectText.setText("关注");
                        } else {
                            collectIcon.setImageRes(R.drawable.shop_focus_yes, true);
                            collectText.setText("已关注");
                        }
                        eventSubject.onNext(isFavorited != collectIcon.getChecked());
                    }
                }
            });
            // Looked up after the listener is set, which is fine because the listener reads them
            // only when clicked.
            collectIcon = view.findViewById(R.id.shopdetail_iv_collect);
            collectText = view.findViewById(R.id.shopdetail_tv_collect);

            if (null != detail.coverImgs) {
                ArrayList<String> coverImgs = new ArrayList<>();
                // The preview list holds each fileLocation in the same order as the banner pages,
                // so the banner click position indexes it directly.
                for (int i = 0; i < detail.coverImgs.size(); i++) {
                    coverImgs.add(detail.coverImgs.get(i).fileLocation);
                }
                banner.setOnBannerClickListener(position -> openPhotoPreview(coverImgs, position));
                banner.setAutoPlay(false)
                        .setBannerStyle(2)
                        .setIndicatorGravity(7)
                        .setPages(detail.coverImgs, ImageBannerHolder::new)
                        .start();

                coverImg = detail.coverImg;
                //缓存一下图片
                ShareUtils.cacheBitmap(coverImg);
            }
            //视频
            if (!ValidationUtils.isEmpty(detail.coverVideo)) {
                tv_play.setVisibility(View.VISIBLE);
                videoPlayer.setPlayButton(tv_play, cancelVideo);
                // A duration of 0 leaves the label empty; any other value is formatted by
                // DateUtils.formatSecondsToClock.
                String str = detail.videoDuration == 0 ? "" : DateUtils.formatSecondsToClock(detail.videoDuration);
                tv_play.setText(str);

                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                // The video address is routed through App.getProxy before playback, as a single
                // source labelled 高清 at index 0.
                String proxyUrl = App.getProxy(this).getProxyUrl(detail.coverVideo);
                map.put("高清", proxyUrl);
                JZDataSource bean = new JZDataSource(map, "");
                bean.currentUrlIndex = 0;
                videoPlayer.setUp(bean, 0, FullscreenVideoPlayer.class);

            } else {
                tv_play.setVisibility(View.GONE);
            }

            // With the gift preference, the rights price is shown in gold, and the buy button
            // reads 权益价购买. Otherwise the retail price is shown, the rights price becomes a tip,
            // and a VIP or partner prompt may appear.
            if (detail.flagHaveGiftPreferential) {
                tv_vipPrice_tip.setText("权益价");
                money.setTextColor(Color.parseColor("#C9934B"));
                money.setText(AppHelper.formatMoney(Double.valueOf(detail.rightsPrice)));
                tv_buy.setBackgroundResource(R.drawable.detail_buy_equity_bg);
                go_buyText.setText("权益价购买");
                go_buyText.setTextColor(Color.parseColor("#3F2501"));
            } else {
                tv_vipPrice_tip.setText("权益价¥" + AppHelper.trimZeros(Double.valueOf(detail.rightsPrice)));

                //判断是否需要显示去开通VIP
                if (detail.flagUpgradeReminder) {
                    ll_openVip.setVisibility(View.VISIBLE);
                    tv_vipPrice.setText(AppHelper.htmlColored(AppHelper.trimZeros(Double.valueOf(detail.rightsPrice)), "开通会员", "元超值礼包带回家", "#FF572A"));
                    tv_toOpenVip.setOnClickListener(this::onVipClick);
                } else {
                    //判断是否需要显示去开通合伙人
                    if (UserUtils.isLogin() && ValidationUtils.isEmpty(UserUtils.getUser().userIdentify)) {
                        ll_openPartner.setVisibility(View.VISIBLE);
                        ll_openPartner.setOnClickListener(this::onOpenPartnerClick);
                    }
                }

                tv_buy.setBackgroundResource(R.drawable.detail_buy_bg);
                money.setText(AppHelper.formatMoney(Double.valueOf(detail.retailPrice)));
                go_buyText.setText("立即购买");
                go_buyText.setTextColor(getResources().getColor(R.color.white));
            }
            // The strike-through flag is ORed into the existing paint flags so the other flags are
            // kept.
            oldmoney.getPaint().setFlags(oldmoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间一条横线
            oldmoney.setText("原价" + AppHelper.formatMoney(Double.valueOf(detail.originPrice)));
            shopdetail_title.setText(detail.comboGoodsName);

            //判断优惠是否显示
            if (!ValidationUtils.isEmpty(detail.giftGoodsVos)) {
                shopdetail_discounts.setVisibility(View.VISIBLE);
                view_bg.setVisibility(View.VISIBLE);
                // The text is reset before building. Example: gifts A×1 and B×2 give "A X 1\nB X
                // 2\n", shown on the row and in the discounts dialog.
                discountsText = "";
                for (BigGiftShopDetailBean.GiftGoodsVosBean bean : detail.giftGoodsVos) {
                    discountsText += (bean.giftGoodsName + " X " + bean.giftNum + "\n");
                }
                discounts_info.setText(discountsText);
            } else {
                shopdetail_discounts.setVisibility(View.GONE);
                view_bg.setVisibility(View.GONE);
            }

            //评论
            if (detail.evaluateNum == 0) {
                tv_nodata.setVisibility(View.VISIBLE);
                relative_eva.setVisibility(View.GONE);
            } else {
                tv_nodata.setVisibility(View.GONE);
                tv_evaNum.setText("商品评价 (" + detail.evaluateNum + ")");
                relative_eva.setVisibility(View.VISIBLE);
                GlideUtils.loadWithPlaceholder(iv_evaImg, detail.newestGoodsEvaluate.headImg, R.drawable.default_user_head);
                tv_evaName.setText(detail.newestGoodsEvaluate.userName);
                tv_evaCon.setText(detail.newestGoodsEvaluate.evaluateContent);
            }
            //详情web
            if (null != viewStub_shopinfo) {
                View web_view = viewStub_web.inflate();
                MyWebView webView = web_view.findViewById(R.id.shopdetail_web);
                // Line breaks are removed from the HTML description before MyWebView loads it.
                webView.loadHtml(AppHelper.removeNewLines(detail.detailDesc));
                RecyclerView web_rec = web_view.findViewById(R.id.web_recyclerview);
                web_rec.setLayoutManager(new LinearLayoutManager(context));
                // Nested scrolling is off so the outer scroll view handles scrolling and the tab
                // offsets stay valid.
                web_rec.setNestedScrollingEnabled(false);

                skuAdapter = new BaseQuickAdapter<BigGiftShopDetailBean.SkuRelVosBean, BaseViewHolder>(R.layout.item_biggift_web, detail.skuRelVos) {
                    @Override
                    protected void convert(BaseViewHolder helper, BigGiftShopDetailBean.SkuRelVosBean item) {
                        bindSkuItem(helper, item);
                    }

                    protected void bindSkuItem(BaseViewHolder h, BigGiftShopDetailBean.SkuRelVosBean item) {
                        // Every row draws the bundle's shared background image under its own SKU
                        // image, name, quantity and price.
                        GlideUtils.loadDefault((ImageView) h.getView(R.id.iv_bg), detail.backgroundImg);
                        GlideUtils.loadDefault((ImageView) h.getView(R.id.shoplist_img), item.skuImg);
                        h.setText(R.id.shoplist_title, item.spuName);
                        h.setText(R.id.shoplist_num, "数量：" + item.buyNum);
                        ((MoneyTextView) h.getView(R.id.shoplist_money)).setText(AppHelper.formatMoney(Double.valueOf(item.price)));
                    }
                };
                skuAdapter.setOnItemClickListener(this::onSkuItemClick);
                web_rec.setAdapter(skuAdapter);
            }

            // 关注
            if (detail.isFavorited == 0) {
                isFavorited = false;
                collectIcon.setImageRes(R.drawable.shop_focus, false);
                collectText.setText("关注");
            } else if (detail.isFavorited == 1) {
                isFavorited = true;
                collectIcon.setImageRes(R.drawable.shop_focus_yes, true);
                collectText.setText("已关注");
            }
        }

    }

    /**
     * Opens the full-screen viewer at the tapped index, with the popup enter and exit animations.
     */
    private void openPhotoPreview(ArrayList<String> data, int position) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("pos", position);
        intent.putStringArrayListExtra("list", data);
        startActivity(intent);
        overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
    }

    private void onVipClick(View view) {
        if (UserUtils.isLogin()) {
            Intent intent = new Intent(context, VipClubActivity.class);
            // mCurrent 2 is passed to the VIP club screen; logged-out users go to login instead.
            intent.putExtra("mCurrent", 2);
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    private void onOpenPartnerClick(View view) {
        AppHelper.startActivityIfLogin(context, PartnerEquityActivity.class);
    }

    private void onSkuItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        // Opens the regular product page for the tapped SKU, with its spuId passed as a string.
        intent.putExtra("spuId", "" + skuAdapter.getData().get(position).spuId);
        context.startActivity(intent);
    }

    /**
     * Skipped when the scroll came from a tab tap. Example: with evaTop 1050 and evaBottom 1450,
     * scrollY 1200 selects tab 1 and 1500 selects tab 2. The flag is cleared on both paths so a
     * failure cannot block later tab taps.
     */
    private void updateTabByScroll(int scrollY, boolean isTabSelect) {
        if (!isTabSelect) {
            //tab下标变化
            if (scrollY < evaTop) {
                currentTab = 0;
            } else if (scrollY >= evaTop && scrollY < evaBottom) {
                currentTab = 1;
            } else if (scrollY >= evaBottom) {
                currentTab = 2;
            }
            try {
                isTabSwitching = true;
                tablayout.setCurrentTab(currentTab);
                isTabSwitching = false;
            } catch (Exception e) {
                e.printStackTrace();
                isTabSwitching = false;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng share SDK so share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(
            tags = {
                    @Tag("25")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void refresh(AddressBean address) {
        this.address = address;
        tv_rec_ads.setText(address.areaName + address.address);
        ((ShopPresenter) presenter).checkComboDelivery(context, detailBean.comboGoodsNo, detailBean.retailPrice + "", address.areaNo);
    }

    /**
     * Stores the flag for the next bottomBar.show call and toggles the buy button and the
     * no-delivery note together.
     */
    public void setBuyEnabled(boolean enabled) {
        canBuy = enabled;
        tv_buy.setEnabled(enabled);
        tv_nosend.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLocation(AMapLocation location) {
        // 找回之后自动查询是否有货
        ((ShopPresenter) presenter).checkComboDelivery(context, detailBean.comboGoodsNo, detailBean.retailPrice + "", location.getAdCode());
        tv_rec_ads.setText(location.getProvince() + " " + location.getCity() + " " + location.getDistrict());
    }

    @Override
    public void onBackPressed() {
        // A full-screen video handles back first; then an open panel is closed; only then does the
        // page leave.
        if (Jzvd.backPress()) {
            return;
        }
        if (bottomBar.isShowing()) {
            bottomBar.hide();
        } else {
            super.onBackPressed();
            // If this page was opened with type "1" and ends unfollowed, the launching position is
            // posted under RxBus tag "11".
            if (collectIcon != null && !collectIcon.getChecked() && "1".equals(AppHelper.getIntentString(this, "type"))) {
                RxBus.get().post("11", "" + getIntent().getIntExtra("position", 0));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every playing video when the page goes to the background.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onError2(ThdException ex) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the share fields that share set, so they do not outlive this page.
        AppHelper.pendingShareType = 0;
        AppHelper.pendingShareTargetId = "";
    }

}
