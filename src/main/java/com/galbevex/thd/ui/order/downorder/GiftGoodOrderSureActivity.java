/*
 * Runs the confirmation screen for buying a gift package order. It reads the order request from
 * the intent and finds a delivery address, then asks the presenter for the priced order and lets
 * the user pick rights coupons, balance use and an optional rights package before submitting.
 * Presenter results come back through onSuccess, keyed by action number: 16 addresses, 17 priced
 * order, 18 submit result, 21 coupons, 22 rights packages. Each result updates shared fields such
 * as giftOrder, couponTotal and balance, and refreshTotal turns them into payAmount and
 * usedBalance, which buildCommitOrder copies into commitOrder on submit. The footer views exist
 * only after bindFooterViews runs on a priced order, so refreshTotal and buildCommitOrder depend
 * on action 17 having arrived.
 */
package com.galbevex.thd.ui.order.downorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.AddressBean;
import com.galbevex.thd.mvp.bean.CommitOrderBean;
import com.galbevex.thd.mvp.bean.CommitOrderSucBean;
import com.galbevex.thd.mvp.bean.CouponListBean;
import com.galbevex.thd.mvp.bean.CouponShopBean;
import com.galbevex.thd.mvp.bean.GiftMallCrimOrderBean;
import com.galbevex.thd.mvp.bean.RightCouponListBean;
import com.galbevex.thd.mvp.bean.SureOrderBean;
import com.galbevex.thd.mvp.bean.SureOrderCouponBean;
import com.galbevex.thd.ui.coupon.CouponDialog;
import com.galbevex.thd.ui.mine.address.AddressActivity;
import com.galbevex.thd.ui.order.OrderContract;
import com.galbevex.thd.ui.order.OrderPresenter;
import com.galbevex.thd.ui.order.downorder.adapter.GiftBuyGoodsAdapter;
import com.galbevex.thd.ui.pay.PayActivity;
import com.galbevex.thd.ui.pay.PayDialog;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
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
 * 礼包订单确认
 */
public class GiftGoodOrderSureActivity extends BaseActivity implements OrderContract.OrderView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.ordersure_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ordersure_tv_money)
    MoneyTextView tv_money;

    private TextView nameText;
    private TextView addressText;

    private GiftBuyGoodsAdapter goodsAdapter;
    private RecyclerAdapter recyclerAdapter;

    /*
    收货地址信息
     */
    private AddressBean address;

    /**
     * Parsed once from the "infos" extra and sent unchanged with every priced-order request made
     * in setAddress.
     */
    private SureOrderBean.GiftSureOrderBean sureOrderInfo;//订单信息
    /**
     * Backing list of the goods adapter; onSuccess adds the order only when the adapter reports no
     * items and otherwise replaces position 0.
     */
    private List<GiftMallCrimOrderBean> giftGoodsList = new ArrayList<>();//订单商品信息
    /**
     * Created in initData before the address is loaded, because setAddress writes the receiver
     * fields into it as soon as an address is known; buildCommitOrder fills the rest on submit.
     */
    private CommitOrderBean commitOrder;

    private TextView goodsHeadText;
    private Switch toggleSwitch;

    /**
     * Read from the intent in initData, -1 when absent; only the value 0 makes a successful submit
     * post an empty event on bus tag 29.
     */
    private int flag;

    /**
     * Inflated once in createFooterView; bindFooterViews and showRightsCoupons look up their child
     * views from it.
     */
    private View footerView;


    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initLoadParams(Object... objects) {
        super.initLoadParams(true, R.id.ordersure_relative);
    }

    /**
     * Presenter factory; every presenter use in this class casts to OrderPresenter, and this
     * return type keeps that cast valid for overrides.
     */
    protected OrderPresenter newPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ordersure;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        App.getInstance().addTmpActivity(this);
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.setStatusBar(this);
        customhead.setLeftClickListener(view -> finish());
        flag = getIntent().getIntExtra("flag", -1);
        sureOrderInfo = GsonUtils.fromJson(getIntent().getStringExtra("infos"), SureOrderBean.GiftSureOrderBean.class);
        // Must exist before loadAddress and createHeaderView run, since setAddress copies the
        // address into it.
        commitOrder = new CommitOrderBean();
        // Starts the loading state and either keeps the intent's address or requests the address
        // list; the header built below shows an intent address right away.
        loadAddress();

        goodsAdapter = new GiftBuyGoodsAdapter(context, giftGoodsList);
        recyclerAdapter = new RecyclerAdapter<>(goodsAdapter);
        // The header calls setAddress while it is being created, so nameText and addressText are
        // bound there and commitOrder already exists.
        recyclerAdapter.addHeaderView(createHeaderView());
        recyclerAdapter.addFooterView(createFooterView());

        recyclerview.setAdapter(recyclerAdapter);

        // 获取用户数据
        ((OrderPresenter) presenter).updateUserInfo(context);
    }

    private void loadAddress() {
        showLoading();

        address = GsonUtils.fromJson(getIntent().getStringExtra("address"), AddressBean.class);
        // Without an address in the intent the list is fetched, and onSuccess action 16 uses its
        // first entry.
        if (address == null)
            //查询地址列表
            ((OrderPresenter) presenter).loadAddresses(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private View createHeaderView() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.layout_order_address, recyclerview, false);

        //address
        nameText = headerView.findViewById(R.id.goods_head_name);
        addressText = headerView.findViewById(R.id.goods_head_address);
        // Called here because the name and address TextViews exist only after inflation; with a
        // null address it does nothing and the fetched list fills it in later.
        setAddress(address);

        // Returns true for every event so the gesture stays with this view; the picker opens with
        // type 1 only on ACTION_UP, once per tap.
        headerView.findViewById(R.id.ordersure_relative_address).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //地址选择
                Intent chooseAddress = new Intent(context, AddressActivity.class);
                chooseAddress.putExtra("type", 1);
                startActivity(chooseAddress);
            }
            return true;
        });
        headerView.findViewById(R.id.ordersure_relative_pay).setOnClickListener(v -> {
            DiscountInfoDialog.newInstance("","").showDialog(getSupportFragmentManager());
        });
        return headerView;
    }

    private View createFooterView() {
        footerView = LayoutInflater.from(context).inflate(R.layout.gift_order_sure_footer, recyclerview, false);
        return footerView;
    }


    private RelativeLayout couponDiscountLayout;

    private CheckBox vipBox;
    private TextView couponPriceText,couponInfoText;
    private TextView balanceText;
    private CheckBox balanceBox;

    /**
     * Runs on every priced-order result (action 17), so it re-reads giftOrder each time,
     * re-attaches listeners and may request the coupon list again; vipBox, balanceBox, balanceText
     * and the coupon text views used by refreshTotal, buildCommitOrder and the coupon handlers are
     * first assigned here.
     */
    private void bindFooterViews() {
        RelativeLayout couponLayout= footerView
                .findViewById(R.id.buygoods_relative_coupon);
        TextView nfcMoneyText=  footerView
                .findViewById(R.id.tv_coupon_text);
        TextView nfcDiscountText=  footerView
                .findViewById(R.id.couponDiscountText);

        //开通会员
        RelativeLayout openVipLayout= footerView
                  .findViewById(R.id.rl_openVip);
        vipBox = footerView
                  .findViewById(R.id.box_openVip);
        //优惠券
        couponDiscountLayout= footerView
                .findViewById(R.id.rl_couponDiscount);
        //优惠券减去金额
        couponPriceText= footerView.findViewById(R.id.tv_couponPrice);
        couponInfoText= footerView
                .findViewById(R.id.tv_coupon_info);

        // There are three cases for the coupon row. With rights enjoyed it shows the package
        // discount and opens its details. With no card and rights coupons queryable it loads
        // coupons and opens the picker. Otherwise it is hidden.
        if(giftOrder.isEnjoyRights){//享受权益
            couponLayout.setVisibility(View.VISIBLE);
            openVipLayout.setVisibility(View.GONE);

            couponDiscountLayout.setVisibility(View.VISIBLE);
            nfcMoneyText.setText("");
            nfcDiscountText.setText("");
            couponInfoText.setText(""+ AppHelper.formatMoney(giftOrder.comboGoodsAmount));
            couponPriceText.setText(""+ AppHelper.formatMoney(giftOrder.comboGoodsAmount));

            couponLayout.setOnClickListener(view -> {
                onComboInfoClick(view);
            });


        }else{
            if(giftOrder.cardVO==null){
                couponLayout.setVisibility(View.VISIBLE);
                nfcMoneyText.setText("");
                openVipLayout.setVisibility(View.GONE);
                if(giftOrder.isQueryRightsCoupon ){//可查询权益券才显示
                    // The coupon request goes out with fixed filters and comes back as onSuccess
                    // action 21, which preselects coupons and recomputes the total.
                    couponLayout.setVisibility(View.VISIBLE);
                    couponDiscountLayout.setVisibility(View.VISIBLE);
                    //查询权益券列表
                    String status = "0";
                    ((OrderPresenter) presenter).loadCoupons(context, status, page, "[5]", "0");
                    couponLayout.setOnClickListener(view -> {
                        onCouponClick(view);
                    });
                }else{
                    couponLayout.setVisibility(View.GONE);
                }
            }else{
                couponLayout.setVisibility(View.GONE);
            }
        }


        //无余额时隐藏余额抵用
        RelativeLayout balanceLayout = footerView
                .findViewById(R.id.rl_balance);
        // Row visibility, checked state and enabled state all depend on whether the balance is
        // exactly zero; a zero balance hides the row and leaves the box unchecked, so refreshTotal
        // deducts nothing.
        balanceLayout.setVisibility(giftOrder.balance==0d?View.GONE:View.VISIBLE);
        balanceBox= footerView
                  .findViewById(R.id.box_balance);
        balanceBox.setChecked(giftOrder.balance==0d?false:true);
        balanceBox.setEnabled(giftOrder.balance==0d?false:true);

        // Any toggle recomputes payAmount and usedBalance; refreshTotal reads the checked state
        // itself.
        balanceBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    refreshTotal();
            }
        });
         //余额说明
         footerView.findViewById(R.id.balance_question).setOnClickListener(view -> {
             onBalanceQuestionClick(view);
         });
           // 余额
         balanceText = footerView
                  .findViewById(R.id.buygoods_balance);

        //发票信息
        footerView.findViewById(R.id.buygoods_relative_invoice).setOnClickListener(view -> {
            onInvoiceClick(view);
        });
        //运费
        ((TextView) footerView.findViewById(R.id.tv_freightPrice))
                .setText(""+AppHelper.formatMoney(giftOrder.freightAmount));
        ((TextView) footerView.findViewById(R.id.tv_allPrice))
                .setText(""+AppHelper.formatMoney(giftOrder.totalCommodityPrice));

    }

    /*
    套餐说明详情
     */
    private void onComboInfoClick(View v){
             String comboInfo="";
             // A null identity type name becomes empty, so the dialog text is the formatted
             // package amount, a colon, then the name or nothing.
             comboInfo=giftOrder.identityTypeName==null?"":giftOrder.identityTypeName;
        DiscountInfoDialog.newInstance("",AppHelper.formatMoney(giftOrder.comboGoodsAmount)+":"+comboInfo).showDialog(getSupportFragmentManager());
    }

    private SureOrderCouponBean couponOrder;
    /**
     * Throttled, and ignored until action 21 has built couponOrder; the dialog receives
     * couponOrder as JSON, including maxSelectNum set to the buy quantity.
     */
    private void onCouponClick(View v){
        if(ClickThrottleUtils.isClickAllowed()){
            if(!ValidationUtils.isEmpty(couponOrder)) {
                /*
                选择权益代金券
                 */
                CouponDialog couponDialog = CouponDialog.newInstance(5, "0", GsonUtils.toJson(couponOrder));
                couponDialog.showDialog(getSupportFragmentManager());
            }
        }
    }
    private void onBalanceQuestionClick(View v){
        new BalanceDialog(context).show();
    }

    /**
     * Invoices are refused with a hint whose positive answer only dismisses it.
     */
    private void onInvoiceClick(View v){
        if(ClickThrottleUtils.isClickAllowed()){
            new HintDialog(context, R.style.BaseDialog, "暂不支持开发票", (dialog, positive) -> {
                if (positive)
                    dialog.dismiss();
            }).hideActionsAlt().show();
        }
    }

    /**
     * Retry refetches the address list instead of reusing the intent address; a found address then
     * triggers a new priced-order request through setAddress.
     */
    @Override
    protected void reloadData() {
        showLoading();
              //重新加载地址信息
        ((OrderPresenter) presenter).loadAddresses(context);
    }

    @OnClick(R.id.ordersure_commit)
    public void commit() {

        if (!ClickThrottleUtils.isClickAllowed() || goodsAdapter == null) {
            return;
        }
        // A non-empty name means some goods cannot be delivered to the chosen address, so
        // submission is blocked and that name is shown in the hint.
        if (!goodsAdapter.getNonDispatchName().equals("")) {
            new HintDialog(context, ""+goodsAdapter.getNonDispatchName()+"】配送范围无法覆盖您选择的收货地址，请更换其他商品", (dialog, positive) -> dialog.dismiss()).hideActionsAlt().show();
        }else{
                //实付金额
                if(payAmount<0){
                    ToastUtils.showShortSafe("");
                }else{
                    // A zero amount happens when balance or discounts cover the order, and also
                    // before any priced order arrives because payAmount starts at 0, hence the
                    // giftOrder check; AppHelper.checkPayPasswordSet must also pass before
                    // submitting.
                    if(0d==payAmount){
                        if(AppHelper.checkPayPasswordSet(context)){
                            if(giftOrder==null){
                                return;
                            }
                            buildCommitOrder();
                            ((OrderPresenter) presenter).commitOrder(context, commitOrder);
                        }

                    }else{
                        // A nonzero payAmount can only come from refreshTotal, which needs
                        // giftOrder and the footer views, so buildCommitOrder can rely on both
                        // here.
                        buildCommitOrder();
                        ((OrderPresenter) presenter).commitOrder(context, commitOrder);
                    }
                }
        }
    }

    /**
     * Copies the current screen state into commitOrder: store and goods from giftOrder, the remark
     * from the adapter, the upgrade flag from vipBox, the chosen coupon codes, and the cash and
     * balance split last computed by refreshTotal.
     */
    private void buildCommitOrder(){

        List<String >couponUseCodeList=new ArrayList<>();
        CommitOrderBean.ComboPurchaseDTOBean comboPurchaseDTOBean=
                new CommitOrderBean.ComboPurchaseDTOBean();
        comboPurchaseDTOBean.storeId=giftOrder.storeId;
        comboPurchaseDTOBean.storeName=giftOrder.storeName;
        comboPurchaseDTOBean.buyNum=giftOrder.buyNum;
        comboPurchaseDTOBean.goodsId=giftOrder.goodsId;
        comboPurchaseDTOBean.receiverMessage=goodsAdapter.getFirstRemark();
        comboPurchaseDTOBean.isUpgrade=vipBox.isChecked();
        //购买代金券
        comboPurchaseDTOBean.isBuyCouponPackage=false;
        comboPurchaseDTOBean.notos="";

        // Only coupons with isChoose equal to 1 contribute codes; a null or empty list leaves the
        // code list empty.
        if(!ValidationUtils.isEmpty((Object) coupons)) {
            for (CouponShopBean.CouponBean bean : coupons) {
                if (bean.isChoose == 1) {
                    couponUseCodeList.add(bean.couponUseCode);
                }
            }
        }
        comboPurchaseDTOBean.couponUseCodeList=couponUseCodeList;
        commitOrder.comboPurchaseDTO=comboPurchaseDTOBean;
        commitOrder.sellerOrderType=2;
        commitOrder.usedCashPaymentAmount=payAmount;
        //使用余额
        commitOrder.usedPayBalanceAmount=usedBalance;
    }

    //订单金额
    private double goodsTotal;
    //优惠券金额
    private double couponTotal;
    /**
     * Cash to pay, assigned only in refreshTotal; it starts at 0 and goes negative when discounts
     * exceed goodsTotal, a case commit refuses.
     */
    private double payAmount;
    /**
     * Copied from giftOrder.balance on each priced-order result.
     */
    private double balance;
    /**
     * Balance to deduct; set to 0 whenever the balance box is unchecked.
     */
    private double usedBalance;

    /*
    刷新总金额
     */
    private void refreshTotal() {
        // The discount row shows only when some coupon or package discount exists; the non-rights
        // branch below hides it in any case.
        couponDiscountLayout.setVisibility((couponTotal==0d&&giftOrder.comboGoodsAmount==0d)?View.GONE:View.VISIBLE);

        // Example: goodsTotal 110 (100 goods plus 10 freight), couponTotal 20 and no rights give
        // payAmount 90.
        if(giftOrder.isEnjoyRights){
            //权益|套餐 金额
            payAmount = goodsTotal-couponTotal-giftOrder.comboGoodsAmount;
        }else{
            couponDiscountLayout.setVisibility(View.GONE);
            payAmount = goodsTotal-couponTotal;
        }
        // With balance 100 the balance exceeds 90, so usedBalance is 90 and nothing is left to
        // pay. With balance 50 the else branch takes freight out first: oldPayAmount 80,
        // usedBalance 50, payAmount 80 - 50 + 10 = 40. With balance 85, usedBalance stops at 80
        // and the 10 freight stays payable.
        if(balance>payAmount){//余额抵用全部实付金额
            usedBalance=payAmount;
             payAmount =0d;

        }else{
            double oldPayAmount=payAmount-giftOrder.freightAmount;
            usedBalance=balance<oldPayAmount?balance:oldPayAmount;
            payAmount = oldPayAmount-usedBalance+giftOrder.freightAmount;
        }
        // The label shows the available balance and the deductible amount computed above, even
        // when the box is unchecked and the deduction is reset below.
        balanceText.setText(""+ AppHelper.formatMoney(giftOrder.balance)+""+AppHelper.formatMoney(usedBalance));
        // payAmount is rebuilt from the totals because the lines above already subtracted the
        // balance from it.
        if(!balanceBox.isChecked()){//未选中余额，不会扣除余额
            usedBalance=0d;
            if(giftOrder.isEnjoyRights){
                //权益|套餐 金额
                payAmount = goodsTotal-couponTotal-giftOrder.comboGoodsAmount;
            }else{
                payAmount = goodsTotal-couponTotal;
            }
        }
        // The displayed total adds the selected rights package price and rightsIncrementAmount to
        // payAmount, while commitOrder.usedCashPaymentAmount takes payAmount alone.
        tv_money.setText(AppHelper.formatMoney(payAmount+rightsPrice+rightsIncrementAmount));

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * target is cast to whatever type each action number delivers.
     */
    @Override
    public <T> void onSuccess(T target, int action) {
        if (action == 16) {
            List<AddressBean> addresses = (List<AddressBean>) target;
            //没有地址，要求选择
            if (!ValidationUtils.isEmpty((Object) addresses)) {
                // Only the first address of a non-empty list is used; an empty list shows the
                // empty-address state and no order is requested.
                setAddress(addresses.get(0));
            } else {
                showCallback(EmptyAddressCallback.class);//没有添加收货地址
            }
        } else if (action == 17) {
            //订单商品信息
            showContent();
            // showContent ends the loading started in loadAddress or reloadData.
            giftOrder = (GiftMallCrimOrderBean) target;
            if (!ValidationUtils.isEmpty(giftOrder)) {
                if(goodsAdapter.getItemCount()==0){
                    goodsAdapter.addItem(giftOrder);
                }else{
                    goodsAdapter.updateItem(0,giftOrder);
                }
                 recyclerAdapter.notifyDataSetChanged();
                // Must run before refreshTotal, which uses the footer views bound here.
                bindFooterViews();
                // A non-positive commodity price counts as zero, so price 0 and freight 8 give
                // goodsTotal 8.
                if(giftOrder.totalCommodityPrice<=0d){//商品总价
                    goodsTotal= giftOrder.freightAmount;
                }else{
                    goodsTotal= giftOrder.totalCommodityPrice+giftOrder.freightAmount;
                }
                balance=giftOrder.balance;
                refreshTotal();
            }
        } else if (action == 18) {
            //提交订单
            CommitOrderSucBean result = GsonUtils.fromJson(GsonUtils.toJson(target), CommitOrderSucBean.class);
            // The response is turned into CommitOrderSucBean by a JSON round trip. When payAmount
            // is 0, a PayDialog is shown with usedBalance. Otherwise PayActivity gets the order
            // numbers, amounts and time-out.
            if (0d == payAmount) {
                //余额全额抵扣
                new PayDialog(context, result.orderItemsList, ""+usedBalance, "2",cardCouponPackage).show();
               } else {
                Intent intent = new Intent(context, PayActivity.class);
                intent.putExtra("flag", true);
                intent.putExtra("time", result.orderTimeOut);//订单失效时间
                //订单支付金额
                intent.putExtra("money", result.orderAmountTotal);
                //订单余额抵用金额
                intent.putExtra("usedPayBalance", ""+commitOrder.usedPayBalanceAmount);
                //订单号列表
                intent.putStringArrayListExtra("orderNo", result.orderItemsList);
                intent.putExtra("sellerOrderType", "2");
                //权益包类型
                intent.putExtra("mapCardCouponPackage", cardCouponPackage);

                //如果有余额抵用
                String payType=null;
                // Pay type "5" is added only when some balance was deducted; otherwise no paytype
                // extra is set.
                if (commitOrder.usedPayBalanceAmount != 0d) {
                    //余额抵用
                   payType="5";
                }
                if(payType!=null){//支付方式
                    intent.putExtra("paytype", payType);
                }

                startActivity(intent);
               }

            // Runs after either payment path when the intent's flag was 0.
            if (flag == 0) {
                RxBus.get().post("29", "");
            }
        } else if(action==21){
            // couponTotal is reset even when no records arrive, but coupons and couponOrder then
            // keep their earlier values.
            CouponListBean bean = (CouponListBean) target;
            if(bean!=null){
                couponTotal=0.0d;
               if(!ValidationUtils.isEmpty((Object) bean.records)){
                   coupons=bean.records;

                   // Each coupon is worth retailPrice minus rightsPrice, and the first buyNum
                   // coupons are preselected: retail 199, rights price 149 and buyNum 2 give two
                   // coupons of 50 each and couponTotal 100.
                   for(int i=0;i<bean.records.size();i++){
                       //按购买数量默认选中
                        bean.records.get(i).couponValue=giftOrder.retailPrice-giftOrder.rightsPrice;
                        if(i<giftOrder.buyNum){
                            bean.records.get(i).isChoose=1;
                            couponTotal+=bean.records.get(i).couponValue;
                        }
                   }

                   couponOrder=new SureOrderCouponBean();
                   couponOrder.userUsableCouponVos=bean.records;
                   // Caps the picker at the purchased quantity.
                   couponOrder.maxSelectNum=giftOrder.buyNum;

                }
            }
            if(couponInfoText!=null){
                // Shows the no-coupons text instead of an amount when no list has been built yet
                // or the list is empty.
                if(couponOrder==null || couponOrder.userUsableCouponVos==null || couponOrder.userUsableCouponVos.size()==0){
                    couponInfoText.setText("无可用权益券");
                }else{
                    couponInfoText.setText(""+AppHelper.formatMoney(couponTotal));
                }
            }
            if(couponPriceText!=null){
                couponPriceText.setText(""+AppHelper.formatMoney(couponTotal));
            }
            refreshTotal();
        } else if(action==22){
            RightCouponListBean bean = (RightCouponListBean) target;
            if(!ValidationUtils.isEmpty(bean)){
                showRightsCoupons(bean.records);
            }
        }

    }
    /*
    礼包商品
     */
    private GiftMallCrimOrderBean giftOrder;
    /*
    权益券列表
     */
    private List<CouponShopBean.CouponBean> coupons;
    private double rightsPrice;//选中的权益加价购包价格
    /**
     * Added to the displayed total in refreshTotal but not copied into commitOrder.
     */
    private double rightsIncrementAmount;
    //权益包类型
    private String cardCouponPackage;



    /**
     * A null or empty list hides the rights package row; otherwise the packages are listed
     * horizontally by a new adapter on each call, and selection lives in each item's isSelected.
     */
    private void showRightsCoupons(List<RightCouponListBean.RightsIncrementCouponBean> records ){
        LinearLayout linearLayout = footerView.findViewById(R.id.ll_rightsIncrementCoupon);
        if (ValidationUtils.isEmpty((Object) records)){
            linearLayout.setVisibility(View.GONE);
        }else{
            linearLayout.setVisibility(View.VISIBLE);
            TextView rightsText = footerView.findViewById(R.id.tv_rightsIncrementText);
            rightsText.setText(AppHelper.htmlColored("","","",""));
            RecyclerView recyclerView = footerView.findViewById(R.id.recyclerview);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(new BaseQuickAdapter< RightCouponListBean.RightsIncrementCouponBean, BaseViewHolder>(R.layout.rightincrement_package_item,records){
                @Override
                protected void convert(BaseViewHolder helper, RightCouponListBean.RightsIncrementCouponBean item) {
                    bindViews(helper,item);
                }
                /*
               设置样式
                 */
                protected void bindViews(BaseViewHolder holder, RightCouponListBean.RightsIncrementCouponBean  item){
                    holder.setText(R.id.tv_num,""+item.couponNum);

                    holder.setText(R.id.title,item.packageName);
                    ((MoneyTextView)  holder.getView(R.id.price)).setText(AppHelper.formatMoney(item.purchasePrice));

                    TextView textView = holder.getView(R.id.oldPrice);
                    TextPaint textPaint = textView.getPaint();
                    textPaint.setFlags(textPaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // A zero original price hides the struck-through old price; the strike flag is
                    // OR-ed in, so setting it again on rebind changes nothing.
                    if(item.originPrice==0){
                        textView.setVisibility(View.GONE);
                    }else{
                        textView.setText(""+AppHelper.formatMoney(item.originPrice));
                    }

                    holder.setText(R.id.title,item.packageName);

                    CheckBox  checkBox = holder.getView(R.id.box_select);
                    // The row's old listener must not hear the box being set for this item.
                    checkBox.setOnCheckedChangeListener(null);
                    checkBox.setChecked(item.isSelected);
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            //同一时间只能选择一个
                          List<RightCouponListBean.RightsIncrementCouponBean>  list=  getData();
                            // Single selection: every item is cleared first and only this one
                            // takes the new state, so unchecking leaves none selected.
                            for(RightCouponListBean.RightsIncrementCouponBean bean:list){
                                bean.isSelected=false;
                            }

                            item.isSelected=b;
                            if(item.isSelected){
                                // cardCouponPackage is passed to PayDialog or PayActivity after
                                // submit, and rightsPrice is added to the displayed total;
                                // deselecting clears both.
                                cardCouponPackage="5";
                                rightsPrice=item.purchasePrice;
                            }else{
                                cardCouponPackage=null;
                                rightsPrice=0.0;
                            }
                            // Rebinding redraws the other rows as cleared; the null listener set
                            // before setChecked keeps that rebind from re-entering this handler.
                            notifyDataSetChanged();
                            refreshTotal();
                        }
                    });
                }
            });
        }
    }
    /**
     * Any failed action shows the list or error state based on the current goods data, then toasts
     * the message.
     */
    @Override
    public void onError(ThdException e, int action) {
        showListOrError(goodsAdapter.getData());
        ToastUtils.showShortSafe(e.message);

    }

    @Override
    public void onError2(ThdException e) {

    }

    /*
    设置收货地址
     */
    @Subscribe(tags = @Tag("25"), thread = EventThread.MAIN_THREAD)
    public void setAddress(AddressBean address) {
        //显示地址信息
        if (address != null) {
            // The phone is masked only for display; commitOrder keeps the full number.
            nameText.setText(String.format("%s  %s", address.name, ValidationUtils.maskPhone(address.phone)));
            // Each new address requests a fresh priced order for its area code, and its action 17
            // result rebinds the footer and recomputes the totals.
            addressText.setText(String.format("%s%s", address.areaName, address.address));
            ((OrderPresenter) presenter).loadGiftSureOrder(context, address.areaNo, sureOrderInfo, 2);
            // The receiver name, phone, address and area code are stored here, so buildCommitOrder
            // never sets them.
            try {
                commitOrder.appUserAddress = address.address;
                commitOrder.appUserAddressName = address.name;
                commitOrder.appUserAddressPhone = address.phone;
                commitOrder.areaCode = address.areaNo;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String selectedCoupon;
    private Double couponDiscountValue = 0.0;

    /**
     * Receives the full coupon list as a JSON array, sums couponValue of entries with isChoose 1
     * into couponTotal, and stores the list in couponOrder so the next picker opens with this
     * selection; couponOrder must already exist from action 21.
     */
    @Subscribe(tags = @Tag("39"), thread = EventThread.MAIN_THREAD)
    public void setCoupon(String value) {
        coupons= GsonUtils.parseJsonArray(value,CouponShopBean.CouponBean.class);
        couponTotal=0d;
        for(CouponShopBean.CouponBean coupon:coupons){
            if(coupon.isChoose==1){
                couponTotal+=coupon.couponValue;
            }
        }

        if(couponInfoText!=null){
            if( couponTotal==0d){
                // With nothing chosen, the row shows the count of usable coupons from the list
                // held before this update.
                couponInfoText.setText(couponOrder.userUsableCouponVos.size()+"");
            }else{
                couponInfoText.setText(""+AppHelper.formatMoney(couponTotal));
            }

        }
        if(couponPriceText!=null){
            couponPriceText.setText(""+AppHelper.formatMoney(couponTotal));
        }
        couponOrder.userUsableCouponVos=coupons;
        refreshTotal();
    }
}
