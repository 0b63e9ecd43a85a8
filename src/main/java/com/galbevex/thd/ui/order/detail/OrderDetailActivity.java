/*
 * Shows one order's detail screen. The order number from the launching intent is loaded through
 * OrderPresenter. Results come back to onSuccess keyed by an integer code, and each code casts the
 * payload to its own type, then updates the list adapter or the bottom buttons, or opens another
 * screen. After-sales clicks from the list adapter or the bottom button store the chosen item in
 * orderInfo and request its ship status; the code 19 result later reads that stored item, so the
 * field must be set before that request. RxBus tags "23" and "31" reload the detail, and closing
 * actions post tag "22" with the order type.
 */
package com.galbevex.thd.ui.order.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.GoodsIsShip;
import com.galbevex.thd.mvp.bean.OrderBean;
import com.galbevex.thd.mvp.bean.ServiceChatBean;
import com.galbevex.thd.ui.aftersale.AsDetailActivity;
import com.galbevex.thd.ui.aftersale.AsTypeActivity;
import com.galbevex.thd.ui.aftersale.AsWriteActivity;
import com.galbevex.thd.ui.order.OrderButtonHelper;
import com.galbevex.thd.ui.order.OrderContract;
import com.galbevex.thd.ui.order.OrderPresenter;
import com.galbevex.thd.ui.order.detail.adapter.OrderDetailAdapter;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.ScrollUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

public class OrderDetailActivity extends BaseActivity implements OrderContract.OrderView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.orderdetail_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.orderdetail_bottom)
    View view_bottom;
    @BindView(R.id.order_btm_bt_red)
    TextView tv_red;
    @BindView(R.id.order_btm_bt_ash1)
    TextView tv_ash1;
    @BindView(R.id.order_btm_bt_ash2)
    TextView tv_ash2;
    @BindView(R.id.order_btm_bt_after_sales)
    TextView tvAfterSales;

    private OrderDetailAdapter adapter;
    // Labels indexed by the goods' refundState
    private String[] refundStatusLabels = {"申请售后", "售后中", "退款成功", "退款失败", "退款关闭"};
    /**
     * Last order delivered with code 8; it stays null until then, and the scroll listener and
     * onError use that to tell whether anything has loaded.
     */
    private OrderBean orderBean;
    private int orderType;
    private String orderNo;
    /**
     * Item from the latest after-sales click, read by the code 19 branch of onSuccess when the
     * ship-status result arrives.
     */
    private OrderBean.OrderInfo orderInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderdetail;
    }

    @Override
    protected IPresenter createPresenter() {
        return createOrderPresenter();
    }

    @Override
    protected void initLoadParams(Object... objects) {
        super.initLoadParams(true, R.id.orderdetail_recyclerview);
    }

    protected OrderPresenter createOrderPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void initViews() {
        StatusBarUtils.applyStatusBar(this);
        // Falls back to 6 when the intent has no "type"; the value is only used as the text posted
        // on tag "22".
        orderType = getIntent().getIntExtra("type", 6);
        orderNo = getIntent().getStringExtra("orderNo");
        // Starts with an empty OrderBean so the list has an adapter before the first load;
        // setOrderData later supplies the real order.
        adapter = new OrderDetailAdapter(context, new OrderBean());
        recyclerView.setAdapter(adapter);
        reloadData();
    }

    @Override
    protected void reloadData() {
        // The loading state is left by onSuccess, which ends with showContent for every code.
        showLoading();
        ((OrderPresenter) presenter).loadOrderDetail(context, orderNo, false);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(this::onBackClicked);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling is ignored until an order has loaded, so the header background only
                // starts tracking after data arrives.
                if (orderBean != null) {
                    // Accumulated scroll offset drives the header background
                    state += dy;
                    ScrollUtils.updateHeadBackground(state, recyclerView, customhead, 2933647);
                }
            }
        });
        // The adapter passes each list item's button label and item here; the bottom after-sales
        // button goes through onAfterSalesButtonClick instead.
        adapter.setApplyListener(this::handleAfterSalesAction);
    }

    /**
     * Routes by label text: the first entry of refundStatusLabels requests the ship status, which
     * answers as code 19, and any other label opens the after-sales detail for that item.
     */
    private void handleAfterSalesAction(String label, OrderBean.OrderInfo info) {
        // Returns early whenever the throttle refuses the click, so nothing is requested or
        // opened.
        if (!ClickThrottleUtils.isClickAllowed()) {
            return;
        }
        orderInfo = info;
        if (label.equals("申请售后")) {
            ((OrderPresenter) presenter).loadGoodsShipStatus(context, info.orderDetailId);
        } else {
            Intent intent = new Intent(context, AsDetailActivity.class);
            intent.putExtra("orderDetailId", info.orderDetailId);
            context.startActivity(intent);
        }
    }

    /**
     * Reads only the first item of goodsDetailsVoList, so that list must be non-empty. The button
     * shows when sellerOrderType and that item's orderState are both 6, and its label comes from
     * refundState used as an index from 0 to 4. The click listener is set even when the button is
     * hidden.
     */
    private void setupAfterSalesButton() {
        OrderBean.OrderInfo info = orderBean.orderLogisticsVoGoodsDetails.goodsDetailsVoList.get(0);
        if (orderBean.sellerOrderType == 6 && info.orderState == 6) {
            tvAfterSales.setVisibility(View.VISIBLE);
            tvAfterSales.setText(refundStatusLabels[info.refundState]);
        } else {
            tvAfterSales.setVisibility(View.GONE);
        }
        tvAfterSales.setOnClickListener(view -> onAfterSalesButtonClick(info, view));
    }

    /**
     * Copies the supplier, freight and pickup fields from the whole order onto the item before
     * storing it, so the info serialized in the code 19 branch carries them. The button's current
     * label decides the route, as in handleAfterSalesAction.
     */
    private void onAfterSalesButtonClick(OrderBean.OrderInfo orderInfo, View view) {
        if (!ClickThrottleUtils.isClickAllowed()) {
            return;
        }
        orderInfo.supplierId = orderBean.supplierId;
        orderInfo.supplierName = orderBean.supplierName;
        orderInfo.freightAmount = orderBean.freightAmount;
        orderInfo.pickupWay = orderBean.pickupWay;
        this.orderInfo = orderInfo;
        String label = ((TextView) view).getText().toString();
        if (label.equals("申请售后")) {
            ((OrderPresenter) presenter).loadGoodsShipStatus(context, this.orderInfo.orderDetailId);
        } else {
            Intent intent = new Intent(context, AsDetailActivity.class);
            intent.putExtra("orderDetailId", this.orderInfo.orderDetailId);
            context.startActivity(intent);
        }
    }

    @Override
    public <T> void onSuccess(T t, int i) {
        if (i == 8) {
            orderBean = (OrderBean) t;
            if (orderBean != null) {
                view_bottom.setVisibility(View.VISIBLE);
                // The header turns transparent once data is shown, and onError restores
                // colorPrimary. The chat info requested next comes back as code 0.
                customhead.setBackgroundResource(R.color.transparent);
                ((OrderPresenter) presenter).loadChatInfo(context, orderBean.storeId, 2);
                adapter.setOrderData(orderBean);
                setupAfterSalesButton();
                // If sellerLogistics is present with lType other than 2, ltype becomes 1; lType 2
                // leaves ltype as received. Any exception while reading it, such as from a null
                // orderLogisticsVoGoodsDetails, sets ltype to 0.
                try {
                    if (orderBean.orderLogisticsVoGoodsDetails.sellerLogistics != null) {
                        if (orderBean.orderLogisticsVoGoodsDetails.sellerLogistics.lType != 2) {
                            orderBean.ltype = 1;
                        }
                    }
                } catch (Exception e) {
                    orderBean.ltype = 0;
                    e.printStackTrace();
                }
                // The bottom buttons are bound last, after ltype has been settled above.
                OrderButtonHelper.bindOrderButtons(context, ((OrderPresenter) presenter),
                        orderBean, tv_red, tv_ash1, tv_ash2);
            }
        } else if (i == 11) {
            BaseBean bean = (BaseBean) t;
            ToastUtils.showShortSafe(bean.msg);
        } else if (i == 12) {
            ToastUtils.showShortResource(R.string.order_cancel);
            // Posts tag "22" with the order type as text so subscribers can refresh, then closes
            // this screen; codes 13 and 14 do the same.
            RxBus.get().post("22", orderType + "");
            finish();
        } else if (i == 13) {
            ToastUtils.showShortResource(R.string.order_delete);
            RxBus.get().post("22", orderType + "");
            finish();
        } else if (i == 14) {
            ToastUtils.showShortResource(R.string.order_sure);
            RxBus.get().post("22", orderType + "");
            finish();
        } else if (i == 15) {
            // Unchecked cast; the position chosen in the dialog is sent back as the cancel reason
            // through onRefundReasonSelected.
            List<String> list = (List<String>) t;
            new BottomListDialog(context, list,
                    (position) -> onRefundReasonSelected(list, position)).show();
        } else if (i == 0) {
            ServiceChatBean chatBean = (ServiceChatBean) t;
            if (chatBean != null) {
                adapter.setStatusTexts(chatBean.imUserId, chatBean.imName);
            }
        } else if (i == 19) {
            GoodsIsShip isShip = (GoodsIsShip) t;
            if (isShip != null) {
                // Stored on the item so the serialized info carries it forward. goodsIsShi 2 with
                // ltype 1 opens the type chooser; any other combination opens the write screen
                // with a fixed title and, when an order is loaded, its sellerOrderType.
                orderInfo.carriedIsShip = isShip.goodsIsShi;
                if (isShip.goodsIsShi == 2 && isShip.ltype == 1) {
                    Intent intent = new Intent(context, AsTypeActivity.class);
                    intent.putExtra("info", GsonUtils.toJson(orderInfo));
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, AsWriteActivity.class);
                    intent.putExtra("title", "仅退款");
                    intent.putExtra("info", GsonUtils.toJson(orderInfo));
                    if (orderBean != null) {
                        intent.putExtra("sellerOrderType", orderBean.sellerOrderType);
                    }
                    context.startActivity(intent);
                }
            }
        }
        showContent();
    }

    private void onRefundReasonSelected(List list, int index) {
        ((OrderPresenter) presenter).cancelOrder(context, orderNo, (String) list.get(index));
    }

    /**
     * Tag "23" reloads the detail and also posts tag "22", so subscribers of "22" refresh as well.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("23")})
    public void refresh(String msg) {
        ((OrderPresenter) presenter).loadOrderDetail(context, orderNo, false);
        RxBus.get().post("22", orderType + "");
    }

    /**
     * Tag "31" only reloads, without posting to "22".
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("31")})
    public void refreshAS(String msg) {
        ((OrderPresenter) presenter).loadOrderDetail(context, orderNo, false);
    }

    /**
     * Passes true as the third argument, where every other load in this class passes false.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        orderNo = getIntent().getStringExtra("orderNo");
        ((OrderPresenter) presenter).loadOrderDetail(context, orderNo, true);
    }

    @Override
    public void onError2(ThdException e) {
    }

    @Override
    public void onError(ThdException e, int i) {
        // Only a failed code 8 with nothing loaded yet switches to the error state and hides the
        // bottom bar, so a failed reload keeps the old data on screen. Every error still shows its
        // message as a toast.
        if (i == 8 && orderBean == null) {
            showError();
            view_bottom.setVisibility(View.GONE);
            customhead.setBackgroundResource(R.color.colorPrimary);
        }
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
