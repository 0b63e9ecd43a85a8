/*
 * Shows the detail page of one service goods item, loaded by the goodsNo intent extra.
 * ShopPresenter calls back into showData with a code: 1 carries the detail bean, 10 carries coupon
 * info and 9 opens order confirmation. The first detail result inflates the info, web and discount
 * view stubs and fills prices, favorites, banner, video and evaluations. Most click handlers read
 * the shared detailBean, so they either check it for null or can only be reached after it has been
 * set. initListeners wires specHelper, which initViews creates, so initViews has to run first.
 */
package com.galbevex.thd.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hwangjr.rxbus.RxBus;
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
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.ServiceShopDetailBean;
import com.galbevex.thd.mvp.bean.ShopCouponInfoBean;
import com.galbevex.thd.mvp.bean.SureOrderBean;
import com.galbevex.thd.ui.coupon.CouponDialog;
import com.galbevex.thd.ui.evaluate.EvaluateListActivity;
import com.galbevex.thd.ui.message.MessageListActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.mine.seecollect.collect.CollectActivity;
import com.galbevex.thd.ui.order.downorder.OrderSureActivity;
import com.galbevex.thd.ui.order.downorder.ServiceOrderSureActivity;
import com.galbevex.thd.ui.photo.see.PhotoActivity;
import com.galbevex.thd.ui.place.detail.PlaceDetailActivity;
import com.galbevex.thd.ui.search.SearchActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DateUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.ScrollUtils;
import com.galbevex.thd.utils.ShareUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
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
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.viewpager.Banner;
import com.galbevex.thd.widget.HouseTypeView;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Detail screen for service goods, acting as the ShopView of ShopPresenter; the presenter is cast
 * to ShopPresenter wherever it is used.
 */
public class ServiceShopDetailActivity extends BaseActivity implements ShopContract.ShopView {
    /**
     * Bundle key under which savedTabIndex is kept across recreation.
     */
    private static final String INDEX_KEY = "index";
    private PopupMenu popupMenu;
    /**
     * Receives one value per favorite tap; debounced so that only the last tap of a burst reaches
     * onFavoriteDebounced.
     */
    private PublishSubject<Boolean> tapSubject;
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.scrollview)
    VpNestedScrollView scrollview;
    @BindView(R.id.shopdetail_back)
    ImageButton ib_back;
    @BindView(R.id.shopdetail_share)
    ImageButton ib_share;
    @BindView(R.id.shopdetail_more)
    ImageButton ib_more;
    @BindView(R.id.shopdetail_cancelVideo)
    ImageButton cancelVideo;
    @BindView(R.id.shopdetail_head)
    RelativeLayout relative_head;
    @BindView(R.id.shopdetail_tab)
    CommonTabLayout tablayout;
    @BindView(R.id.shopdetail_eva)
    View evaView;
    @BindView(R.id.shopeva_relative)
    RelativeLayout relative_eva;
    @BindView(R.id.shopeva_nodata)
    TextView tv_nodata;
    @BindView(R.id.shopeva_img)
    RoundedImageView iv_evaImg;
    @BindView(R.id.shopeva_name)
    TextView tv_evaName;
    @BindView(R.id.shopeva_num)
    TextView tv_evaNum;
    @BindView(R.id.shopeva_con)
    TextView tv_evaCon;
    @BindView(R.id.shopeva_seemore)
    TextView shopeva_seemore;

    @BindView(R.id.shopdetail_tv_nosend)
    TextView tv_nosend;

    private HouseType houseType;
    @BindView(R.id.shopdetail_buy)
    LinearLayout tv_buy;
    /**
     * Passed to specHelper.show when the spec panel opens.
     */
    private boolean useDefaultSpec = true;
    @BindView(R.id.shopdetail_shopinfo)
    ViewStub viewStub_shopinfo;
    @BindView(R.id.shopdetail_discounts)
    ViewStub viewStub_dis;
    @BindView(R.id.shopdetail_view)
    LinearLayout linear_view;
    private ShopDetailVideoPlayer videoPlayer;
    /**
     * Favorite state as last committed, seeded from isFavorited and flipped each time a debounced
     * tap sends a collect request; the icon can differ from it while taps are pending.
     */
    private boolean favorited;
    private CheckedImageView collectIcon;
    private TextView collectText;
    /**
     * Restored from the saved bundle in onCreate and written back in onSaveInstanceState.
     */
    private int savedTabIndex = 0;
    private int currentTabIndex;
    /**
     * Scroll offsets where the evaluation block starts and ends, minus the header height;
     * recomputed on every scroll and 0 until the first scroll event.
     */
    private int evaTop;
    private int evaBottom;
    /**
     * Set while syncTabWithScroll changes the tab, so the tab listener does not scroll in
     * response.
     */
    private boolean tabScrolling;
    /**
     * String form of detailBean.goodsId, set when the detail arrives; parsed back to an Integer
     * for the collect request.
     */
    private String goodsId;
    /**
     * Read from the intent in initViews; used for the detail request and the share link.
     */
    private String goodsNo;
    /**
     * Set by result code 10; when non-null, bindDiscounts adds a coupon row and discount clicks
     * open CouponDialog.
     */
    private ShopCouponInfoBean couponInfo;
    private HouseTypeView specHelper;
    private ServiceShopDetailBean detailBean;
    @BindView(R.id.shopdetail_web)
    ViewStub viewStub_web;
    /**
     * Serialized as JSON into the OrderSureActivity intent when result code 9 arrives.
     */
    private List<SureOrderBean> orderGoods;
    /**
     * Purchase quantity reported by the spec panel, starting at 1; copied into the order bean in
     * gotoOrderConfirm.
     */
    private int buyNum = 1;
    @BindView(R.id.shopdetail_vip_price)
    TextView shopdetail_vip_price;
    /**
     * URL of the first banner image, passed to ShareUtils as the share picture.
     */
    private String coverUrl;


    /**
     * Delegates to newPresenter, so an override of newPresenter must return a ShopPresenter,
     * because of the casts elsewhere.
     */
    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected ShopPresenter newPresenter() {
        return new ShopPresenter();
    }

    /**
     * Ignores pars and always hands the base class true plus the scroll view id.
     */
    @Override
    protected void initLoadParams(Object... pars) {
        super.initLoadParams(true, R.id.scrollview);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            savedTabIndex = savedInstanceState.getInt(INDEX_KEY, 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(INDEX_KEY, savedTabIndex);
    }

    /**
     * The order matters here: tapSubject must exist before any favorite tap, goodsNo must be read
     * before reloadData sends it, and specHelper must exist before initListeners. The three tab
     * entries match the three scroll offsets used by the tab listener.
     */
    @Override
    protected void initViews() {
        StatusBarUtils.applyStatusBar(this, statusBar);
        ib_back.setColorFilter(Color.parseColor("#ffffff"));
        ib_share.setColorFilter(Color.parseColor("#ffffff"));
        ib_more.setColorFilter(Color.parseColor("#ffffff"));
        onDelayedSuccess();
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity(""));
        tabs.add(new TabEntity(""));
        tabs.add(new TabEntity(""));
        tablayout.setTabData(tabs);
        goodsNo = getIntent().getStringExtra("goodsNo");
        specHelper = new HouseTypeView(context, linear_view);
        // Coupon and user flag sync runs 200 ms later on this thread's looper, after the detail
        // request has already been sent.
        new Handler().postDelayed(this::requestCoupons, 200);
        reloadData();
        initPopupMenu();

    }

    /**
     * Asks the presenter to sync user flags; runs from the delayed Handler post in initViews.
     */
    private void requestCoupons() {
        ((ShopPresenter) presenter).syncUserFlags(context);
    }

    /**
     * Taps arriving less than 250 ms apart collapse into one, and only the last value is
     * delivered, on the main thread. Taps at 0, 100 and 200 ms give a single delivery around 450
     * ms.
     */
    private void onDelayedSuccess() {
        tapSubject = PublishSubject.create();
        tapSubject.debounce(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFavoriteDebounced);
    }

    /**
     * The value says whether the shown icon differs from the committed state. For example, with
     * favorited false, one tap sends true, so the state flips and one collect request goes out.
     * Two quick taps send true and then false, and the final false means no request.
     */
    private void onFavoriteDebounced(Object allowed) throws Exception {
        if (!(boolean) allowed || presenter == null)
            return;

        favorited ^= true;

        List<Integer> goodsIds = new ArrayList<>();
        // Integer.valueOf throws on a null or non-numeric goodsId; the collect icon only exists
        // after showData has set goodsId.
        goodsIds.add(Integer.valueOf(goodsId));

        ((ShopPresenter) presenter).collectGoods(context, goodsIds, 5);
    }

    /**
     * Item ids 0 to 3 select the destinations in the switch below; message and collect screens
     * open only for a logged-in user, via AppHelper.
     */
    private void initPopupMenu() {
        popupMenu = new PopupMenu(this);
        ArrayList<PopupItem> items = new ArrayList<>();
        items.add(new PopupItem(0, R.drawable.pop_message_icon, ""));
        items.add(new PopupItem(1, R.drawable.pop_home_icon, ""));
        items.add(new PopupItem(2, R.drawable.pop_search_icon, ""));
        items.add(new PopupItem(3, R.drawable.pop_focus_icon, ""));
        popupMenu.setItems(items);

        popupMenu.setOnItemClickListener(new PopupMenu.OnItemClickListener() {
            @Override
            public void onItemClick(View view, PopupItem item, int position) {
                switch (item.id) {
                    case 0:
                        AppHelper.startActivityIfLogin(context, MessageListActivity.class);
                        break;
                    case 1:
                        // Posts on RxBus before starting MainActivity, so subscribers receive the
                        // event before the home screen comes up.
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
        return R.layout.activity_service_shopdetail;
    }

    /**
     * Shows the loading state; the result comes back through showData or showError with code 1.
     */
    @Override
    protected void reloadData() {
        showLoading();
        ((ShopPresenter) presenter).loadServiceDetail(context, goodsNo);
    }


    @Override
    protected void initListeners() {
        // Both select and reselect map index 0 to the top, 1 to evaTop and 2 to evaBottom. The
        // offsets are read at tap time, so they use the values from the latest scroll.
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                if (tabScrolling)
                    return;
                int[] offsets = new int[]{0, evaTop, evaBottom};
                scrollview.scrollTo(0, offsets[i]);

            }

            @Override
            public void onTabReselect(int i) {
                if (tabScrolling)
                    return;
                int[] offsets = new int[]{0, evaTop, evaBottom};
                scrollview.scrollTo(0, offsets[i]);

            }
        });

        scrollview.setOnScrollListener(this::onScrollChanged);

        specHelper.setOnStandardClickListener(this::onBuyNumChanged);
    }

    /**
     * Offsets are recomputed on every scroll because the stubs inflated later change the layout.
     * For example, with evaView top 1200, height 400 and header 150, evaTop becomes 1050 and
     * evaBottom 1450.
     */
    private void onScrollChanged(VpNestedScrollView source, int x, int y, int oldX, int oldY, boolean scrollChange) {

        evaTop = evaView.getTop() - relative_head.getHeight();
        evaBottom = evaView.getTop() + evaView.getHeight() - relative_head.getHeight();
        ScrollUtils.syncHeaderViews(context, y, relative_head, tablayout, ib_back, ib_share, ib_more, cancelVideo);
        syncTabWithScroll(y, scrollChange);

    }

    /**
     * Called by the spec panel with the chosen count and a scene value; any scene other than 1
     * only records the count.
     */
    private void onBuyNumChanged(int count, int scene) {
        buyNum = count;

        if (scene == 1) {
            //购买操作
            AppHelper.buyIfPaid(context, String.valueOf(0), this::gotoOrderConfirm);
        }
    }

    /**
     * The allowed flag is not read. The order bean carries only buyNum and goodsId, goes as JSON
     * under "infos", and the order screen opens only when the user is logged in. This reads
     * detailBean, which is set before the spec panel can open.
     */
    private void gotoOrderConfirm(boolean allowed) {
        SureOrderBean.GiftSureOrderBean info = new SureOrderBean.GiftSureOrderBean();
        info.buyNum = buyNum;
        info.goodsId = detailBean.goodsId;

        Intent intent = new Intent(context, ServiceOrderSureActivity.class);
        intent.putExtra("infos", GsonUtils.toJson(info));
        AppHelper.startIntentIfLogin(context, intent);
    }

    @OnClick(R.id.shopdetail_back)
    public void back() {
        onBackPressed();
    }

    /**
     * Needs the loaded detail. It stores the share type and target id in AppHelper's static
     * fields, which onDestroy clears, and then offers the share channels.
     */
    @OnClick(R.id.shopdetail_share)
    public void share() {
        if (detailBean != null) {
            AppHelper.pendingShareType = 3;
            AppHelper.pendingShareTargetId = goodsId;
            new BottomListDialog(context, R.layout.dialog_share, AppConstants.SHARE_CHANNELS, this::doShare).show();
        }
    }

    /**
     * Builds the goods link from URL_GOODS, goodsNo, the current user id and goodsType=5. The
     * cover image is null if the detail had no images.
     */
    private void doShare(int code) {
        ShareUtils.share(
                this,
                AppConstants.URL_GOODS + goodsNo + "&h5AppuserId=" + UserUtils.getUserId() + "&goodsType=5",
                detailBean.goodsName,
                R.string.house_share,
                coverUrl,
                code
        );
    }

    @OnClick(R.id.shopdetail_more)
    public void more() {
        popupMenu.show(ib_more);
    }

    /**
     * Throttled and login-gated. It fetches the site phone text, confirms it in a HintDialog, asks
     * for the call permission, and then opens the dialer with that text as the Uri.
     */
    @OnClick(2131298092)
    public void kf() {
        if (ClickThrottleUtils.isClickAllowed()) {
            if (!UserUtils.isLogin()) {
                context.startActivity(new Intent(context, LoginActivity.class));
                return;
            }
            RetrofitManager.getInstance()
                    .createApiService()
                    .queryAppGetWebSiteTel()
                    .compose(RxSchedulers.schedulersTransformer())
                    .subscribe(new ResponseObserver(new BasePresenter(), context) {
                        @Override
                        protected void handleSuccess(Object data) {
                            // The response payload in data.data is treated as a String both for
                            // the prompt and for the dial Uri.
                            showCallPrompt((BaseBean) data);
                        }

                        private void showCallPrompt(BaseBean data) {
                            new HintDialog(context, R.style.BaseDialog,
                                    AppHelper.htmlColored((String) data.data, "", "", ""),
                                    (dialog, ok) -> onCallConfirmed(data, dialog, ok))
                                    .show();
                        }

                        // The dialog is dismissed on either answer; only a confirm goes on to the
                        // permission request.
                        private void onCallConfirmed(BaseBean data, Dialog dialog, boolean ok) {
                            dialog.dismiss();
                            if (!ok)
                                return;

                            AndPermission.with(App.getAppContext()).runtime().permission("android.permission.CALL_PHONE")
                                    .onGranted(permissions -> dialPhone(data, permissions))
                                    .onDenied(permissions -> onPermissionDenied(permissions))
                                    .start();
                        }

                        private void dialPhone(BaseBean data, List<String> permissions) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_DIAL);
                            Uri data1 = Uri.parse(data.data + "");
                            intent.setData(data1);
                            context.startActivity(intent);
                        }

                        private void onPermissionDenied(List<String> permissions) {
                        }

                        // A failed lookup resets AppHelper.servicePhone and shows no dialog.
                        @Override
                        protected void handleFailure(ThdException ex) {
                            AppHelper.servicePhone = "";
                        }
                    });
        }
    }

    /**
     * Opens the store page with storeId passed as a String; it does nothing before the detail has
     * loaded.
     */
    @OnClick(R.id.shopdetail_store)
    public void store() {
        if (detailBean != null) {
            Intent intent = new Intent(context, PlaceDetailActivity.class);
            intent.putExtra("storeId", detailBean.storeId + "");
            startActivity(intent);
        }
    }

    /**
     * Only the buy view is bound here; it opens the spec panel in mode 1, subject to click
     * throttling.
     */
    @OnClick({R.id.shopdetail_buy})
    public void specification(View v) {
        if (!ClickThrottleUtils.isClickAllowed())
            return;
        switch (v.getId()) {
            case R.id.shopdetail_buy:
                showSpecification(1);
                break;
        }
    }

    /**
     * Passes goodsId under the key "spuId" with goodsType 1 to the evaluation list.
     */
    @OnClick(R.id.shopeva_seemore)
    public void morepj() {
        if (ClickThrottleUtils.isClickAllowed()) {
            Intent evaluateListActivityIntent = new Intent(context, EvaluateListActivity.class);
            evaluateListActivityIntent.putExtra("spuId", goodsId);
            evaluateListActivityIntent.putExtra("goodsType", 1);
            startActivity(evaluateListActivityIntent);
        }
    }

    /**
     * The panel is shown first and then bound with the cover, retail price and minimum quantity,
     * without stock data.
     */
    private void showSpecification(int mode) {
        if (detailBean == null)
            return;

        specHelper.show(mode, useDefaultSpec);
        specHelper.bindWithoutStock(detailBean.coverImg, detailBean.retailPrice, detailBean.minQuantity);
    }

    /**
     * showContent runs for every code, including 9 and 10. The VIP price label is visible only
     * when isUseUserDiscount is 1.
     */
    @Override
    public <T> void showData(T data, int code) {
        showContent();
        if (code == 1) {
            detailBean = (ServiceShopDetailBean) data;
            if (detailBean != null) {
                goodsId = String.valueOf(detailBean.goodsId);
                renderDetail(detailBean);
                if (detailBean.isUseUserDiscount == 1) {
                    shopdetail_vip_price.setVisibility(View.VISIBLE);
                    if (detailBean.discountComputeType == 2)
                        shopdetail_vip_price.setText("" + detailBean.goodsUserDiscountPrice + "");
                    else
                        shopdetail_vip_price.setText("" + detailBean.goodsUserDiscountPrice + "");
                } else
                    shopdetail_vip_price.setVisibility(View.GONE);


            }


        } else if (code == 9) {
            Intent intent = new Intent(context, OrderSureActivity.class);
            intent.putExtra("infos", GsonUtils.toJson(orderGoods));
            startActivity(intent);
        } else if (code == 10) {
            couponInfo = (ShopCouponInfoBean) data;
            bindDiscounts();
        }
    }

    /**
     * Every error is toasted, but only a failed detail load (code 1) switches the page to the
     * error state; other failures keep the current content.
     */
    @Override
    public void showError(ThdException e, int code) {
        ToastUtils.showShortSafe(e.message);
        if (code == 1) {
            showError();
        }
    }

    /**
     * Inflates the info stub and binds each field of the detail: stock state, favorite, VIP or
     * normal price, banner, video, title, evaluations, and then the web description.
     */
    private void renderDetail(ServiceShopDetailBean data) {
        if (viewStub_shopinfo != null) {
            View inflate = viewStub_shopinfo.inflate();
            Banner banner = inflate.findViewById(R.id.banner);
            TextView tv_number = inflate.findViewById(R.id.tv_number);
            videoPlayer = inflate.findViewById(R.id.jz_video);
            TextView tv_play = inflate.findViewById(R.id.tv_play);
            LinearLayout liner_vip = inflate.findViewById(R.id.ll_vip);
            LinearLayout liner_novip = inflate.findViewById(R.id.ll_novip);
            LinearLayout liner_vip_info = inflate.findViewById(R.id.vip_info);
            TextView vip_identityName = inflate.findViewById(R.id.vip_identityName);
            TextView vip_discount = inflate.findViewById(R.id.shopdetail_vip_discount);
            MoneyTextView vip_newmoney = inflate.findViewById(R.id.shopdetail_vip_newmoney);
            MoneyTextView tv_newmoney = inflate.findViewById(R.id.shopdetail_newmoney);
            TextView vip_oldmoney = inflate.findViewById(R.id.shopdetail_vip_oldmoney);
            TextView oldmoney = inflate.findViewById(R.id.shopdetail_oldmoney);
            TextView tv_title = inflate.findViewById(R.id.shopdetail_title);
            TextView tv_sellingpoing = inflate.findViewById(R.id.shopdetail_sellingpoing);
            TextView tv_ownShop = inflate.findViewById(R.id.ownShop);

            // State 2 shows the no-send notice and makes the buy bar unclickable.
            tv_nosend.setVisibility(data.state == 2 ? View.VISIBLE : View.GONE);
            tv_buy.setClickable(data.state != 2);

            collectIcon = (CheckedImageView) inflate.findViewById(R.id.shopdetail_iv_collect);
            collectText = (TextView) inflate.findViewById(R.id.shopdetail_tv_collect);
            inflate.findViewById(R.id.shopdetail_collect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data != null) {
                        if (!UserUtils.isLogin()) {
                            startActivity(new Intent(context, LoginActivity.class));
                            return;
                        }

                        // The icon flips at once, and the request is left to the debounced
                        // subject. It receives whether the new icon state differs from the
                        // committed favorited value.
                        boolean requestAdd = !collectIcon.getChecked();

                        if (requestAdd) {
                            collectIcon.setImageRes(R.drawable.shop_focus_yes, true);
                            collectText.setText("");
                        } else {
                            collectIcon.setImageRes(R.drawable.shop_focus, false);
                            collectText.setText("");
                        }

                        tapSubject.onNext(favorited != collectIcon.getChecked());
                    }
                }
            });

            // Only 0 and 1 set the initial state; any other value leaves favorited false and the
            // icon as laid out.
            if (data.isFavorited == 0) {
                favorited = false;
                collectIcon.setImageRes(R.drawable.shop_focus, false);
                collectText.setText("");
            } else if (data.isFavorited == 1) {
                favorited = true;
                collectIcon.setImageRes(R.drawable.shop_focus_yes, true);
                collectText.setText("");
            }
            // VIP mode shows the member block, opens the equity explanation on tap when logged in,
            // and shows the VIP price with the retail price struck through.
            if (data.isUseUserDiscount == 1) {
                liner_vip.setVisibility(View.VISIBLE);
                liner_novip.setVisibility(View.GONE);
                vip_identityName.setText(data.identityName);
                liner_vip_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserUtils.isLogin()) {
                            new ShopExplainDialog(context, null, data.equityExplain).show();
                        }
                    }
                });
                bindVipPrice(vip_newmoney, vip_oldmoney, data);
                if (UserUtils.isLogin()) {
                    // A user with an empty userIdentify sees the text userDiscountStr; otherwise
                    // the numeric userDiscount is shown.
                    if (ValidationUtils.isEmpty((Object) UserUtils.getUser().userIdentify))
                        vip_discount.setText(data.userDiscountStr);
                    else
                        vip_discount.setText("" + data.userDiscount + "");
                }

            } else {
                liner_novip.setVisibility(View.VISIBLE);
                liner_vip.setVisibility(View.GONE);
            }

            // Banner taps open the photo viewer at the tapped index over the list of image URLs.
            // The first image is also cached as the share cover.
            if (data.coverImgs != null) {
                ArrayList<String> pics = new ArrayList<>();
                for (int i = 0; i < data.coverImgs.size(); i++) {
                    pics.add(data.coverImgs.get(i).fileLocation);
                }
                banner.setOnBannerClickListener((position) -> openPhotoViewer(pics, position));
                banner.setAutoPlay(false)
                        .setBannerStyle(2)
                        .setIndicatorGravity(7)
                        .setPages(data.coverImgs, ImageBannerHolder::new)
                        .start();

                if (data.coverImgs.size() > 0) {
                    coverUrl = data.coverImgs.get(0).fileLocation;
                    ShareUtils.cacheBitmap(coverUrl);
                }
            }
            tv_number.setText("" + data.goodsNo);
            // The video is set up only when coverVideo is non-empty. A duration of 0 leaves the
            // label blank; otherwise the seconds are formatted as a clock. The URL goes through
            // the app proxy as the single source, at index 0.
            if (!ValidationUtils.isEmpty((Object) data.coverVideo)) {
                tv_play.setVisibility(View.VISIBLE);
                videoPlayer.setPlayButton(tv_play, cancelVideo);
                tv_play.setText(data.videoDuration == 0 ? "" : DateUtils.formatSecondsToClock(data.videoDuration));

                LinkedHashMap map = new LinkedHashMap();
                map.put("", App.getProxy(this).getProxyUrl(data.coverVideo));

                JZDataSource jzDataSource = new JZDataSource(map, "");
                jzDataSource.currentUrlIndex = 0;
                videoPlayer.setUp(jzDataSource, 0, FullscreenVideoPlayer.class);
            } else {
                tv_play.setVisibility(View.GONE);
            }
            tv_title.setText(data.goodsName);

            tv_sellingpoing.setText(data.sellingPoints == null ? "" : data.sellingPoints);

            // When flagOwnShop is "1", the own-shop badge shows and the title gets a leading
            // margin to make room for it.
            if ("1".equals(data.flagOwnShop)) {
                tv_ownShop.setVisibility(View.VISIBLE);
                tv_title.setText(AppHelper.leadingMarginText(context, data.goodsName));
            } else {
                tv_ownShop.setVisibility(View.GONE);
                tv_title.setText(data.goodsName);
            }

            // The strike-through flag is OR-ed in, so the paint flags already set are kept.
            vip_oldmoney.getPaint().setFlags(vip_oldmoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            oldmoney.getPaint().setFlags(oldmoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            int useVip = data.isUseUserDiscount;
            bindRetailPrice(tv_newmoney, oldmoney, data);
            // With no evaluations, only the no-data text shows. Otherwise the newest evaluation
            // fills the avatar, name and content, so newestGoodsEvaluate is read whenever
            // evaluateNum is non-zero.
            if (data.evaluateNum == 0) {
                tv_nodata.setVisibility(View.VISIBLE);
                relative_eva.setVisibility(View.GONE);
                shopeva_seemore.setVisibility(View.GONE);
            } else {
                tv_nodata.setVisibility(View.GONE);
                tv_evaNum.setText("" + data.evaluateNum + ")");
                relative_eva.setVisibility(View.VISIBLE);
                shopeva_seemore.setVisibility(View.VISIBLE);
                GlideUtils.loadWithPlaceholder(iv_evaImg, data.newestGoodsEvaluate.headImg, R.drawable.default_user_head);
                tv_evaName.setText(data.newestGoodsEvaluate.userName);
                tv_evaCon.setText(data.newestGoodsEvaluate.evaluateContent);
            }

            // Inflates the web stub and loads detailDesc as HTML after AppHelper.removeNewLines.
            if (viewStub_shopinfo != null) {
                View inflate1 = viewStub_web.inflate();
                MyWebView mywebView = inflate1.findViewById(R.id.shopdetail_web);
                mywebView.loadHtml(AppHelper.removeNewLines(data.detailDesc));
            }

        }


    }

    /**
     * Passes the start index and the URL list to PhotoActivity, with the popup transition.
     */
    private void openPhotoViewer(ArrayList<String> photoUrls, int position) {
        Intent itten = new Intent(context, PhotoActivity.class);
        itten.putExtra("pos", position);
        itten.putStringArrayListExtra("list", photoUrls);
        startActivity(itten);
        overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
    }

    /**
     * Shows the retail price. The struck-through original price is hidden when originPrice is 0,
     * but its text is set either way.
     */
    private void bindRetailPrice(MoneyTextView retailPrice, TextView originPrice, ServiceShopDetailBean data) {
        retailPrice.setText(AppHelper.joinIfDifferent(data.retailPriceStr, data.retailPriceStr));
        if (data.originPrice == 0)
            originPrice.setVisibility(View.GONE);

        originPrice.setText("" + AppHelper.joinIfDifferent(data.originPriceStr, data.originPriceStr) + "");
    }

    /**
     * In VIP mode the discounted price is the main figure and retailPriceStr becomes the
     * struck-through one; it is hidden when originPrice is 0.
     */
    private void bindVipPrice(MoneyTextView retailPrice, TextView originPrice, ServiceShopDetailBean data) {
        retailPrice.setText(AppHelper.joinIfDifferent(data.goodsUserDiscountPrice, data.goodsUserDiscountPrice));
        if (data.originPrice == 0)
            originPrice.setVisibility(View.GONE);

        originPrice.setText("" + AppHelper.joinIfDifferent(data.retailPriceStr, data.retailPriceStr) + "");
    }

    /**
     * Inflates the discount block when there is an activity or coupon info: a coupon row (type 1)
     * comes first, then an activity row (type 2). It reads detailBean, so the detail result has to
     * have arrived before code 10.
     */
    private void bindDiscounts() {
        if (viewStub_dis != null && (!ValidationUtils.isEmpty(detailBean.discountDetailInfoVO) || couponInfo != null)) {
            View view = viewStub_dis.inflate();
            BaseViewHolder holder = new BaseViewHolder(view);
            LinearLayout linear_con = (LinearLayout) holder.findView(R.id.discounts_linear_con);
            if (couponInfo != null) {
                addDiscountItem(linear_con, 1, 0);
            }
            if (!ValidationUtils.isEmpty(detailBean.discountDetailInfoVO)) {
                addDiscountItem(linear_con, 2, 0);
            }

            holder.setVisible(R.id.discounts_getcoupon, couponInfo != null || detailBean.discountDetailInfoVO != null);
            // Clicks on the block go to onDiscountClick.
            holder.setOnClickListener(this::onDiscountClick);
        }
    }


    /**
     * Without coupon info, the activity details open in a bottom list. Otherwise CouponDialog gets
     * goodsId, "5" and the activity serialized as JSON.
     */
    private void onDiscountClick(View source) {
        if (!ClickThrottleUtils.isClickAllowed()) {
            return;
        }
        if (couponInfo == null) {
            new BottomListDialog(context, detailBean.discountDetailInfoVO).show();
        } else {
            CouponDialog.newInstanceWithGoodsType(1,
                    goodsId, "5", GsonUtils.toJson(detailBean.discountDetailInfoVO))
                    .showDialog(getSupportFragmentManager());
        }
    }

    /**
     * The row is inflated with attachToRoot false so that its layout params come from linear_con,
     * and it is then added by hand. The type selects which of the three text views are shown and
     * filled.
     */
    private void addDiscountItem(LinearLayout linear_con, int type, int position) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_discounts, linear_con, false);
        TextView tv_type = inflate.findViewById(R.id.discounts_type);
        TextView tv_name = inflate.findViewById(R.id.discounts_name);
        TextView tv_info = inflate.findViewById(R.id.discounts_info);
        switch (type) {
            case 0:
                tv_name.setVisibility(View.GONE);
                tv_info.setText(AppHelper.htmlColored("" + couponInfo.atLleastDeductAmount, "", "", ""));
                linear_con.addView(inflate);
                break;

            case 1:
                tv_type.setText("");
                tv_info.setVisibility(View.GONE);
                tv_name.setText(couponInfo.couponInfo);
                tv_name.setTextColor(Color.parseColor("#FF572A"));
                tv_name.setBackgroundResource(R.drawable.shopcouponinfo_bg);
                linear_con.addView(inflate);
                break;
            case 2:
                // discountType 0, 1 and any other value each pick their own label.
                if (detailBean.discountDetailInfoVO.discountType == 0) {
                    tv_type.setText("");
                } else if (detailBean.discountDetailInfoVO.discountType == 1) {
                    tv_type.setText("");
                } else {
                    tv_type.setText("");
                }
                tv_name.setVisibility(View.GONE);
                tv_info.setText(detailBean.discountDetailInfoVO.activityTitle);
                linear_con.addView(inflate);
                break;
        }
    }


    /**
     * Nothing happens when the listener's scrollChange flag is true. Otherwise y is mapped to a
     * band: below evaTop gives tab 0, from evaTop up to evaBottom gives tab 1, and evaBottom or
     * more gives tab 2. With evaTop 1050 and evaBottom 1450, a y of 1200 selects tab 1.
     */
    private void syncTabWithScroll(int offsetY, boolean canUpdate) {
        if (canUpdate) {
            return;
        }
        // 更新TabLayout
        if (offsetY < evaTop) {
            currentTabIndex = 0;
        } else if (offsetY >= evaTop && offsetY < evaBottom) {
            currentTabIndex = 1;
        } else if (offsetY >= evaBottom) {
            currentTabIndex = 2;
        }
        // 这是滚动ScrollView时引起的更新，并非用户手动操作
        try {
            tabScrolling = true;
            tablayout.setCurrentTab(currentTabIndex);
            tabScrolling = false;
        } catch (Exception e) {
            e.printStackTrace();
            // The flag is also cleared on failure, since a flag left set would make the tab
            // listener ignore every later user tap.
            tabScrolling = false;
        }
    }

    @Override
    public void onError2(ThdException error) {
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share API so that share callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back is handled in order: a full-screen video is left first, then an open spec panel is
     * closed, and only then does the activity finish.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        if (specHelper.isShowing()) {
            specHelper.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player on pause, so video does not keep playing in the background.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // Clears the pending share globals that share() set.
        super.onDestroy();
        AppHelper.pendingShareType = 0;
        AppHelper.pendingShareTargetId = "";
    }
}
