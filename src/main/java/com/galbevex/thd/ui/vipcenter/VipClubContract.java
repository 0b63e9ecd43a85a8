package com.galbevex.thd.ui.vipcenter;

import com.galbevex.thd.mvp.base.BaseModel;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.BuyVipBean;
import com.galbevex.thd.mvp.bean.GiftEquityCouponBean;
import com.galbevex.thd.mvp.bean.PackageRecordListBean;
import com.galbevex.thd.mvp.bean.VipClubBean;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import io.reactivex.z;

import java.util.List;

public interface VipClubContract {

    interface VipClubModel extends BaseModel {
        z<BaseBean<VipClubBean.VipClubCenterUserBean>> getUserCenter();
        z<BaseBean<PackageRecordListBean>> getPackageRecords(int page);
        z<BaseBean<List<VipClubBean.GradeEquityBean>>> getGradeEquity(String condition);
        z<BaseBean<VipClubBean.MembershipBean>> getMembership(String membershipId,int type,String condition);
        z<BaseBean<List<VipClubBean.MemberListBean>>> getMemberList();
        z<BaseBean<BuyVipBean>> getBuyVip(String cardId);
        z<BaseBean<GiftEquityCouponBean.RightsCouponInfoBean>> getRightsCoupon();
        z<BaseBean<Boolean>> checkCardPurchase(String cardId);
    }

    interface VipClubView extends IView {

        <T> void onSuccess(T t, int page);
        void onError(ThdException e, int page);
    }
}
