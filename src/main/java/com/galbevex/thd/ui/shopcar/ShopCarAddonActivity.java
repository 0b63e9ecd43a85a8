/*
 * Shows the goods that take part in one shopping-cart discount activity, lets the user add them to
 * the cart through a spec selector, and keeps a running total with a tip line showing progress
 * toward the activity's thresholds. initViews reads the activity JSON and the current cart total
 * and count from the intent, builds the list adapter and the selector, renders the tip, then
 * requests the first page. Tapping an item's add button records spuId and price and asks the
 * presenter for its specs (result code 4), which triggers a SKU load (code 5). Confirming the
 * selector with buyType 0 records selectedNum and asks the presenter to add to the cart. Success
 * (code 7) folds price and selectedNum into the totals and re-renders the tip.
 */
package com.galbevex.thd.ui.shopcar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.entity.HouseType;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.HouseTypeBean;
import com.galbevex.thd.mvp.bean.ShopCarCategoryBean;
import com.galbevex.thd.mvp.bean.ShopListBean;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.shop.ShopContract;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.ui.shop.ShopPresenter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.widget.FilterView;
import com.galbevex.thd.widget.HouseTypeView2;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopCarAddonActivity extends BaseActivity implements FilterView.OnSortChangeListener, ShopContract.ShopView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.shoplist_filter)
    LinearLayout filter;

    /**
     * sortType and isAsc are filled only by onSortChanged and passed to every list load, so they
     * are null until the user first changes the sort.
     */
    private String searchKey, sortKey, sortType, isAsc;

    private FilterView filterView;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    /**
     * The adapter starts on the initial empty shopList; showData later replaces the field with the
     * server records and hands them to setData.
     */
    private BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder> shopAdapter;
    private List<HomeBean.ShopInfoBean> shopList = new ArrayList<>();

    @BindView(R.id.shopdetail_view)
    LinearLayout linear_view;
    private HouseTypeView2 houseTypeSelector;


    /**
     * Starts from the intent's "allPrice" (0 if absent) and grows by price * selectedNum after
     * each successful add; updateDiscountTip reads it on every render.
     */
    private double totalPrice;
    @BindView(R.id.tv_money_sum)
    MoneyTextView tv_money_sum;

    @BindView(R.id.tv_tip_text)
    TextView tv_tip_text;

    /**
     * Parsed from the intent's JSON extra; the title, header text, discount rules and the activity
     * id used by every list load all come from it, and initViews reads it immediately.
     */
    private ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean infoVoListBean;

    /**
     * Set by the tapped item's add button and reused by the spec load, the SKU loads and the
     * add-to-cart call that follow.
     */
    private String spuId;
    private int totalNum;
    /**
     * Recorded when the selector confirms with buyType 0, consumed by the code-7 success branch
     * and reset to 0 there.
     */
    private int selectedNum;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected ShopPresenter newPresenter() {
        return new ShopPresenter();
    }

    @Override
    protected void initLoadParams(Object... objects) {
        // The incoming arguments are ignored; the base class always gets the flag true and the
        // refresh layout id.
        super.initLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(this::onBackClick);
        setupRefresh(refreshlayout, recyclerview);
        totalPrice = getIntent().getDoubleExtra("allPrice", 0);
        // Both extras default to 0, so a missing total makes the tip start as if the cart were
        // empty.
        totalNum = getIntent().getIntExtra("num", 0);

        infoVoListBean = GsonUtils.fromJson(getIntent().getStringExtra("ActivityInfoVoListBean"), ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean.class);
        customhead.setText(infoVoListBean.activityName);
        // The adapter, selector and first tip render must exist before reloadData requests data,
        // because showData and initListeners use shopAdapter without a null check.
        onDelayedSuccess();
        reloadData();
        initFilter();
    }

    @Override
    public void onError2(ThdException e) {

    }


    private void onBackClick(View v) {
        finish();
    }

    private void onDelayedSuccess() {

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        shopAdapter = new BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder>(R.layout.item_shopcar_addon_list, shopList) {


            @Override
            protected void convert(BaseViewHolder holder, final HomeBean.ShopInfoBean info) {
                // The sold-out badge appears only when remainRepertory is exactly the string "0".
                holder.setVisible(R.id.tv_sellOut, "0".equals(info.remainRepertory));
                GlideUtils.loadWithPlaceholder((ImageView) holder.getView(R.id.shoplist_img), info.cover, R.drawable.img_default);
                holder.setText(R.id.shoplist_title, info.spuName);

                // setGone shows the view when its flag is true, so the subhead row stays visible
                // only for a non-empty subhead.
                holder.setGone(R.id.tv_subhead, !ValidationUtils.isEmpty((Object) info.subhead));
                holder.setText(R.id.tv_subhead, info.subhead);
                ((MoneyTextView) holder.getView(R.id.shoplist_money)).setText(AppHelper.formatMoney(info.price));
                // Own-shop goods get the badge and a title with a leading margin, overwriting the
                // plain title set above.
                if ("1".equals(info.flagOwnShop)) {
                    holder.setVisible(R.id.ownShop, true);
                    holder.setText(R.id.shoplist_title, AppHelper.leadingMarginText(context, info.spuName));
                } else {
                    holder.setVisible(R.id.ownShop, false);
                    holder.setText(R.id.shoplist_title, info.spuName);
                }
                if (info.isUseUserDiscount == 1) {
                    // discountComputeType 2 is labelled 指导价; any other value is labelled 折扣价.
                    holder.setText(R.id.discountComputeType, info.discountComputeType == 2 ? "指导价" : "折扣价");
                    holder.setGone(R.id.userDiscount, true);
                    holder.setText(R.id.userDiscountStr, info.userDiscountStr);
                } else {
                    holder.setGone(R.id.userDiscount, false);
                }
                // discountType "2", "1" or "0" shows the gift, discount or reduction icon
                // respectively; other values, or a missing detail, hide all three.
                if (!ValidationUtils.isEmpty(info.discountDetailInfoVO)) {
                    holder.setGone(R.id.gift, "2".equals(info.discountDetailInfoVO.discountType));
                    holder.setGone(R.id.dis, "1".equals(info.discountDetailInfoVO.discountType));
                    holder.setGone(R.id.sub, "0".equals(info.discountDetailInfoVO.discountType));
                } else {
                    holder.setGone(R.id.gift, false);
                    holder.setGone(R.id.dis, false);
                    holder.setGone(R.id.sub, false);
                }
                holder.setOnClickListener(R.id.iv_add_shopcar, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the selector at once, records which goods and unit price the later
                        // add will use, and requests its specs. Double.valueOf throws
                        // NumberFormatException if price is not numeric.
                        houseTypeSelector.show(0, true);
                        spuId = info.spuId + "";
                        price = Double.valueOf(info.price);
                        addToCart();
                    }
                });
            }
        };
        shopAdapter.addHeaderView(createHeaderView());
        recyclerview.setAdapter(shopAdapter);

        houseTypeSelector = new HouseTypeView2(this.context, linear_view);
        houseTypeSelector.updateAvailability(true, 1);

        houseTypeSelector.setClickListener((houseType, num, buyType) -> onHouseTypeSelected(houseType, num, buyType));
        // First tip render uses the totals passed in through the intent.
        updateDiscountTip();
    }

    /**
     * The listener's second and third arguments arrive here as num and buyType. Only buyType 0 records
     * selectedNum and loads coupons.
     */
    private void onHouseTypeSelected(HouseType houseType, int num, int buyType) {
        // Any other buyType is ignored. For 0, the count is kept for the success branch of
        // showData, and the presenter is asked to add houseType.skuId of the current spuId in that
        // quantity.
        if (buyType == 0) {
            selectedNum = num;
            ((ShopPresenter) presenter).addToCart(context, houseType.skuId, spuId, num);
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateDiscountTip() {
        // discountType 0 is labelled 满减, 1 is 满折, and any other value is 满赠.
        tv_money_sum.setText(AppHelper.formatMoney(totalPrice));

        if (infoVoListBean.discountType == 0) {
            discountText = "满减";
        } else if (infoVoListBean.discountType == 1) {
            discountText = "满折";
        } else discountText = "满赠";


        // Settings are walked in list order and each matching branch overwrites tv_tip_text, so
        // the last setting that writes wins. Example: amount mode, no looping, tiers at 100 and
        // 200, total 150: j=0 writes "已减…，再买¥50…" and j=1 writes nothing because 150 < 200.
        List<ShopCarCategoryBean.UseableGoodsVoListBean.ActivityInfoVoListBean.SettingListBean> settingList = infoVoListBean.settingList;
        if (!ValidationUtils.isEmpty((Object) settingList)) {
            for (int j = 0; j < settingList.size(); j++) {
                String discountStr = AppHelper.formatMoney(settingList.get(j).discountValue);
                if (infoVoListBean.conditionType == 0) {
                    //按金额
                    if (settingList.get(j).discountLevel == 1) {
                        // Level 1 shows the distance to the first threshold: condition 100 and
                        // total 60 give "再买 ¥40".
                        String condition = AppHelper.formatMoney(settingList.get(j).discountAmountCondition - totalPrice);
                        tv_tip_text.setText("再买 ¥" + condition + "，可享受" + discountText + "优惠");
                    }
                    if (totalPrice >= settingList.get(j).discountAmountCondition) {
                        //已满多少钱
                        if (infoVoListBean.calcType == 1) {
                            //无限叠加模式

                            double amountCondition = settingList.get(j).discountAmountCondition;
                            // Loop mode counts how many whole thresholds the total covers, capped
                            // at maxLoopTimes. Example: condition 100, value 10, total 250, max 5:
                            // times 2, discount 20, price1 200, price2 50, discount2 30. With max
                            // 2 the branch shows only "已减 ¥20". discountType 1 writes nothing in
                            // this mode.
                            int times = (int) (totalPrice / amountCondition);
                            if (times > 0) {
                                if (times > settingList.get(j).maxLoopTimes) times = settingList.get(j).maxLoopTimes;
                                double discount = times * settingList.get(j).discountValue;
                                double price1 = times * settingList.get(j).discountAmountCondition;
                                if (times >= settingList.get(j).maxLoopTimes) {
                                    if (infoVoListBean.discountType == 0) {
                                        // 满减
                                        tv_tip_text.setText("已减 ¥" + AppHelper.formatMoney(discount));
                                    } else if (infoVoListBean.discountType == 2) {
                                        tv_tip_text.setText("已得相应赠品");
                                    }
                                } else {
                                    double price2 = settingList.get(j).discountAmountCondition * (times + 1) - totalPrice;
                                    double discount2 = (times + 1) * settingList.get(j).discountValue;
                                    if (infoVoListBean.discountType == 0) {
                                        // 满减
                                        tv_tip_text.setText("已满 ¥" + AppHelper.formatMoney(price1) + "，再买¥" + AppHelper.formatMoney(price2) + "，可减¥" + AppHelper.formatMoney(discount2));
                                    } else if (infoVoListBean.discountType == 2) {
                                        tv_tip_text.setText("已得相应赠品，再买¥" + AppHelper.formatMoney(price2) + "，可得相应赠品");
                                    }

                                }

                            }

                        } else {
                            // Without looping, when a higher tier exists the tip reports the
                            // current tier's benefit and the amount still needed for the next
                            // tier.
                            if (j < settingList.size() - 1) {
                                String price = AppHelper.formatMoney(settingList.get(j + 1).discountAmountCondition - totalPrice);

                                if (infoVoListBean.discountType == 0) {
                                    // 满减
                                    tv_tip_text.setText("已减 ¥" + AppHelper.formatMoney(discountStr) + "，再买¥" + price + "，可减¥" + AppHelper.formatMoney(settingList.get(j + 1).discountValue));
                                } else if (infoVoListBean.discountType == 1) {
                                    //满折
                                    String discount = AppHelper.trimZeros(Double.valueOf(discountStr) / 10);
                                    String discount2 = AppHelper.trimZeros(settingList.get(j + 1).discountValue / 10);
                                    tv_tip_text.setText("已打 " + discount + "折，再买¥" + price + "，可打" + discount2 + "折");
                                } else {
                                    //满金额送赠品
                                    tv_tip_text.setText("已得相应赠品，再买¥" + price + "，可得相应赠品");
                                }

                            } else {
                                // On the last tier only the achieved benefit is shown.
                                if (infoVoListBean.discountType == 0) {
                                    tv_tip_text.setText("已减 ¥" + AppHelper.formatMoney(discountStr));
                                } else if (infoVoListBean.discountType == 1) {
                                    //满折
                                    String discount = AppHelper.trimZeros(Double.valueOf(discountStr) / 10);
                                    tv_tip_text.setText("已打 " + discount + "折");
                                } else {
                                    //满金额送赠品
                                    tv_tip_text.setText("已得相应赠品");
                                }
                            }

                        }
                    }

                } else {
                    //按数量
                    if (settingList.get(j).discountLevel == 1) {
                        // Quantity mode level 1: condition 3 and totalNum 1 give "再买 2件".
                        int num = settingList.get(j).discountNumberCondition - totalNum;
                        tv_tip_text.setText("再买 " + num + "件，可享受" + discountText + "优惠");
                    }
                    if (infoVoListBean.calcType == 1) {
                        //无限叠加模式
                        double numberCondition = settingList.get(j).discountNumberCondition;
                        // times is a double capped at maxLoopTimes and is used for the discount
                        // amount. wholeTimes is the uncapped count, used for the cap check and the
                        // next step. Example: condition 2, value 5, totalNum 5, max 3: wholeTimes
                        // 2, discount 10, discount2 15, num2 1.
                        double times = (int) (totalNum / numberCondition);
                        int wholeTimes = (int) (totalNum / numberCondition);
                        if (wholeTimes > 0) {
                            if (times > settingList.get(j).maxLoopTimes) times = settingList.get(j).maxLoopTimes;
                            String discount = AppHelper.formatMoney(times * settingList.get(j).discountValue);
                            if (wholeTimes >= settingList.get(j).maxLoopTimes) {
                                if (infoVoListBean.discountType == 0) {
                                    // 满数减
                                    tv_tip_text.setText("已减 ¥" + discount);
                                } else if (infoVoListBean.discountType == 2) {
                                    tv_tip_text.setText("已得相应赠品");
                                }
                            } else {

                                double discount2 = (wholeTimes + 1) * settingList.get(j).discountValue;
                                // Items still needed for the next multiple: condition 2 with
                                // wholeTimes 2 and totalNum 5 gives 6 - 5 = 1.
                                String num2 = AppHelper.trimZeros((double) (settingList.get(j).discountNumberCondition * (wholeTimes + 1)) - totalNum);
                                if (infoVoListBean.discountType == 0) {
                                    // 满数减
                                    tv_tip_text.setText("已减 ¥" + discount + "，再买" + num2 + "件，可减¥" + AppHelper.formatMoney(discount2));
                                } else if (infoVoListBean.discountType == 2) {
                                    tv_tip_text.setText("已得相应赠品，再买" + num2 + "件，可得相应赠品");
                                }

                            }

                        }
                    } else {
                        //不是无限叠加模式
                        if (totalNum >= settingList.get(j).discountNumberCondition) {
                            if (j < settingList.size() - 1) {
                                int num = settingList.get(j + 1).discountNumberCondition - totalNum;
                                if (infoVoListBean.discountType == 0) {
                                    // 满数减
                                    tv_tip_text.setText("已减 ¥" + AppHelper.trimZeros((Object) discountStr) + "，再买" + num + "件，可减¥" + AppHelper.trimZeros(settingList.get(j + 1).discountValue));
                                } else if (infoVoListBean.discountType == 1) {
                                    //满折
                                    String discount = AppHelper.trimZeros(Double.valueOf(discountStr) / 10);
                                    String discount2 = AppHelper.trimZeros(settingList.get(j + 1).discountValue / 10);
                                    tv_tip_text.setText("已打 " + discount + "折，再买" + num + "件，可打" + discount2 + "折");
                                } else {
                                    //满件数送赠品
                                    tv_tip_text.setText("已得相应赠品，再买" + num + "件，可得相应赠品");
                                }

                            } else {
                                if (infoVoListBean.discountType == 0) {
                                    // 满数减
                                    tv_tip_text.setText("已减 ¥" + AppHelper.trimZeros((Object) discountStr));
                                } else if (infoVoListBean.discountType == 1) {
                                    //满折
                                    String discount = AppHelper.trimZeros(Double.valueOf(discountStr) / 10);
                                    tv_tip_text.setText("已打 " + discount + "折");
                                } else {
                                    //满件数送赠品
                                    tv_tip_text.setText("已得相应赠品");
                                }

                            }
                        }
                    }

                }
            }
        }
    }

    private View createHeaderView() {
        // The header shows the activity title and is attached once, above all list rows.
        View toplay = LayoutInflater.from(context).inflate(R.layout.layout_shopcar_addon_head, null);
        TextView tv = toplay.findViewById(R.id.tv_activity_text);
        tv.setText(infoVoListBean.activityTitle);
        return toplay;
    }


    /**
     * Only requests the specs of spuId. The actual cart add happens later in onHouseTypeSelected,
     * after the user confirms in the selector.
     */
    private void addToCart() {
        ((ShopPresenter) presenter).loadHouseTypes(context, spuId);
    }

    /**
     * houseTypes comes from result code 4, price from the tapped item, and houseType from result
     * code 5; discountText is the label chosen by updateDiscountTip.
     */
    private List<HouseTypeBean> houseTypes;
    private double price;
    private String discountText;
    private HouseType houseType;

    private void initFilter() {
        // The filter draws into the bound container and reports sort changes to onSortChanged.
        filterView = new FilterView(context, filter, true);
        filterView.setOnSortChangeListener(this);
    }


    @Override
    protected void initListeners() {
        // position indexes the data list, not the header, so getData().get(position) is the tapped
        // goods; its spuId is passed as a string.
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                intent.putExtra("spuId", shopAdapter.getData().get(position).spuId + "");
                context.startActivity(intent);
            }
        });
    }


    @Override
    protected void reloadData() {
        showLoading();
        loadShopList();
    }

    private void loadShopList() {
        ((ShopPresenter) presenter).loadShopListWithCount(false, context, page, "", sortType, isAsc, new ArrayList<>(), infoVoListBean.discountActivityId);
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // isRefresh is not read; the page sent is whatever page holds at that moment.
        loadShopList();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopcar_addon;
    }

    @OnClick({R.id.to_shopcar})
    public void shopcar(View v) {
        switch (v.getId()) {
            case R.id.to_shopcar:
                // Posts the event, opens MainActivity, then closes this screen.
                RxBus.get().post("1", "3");
                startActivity(new Intent(context, MainActivity.class));
                finish();
                break;
        }
    }


    @Override
    public void onSortChanged(Map<String, Object> map) {
        showLoading();
        // A new sort restarts from page 1 and re-enables load-more. The casts throw
        // ClassCastException if the map values are not strings.
        refreshlayout.setEnableLoadMore(true);
        page = 1;
        isAsc = (String) map.get("isAsc");
        sortType = (String) map.get("sortType");
        loadShopList();
    }

    @Override
    public <T> void showData(T t, int requestCode) {
        if (requestCode == 0) {
            // Code 0: the received records replace the field and the list. The empty view is
            // decided from the adapter's data after setData.
            shopList = ((ShopListBean) t).records;
            setData(shopList);
            showListOrEmpty(shopAdapter.getData());
        } else if (requestCode == 4) {
            // Code 4: a null result skips updating the selector, but the SKU load still runs with
            // the current selection ids, and the data listener is registered again on each such
            // result.
            houseTypes = (List<HouseTypeBean>) t;
            if (houseTypes != null) {
                houseTypeSelector.setHouseTypes(houseTypes);
            }
            ((ShopPresenter) presenter).loadSku(context, spuId, houseTypeSelector.getSelectedIds());
            houseTypeSelector.setDataListener((specText, count, selectionChanged) -> onHouseTypeChanged(specText, count, selectionChanged));

        } else if (requestCode == 5) {//房型详情
            houseType = (HouseType) t;
            houseTypeSelector.setHouseType(houseType);
        } else if (requestCode == 7) {//加入购物车成功
            ToastUtils.showShortSafe("加入购物车成功");
            houseTypeSelector.hide();
            RxBus.get().post("27", "");
            // Totals must be updated before price and selectedNum are cleared. Example: price 30,
            // selectedNum 2, total 150 gives 210, and totalNum grows by 2 before the tip is
            // redrawn.
            totalPrice += price * selectedNum;
            totalNum += selectedNum;
            price = 0;
            selectedNum = 0;

            updateDiscountTip();

        }
        // Runs after every result code, so the refresh or load-more spinner stops whichever
        // request returned.
        AppHelper.resetRefresh(refreshlayout);
    }

    private void onHouseTypeChanged(String specText, String count, boolean selectionChanged) {
        // Only a changed selection triggers a new SKU load for the same spuId.
        if (selectionChanged) {
            ((ShopPresenter) presenter).loadSku(context, spuId, houseTypeSelector.getSelectedIds());
        }
    }

    @Override
    public void showError(ThdException e, int requestCode) {
        // Only list-load failures are handled; errors for other request codes change nothing on
        // screen.
        if (requestCode == 0) {
            initLoadParams(true);
            showListOrError(shopAdapter.getData());
            ToastUtils.showShortSafe(e.message);
            AppHelper.resetRefresh(refreshlayout);
        }
    }

}
