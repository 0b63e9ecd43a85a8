/*
 * Builds the request parameters for each VIP endpoint and returns the ApiService Observable
 * without subscribing, so VipPresenter handles threading and subscription. Methods that need the
 * user read UserUtils.getUserId() when they run, so the id sent is the one stored at call time.
 * Most endpoints take a HashMap keyed by server field names; getRightsCoupon and getGradeEquity
 * pass a single string instead.
 */
package com.galbevex.thd.ui.vipcenter;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.BuyVipBean;
import com.galbevex.thd.mvp.bean.GiftEquityCouponBean;
import com.galbevex.thd.mvp.bean.PackageRecordListBean;
import com.galbevex.thd.mvp.bean.VipClubBean;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipRepository implements VipClubContract.VipClubModel {
    @Override
    public Observable<BaseBean<VipClubBean.VipClubCenterUserBean>> getUserCenter() {
        Map<String,Object> params = new HashMap<>();
        // Keyed appUserId here, while getMembership, getBuyVip and checkCardPurchase use userId.
        params.put("appUserId", UserUtils.getUserId());
        return RetrofitManager.getInstance().getApiService().queryUserCenterBaseInfo(params);
    }

    @Override
    public Observable<BaseBean<List<VipClubBean.MemberListBean>>> getMemberList() {
        Map<String,Object> params = new HashMap<>();
        // The only filter sent is configStatus, fixed to the string "1".
        params.put("configStatus", "1");
        return RetrofitManager.getInstance().getApiService().queryInstallMembershipConfigList(params);
    }

    @Override
    public Observable<BaseBean<VipClubBean.MembershipBean>> getMembership(String flagCurrentLevel, int flagEquityCoupon, String membershipId) {
        Map<String, Object> params = new HashMap<>();
        // Already converted to a string by VipPresenter, like membershipId below; flagEquityCoupon
        // stays an Integer.
        params.put("flagCurrentLevel", flagCurrentLevel); //是否查询当前等级
        params.put("flagEquityCoupon", flagEquityCoupon); //是否查询券
        params.put("membershipId", membershipId); //查询会员等级id
        params.put("userId", UserUtils.getUserId());    //用户id
        return RetrofitManager.getInstance().getApiService().queryMembershipCenterInfoByMembershipId(params);
    }

    @Override
    public Observable<BaseBean<GiftEquityCouponBean.RightsCouponInfoBean>> getRightsCoupon() {
        // The user id is turned into a string and passed as a direct argument rather than as a map
        // entry.
        return RetrofitManager.getInstance().getApiService().queryRightsCouponInfo(String.valueOf(UserUtils.getUserId()));
    }

    @Override
    public Observable<BaseBean<List<VipClubBean.GradeEquityBean>>> getGradeEquity(String levelId) {
        return RetrofitManager.getInstance().getApiService().getLevelEquityList(levelId);
    }

    @Override
    public Observable<BaseBean<BuyVipBean>> getBuyVip(String cardId) {
        Map<String,Object> params = new HashMap<>();
        params.put("cardId", cardId);
        params.put("userId", UserUtils.getUserId());
        return RetrofitManager.getInstance().getApiService().queryOpenMembershipInfo(params);
    }

    @Override
    public Observable<BaseBean<PackageRecordListBean>> getPackageRecords(int current) {
        Map<String,Object> params = new HashMap<>();
        // size is the string "10" while current is put as an Integer, so the two are serialized
        // with different types.
        params.put("size", "10");
        params.put("current", current);
        return RetrofitManager.getInstance().getApiService().orderCouponPackagePage(params);
    }

    @Override
    public Observable<BaseBean<Boolean>> checkCardPurchase(String cardId) {
        // Same keys as getBuyVip, sent to checkBuyCard instead.
        Map<String,Object> params = new HashMap<>();
        params.put("cardId", cardId);
        params.put("userId", UserUtils.getUserId());
        return RetrofitManager.getInstance().getApiService().checkBuyCard(params);
    }
}
