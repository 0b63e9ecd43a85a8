/*
 * Shows one browsed good from history as a fixed header above a two-column grid of goods from the
 * same category. The good arrives as JSON in the launching intent. Its goodsType (1, 2, 3 or 5)
 * picks the presenter request, the bean fields each grid card reads, and the detail screen that a
 * tap on the header or a card opens. initViews parses the good first, then builds the adapter and
 * header, which both read it, and only then starts the first load. onSuccess replaces the list and
 * resets the refresh layout; onError picks the error state and shows a toast.
 */
package com.galbevex.thd.ui.mine.seecollect.history;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.ui.mine.seecollect.CollectContract;
import com.galbevex.thd.ui.mine.seecollect.CollectPresenter;
import com.galbevex.thd.ui.shop.BigGiftDetailActivity;
import com.galbevex.thd.ui.shop.IntegralDetailActivity;
import com.galbevex.thd.ui.shop.ServiceShopDetailActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.NumberUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class HistoryDetailActivity extends
        BaseActivity<CollectPresenter> implements CollectContract.View2 {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in setupRecyclerView; its own bind code reads its data to find each card's position.
     */
    private BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder> adapter;

    /**
     * Parsed once in initViews; every type branch reads its goodsType, so it must be set before
     * any binding or request.
     */
    private HomeBean.ShopInfoBean shopInfo;

    /**
     * Starts empty so the adapter has a list before the first response; onSuccess reassigns it to
     * the response's records.
     */
    private List<HomeBean.ShopInfoBean> goodsList = new ArrayList<>();

    @Override
    protected CollectPresenter createPresenter() {
        return newCollectPresenter();
    }

    @Override
    protected void initLoadParams(Object... params) {
        // Ignores the incoming params and always passes true with the refresh layout's id to the
        // base class.
        super.initLoadParams(true, R.id.refreshlayout);
    }

    /**
     * Kept apart from createPresenter so a subclass can supply a different presenter.
     */
    protected CollectPresenter newCollectPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_detail;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(this::onBackClick);

        // Reads the JSON under the key HistoryAdapter writes; this must run before
        // setupRecyclerView, whose header binding dereferences shopInfo.
        shopInfo = GsonUtils.fromJson(getIntent().getStringExtra("ShopInfoBean"), HomeBean.ShopInfoBean.class);

        setupRecyclerView();

        // Runs last because the request it starts hands its result to the adapter built just
        // above.
        reloadData();
    }

    @Override
    protected void initListeners() {}
    private void onBackClick(View v) {
        finish();
    }

    private void setupRecyclerView() {
        setupRefresh(refreshLayout, recyclerView);

        // Two spans per row, which the even/odd margin rule in bindGoods relies on.
        recyclerView.setLayoutManager( new GridLayoutManager(context,2));

        adapter = new BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder>(
                R.layout.home_recom, goodsList) {

            @Override
            protected void convert(BaseViewHolder helper, HomeBean.ShopInfoBean item) {
                bindGoods(helper, item);
            }

            protected void bindGoods(BaseViewHolder helper, HomeBean.ShopInfoBean item) {
                // Position within the data list, header excluded; indexOf returns the first entry
                // equal to this card.
                int position = adapter.getData().indexOf(item);

                LinearLayout layout = helper.getView(R.id.home_recom_linear);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                // Even positions sit in the left column, so position 0 gets 10 dp left and 5 dp
                // right, while position 1 gets 5 dp left and 10 dp right; the outer edges match
                // and neighbours are 10 dp apart.
                if (position % 2 == 0) {
                    params.setMargins(DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 5), 0);
                } else {
                    params.setMargins(DensityUtils.dp2px(context, 5), DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 10), 0);
                }
                layout.setLayoutParams(params);

                // Branches on the header good's type rather than the card's, since the whole grid
                // came from the request chosen by that type; each type reads its own name, price
                // and image fields.
                if (shopInfo.goodsType == 1) {
                    if ("1".equals(item.flagOwnShop)) {
                        helper.setGone(R.id.ownShop, true);
                        helper.setText(R.id.home_recom_name, AppHelper.leadingMarginText(context, item.spuName));
                    } else {
                        helper.setGone(R.id.ownShop, false);
                        helper.setText(R.id.home_recom_name, item.spuName);
                    }

                    // 用户折扣类型展示
                    if (item.isUseUserDiscount == 1) {
                        helper.setText(R.id.discountComputeType, item.discountComputeType == 2 ? "指导价" : "折扣价");
                        helper.setGone(R.id.userDiscount, true);
                        helper.setText(R.id.userDiscountStr, item.userDiscountStr);
                    } else {
                        helper.setGone(R.id.userDiscount, false);
                    }

                    // 按优惠类型显示对应标签
                    if (!ValidationUtils.isEmpty(item.discountDetailInfoVO)) {
                        helper.setGone(R.id.gift, "2".equals(item.discountDetailInfoVO.discountType));
                        helper.setGone(R.id.dis, "1".equals(item.discountDetailInfoVO.discountType));
                        helper.setGone(R.id.sub, "0".equals(item.discountDetailInfoVO.discountType));
                    } else {
                        helper.setGone(R.id.gift, false);
                        helper.setGone(R.id.dis, false);
                        helper.setGone(R.id.sub, false);
                    }

                    // Prepends the yen sign to the zero-trimmed price and passes the whole string
                    // to shrinkFirstChar.
                    helper.setText(R.id.home_recom_money, AppHelper.shrinkFirstChar("¥"+ NumberUtils.trimZeros(item.price)));
                    GlideUtils.loadDefault(helper.getView(R.id.home_recom_img), item.cover);
                }else if (shopInfo.goodsType == 2) {
                    if ("1".equals(item.flagOwnShop)) {
                        helper.setGone(R.id.ownShop, true);
                        helper.setText(R.id.home_recom_name, AppHelper.leadingMarginText(context, item.comboGoodsName));
                    } else {
                        helper.setGone(R.id.ownShop, false);
                        helper.setText(R.id.home_recom_name, item.comboGoodsName);
                    }
                    helper.setText(R.id.home_recom_money, AppHelper.shrinkFirstChar("¥"+ NumberUtils.trimZeros(item.retailPriceStr)));
                    GlideUtils.loadDefault(helper.getView(R.id.home_recom_img), item.coverImg);
                }else if (shopInfo.goodsType == 3) {
                    if ("1".equals(item.flagOwnShop)) {
                        helper.setGone(R.id.ownShop, true);
                        helper.setText(R.id.home_recom_name, AppHelper.leadingMarginText(context, item.spuName));
                    } else {
                        helper.setGone(R.id.ownShop, false);
                        helper.setText(R.id.home_recom_name, item.spuName);
                    }
                    // Type 3 shows salePriceStr as given, with no yen prefix.
                    helper.setText(R.id.home_recom_money, item.salePriceStr);
                    GlideUtils.loadDefault(helper.getView(R.id.home_recom_img), item.coverImg);
                } else if (shopInfo.goodsType == 5) {
                    if ("1".equals(item.flagOwnShop)) {
                        helper.setGone(R.id.ownShop, true);
                        helper.setText(R.id.home_recom_name, AppHelper.leadingMarginText(context, item.goodsName));
                    } else {
                        helper.setGone(R.id.ownShop, false);
                        helper.setText(R.id.home_recom_name, item.goodsName);
                    }

                    // 用户折扣类型展示
                    if (item.isUseUserDiscount == 1) {
                        helper.setText(R.id.discountComputeType, item.discountComputeType == 2 ? "指导价" : "折扣价");
                        helper.setGone(R.id.userDiscount, true);
                        helper.setText(R.id.userDiscountStr, item.userDiscountStr);
                    } else {
                        helper.setGone(R.id.userDiscount, false);
                    }

                    helper.setText(R.id.home_recom_money, AppHelper.shrinkFirstChar("¥"+ NumberUtils.trimZeros(item.retailPriceStr)));
                    GlideUtils.loadDefault(helper.getView(R.id.home_recom_img), item.coverImg);
                }

                // The listener captures position at bind time, and navigateToGoods reads the card
                // back from that index.
                helper.setOnClickListener(R.id.home_recom_linear, view1 -> navigateToGoods(position,view1));
            }

            private void navigateToGoods(int position, View v) {
                HomeBean.ShopInfoBean shopInfoBeann = adapter.getData().get(position);
                Intent intent = new Intent();
                // Each type opens its own detail screen with its own id extra; type 1 also passes
                // the position and sends spuId as a string.
                if (shopInfo.goodsType == 1) {
                    intent.setClass(context, ShopDetailActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("spuId", shopInfoBeann.spuId + "");
                } else if (shopInfo.goodsType == 2) {
                    intent.setClass(context, BigGiftDetailActivity.class);
                    intent.putExtra("comboGoodsNo", shopInfoBeann.comboGoodsNo);
                }else if (shopInfo.goodsType == 3) {
                    intent.setClass(context, IntegralDetailActivity.class);
                    intent.putExtra("integralGoodsNo", shopInfoBeann.integralGoodsNo);
                } else if (shopInfo.goodsType == 5) {
                    intent.setClass(context, ServiceShopDetailActivity.class);
                    intent.putExtra("goodsNo", shopInfoBeann.goodsNo);
                }
                // A goodsType outside 1, 2, 3 and 5 leaves the intent without a component, so
                // nothing is started.
                if (intent.getComponent() != null) {
                    startActivity(intent);
                }
            }
        };

        // Inflated without a parent and wrapped in a BaseViewHolder to reuse its setter helpers;
        // it is bound once here and not rebound on refresh.
        View header = LayoutInflater.from(context).inflate(R.layout.item_shop_historyheader, null, false);
        BaseViewHolder headHelper = new BaseViewHolder(header);

        if ("1".equals(shopInfo.flagOwnShop)) {
            headHelper.setGone(R.id.ownShop, true);
            headHelper.setText(R.id.shop_collectsee_title, AppHelper.leadingMarginText(context, shopInfo.goodsName));
        } else {
            headHelper.setGone(R.id.ownShop, false);
            headHelper.setText(R.id.shop_collectsee_title, shopInfo.goodsName);
        }

        // Types 1 and 5 share image, user-discount and price handling; only type 1 adds discount
        // tags, read straight from shopInfo.discountType rather than a nested object.
        if (shopInfo.goodsType == 1 || shopInfo.goodsType == 5) {
            GlideUtils.loadDefault(headHelper.getView(R.id.shop_collectsee_img), shopInfo.coverImg);

            // 用户折扣类型展示
            if (shopInfo.isUseUserDiscount == 1) {
                headHelper.setText(R.id.discountComputeType, shopInfo.discountComputeType == 2 ? "指导价" : "折扣价");
                headHelper.setGone(R.id.userDiscount, true);
                headHelper.setText(R.id.userDiscountStr, shopInfo.userDiscountStr);
            } else {
                headHelper.setGone(R.id.userDiscount, false);
            }

            // 按优惠类型显示对应标签
            if(shopInfo.goodsType == 1){
                headHelper.setGone(R.id.gift, "2".equals(shopInfo.discountType));
                headHelper.setGone(R.id.dis, "1".equals(shopInfo.discountType));
                headHelper.setGone(R.id.sub, "0".equals(shopInfo.discountType));
            }
            ((MoneyTextView) headHelper.getView(R.id.shop_collectsee_money)).setText(AppHelper.trimZeros(shopInfo.price));
        }else if(shopInfo.goodsType == 2){
            GlideUtils.loadDefault(headHelper.getView(R.id.shop_collectsee_img), shopInfo.coverImg);
            ((MoneyTextView) headHelper.getView(R.id.shop_collectsee_money)).setText(AppHelper.trimZeros(shopInfo.price));
        }else if (shopInfo.goodsType == 3) {
            // Type 3 shows the trimmed priceStr with the currency icon hidden, matching the
            // history list.
            GlideUtils.loadDefault(headHelper.getView(R.id.shop_collectsee_img), shopInfo.coverImg);
            MoneyTextView moneyView = headHelper.getView(R.id.shop_collectsee_money);
            moneyView.setIconVis( false);
            moneyView.setText(AppHelper.trimZeros(shopInfo.priceStr));
        }
        // Added before setAdapter, so the header sits at adapter position 0 ahead of the goods
        // cards.
        adapter.addHeaderView(header);

        // The listener sits on the header's root_layout, so a tap anywhere on the header opens the
        // viewed good itself.
        headHelper.setOnClickListener(R.id.root_layout, this::openGoodsDetail);
        recyclerView.setAdapter(adapter);
    }

    private void openGoodsDetail(View v) {

        Intent intent = new Intent();

        if (shopInfo.goodsType == 1) {
            intent.setClass(context, ShopDetailActivity.class);
            // The header good uses goodsId as the type-1 spuId and goodsNo for every other type,
            // unlike the cards, which read type-specific fields.
            intent.putExtra("spuId", shopInfo.goodsId + "");
        } else if (shopInfo.goodsType == 2) {
            intent.setClass(context, BigGiftDetailActivity.class);
            intent.putExtra("comboGoodsNo", shopInfo.goodsNo);
        } else if (shopInfo.goodsType == 3) {
            intent.setClass(context, IntegralDetailActivity.class);
            intent.putExtra("integralGoodsNo", shopInfo.goodsNo);
        } else if (shopInfo.goodsType == 5) {
            intent.setClass(context, ServiceShopDetailActivity.class);
            intent.putExtra("goodsNo", shopInfo.goodsNo);
        }
        if (intent.getComponent() != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void reloadData() {
        // Runs the base class's reload handling before showing the loading state and sending the
        // request.
        super.reloadData();

        showLoading();

        requestData();
    }

    @Override
    protected void loadData(boolean refresh) {
        // The refresh flag is unused; each call requests the base class's current page.
        requestData();
    }

    private void requestData() {
        // Only types 1, 2, 3 and 5 send a request; filters go out empty, and type 3 also gets a
        // fresh empty list.
        if (shopInfo.goodsType == 1) {
            presenter.loadShopList(false,context, page, null, shopInfo.categoryId
                    , "", "", "", "");
        } else if (shopInfo.goodsType == 2) {
            presenter.loadBigGiftList(false,context, page, shopInfo.categoryId, "", "");
        } else if (shopInfo.goodsType == 3) {
            presenter.loadIntegralList(false,context, page, shopInfo.categoryId, "", "", new ArrayList<>());
        } else if (shopInfo.goodsType == 5) {
            presenter.loadServiceShopList(false,context,page,shopInfo.categoryId, "", "");
        }
    }

    @Override
    public <T> void onSuccess(T data, int requestCode) {
        // Only request code 0 is treated as the goods list; its records replace goodsList and the
        // adapter data, and the list or empty view is then chosen from what the adapter holds.
        if (requestCode == 0) {
            ShopListBean shopListJsonBean = (ShopListBean) data;

            goodsList = shopListJsonBean.records;
            setData(goodsList);
            showListOrEmpty(adapter.getData());
        }

        // Runs for every request code, so the refresh indicator stops even when a response is
        // ignored.
        AppHelper.resetRefresh(refreshLayout);
    }

    @Override
    public void onError2(ThdException e) {

    }

    @Override
    public void onError(ThdException e, int requestCode) {
        // For the list request, passes true to the base setData, then lets showListOrError choose
        // between list and error view from the adapter's current data.
        if (requestCode == 0) {
            setData(true);
            showListOrError(adapter.getData());
        }

        // The toast shows for every failed request, including codes other than 0.
        ToastUtils.showShortSafe(e.message);
    }

}
