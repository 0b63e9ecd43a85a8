/*
 * Confirms a mall order before payment: it reads the goods list and an optional preselected
 * address from the launching Intent, then loads addresses, order details, usable coupons and
 * freight through the presenter, and finally submits the order. Every presenter result arrives in
 * onSuccess keyed by an int: 16 addresses, 17 order details, 20 coupons, 23 freight, 18 commit
 * result. The fields totalPrice, couponAmount, balanceAmount and mallOrder are shared, and
 * refreshPrice turns them into the cash still to pay and the balance used each time one changes.
 * RxBus handlers on tags "25", "52" and "39" change the address, reload the order and apply a
 * coupon selection. refreshPrice reads views that only bindOrderInfo binds, so it may run only
 * after a type 17 result has been handled.
 */
package com.galbevex.thd.ui.order.downorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.bean.AddressBean;
import com.galbevex.thd.mvp.bean.CommitOrderBean;
import com.galbevex.thd.mvp.bean.CommitOrderSucBean;
import com.galbevex.thd.mvp.bean.CouponShopBean;
import com.galbevex.thd.mvp.bean.MallCrimOrderBean;
import com.galbevex.thd.mvp.bean.OrderFreightPriceBean;
import com.galbevex.thd.mvp.bean.ShopCarBean;
import com.galbevex.thd.mvp.bean.SureOrderBean;
import com.galbevex.thd.mvp.bean.SureOrderCouponBean;
import com.galbevex.thd.mvp.bean.SureOrderListBean;
import com.galbevex.thd.ui.coupon.CouponDialog;
import com.galbevex.thd.ui.mine.address.AddressActivity;
import com.galbevex.thd.ui.order.OrderContract;
import com.galbevex.thd.ui.order.OrderPresenter;
import com.galbevex.thd.ui.order.downorder.adapter.BuyGoodsAdapter;
import com.galbevex.thd.ui.pay.PayActivity;
import com.galbevex.thd.ui.pay.PayDialog;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MoneyTextView;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.loadsir.EmptyAddressCallback;
import com.galbevex.thd.wheel.recyclerview.RecyclerAdapter;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单
 */
public class OrderSureActivity extends BaseActivity<OrderPresenter> implements OrderContract.OrderView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.ordersure_recyclerview)
    RecyclerView recyclerview;
    private TextView extraText;
    private Switch invoiceSwitch;
    @BindView(R.id.ordersure_tv_money)
    MoneyTextView tv_money;
    private AddressBean address;
    private List<CouponShopBean.CouponBean> couponList;
    private BuyGoodsAdapter goodsAdapter;
    private View footerView;
    private RecyclerAdapter recyclerAdapter;
    private CheckBox balanceCheckBox;
    /**
     * Boxed zero compared by doubleValue against cashPaymentAmount to detect an order fully
     * covered by balance, both in commit and in the type 18 result.
     */
    private Double zeroDouble = 0.0d;
    /**
     * Read from the Intent with -1 as default, so only an explicit 0 makes a successful commit
     * post the RxBus tag "29".
     */
    private int flag;
    /**
     * Created in initData before the header exists, because setAddress writes the address fields
     * into it; fillCommitOrder completes it before each submit.
     */
    private CommitOrderBean commitOrder;
    private TextView addressText, nameText;
    /**
     * Goods total minus member discount and full-reduction amount, plus freight; when the
     * discounts reach or pass the goods total it holds only the freight.
     */
    private double totalPrice;
    private double balanceAmount = 0; // 总的余额的，如果选中了要记得添加
    /**
     * Sum of couponValue over coupons whose isChoose is 1, reset to 0 whenever coupons are
     * reloaded (type 20) or reselected (setCoupon).
     */
    private double couponAmount;
    private TextView couponPriceText, couponInfoText;//优惠金额
    private RelativeLayout couponDiscountLayout;
    private String addressInfo;
    /**
     * Set only by refreshPrice; 0 sends commit through the pay-password check and the type 18
     * result to PayDialog instead of PayActivity.
     */
    private double cashPaymentAmount;// 需要支付的钱数
    private MallCrimOrderBean mallOrder;
    private double usedBalanceAmount = 0; // 已经使用的余额
    private TextView balanceText, freightPriceView;
    private SureOrderCouponBean.QueryUseableCouponBean queryCouponBean;
    private SureOrderCouponBean sureOrderCoupon;
    /**
     * Goods passed in as JSON under "infos"; sent unchanged with every order-detail request.
     */
    private List<SureOrderBean> sureOrderList = new ArrayList<>();
    /**
     * One freight request entry per store, built on each type 17 result; setCoupon lowers each
     * entry's orderTotalAmount by that store's chosen coupons before sending them.
     */
    private List<OrderFreightPriceBean> freightPriceList;//计算运费的数据
    /**
     * Starts empty for the adapter and is replaced by the server's seller groups, gift goods
     * included, on each type 17 result.
     */
    private List<SureOrderListBean> sellerGoods = new ArrayList<>();

    @Override
    protected OrderPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initLoadParams(Object... objs) {
        super.initLoadParams(true, R.id.ordersure_relative);
    }

    protected OrderPresenter newPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Setup order matters: the Intent address is read before the header is built, so
        // createAddressHeader can pass it to setAddress, which starts the order-detail request.
        App.getInstance().addTmpActivity(this);
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.initStatusBar(this);
        customhead.setLeftClickListener(v -> finish());
        // Defaults to -1 when the extra is absent.
        flag = getIntent().getIntExtra("flag", -1);
        sureOrderList = GsonUtils.fromJsonList(getIntent().getStringExtra("infos"), SureOrderBean.class);
        commitOrder = new CommitOrderBean();
        // Shows the loading state; showContent is only called when the type 17 order details
        // arrive.
        onDelayedSuccess();
        // The adapter starts with the empty sellerGoods list and gets real data through
        // replaceData on the type 17 result.
        goodsAdapter = new BuyGoodsAdapter(context, sellerGoods, getSupportFragmentManager());
        recyclerAdapter = new RecyclerAdapter(goodsAdapter);
        recyclerAdapter.addHeaderView(createAddressHeader());
        recyclerAdapter.addFooterView(createFooter());
        recyclerview.setAdapter(recyclerAdapter);
        presenter.updateUserInfo(context);
    }

    /**
     * 读取已选中的地址，没有则查询地址
     */
    private void onDelayedSuccess() {
        // If no address was passed, the type 16 result supplies the first saved address; otherwise
        // the header's setAddress call loads the order directly.
        showLoading();
        address = GsonUtils.fromJson(getIntent().getStringExtra("address"), AddressBean.class);//已选中地址
        // With no preselected address the header's setAddress(null) returns at once, so the order
        // is first loaded only after the address list arrives.
        if (null == address)
            presenter.loadAddresses(context);//查询地址
    }

    /**
     * 地址头布局
     */
    @SuppressLint("ClickableViewAccessibility")
    private View createAddressHeader() {
        // Inflated against the RecyclerView but not attached, since RecyclerAdapter adds it as a
        // header row.
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_order_address, recyclerview, false);
        nameText = headerView.findViewById(R.id.goods_head_name);
        addressText = headerView.findViewById(R.id.goods_head_address);
        setAddress(address);//设置地址
        // Returning true consumes every touch event on the row, and only ACTION_UP opens the
        // address list (type 1), so each tap starts one AddressActivity.
        headerView.findViewById(R.id.ordersure_relative_address).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Intent intent = new Intent(context, AddressActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            return true;
        });
        headerView.findViewById(R.id.ordersure_relative_pay).setOnClickListener(v -> onPayClick(v));//点击支付方式的点击事件
        return headerView;
    }

    /**
     * 支付方式点击事件
     */
    private void onPayClick(View v) {
        // Only one payment method exists, so this just shows an info dialog with fixed text.
        DiscountInfoDialog.newInstance("支付方式", "在线支付").showDialog(((AppCompatActivity) context).getSupportFragmentManager());
    }

    /**
     * 尾布局
     */
    private View createFooter() {
        // Kept in a field because bindOrderInfo looks up the footer's child views later, once
        // order data arrive.
        footerView = LayoutInflater.from(context).inflate(R.layout.order_sure_footer, recyclerview, false);
        return footerView;
    }

    /**
     * 绑定页面订单信息
     */
    private void bindOrderInfo(MallCrimOrderBean mallOrderBean) {
        RelativeLayout rl_balance = footerView.findViewById(R.id.rl_balance);
        // A balance of exactly 0 hides the row and disables the box; any other balance shows it
        // and ticks it by default, so balance is applied unless the user unticks it.
        rl_balance.setVisibility(mallOrderBean.balance == 0 ? View.GONE : View.VISIBLE);
        balanceCheckBox = footerView.findViewById(R.id.box_balance);//余额钱的按钮
        balanceCheckBox.setChecked(mallOrderBean.balance == 0 ? false : true);
        balanceCheckBox.setEnabled(mallOrderBean.balance == 0 ? false : true);
        // On the first binding no listener is installed yet, so setChecked does not fire
        // refreshPrice; onSuccess calls it itself after totalPrice and balanceAmount are set.
        balanceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                refreshPrice();
            }
        });
        footerView.findViewById(R.id.balance_question).setOnClickListener(v -> onBalanceHelpClick(v));//余额帮助
        balanceText = footerView.findViewById(R.id.buygoods_balance);//余额描述
        couponDiscountLayout = footerView.findViewById(R.id.rl_couponDiscount);//优惠券布局
        couponPriceText = footerView.findViewById(R.id.tv_couponPrice);//优惠券价格
        couponInfoText = footerView.findViewById(R.id.tv_coupon_info);//优惠券描述
        footerView.findViewById(R.id.buygoods_relative_coupon).setOnClickListener(v -> onCouponClick(v));//点击优惠券弹框
        footerView.findViewById(R.id.buygoods_relative_invoice).setOnClickListener(v -> onInvoiceClick(v));//暂不支持开发票
        View buygoodsRelativeVipDis = footerView.findViewById(R.id.buygoods_relative_vipDis);
        View rlVipDis = footerView.findViewById(R.id.rl_vipDiscount);
        /*****************折扣优惠*********************/
        if (mallOrderBean.memberDiscountAmount == 0) {
            buygoodsRelativeVipDis.setVisibility(View.GONE);
            rlVipDis.setVisibility(View.GONE);
        } else {
            TextView vipDis = footerView.findViewById(R.id.tv_vipDis_info);
            buygoodsRelativeVipDis.setVisibility(View.VISIBLE);
            rlVipDis.setVisibility(View.VISIBLE);
            String discountString;
            // The wording depends on the user: an empty userIdentify gives "专享N折", otherwise
            // "专享毛利润N折", each after "省¥" and the formatted discount amount.
            if (ValidationUtils.isEmpty(UserUtils.getUser().userIdentify)) {
                discountString = "省¥" + AppHelper.formatMoney(mallOrderBean.memberDiscountAmount) + "," + mallOrderBean.identityTypeName + "专享" + mallOrderBean.memberDiscount + "折";
            } else {
                discountString = "省¥" + AppHelper.formatMoney(mallOrderBean.memberDiscountAmount) + "," + mallOrderBean.identityTypeName + "专享毛利润" + mallOrderBean.memberDiscount + "折";
            }
            vipDis.setText(discountString);
            // The lambda captures the built string so the detail dialog shows exactly the text in
            // the row.
            buygoodsRelativeVipDis.setOnClickListener(v -> onVipDiscountClick(discountString, v));
            TextView vipDiscount = footerView.findViewById(R.id.tv_vipDiscount);
            vipDiscount.setText("-" + "¥" + AppHelper.formatMoney(mallOrderBean.memberDiscountAmount));
        }
        freightPriceView = footerView.findViewById(R.id.tv_freightPrice);// 运费
        // Shows the freight from the order details; a later type 23 result overwrites it with the
        // recalculated per-store total.
        freightPriceView.setText("+" + "¥" + AppHelper.formatMoney(mallOrderBean.freightAmount));
        /*****************满减优惠*********************/
        View rl_reduction = footerView.findViewById(R.id.rl_reduction);
        // The full-reduction row is shown only for a nonzero amount.
        if (mallOrderBean.verticalReductionAmount == 0) {
            rl_reduction.setVisibility(View.GONE);
        } else {
            rl_reduction.setVisibility(View.VISIBLE);
            TextView tv_reduction = footerView.findViewById(R.id.tv_reduction);
            tv_reduction.setText("-" + "¥" + AppHelper.formatMoney(mallOrderBean.verticalReductionAmount));
        }
        /**************总计************************/
        TextView tv_allPrice = footerView.findViewById(R.id.tv_allPrice);
        // Shows the goods total before member discount, reduction, coupons and freight.
        tv_allPrice.setText("¥" + AppHelper.formatMoney(mallOrderBean.totalCommodityPrice));
    }

    /**
     * 余额帮助弹框
     */
    private void onBalanceHelpClick(View v) {
        new BalanceDialog(context).show();
    }

    /***
     * 选择优惠券弹框
     */
    private void onCouponClick(View v) {
        if (!ClickThrottleUtils.isClickAllowed()) return;
        // sureOrderCoupon is set only by the type 20 result, so the dialog opens only after usable
        // coupons have loaded; it gets mode 2 plus both the query and the result as JSON.
        if (ValidationUtils.isEmpty(sureOrderCoupon)) return;
        CouponDialog.newInstance(2, GsonUtils.toJson(queryCouponBean), GsonUtils.toJson(sureOrderCoupon)).showDialog(((AppCompatActivity) context).getSupportFragmentManager());
    }

    /**
     * 暂不支持开发票
     */
    private void onInvoiceClick(View v) {
        if (!ClickThrottleUtils.isClickAllowed()) return;
        // The callback dismisses the hint only on confirm.
        new HintDialog(context, R.style.BaseDialog, "暂不支持开发票", (dialog, confirmed) -> {
            if (confirmed)
                dialog.dismiss();
        }).hideActionsAlt().show();
    }

    /**
     * 优惠详情
     */
    private void onVipDiscountClick(String discountString, View v) {
        DiscountInfoDialog.newInstance("折扣优惠", discountString).showDialog(((AppCompatActivity) context).getSupportFragmentManager());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ordersure;
    }

    @Override
    protected void reloadData() {
        // Retry restarts from the address query, the same path as a page opened without an
        // address.
        showLoading();
        presenter.loadAddresses(context);
    }

    @OnClick(R.id.ordersure_tv_commit)
    public void commit() {
        if (!ClickThrottleUtils.isClickAllowed() || null == goodsAdapter) return;
        // Submission requires the adapter's label to equal "可配送" exactly; any other label is shown
        // in a blocking hint and nothing is sent.
        String shippingLabel = goodsAdapter.getShippingLabel();
        if (!shippingLabel.equals("可配送")) {
            new HintDialog(context, "商品【" + goodsAdapter.getShippingLabel() + "】配送范围无法覆盖您选择的收货地址，请更换其他商品", (dialog, bool) -> {
                dialog.dismiss();
            }).hideActionsAlt().show();
            return;
        }
        // A negative amount due aborts the submit with a toast.
        if (cashPaymentAmount < 0) {
            ToastUtils.showShortSafe("订单提交失败");
            return;
        }
        // A fully balance-paid order first needs a payment password set; if
        // AppHelper.checkPayPasswordSet returns false nothing is submitted.
        if (zeroDouble.doubleValue() == cashPaymentAmount) {
            if (!AppHelper.checkPayPasswordSet(context)) return;
            fillCommitOrder();
            presenter.commitOrder(context, commitOrder);
            return;
        }
        // Both paths fill commitOrder right before submitting so the amounts match the last
        // refreshPrice.
        fillCommitOrder();
        presenter.commitOrder(context, commitOrder);
    }

    /**
     * 提交订单参数
     */
    private void fillCommitOrder() {
        // The adapter builds the order from the current coupon list on top of commitOrder, which
        // already holds the address fields set by setAddress.
        commitOrder = goodsAdapter.buildCommitOrder(couponList, commitOrder);
        commitOrder.sellerOrderType = 1;//商城的传1
        commitOrder.usedCashPaymentAmount = cashPaymentAmount;
        commitOrder.usedPayBalanceAmount = usedBalanceAmount;
    }

    private void refreshPrice() {
        // The coupon row is hidden when no coupon amount is selected.
        couponDiscountLayout.setVisibility(couponAmount == 0 ? View.GONE : View.VISIBLE);
        // totalPrice already includes freight, so this is the full amount due after the selected
        // coupons, which take off no more than the goods.
        cashPaymentAmount = Math.max(totalPrice - couponAmount, mallOrder.freightAmount);//应付总金额
        // Balance covers goods first and freight only when it exceeds the whole amount. Example:
        // totalPrice 100 including freight 10, coupons 20, balance 50: due 80, goods part 70,
        // balance used 50, cash 20+10=30. Balance 100: used 80, cash 0. Balance exactly 80: not
        // greater, so used 70 and cash 10, the freight.
        if (balanceAmount > cashPaymentAmount) {
            usedBalanceAmount = cashPaymentAmount;
            cashPaymentAmount = 0;
        } else {
            double payAmountTemp = cashPaymentAmount - mallOrder.freightAmount;//应付的优惠金额扣除运费
            if (balanceAmount < payAmountTemp) {
                usedBalanceAmount = balanceAmount;//应付商品优惠金额大于余额
            } else {
                usedBalanceAmount = payAmountTemp;//余额不小于应付商品优惠金额
            }
            cashPaymentAmount = payAmountTemp - usedBalanceAmount;
            cashPaymentAmount = cashPaymentAmount + mallOrder.freightAmount;//应付金额
        }
        // The text shows what balance could be used even when the box is unticked, because it is
        // written before the unticked reset below.
        balanceText.setText("共" + "¥" + AppHelper.formatMoney(mallOrder.balance) + "，" + "可用" + "¥" + AppHelper.formatMoney(usedBalanceAmount));
        // Unticking discards the computed usage and restores the amount due before balance.
        if (!balanceCheckBox.isChecked()) {
            usedBalanceAmount = 0;
            cashPaymentAmount = Math.max(totalPrice - couponAmount, mallOrder.freightAmount);
        }
        tv_money.setText(AppHelper.formatMoney(cashPaymentAmount));
    }

    @Override
    public void onError2(ThdException e) {

    }

    @Override
    public <T> void onSuccess(T data, int type) {
        // Address list result: the first address is applied, and an empty list switches the page
        // to the empty-address state.
        if (type == 16) {
            List<AddressBean> addressBeans = (List<AddressBean>) data;
            if (!ValidationUtils.isEmpty(addressBeans)) {
                setAddress(addressBeans.get(0));
            } else {
                showCallback(EmptyAddressCallback.class);
            }
        } else if (type == 17) {
            showContent();
            mallOrder = (MallCrimOrderBean) data;
            // Order details result: builds per-store coupon-query and freight-request parameters,
            // binds the footer, and computes totalPrice before pricing.
            if (!ValidationUtils.isEmpty(mallOrder)) {
                queryCouponBean = new SureOrderCouponBean.QueryUseableCouponBean();
                queryCouponBean.userId = UserUtils.getUserId();
                List<SureOrderCouponBean.GoodsDtosBean> goodsDtosBeanList = new ArrayList<>();
                freightPriceList = new ArrayList<>();
                if (!ValidationUtils.isEmpty(mallOrder.sellerGoodsVO)) {
                    // 分组
                    for (SureOrderListBean mall : mallOrder.sellerGoodsVO) {
                        //赠品
                        if (!ValidationUtils.isEmpty(mall.listOrderDiscountActivityVO) && !ValidationUtils.isEmpty(mall.listOrderDiscountActivityVO)) {
                            for (SureOrderListBean.ListOrderDiscountActivityVOBean listOrderDiscountActivityVOBean : mall.listOrderDiscountActivityVO) {
                                if (!ValidationUtils.isEmpty(listOrderDiscountActivityVOBean.activityGiftGoodsVOList)) {
                                    for (SureOrderListBean.ListOrderDiscountActivityVOBean.ActivityGiftGoodsVOListBean giftGoodsVOListBean : listOrderDiscountActivityVOBean.activityGiftGoodsVOList) {
                                        ShopCarBean.GoodsInfoBean goodsInfoBean = new ShopCarBean.GoodsInfoBean();
                                        goodsInfoBean.spuId = giftGoodsVOListBean.giftGoodsId;
                                        goodsInfoBean.skuId = giftGoodsVOListBean.chooseSkuId;
                                        goodsInfoBean.spuName = giftGoodsVOListBean.giftGoodsName;
                                        goodsInfoBean.skuImg = giftGoodsVOListBean.skuImg;
                                        goodsInfoBean.buyNum = giftGoodsVOListBean.goodsNumber;
                                        goodsInfoBean.isStockLack = giftGoodsVOListBean.goodsNumber;
                                        goodsInfoBean.isGift = true;
                                        mall.skuInfoVoList.add(goodsInfoBean);
                                    }
                                }
                            }
                        }
                        // One coupon-query entry per store, priced with the store's goods total.
                        SureOrderCouponBean.GoodsDtosBean goodsDtoBean = new SureOrderCouponBean.GoodsDtosBean();//查询优惠券参数
                        goodsDtoBean.orderTotalAmout = mall.storeGoodsTotalPrice;
                        goodsDtoBean.storeId = mall.storeId;
                        List<SureOrderCouponBean.SpuPriceDtosBean> spuPriceDtosBean = new ArrayList<>();
                        List<OrderFreightPriceBean.FreightPriceSkuDtoListBean> freightSkuList = new ArrayList<>();//计算运费参数
                        List<OrderFreightPriceBean.FreightPriceSpuDtoListBean> freightSpuList = new ArrayList<>();//计算运费参数
                        for (ShopCarBean.GoodsInfoBean goodsInfo : mall.skuInfoVoList) {
                            if (goodsInfo.isGift) continue; // 赠品
                            SureOrderCouponBean.SpuPriceDtosBean spuDtoBean = new SureOrderCouponBean.SpuPriceDtosBean();
                            spuDtoBean.buyNum = goodsInfo.buyNum;
                            spuDtoBean.categoryId = goodsInfo.categoryId;
                            spuDtoBean.goodsTotalPrice = goodsInfo.goodsTotalPrice;
                            spuDtoBean.skuId = goodsInfo.skuId;
                            spuDtoBean.spuId = goodsInfo.spuId;
                            spuPriceDtosBean.add(spuDtoBean);

                            // Each non-gift sku is added to both freight lists; freight requests
                            // are only sent from setCoupon, so these entries wait for a coupon
                            // selection.
                            OrderFreightPriceBean.FreightPriceSkuDtoListBean skuBean = new OrderFreightPriceBean.FreightPriceSkuDtoListBean();
                            skuBean.buyNum = goodsInfo.buyNum;
                            skuBean.skuId = goodsInfo.skuId;
                            skuBean.skuTotalPrice = goodsInfo.goodsTotalPrice;
                            skuBean.spuId = goodsInfo.spuId;
                            freightSkuList.add(skuBean);
                            OrderFreightPriceBean.FreightPriceSpuDtoListBean spuBean = new OrderFreightPriceBean.FreightPriceSpuDtoListBean();
                            spuBean.buyNum = goodsInfo.buyNum;
                            spuBean.spuId = goodsInfo.spuId;
                            freightSpuList.add(spuBean);
                        }
                        goodsDtoBean.spuPriceDtos = spuPriceDtosBean;
                        goodsDtosBeanList.add(goodsDtoBean);//查询优惠券参数
                        OrderFreightPriceBean orderFreightPriceBean = new OrderFreightPriceBean();
                        // City code comes from the address fields setAddress wrote into
                        // commitOrder.
                        orderFreightPriceBean.cityCode = commitOrder.areaCode;
                        orderFreightPriceBean.freightPriceSkuDtoList = freightSkuList;
                        orderFreightPriceBean.freightPriceSpuDtoList = freightSpuList;
                        orderFreightPriceBean.goodsType = 1;
                        orderFreightPriceBean.orderTotalAmount = mall.storeGoodsTotalPrice;
                        orderFreightPriceBean.storeId = mall.storeId;
                        freightPriceList.add(orderFreightPriceBean);
                    }
                }
                queryCouponBean.goodsDtos = goodsDtosBeanList;
                // queryCouponBean was just created, so coupons are always requested here; the
                // reply arrives as type 20.
                if (!ValidationUtils.isEmpty(queryCouponBean)) {
                    presenter.loadUsableCoupons(context, queryCouponBean);
                }
                sellerGoods = mallOrder.sellerGoodsVO;
                goodsAdapter.replaceData(sellerGoods);
                recyclerAdapter.notifyDataSetChanged();
                bindOrderInfo(mallOrder);
                // Example: goods 200, member discount 20, reduction 30, freight 8 gives 150+8=158;
                // with discounts of 220 the total is just the freight, 8.
                totalPrice = mallOrder.totalCommodityPrice - mallOrder.memberDiscountAmount - mallOrder.verticalReductionAmount;//商品总价
                if (totalPrice <= 0) {
                    totalPrice = mallOrder.freightAmount;
                } else {
                    totalPrice += mallOrder.freightAmount;
                }
                // Holds the whole balance; refreshPrice decides how much of it is used.
                balanceAmount = mallOrder.balance;
                refreshPrice();
            }
        } else if (type == 18) {
            // The result is round-tripped through JSON to turn whatever object the presenter
            // passed into a CommitOrderSucBean.
            CommitOrderSucBean commitOrderSucBean = GsonUtils.fromJson(GsonUtils.toJson(data), CommitOrderSucBean.class);
            // A zero amount due goes to PayDialog with the used balance as a string; otherwise
            // PayActivity gets order numbers, timeout and total, with paytype "5" only when some
            // balance is used.
            if (zeroDouble.doubleValue() == cashPaymentAmount) {
                new PayDialog(context, commitOrderSucBean.orderItemsList, usedBalanceAmount + "", "1", null).show();
            } else {
                Intent intent = new Intent(context, PayActivity.class);
                intent.putExtra("flag", true);
                intent.putExtra("time", commitOrderSucBean.orderTimeOut);
                intent.putExtra("money", commitOrderSucBean.orderAmountTotal);
                intent.putExtra("usedPayBalance", commitOrder.usedPayBalanceAmount + "");
                intent.putStringArrayListExtra("orderNo", commitOrderSucBean.orderItemsList);
                intent.putExtra("sellerOrderType", "1");
                String type1 = commitOrder.usedPayBalanceAmount == 0 ? null : "5";
                if (null != type1) intent.putExtra("paytype", type1);
                startActivity(intent);
            }
            if (flag == 0) RxBus.get().post("29", "");
        } else if (type == 20) {// 查询优惠券
            sureOrderCoupon = (SureOrderCouponBean) data;
            // Preselected coupons (isChoose 1) are summed and counted. Example: values 5 and 10
            // chosen and 3 not give couponAmount 15 and maxSelectNum 2.
            couponAmount = 0;
            couponList = sureOrderCoupon.userUsableCouponVos;
            if (!ValidationUtils.isEmpty(sureOrderCoupon.userUsableCouponVos)) {
                int num = 0;
                for (CouponShopBean.CouponBean couponBean : sureOrderCoupon.userUsableCouponVos) {
                    if (couponBean.isChoose == 1) {
                        num++;
                        couponAmount = couponAmount + couponBean.couponValue;
                    }
                }
                sureOrderCoupon.maxSelectNum = num;
                if (null != couponInfoText) {
                    if (sureOrderCoupon.userUsableCouponVos.size() == 0) {
                        couponInfoText.setText("无可用优惠券");
                    } else {
                        couponInfoText.setText("优惠" + "¥" + AppHelper.formatMoney(couponAmount));
                    }
                }
                if (null != couponPriceText) couponPriceText.setText("-" + "¥" + AppHelper.formatMoney(couponAmount));
            } else {
                couponInfoText.setText("无可用优惠券");
            }
            refreshPrice();
        } else if (type == 23) {
            // Freight result: per-store prices are summed and written into the matching seller
            // groups as strings for the adapter to show.
            double totalFreightPrice = 0;
            List<OrderFreightPriceBean.FreightPriceBean> freightPriceResult = (List<OrderFreightPriceBean.FreightPriceBean>) data;
            if (!ValidationUtils.isEmpty(freightPriceResult)) {
                for (OrderFreightPriceBean.FreightPriceBean freightPriceBean : freightPriceResult) {
                    totalFreightPrice += freightPriceBean.freightPrice;
                    if (!ValidationUtils.isEmpty(mallOrder.sellerGoodsVO)) {
                        for (SureOrderListBean mall : mallOrder.sellerGoodsVO) {
                            if (mall.storeId == freightPriceBean.storeId) {
                                mall.freightPrice = "" + freightPriceBean.freightPrice;
                            }
                        }
                    }
                }
                freightPriceView.setText("+" + "¥" + AppHelper.formatMoney(totalFreightPrice));
                // The old freight is swapped for the new total inside totalPrice before
                // freightAmount is overwritten; reversing these two lines would subtract the new
                // value instead. Example: 158 with freight 8 and new total 12 becomes 162.
                totalPrice = totalPrice - mallOrder.freightAmount + totalFreightPrice;
                mallOrder.freightAmount = totalFreightPrice;
                refreshPrice();
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(ThdException e, int type) {
        // Shows the list or error state from the adapter's current data and toasts the exception
        // message.
        showListOrError(goodsAdapter.getData());
        ToastUtils.showShortSafe(e.message);
    }

    /**
     * 设置地址
     */
    @Subscribe(
            tags = {
                    @Tag("25")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void setAddress(AddressBean addressBean) {
        // Also called directly by the header and the type 16 result, and through RxBus tag "25" on
        // the main thread; a null address is ignored.
        if (null == addressBean) return;
        nameText.setText(addressBean.name + "  " + ValidationUtils.maskPhone(addressBean.phone));
        addressText.setText(addressBean.areaName + addressBean.address);
        // Every address change reloads the order details for that area, which rebuilds coupon and
        // freight parameters on the type 17 result.
        presenter.loadMallSureOrder(context, addressBean.areaNo, sureOrderList, 1);
        try {
            // These fields feed fillCommitOrder and the freight requests' cityCode.
            commitOrder.appUserAddress = addressBean.address;//详细地址
            commitOrder.appUserAddressName = addressBean.name;//地址名称
            commitOrder.appUserAddressPhone = addressBean.phone;//地址电话
            commitOrder.areaCode = addressBean.areaNo;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新订单信息（根据地址编号）
     */
    @Subscribe(
            tags = {
                    @Tag("52")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void setOrdersure(String areaNo) {
        // The address field is assigned only from the Intent, so this handler does nothing when
        // the page opened without an address, and otherwise reloads with that original areaNo.
        if (null == address) return;
        ValidationUtils.isEmpty(areaNo);
        presenter.loadMallSureOrder(context, address.areaNo, sureOrderList, 1);
    }

    /**
     * 设置优惠券
     */
    @Subscribe(
            tags = {
                    @Tag("39")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void setCoupon(String result) {
        // Coupon selection, received on RxBus tag "39": replaces the chosen list, recomputes
        // couponAmount and recalculates freight.
        couponList = GsonUtils.parseJsonArray(result, CouponShopBean.CouponBean.class);
        couponAmount = 0;
        // Each store's freight order amount is first reset to its goods total, so repeated
        // selections do not subtract the same coupon twice.
        if (!ValidationUtils.isEmpty(freightPriceList) && null != mallOrder && !ValidationUtils.isEmpty(mallOrder.sellerGoodsVO)) {
            for (OrderFreightPriceBean orderFreightPriceBean : freightPriceList) {
                for (SureOrderListBean mall : mallOrder.sellerGoodsVO) {
                    if (mall.storeId == orderFreightPriceBean.storeId) orderFreightPriceBean.orderTotalAmount = mall.storeGoodsTotalPrice;
                }
            }
        }
        if (!ValidationUtils.isEmpty(couponList)) {
            for (CouponShopBean.CouponBean couponBean : couponList) {
                if (couponBean.isChoose == 1) {
                    couponAmount = couponAmount + couponBean.couponValue;
                    if (!ValidationUtils.isEmpty(freightPriceList)) {
                        for (OrderFreightPriceBean orderFreightPriceBean : freightPriceList) {
                            if (orderFreightPriceBean.storeId == couponBean.storeId) {
                                // Example: a store total of 100 with a chosen 15 coupon for that
                                // store gives a freight order amount of 85.
                                orderFreightPriceBean.orderTotalAmount = AppHelper.trimZeros(Double.valueOf(orderFreightPriceBean.orderTotalAmount) - couponBean.couponValue);
                            }
                        }
                    }
                }
            }
        }
        if (null != couponInfoText) {
            // With nothing chosen the text shows how many coupons are usable, or none.
            if (couponAmount == 0) {
                if (ValidationUtils.isEmpty(sureOrderCoupon.userUsableCouponVos)) {
                    couponInfoText.setText("无可用优惠券");
                } else {
                    couponInfoText.setText(sureOrderCoupon.userUsableCouponVos.size() + "张可用");
                }
            } else {
                couponInfoText.setText("优惠" + "¥" + AppHelper.formatMoney(couponAmount));
            }
        }
        if (null != couponPriceText) couponPriceText.setText("-" + "¥" + AppHelper.formatMoney(couponAmount));
        // The selection is stored back so reopening the coupon dialog starts from the current
        // choice.
        sureOrderCoupon.userUsableCouponVos = couponList;
        //重新计算运费
        presenter.loadFreightPrice(context, freightPriceList);
        // Prices are refreshed at once with the old freight, then again when the type 23 freight
        // result arrives.
        refreshPrice();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

}
