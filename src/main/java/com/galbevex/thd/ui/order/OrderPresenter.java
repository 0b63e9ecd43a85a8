/*
 * Drives the order screens by sending requests and routing each reply to the view. Each public
 * method starts one request through OrderRepository, CouponModelImpl or UserInfoModel, applies
 * RxSchedulers.schedulersTransformer(), and subscribes a ResponseObserver bound to this presenter
 * and the caller's Context. In each observer, handleSuccess casts the body to BaseBean and passes
 * it to a local onResult, and handleFailure receives a ThdException. Most methods report through
 * getView().onSuccess(data, code) or onError(e, code), where the integer code tells the view which
 * request answered, so a view that issues several requests must switch on it. The two user-info
 * methods instead refresh the locally stored user and report failures through onError2.
 */
package com.galbevex.thd.ui.order;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.AddressBean;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CommitOrderBean;
import com.galbevex.thd.mvp.bean.CouponListBean;
import com.galbevex.thd.mvp.bean.GiftMallCrimOrderBean;
import com.galbevex.thd.mvp.bean.GoodsIsShip;
import com.galbevex.thd.mvp.bean.IntegralMallCrimOrderBean;
import com.galbevex.thd.mvp.bean.MallCrimOrderBean;
import com.galbevex.thd.mvp.bean.OrderBean;
import com.galbevex.thd.mvp.bean.OrderFreightPriceBean;
import com.galbevex.thd.mvp.bean.OrderListBean;
import com.galbevex.thd.mvp.bean.OrderReasonBean;
import com.galbevex.thd.mvp.bean.RightCouponListBean;
import com.galbevex.thd.mvp.bean.ServiceChatBean;
import com.galbevex.thd.mvp.bean.ServiceMallCrimOrderBean;
import com.galbevex.thd.mvp.bean.SureOrderBean;
import com.galbevex.thd.mvp.bean.SureOrderCouponBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.api.UserInfoModel;
import com.galbevex.thd.ui.coupon.CouponModelImpl;
import com.galbevex.thd.ui.order.myorder.OrderActivity;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * Result codes used here: 0 chat info, 7 order list, 8 order detail, 11 extend receipt, 12 cancel,
 * 13 delete, 14 confirm receipt, 15 cancel reasons, 16 addresses, 17 all four confirm-order loads,
 * 18 commit, 19 ship status, 20 usable coupons, 21 user coupons, 22 right coupons, 23 freight
 * prices. Because 7 and 17 are each shared by several methods, the view must remember which of
 * those requests it issued.
 */
public class OrderPresenter extends BasePresenter<OrderContract.OrderView> {
    /**
     * OrderRepository keeps no fields, so each call builds its request from scratch and one
     * instance can serve every method below.
     */
    private OrderRepository orderModel = new OrderRepository();
    private CouponModelImpl couponModel = new CouponModelImpl();
    private UserInfoModel userModel = new UserInfoModel();

    /**
     * Loads one page of orders for a tab label and reports it with code 7. Before it reaches the
     * view, gift lines are turned into extra goods rows. The type must be one of the labels that
     * OrderRepository.loadOrderList maps; any other label sends no ordersState filter. The current
     * value is sent as is, next to a fixed size of 10.
     */
    public void loadOrders(Context context, final String type, final int current) {
        // Outside OrderActivity the third argument is 0. Inside it is whatever getSelectedType
        // returns, and the repository sends that value as sellerOrderType.
        int sellerOrderType = 0;
        if (context instanceof OrderActivity)
            sellerOrderType = ((OrderActivity) context).getSelectedType();

        // Three arguments are always passed here, so the repository always includes
        // sellerOrderType in the request.
        orderModel.loadOrderList(type, current, sellerOrderType)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object baseBean) {
                        onResult((BaseBean) baseBean);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 7);
                    }

                    // Changes the received beans in place, so the view gets purchased goods and
                    // gifts in one orderGoodsDetailsList, told apart by isGift.
                    protected void onResult(BaseBean<OrderListBean> data) {
                        for (OrderBean orderBean : data.data.records) {
                            // Order-level gifts are appended right away. That works because the
                            // loop walks discountActivityGiftRelList, not the list being appended
                            // to.
                            if (!ValidationUtils.isEmpty(orderBean.discountActivityGiftRelList)) {
                                for (OrderBean.GiftGoodsBean temp : orderBean.discountActivityGiftRelList) {
                                    OrderBean.OrderInfo info = new OrderBean.OrderInfo();
                                    info.goodsName = temp.giftGoodsName;
                                    // Order-level gifts keep their image in skuImg and their count
                                    // in giftGoodsNumber, unlike the item-level gifts below, which
                                    // use goodsImage and giftGoodsNum.
                                    info.goodsImage = temp.skuImg;
                                    info.buyNum = temp.giftGoodsNumber;
                                    info.isGift = true;

                                    orderBean.orderGoodsDetailsList.add(info);
                                }
                            }
                            // This step runs after the order-level gifts were added, so those new
                            // rows are walked as well. Example: goods A (gifts g1, g2), goods B
                            // and one order-level gift x end up ordered as A, B, x, g1, g2.
                            if (!ValidationUtils.isEmpty(orderBean.orderGoodsDetailsList)) {
                                // 赠品先收集，遍历结束后再加入列表
                                List<OrderBean.OrderInfo> gifts = new ArrayList<>();
                                // Adding to orderGoodsDetailsList inside its own for-each would
                                // change the list under its iterator, which standard List
                                // iterators reject with ConcurrentModificationException. That is
                                // why the gifts list exists.
                                for (OrderBean.OrderInfo temp : orderBean.orderGoodsDetailsList) {
                                    if (!ValidationUtils.isEmpty(temp.listGiftGoodsRel)) {
                                        for (OrderBean.GiftGoodsBean gift : temp.listGiftGoodsRel) {
                                            OrderBean.OrderInfo info = new OrderBean.OrderInfo();
                                            info.goodsName = gift.giftGoodsName;
                                            info.goodsImage = gift.goodsImage;
                                            // The item-level count goes through Integer.valueOf,
                                            // while the order-level count above is assigned
                                            // directly.
                                            info.buyNum = Integer.valueOf(gift.giftGoodsNum);
                                            info.isGift = true;

                                            gifts.add(info);
                                        }
                                    }
                                }
                                orderBean.orderGoodsDetailsList.addAll(gifts);
                            }
                        }
                        // The whole OrderListBean goes to the view, with its records now holding
                        // the gift rows.
                        getView().onSuccess(data.data, 7);
                    }
                });
    }

    /**
     * Sends the same request and applies the same gift flattening as loadOrders. Here
     * sellerOrderType comes from the caller rather than from OrderActivity, so this works from any
     * Context. Results also use code 7, so the view cannot tell the two methods apart by code. Any
     * change to the gift handling has to be made in both copies.
     */
    public void loadOrdersByType(Context context, final String type, final int current, int sellerOrderType) {
        orderModel.loadOrderList(type, current, sellerOrderType)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object baseBean) {
                        onResult((BaseBean) baseBean);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 7);
                    }

                    protected void onResult(BaseBean<OrderListBean> data) {

                        for (OrderBean orderBean : data.data.records) {
                            if (!ValidationUtils.isEmpty(orderBean.discountActivityGiftRelList)) {
                                for (OrderBean.GiftGoodsBean temp : orderBean.discountActivityGiftRelList) {
                                    OrderBean.OrderInfo info = new OrderBean.OrderInfo();
                                    info.goodsName = temp.giftGoodsName;
                                    info.goodsImage = temp.skuImg;
                                    info.buyNum = temp.giftGoodsNumber;
                                    info.isGift = true;

                                    orderBean.orderGoodsDetailsList.add(info);
                                }
                            }
                            if (!ValidationUtils.isEmpty(orderBean.orderGoodsDetailsList)) {
                                // 赠品先收集，遍历结束后再加入列表
                                List<OrderBean.OrderInfo> gifts = new ArrayList<>();
                                for (OrderBean.OrderInfo temp : orderBean.orderGoodsDetailsList) {
                                    if (!ValidationUtils.isEmpty(temp.listGiftGoodsRel)) {
                                        for (OrderBean.GiftGoodsBean gift : temp.listGiftGoodsRel) {
                                            OrderBean.OrderInfo info = new OrderBean.OrderInfo();
                                            info.goodsName = gift.giftGoodsName;
                                            info.goodsImage = gift.goodsImage;
                                            info.buyNum = Integer.valueOf(gift.giftGoodsNum);
                                            info.isGift = true;

                                            gifts.add(info);
                                        }
                                    }
                                }
                                orderBean.orderGoodsDetailsList.addAll(gifts);
                            }
                        }

                        getView().onSuccess(data.data, 7);
                    }
                });
    }

    /**
     * The isShowLoading flag goes straight into ResponseObserver's three-argument constructor. The
     * detail bean reaches the view unchanged with code 8, without the gift flattening that list
     * pages get.
     */
    public void loadOrderDetail(Context context, String orderNo, boolean isShowLoading) {
        orderModel.loadOrderDetail(orderNo)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, isShowLoading) {
                    @Override
                    protected void handleSuccess(Object baseBean) {
                        onResult((BaseBean) baseBean);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 8);
                    }

                    protected void onResult(BaseBean<OrderBean> data) {
                        getView().onSuccess(data.data, 8);
                    }
                });
    }

    /**
     * Calls the repository's extendReceipt for orderNo. The raw BaseBean envelope, not its data,
     * goes back with code 11, so the view reads the outcome from the envelope itself. Cancel,
     * delete and confirm below follow the same pattern with their own codes.
     */
    public void extendReceipt(Context context, String orderNo) {
        orderModel.extendReceipt(orderNo)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, true) {
                    @Override
                    protected void handleSuccess(Object baseBean) {
                        onResult((BaseBean) baseBean);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 11);
                    }

                    protected void onResult(BaseBean data) {
                        getView().onSuccess(data, 11);
                    }
                });
    }

    /**
     * The useStatus value is what the repository sends to the server as cancelReason. The envelope
     * comes back with code 12.
     */
    public void cancelOrder(Context context, String orderNo, String useStatus) {
        orderModel.cancelOrder(orderNo, useStatus)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, true) {
                    @Override
                    protected void handleSuccess(Object baseBean) {
                        onResult((BaseBean) baseBean);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 12);
                    }

                    protected void onResult(BaseBean data) {
                        getView().onSuccess(data, 12);
                    }
                });
    }

    /**
     * Deletes by orderNo and returns the envelope with code 13.
     */
    public void deleteOrder(Context context, String orderNo) {
        orderModel.deleteOrder(orderNo)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, true) {
                    @Override
                    protected void handleSuccess(Object baseBean) {
                        onResult((BaseBean) baseBean);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 13);
                    }

                    protected void onResult(BaseBean data) {
                        getView().onSuccess(data, 13);
                    }
                });
    }

    /**
     * Confirms receipt by orderNo and returns the envelope with code 14.
     */
    public void confirmReceipt(Context context, String orderNo) {
        orderModel.confirmReceipt(orderNo)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, true) {
                    @Override
                    protected void handleSuccess(Object baseBean) {
                        onResult((BaseBean) baseBean);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 14);
                    }

                    protected void onResult(BaseBean data) {
                        getView().onSuccess(data, 14);
                    }
                });
    }

    /**
     * Reduces the reason beans to their afterSaleName strings, in the order the server sent them.
     */
    public void loadReasons(Context context) {
        orderModel.loadOrderReasons()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object baseBean) {
                        onResult((BaseBean) baseBean);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 15);
                    }

                    protected void onResult(BaseBean<List<OrderReasonBean>> data) {
                        List<OrderReasonBean> reasons = data.data;
                        List<String> res = new ArrayList<>();
                        // A null reason list gives an empty list, so on success the view receives
                        // a List<String> with code 15 instead of null.
                        if (reasons != null) {
                            for (OrderReasonBean reasonBean : reasons) {
                                res.add(reasonBean.afterSaleName);
                            }
                        }
                        getView().onSuccess(res, 15);
                    }
                });
    }

    /**
     * The repository reads the user id at call time, so this needs a logged-in user. The list goes
     * to the view unchanged with code 16.
     */
    public void loadAddresses(Context context) {
        orderModel.loadAddresses()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object baseBean) {
                        onResult((BaseBean) baseBean);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 16);
                    }

                    protected void onResult(BaseBean<List<AddressBean>> data) {
                        getView().onSuccess(data.data, 16);
                    }
                });
    }

    /**
     * This is the first of four confirm-order loads that all report with code 17. postalCode feeds
     * the repository's cityAreaCode derivation, so it needs at least four characters for the map
     * to be filled.
     */
    public void loadMallSureOrder(Context context, String postalCode, List<SureOrderBean> sureOrderBeans, int sellerOrderType) {
        orderModel.loadMallCrimOrder(postalCode, sureOrderBeans, sellerOrderType)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object baseBean) {
                        onResult((BaseBean) baseBean);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 17);
                    }

                    protected void onResult(BaseBean<MallCrimOrderBean> data) {
                        getView().onSuccess(data.data, 17);
                    }
                });
    }

    /**
     * This variant sends a combo bean instead of a goods list. Everything else, including code 17
     * and the postal code rule, matches loadMallSureOrder.
     */
    public void loadGiftSureOrder(Context context, String postalCode, SureOrderBean.GiftSureOrderBean sureOrderBeans, int sellerOrderType) {
        orderModel.loadGiftCrimOrder(postalCode, sureOrderBeans, sellerOrderType)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object baseBean) {
                        onResult((BaseBean) baseBean);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 17);
                    }

                    protected void onResult(BaseBean<GiftMallCrimOrderBean> data) {
                        getView().onSuccess(data.data, 17);
                    }
                });
    }

    /**
     * This variant takes no postal code, so it skips the area code derivation entirely. It also
     * reports with code 17.
     */
    public void loadServiceSureOrder(Context context, SureOrderBean.GiftSureOrderBean sureOrderBeans, int sellerOrderType) {
        orderModel.loadServiceCrimOrder(sureOrderBeans, sellerOrderType)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object baseBean) {
                        onResult((BaseBean) baseBean);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 17);
                    }

                    protected void onResult(BaseBean<ServiceMallCrimOrderBean> data) {
                        getView().onSuccess(data.data, 17);
                    }
                });
    }

    /**
     * This variant sends a single integral goods bean with the postal code. It reports with code
     * 17.
     */
    public void loadIntegralSureOrder(Context context, String postalCode, SureOrderBean.IntegralSureOrderBean sureOrderBeans, int sellerOrderType) {
        orderModel.loadIntegralCrimOrder(postalCode, sureOrderBeans, sellerOrderType)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object baseBean) {
                        onResult((BaseBean) baseBean);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 17);
                    }

                    protected void onResult(BaseBean<IntegralMallCrimOrderBean> data) {
                        getView().onSuccess(data.data, 17);
                    }
                });
    }

    /**
     * Submits the prepared CommitOrderBean as is. The untyped data goes to the view with code 18,
     * and the view must cast it.
     */
    public void commitOrder(Context context, CommitOrderBean commitOrderBean) {
        orderModel.commitOrder(commitOrderBean)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, true) {
                    @Override
                    protected void handleSuccess(Object baseBean) {
                        onResult((BaseBean) baseBean);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 18);
                    }

                    protected void onResult(BaseBean<Object> data) {
                        getView().onSuccess(data.data, 18);
                    }
                });
    }

    /**
     * Success and failure reach the view with code 0. sellerId and businessType go into the
     * repository's varargs in this order.
     */
    public void loadChatInfo(Context context, int sellerId, int businessType) {
        orderModel.loadServiceChat(sellerId, businessType)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context) {
                    @Override
                    protected void handleSuccess(Object baseBean) {
                        onResult((BaseBean) baseBean);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 0);
                    }

                    protected void onResult(BaseBean<ServiceChatBean> data) {
                        getView().onSuccess(data.data, 0);
                    }
                });
    }

    /**
     * orderNo is passed directly to the repository's checkGoodsShip rather than through a
     * parameter map. The reply is reported with code 19.
     */
    public void loadGoodsShipStatus(Context context, String orderNo) {
        orderModel.checkGoodsShip(orderNo)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, true) {
                    @Override
                    protected void handleSuccess(Object baseBean) {
                        onResult((BaseBean) baseBean);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 19);
                    }

                    protected void onResult(BaseBean<GoodsIsShip> data) {
                        getView().onSuccess(data.data, 19);
                    }
                });

    }

    /**
     * Asks the repository for coupons usable with the given query bean and reports them with code
     * 20.
     */
    public void loadUsableCoupons(Context context, SureOrderCouponBean.QueryUseableCouponBean couponBean) {
        orderModel.loadSureOrderCoupon(couponBean)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, true) {
                    @Override
                    protected void handleSuccess(Object baseBean) {
                        onResult((BaseBean) baseBean);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 20);
                    }

                    protected void onResult(BaseBean<SureOrderCouponBean> data) {
                        getView().onSuccess(data.data, 20);
                    }
                });
    }

    /**
     * The list becomes the whole request payload. The reply is a list of
     * FreightPriceBean.FreightPriceBean reported with code 23.
     */
    public void loadFreightPrice(Context context, List<OrderFreightPriceBean> list) {
        orderModel.loadFreightPrices(list)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this, context, true) {
                    @Override
                    protected void handleSuccess(Object baseBean) {
                        onResult((BaseBean) baseBean);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e, 23);
                    }

                    protected void onResult(BaseBean<List<OrderFreightPriceBean.FreightPriceBean>> data) {
                        getView().onSuccess(data.data, 23);
                    }
                });
    }

    public void loadCoupons(Context context, String maxPrice, int couponType, String goodsIds, String shopIds) {
        // Goes to CouponModelImpl instead of the repository, with the literal "1" placed ahead of
        // the caller's filters. Results use code 21.
        couponModel.getUserCoupons("1",maxPrice,couponType, goodsIds, shopIds)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this,context) {
                    @Override
                    protected void handleSuccess(Object baseBean) {
                        onResult((BaseBean) baseBean);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e,21);
                    }

                    protected void onResult(BaseBean<CouponListBean> data) {
                        getView().onSuccess(data.data,21);
                    }
        });
    }

    public void loadRightCoupons(Context context,int couponNumber,String goodsIds) {
        // Goes to CouponModelImpl and reports with code 22.
        couponModel.getRightCoupons(couponNumber,goodsIds)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(this,context) {
                    @Override
                    protected void handleSuccess(Object baseBean) {
                        onResult((BaseBean) baseBean);
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        getView().onError(e,22);
                    }

                    protected void onResult(BaseBean<RightCouponListBean> data) {
                        getView().onSuccess(data.data,22);
                    }
                });
    }

    public void fetchUserInfo(Context context) {
        // When no user is logged in, nothing is sent and no callback fires.
        if (UserUtils.isLogin())
            userModel.getUserInfo()
                    .compose(RxSchedulers.schedulersTransformer())
                    .subscribe(new ResponseObserver(this, context) {
                        @Override
                        protected void handleSuccess(Object baseBean) {
                            onResult((BaseBean) baseBean);
                        }

                        @Override
                        protected void handleFailure(ThdException e) {
                            getView().onError2(e);
                        }

                        // On success the returned user replaces the stored one wholesale. Null
                        // data leaves the stored user as it was, and the view gets no onSuccess.
                        protected void onResult(BaseBean<UserBean> data) {
                            if (data.data != null)
                                UserUtils.saveUser(data.data);
                        }
                    });
    }

    /**
     * Unlike fetchUserInfo, this merges only four flags from getUserDetail into the stored user
     * and keeps every other stored field. It also does nothing when no user is logged in.
     */
    public void updateUserInfo(Context context) {
        if (UserUtils.isLogin()) {
            userModel.getUserDetail()
                    .compose(RxSchedulers.schedulersTransformer())
                    .subscribe(new ResponseObserver(this, context) {
                        @Override
                        protected void handleSuccess(Object baseBean) {
                            onResult((BaseBean) baseBean);
                        }

                        @Override
                        protected void handleFailure(ThdException e) {
                            getView().onError2(e);
                        }

                        protected void onResult(BaseBean<UserBean> data) {
                            //更新用户信息
                            if (data.data != null) {
                                // The stored user is read, patched and written back, so fields
                                // that the detail reply lacks are not wiped.
                                UserBean user = UserUtils.getUser();
                                user.flagBuy = data.data.flagBuy;
                                user.flagDel = data.data.flagDel;
                                user.flagSpeak = data.data.flagSpeak;
                                user.payPasswordStatus = data.data.payPasswordStatus;
                                UserUtils.saveUser(user);
                            }
                        }
                    });
        }
    }
}
