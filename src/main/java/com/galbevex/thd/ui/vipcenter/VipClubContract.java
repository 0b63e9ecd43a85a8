/*
 * Declares the contract between the VIP club screens and their data layer. The model exposes one
 * RxJava Observable per server call, each wrapped in BaseBean. The view receives every result or
 * error through one callback pair tagged with a request type.
 */
package com.galbevex.thd.ui.vipcenter;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.BuyVipBean;
import com.galbevex.thd.mvp.bean.GiftEquityCouponBean;
import com.galbevex.thd.mvp.bean.PackageRecordListBean;
import com.galbevex.thd.mvp.bean.VipClubBean;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.Observable;

import java.util.List;

public interface VipClubContract {

    interface VipClubModel extends BaseModel {
        Observable<BaseBean<VipClubBean.VipClubCenterUserBean>> getUserCenter();
        Observable<BaseBean<PackageRecordListBean>> getPackageRecords(int page);
        Observable<BaseBean<List<VipClubBean.GradeEquityBean>>> getGradeEquity(String levelId);
        Observable<BaseBean<VipClubBean.MembershipBean>> getMembership(String flagCurrentLevel,int flagEquityCoupon,String membershipId);
        Observable<BaseBean<List<VipClubBean.MemberListBean>>> getMemberList();
        Observable<BaseBean<BuyVipBean>> getBuyVip(String cardId);
        Observable<BaseBean<GiftEquityCouponBean.RightsCouponInfoBean>> getRightsCoupon();
        Observable<BaseBean<Boolean>> checkCardPurchase(String cardId);
    }

    /**
     * Results arrive untyped, so the receiver casts t by requestType. The home fragment reads 0 as
     * the center user, 1 as the level list, 2 as membership and 5 as grade equities; the upgrade
     * fragment reads 7 as a Boolean purchase check.
     */
    interface VipClubView extends IView {

        <T> void onSuccess(T t, int requestType);
        void onError(ThdException e, int requestType);
    }
}
