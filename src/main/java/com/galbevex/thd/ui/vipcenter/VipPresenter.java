/*
 * Loads each part of the VIP centre from the network and reports the result to the attached
 * VipClubView through one pair of callbacks, onSuccess(data, tag) and onError(error, tag), where
 * the integer tag tells the view which request finished. Every method follows the same path: a
 * repository Observable, then RxSchedulers.schedulersTransformer() for thread switching, then a
 * ResponseObserver bound to this presenter that forwards baseBean.data on success and the
 * ThdException on failure. Requests are independent, so callers may start them in any order, and
 * results arrive in whatever order the server answers. Most requests go through VipRepository;
 * loadRightCoupons goes through CouponModelImpl.
 */
package com.galbevex.thd.ui.vipcenter;

import android.content.Context;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.BuyVipBean;
import com.galbevex.thd.mvp.bean.GiftEquityCouponBean;
import com.galbevex.thd.mvp.bean.PackageRecordListBean;
import com.galbevex.thd.mvp.bean.RightCouponListBean;
import com.galbevex.thd.mvp.bean.VipClubBean;
import com.galbevex.thd.ui.coupon.CouponModelImpl;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

public class VipPresenter extends BasePresenter<VipClubContract.VipClubView> {
    /**
     * Source for every request here except loadRightCoupons.
     */
    private VipRepository repository = new VipRepository();
    /**
     * Used only by loadRightCoupons.
     */
    private CouponModelImpl couponRepository = new CouponModelImpl();

    /**
     * Tag 0. The only parameter sent is the user id, which the repository adds itself.
     */
    public void loadVipCenter(Context context) {
        repository.getUserCenter()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<VipClubBean.VipClubCenterUserBean>>(this, context) {
                    @Override
                    protected void onResult(BaseBean<VipClubBean.VipClubCenterUserBean> baseBean) {
                        getView().onSuccess(baseBean.data, 0);
                    }

                    @Override
                    protected void handleFailure(ThdException e1) {
                        getView().onError(e1, 0);
                    }
                });
    }

    /**
     * Tag 1. The data is a list of member levels; the repository fixes the filter.
     */
    public void loadMemberList(Context context){
        repository.getMemberList()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<VipClubBean.MemberListBean>>>(this, context) {
                    @Override
                    protected void onResult(BaseBean<List<VipClubBean.MemberListBean>> baseBean) {
                        getView().onSuccess(baseBean.data, 1);
                    }

                    @Override
                    protected void handleFailure(ThdException e1) {
                        getView().onError(e1, 1);
                    }
                });
    }

    /**
     * Tag 2. flagCurrentLevel and membershipId are converted to strings, while flagEquityCoupon is
     * passed as an int; for example, arguments (1, 0, 12) are sent as "1", 0 and "12".
     */
    public void loadMembership(Context context,int flagCurrentLevel,int flagEquityCoupon,int membershipId){
        repository.getMembership(String.valueOf(flagCurrentLevel),flagEquityCoupon,String.valueOf(membershipId))
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<VipClubBean.MembershipBean>>(this, context) {
                    @Override
                    protected void onResult(BaseBean<VipClubBean.MembershipBean> baseBean) {
                        getView().onSuccess(baseBean.data, 2);
                    }

                    @Override
                    protected void handleFailure(ThdException e1) {
                        getView().onError(e1, 2);
                    }
                });
    }

    /**
     * Tag 3. Takes no arguments besides the context; the repository supplies the user id.
     */
    public void loadRightsCoupon(Context context){
        repository.getRightsCoupon()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<GiftEquityCouponBean.RightsCouponInfoBean>>(this, context) {
                    @Override
                    protected void onResult(BaseBean<GiftEquityCouponBean.RightsCouponInfoBean> baseBean) {
                        getView().onSuccess(baseBean.data, 3);
                    }

                    @Override
                    protected void handleFailure(ThdException e1) {
                        getView().onError(e1, 3);
                    }
                });
    }

    /**
     * Tag 4. couponType and gradeId are passed unchanged to CouponModelImpl.getRightCoupons.
     */
    public void loadRightCoupons(Context context,int couponType,String gradeId){
        couponRepository.getRightCoupons(couponType,gradeId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<RightCouponListBean>>(this, context) {
                    @Override
                    protected void onResult(BaseBean<RightCouponListBean> baseBean) {
                        getView().onSuccess(baseBean.data, 4);
                    }

                    @Override
                    protected void handleFailure(ThdException e1) {
                        getView().onError(e1, 4);
                    }
                });
    }

    /**
     * Tag 5. levelId is passed unchanged to the grade-equity endpoint.
     */
    public void loadGradeEquity(Context context,String levelId){
        repository.getGradeEquity(levelId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<VipClubBean.GradeEquityBean>>>(this, context) {
                    @Override
                    protected void onResult(BaseBean<List<VipClubBean.GradeEquityBean>> baseBean) {
                        getView().onSuccess(baseBean.data, 5);
                    }

                    @Override
                    protected void handleFailure(ThdException e1) {
                        getView().onError(e1, 5);
                    }
                });
    }

    /**
     * Sends the same getGradeEquity request as loadGradeEquity; only the reported tag differs, 6
     * here instead of 5.
     */
    public void loadBuyVip(Context context,String levelId){
        repository.getGradeEquity(levelId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<List<VipClubBean.GradeEquityBean>>>(this, context) {
                    @Override
                    protected void onResult(BaseBean<List<VipClubBean.GradeEquityBean>> baseBean) {
                        getView().onSuccess(baseBean.data, 6);
                    }

                    @Override
                    protected void handleFailure(ThdException e1) {
                        getView().onError(e1, 6);
                    }
                });
    }

    /**
     * Tag 7, the same tag used by loadPackageRecords and checkCard; the data here is a BuyVipBean.
     */
    public void loadBuyVipRecord(Context context,String cardId){
        repository.getBuyVip(cardId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<BuyVipBean>>(this, context) {
                    @Override
                    protected void onResult(BaseBean<BuyVipBean> baseBean) {
                        getView().onSuccess(baseBean.data, 7);
                    }

                    @Override
                    protected void handleFailure(ThdException e1) {
                        getView().onError(e1, 7);
                    }
                });
    }

    /**
     * Tag 7 with a PackageRecordListBean. current is the page number, and the repository fixes the
     * page size at 10.
     */
    public void loadPackageRecords(Context context,int current){
        repository.getPackageRecords(current)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<PackageRecordListBean>>(this, context) {
                    @Override
                    protected void onResult(BaseBean<PackageRecordListBean> baseBean) {
                        getView().onSuccess(baseBean.data, 7);
                    }

                    @Override
                    protected void handleFailure(ThdException e1) {
                        getView().onError(e1, 7);
                    }
                });
    }

    /**
     * Tag 7 with a Boolean. It is the only observer in this class built with the extra true
     * argument, which VipCodeDialog also passes.
     */
    public void checkCard(Context context,String cardId){
        repository.checkCardPurchase(cardId)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver<BaseBean<Boolean>>(this, context,true) {
                    @Override
                    protected void onResult(BaseBean<Boolean> baseBean) {
                        getView().onSuccess(baseBean.data, 7);
                    }

                    @Override
                    protected void handleFailure(ThdException e1) {
                        getView().onError(e1, 7);
                    }
                });
    }
}
