/*
 * Shows the points-zone screen: a list whose header holds a banner, a login-state panel and the
 * points balance, and whose rows are gift bags. initData builds the adapter and header, then asks
 * the presenter for module data of type "2". onHomeDataLoaded fills the banner from module "1" and
 * parses module "2" into giftBagList. It then sends a group-goods request for relationType "1"
 * bags and a points-goods request for relationType "2" bags. onSuccess merges each answer into
 * giftBagList by id and resets the adapter with the whole list, so both callbacks edit the same
 * shared bag objects. An event tagged "49" refreshes the balance text.
 */
package com.galbevex.thd.ui.home.integralzone;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.GiftBagBean;
import com.galbevex.thd.mvp.bean.GoodsInfoProvideBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.MsgTypeBean;
import com.galbevex.thd.ui.home.HomeContract;
import com.galbevex.thd.ui.home.HomePresenter;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.ScrollUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.galbevex.thd.wheel.viewpager.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * description：积分专区
 */
public class IntegralZoneActivity extends BaseActivity implements HomeContract.HomeView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Both panels come from the header built in createBannerHeader; onResume uses them with no
     * null check, so the header must exist before the first onResume.
     */
    private LinearLayout loggedInLayout;
    private LinearLayout noLoginLayout;

    private IntegralZoneAdapter adapter;

    private List<HomeBean> homeBeans = new ArrayList<>();
    /**
     * Starts empty for the banner and is replaced by each module "1" entry in onHomeDataLoaded.
     */
    private List<HomeBean.FocusPicAreaListBean> focusPics;
    private Banner banner;
    private TextView integralText;

    /**
     * A running total of vertical scroll, summed from every onScrolled dy and passed to
     * ScrollUtils to style the header.
     */
    private int scrollOffset = 0;

    /**
     * Set from the module "2" JSON and then changed in place by both onSuccess branches; the
     * adapter always shows this same list.
     */
    private List<GiftBagBean.ListBean> giftBagList;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Later calls cast the presenter to HomePresenter, so an override must return a HomePresenter
     * or a subclass of it.
     */
    protected HomePresenter newPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initLoadParams(Object... params) {
        // Ignores the params it is given and always hands the base class true and the list's id.
        super.initLoadParams(true, R.id.recyclerview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucent(this);

        customhead.setLeftClickListener(this::onBackClick);
        String categoryTitle = getIntent().getStringExtra("title");
        customhead.setText(categoryTitle);

        onDelayedSuccess();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Shows the loading state, builds the list with its header row, and then requests the
     * special-area data. The adapter starts with no data; rows appear only after onSuccess sets
     * giftBagList.
     */
    protected void onDelayedSuccess() {
        showLoading();

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setHasFixedSize(true);
        adapter = new IntegralZoneAdapter(context, R.layout.home_integral_item, null);
        // The header must be created here before the list is shown, because it also sets banner,
        // integralText and the two login panels that other methods use.
        adapter.addHeaderView(createBannerHeader());
        recyclerview.setAdapter(adapter);
        ((HomePresenter) presenter).loadSpecialData(context, "2");
    }

    @Override
    protected void reloadData() {
        // Sends the same request again but keeps the existing adapter and header.
        showLoading();
        ((HomePresenter) presenter).loadSpecialData(context, "2");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login state is checked again each time the screen comes back, for example after
        // LoginActivity closes, so the header shows the right panel.
        if (UserUtils.isLogin()) {
            loggedInLayout.setVisibility(View.VISIBLE);
            noLoginLayout.setVisibility(View.GONE);
            // User info is reloaded only when logged in and once the header text view exists.
            if (integralText != null) ((HomePresenter) presenter).loadUserInfo(context);
        } else {
            noLoginLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
        }
    }

    // 听刷新积分的
    @Subscribe(tags = @Tag("49"), thread = EventThread.MAIN_THREAD)
    public void refreshIntegralZone(String state) {
        // The event's string is ignored; the text is rebuilt from the balance UserUtils has
        // stored, formatted the same way as when the header is built.
        integralText.setText("可用" + AppHelper.exchangeIntegralName + " " + AppHelper.trimZeros(UserUtils.getExchangeIntegral()));
    }

    private View createBannerHeader() {
        // Inflating with the list as parent but without attaching gives the header the list's
        // layout params; the adapter adds it as a header.
        View bannerView = LayoutInflater.from(context).inflate(R.layout.integral_zone_banner, recyclerview, false);
        banner = bannerView.findViewById(R.id.banner);

        loggedInLayout = bannerView.findViewById(R.id.ll_logined);
        noLoginLayout = bannerView.findViewById(R.id.ll_noLogin);
        bannerView.findViewById(R.id.tv_toLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, LoginActivity.class));
            }
        });
        if (UserUtils.isLogin()) {
            loggedInLayout.setVisibility(View.VISIBLE);
            noLoginLayout.setVisibility(View.GONE);
        } else {
            noLoginLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
        }

        // The banner starts with an empty page list and gets its pages later through banner.update
        // in onHomeDataLoaded.
        focusPics = new ArrayList<>();
        banner.setAutoPlay(true)
                .setBannerStyle(6)
                .setPages(focusPics, IntegralZoneBannerHolder::new)
                .start();

        integralText = bannerView.findViewById(R.id.tv_integral_text);
        integralText.setText("可用" + AppHelper.exchangeIntegralName + " " + AppHelper.trimZeros(UserUtils.getExchangeIntegral()));
        return bannerView;
    }

    @Override
    protected void initListeners() {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Header
                scrollOffset += dy;
                // The total offset keeps growing for as long as the activity lives and is not
                // reset when the list data is replaced.
                ScrollUtils.updateHeader(context, scrollOffset, customhead);
            }
        });
    }

    /**
     * Inflates a layout with the given parent's layout params, without attaching it to that
     * parent.
     */
    public View createItemView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }


    @Override
    public void onMsgTypesLoaded(List<MsgTypeBean> list) {

    }

    @Override
    public void onHomeDataLoaded(List<HomeBean.HomeDataBean> list) {
        for (HomeBean.HomeDataBean homeData : list) {
            // 组
            if ("1".equals(homeData.moduleType)) {// 焦点图广告1
                // Each module "1" entry replaces the banner pages, so if several arrive, the last
                // one is shown.
                focusPics = GsonUtils.parseJsonArray(homeData.jsonContent, HomeBean.FocusPicAreaListBean.class);
                banner.update(focusPics);
            } else if ("2".equals(homeData.moduleType)) {// 大礼包2
                // 解析成bean
                giftBagList = GsonUtils.parseJsonArray(homeData.jsonContent, GiftBagBean.ListBean.class);
                // An empty bag list skips all requests, so onSuccess is never called and the list
                // stays without rows.
                if (ValidationUtils.isEmpty(giftBagList)) continue;
                // 若团购商品不为空，请求团购商品
                List<GiftBagBean.GroupBean> groups = new ArrayList<>();
                GoodsInfoProvideBean spuIdsParams = new GoodsInfoProvideBean();
                List<Integer> spuIds = new ArrayList<>();
                // Example: bag A has relationType "1", values with ids 10 and 11, and num 3, which
                // gives groups (10,3) and (11,3). Bag B has relationType "2" and values with
                // spuIds 7 and 8, which gives spuIds [7,8]. Bags with no values add nothing.
                for (GiftBagBean.ListBean giftBag : giftBagList) {// 组合大礼包
                    if (ValidationUtils.isEmpty(giftBag.values)) continue;
                    if ("1".equals(giftBag.relationType)) {// relationType = 1 团购商品组
                        for (GiftBagBean.ValuesBean value : giftBag.values) {
                            GiftBagBean.GroupBean group = new GiftBagBean.GroupBean();
                            group.goodsGroupId = value.id;// 组id
                            group.goodsNum = giftBag.num;
                            // 组集合
                            groups.add(group);
                        }
                    } else if ("2".equals(giftBag.relationType)) {// relationType = 2 积分商品
                        for (GiftBagBean.ValuesBean value : giftBag.values) {
                            spuIds.add(value.spuId);
                            // Each value overwrites goodsType, so the request carries the type of
                            // the last relationType "2" value seen.
                            spuIdsParams.goodsType = value.goodsType;
                        }
                    }
                }
                // The two requests are separate and may answer in either order; each answer is
                // applied only to bags of its own relationType.
                if (!ValidationUtils.isEmpty(groups)) ((HomePresenter) presenter).loadGroupShop(context, groups);
                if (!ValidationUtils.isEmpty(spuIds)) {// 所有的id
                    spuIdsParams.spuIdList = spuIds;
                    ((HomePresenter) presenter).loadGoodsValues(context, spuIdsParams);
                }
            }
        }
        // Content is shown once every module has been handled, whether or not any follow-up
        // request was sent.
        showContent();
    }

    @Override
    public <T> void onSuccess(T result, int code) {
        if (code == 2) {// 获取团购商品信息
            List<GiftBagBean.GroupShopBean> groupResult = (List<GiftBagBean.GroupShopBean>) result;
            for (GiftBagBean.ListBean giftBag : giftBagList) {// bean
                if ("1".equals(giftBag.relationType) && !ValidationUtils.isEmpty(giftBag.values)) {
                    // The flag is set per bag and stays true once any value matches. Example:
                    // values with ids [10,11] and a result holding only group 11. After id 10, the
                    // flag is still false, so values is set to null, but the loop keeps walking
                    // the original list through its iterator. Id 11 then matches, and the step
                    // after the loop sets values to group 11's goods.
                    boolean listHasData = false;
                    List<GiftBagBean.ValuesBean> bagGoods = new ArrayList<>();
                    for (GiftBagBean.ValuesBean value : giftBag.values) {
                        if (!ValidationUtils.isEmpty(groupResult))
                            for (GiftBagBean.GroupShopBean goods : groupResult)
                                if (goods.goodsGroupId == value.id) {//找到符合的的商品的id的数据
                                    listHasData = true;
                                    // The goods of every matched group are collected in the bag's
                                    // value order.
                                    if (goods.resultGoods != null) bagGoods.addAll(goods.resultGoods);
                                }
                        if (!listHasData) giftBag.values = null;// 不符合要求的group不显示
                    }
                    // The bag's group ids are replaced by the actual goods of the matched groups,
                    // so the adapter can draw them as products.
                    if (listHasData) giftBag.values = bagGoods;
                }
            }
            // The whole list is reset, including relationType "2" bags whose points goods may not
            // have arrived yet.
            adapter.setNewData(giftBagList);

        } else if (code == 5) {//积分接口回调
            List<GiftBagBean.ValuesBean> pointsGoodsResult = (List<GiftBagBean.ValuesBean>) result;
            if (!ValidationUtils.isEmpty(pointsGoodsResult)) {
                for (GiftBagBean.ListBean giftBag : giftBagList) {// bean
                    if ("2".equals(giftBag.relationType) && !ValidationUtils.isEmpty(giftBag.values)) {
                        List<GiftBagBean.ValuesBean> list = new ArrayList<>();
                        for (GiftBagBean.ValuesBean value : giftBag.values) {
                            // The outer loop follows the bag's order and the inner loop follows
                            // the answer. Example: spuIds [7,8] and an answer [8,7,9] give [goods
                            // 7, goods 8], and 9 is dropped.
                            for (GiftBagBean.ValuesBean goods : pointsGoodsResult) {
                                if (value.spuId == goods.spuId) list.add(goods);
                            }
                        }
                        // A bag with no matching goods ends up with an empty list here, unlike the
                        // null set in the branch below.
                        giftBag.values = list;
                    }
                }

            } else {
                // When isEmpty reports the answer empty, every relationType "2" bag is cleared.
                for (GiftBagBean.ListBean giftBag : giftBagList) {// bean
                    if ("2".equals(giftBag.relationType))
                        giftBag.values = null;
                }
            }
            adapter.setNewData(giftBagList);
        }
    }

    @Override
    public void onError(ThdException error, int code) {

    }

    @Override
    public void onError2(ThdException error) {
        // On a failure the loading state is closed, the base class is given homeBeans to choose
        // between the list and the error view, and the error message is shown as a toast.
        showContent();
        showListOrError(homeBeans);
        ToastUtils.showShortSafe(error.message);
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        if (banner != null)
            banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        if (banner != null)
            banner.stopAutoPlay();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_integral_zone;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
