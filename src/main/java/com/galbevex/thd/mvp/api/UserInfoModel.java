/*
 * Requests and edits the current user's profile data through the API service, taking the user id
 * from UserUtils on each call rather than from the caller. Most methods build a fresh map keyed by
 * appUserId. request picks which profile field to add by name, while editUserInfo accepts a map
 * the caller has already filled.
 */
package com.galbevex.thd.mvp.api;

import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.CkCenterBean;
import com.galbevex.thd.mvp.bean.OrderNumMsg;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.contract.MineContract;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的个人信息
 */
public class UserInfoModel implements MineContract.MineModel {


    /**
     * 用户信息
     */
    @Override
    public Observable<BaseBean<UserBean>> getUserInfo() {
        Map<String, Object> data = new HashMap<>();
        data.put("appUserId", UserUtils.getUserId());
        return RetrofitManager.getInstance().createApiService().getUserInfo(data);
    }

    /**
     * 按 requestName 填入要修改的字段
     */
    @Override
    public Observable<BaseBean> request(String requestName, Object... params) {
        Map<String, Object> data = new HashMap<>();
        data.put("appUserId", UserUtils.getUserId());
        // requestName is compared with equals, so null throws NullPointerException. A name that
        // matches no branch still sends a map holding only appUserId.
        if (requestName.equals("editHeadImg"))
            data.put("headImg", params[0]);
        else if (requestName.equals("editNickname"))
            data.put("nickname", params[0]);
        else if (requestName.equals("editGender"))
            data.put("gender", params[0]);
        else if (requestName.equals("editBirthday"))
            data.put("birthday", params[0]);
        else if (requestName.equals("editEmail"))
            data.put("email", params[0]);
        else if (requestName.equals("editCity")) {
            // editCity reads two params, the area number and then the area name. editArea below
            // reads three: the area, city and province numbers.
            data.put("areaNo", params[0]);
            data.put("areaName", params[1]);
        } else if (requestName.equals("editArea")) {
            data.put("areaNo", params[0]);
            data.put("cityNo", params[1]);
            data.put("provinceNo", params[2]);
        } else if (requestName.equals("editCode"))
            data.put("inviteUserCode", params[0]);
        return RetrofitManager.getInstance().createApiService().editUserInfo(data);
    }

    /**
     * Adds appUserId to the caller's own map, replacing any value already under that key, so the
     * map stays changed after the call returns.
     */
    public Observable<BaseBean> editUserInfo(Map<String, Object> map) {
        map.put("appUserId", UserUtils.getUserId());
        return RetrofitManager.getInstance().createApiService().editUserInfo(map);
    }

    @Override
    public Observable<BaseBean<OrderNumMsg>> getOrderNum() {
        return RetrofitManager.getInstance().createApiService().orderListAPPCount();
    }

    @Override
    public Observable<BaseBean<Integer>> getRefundCount() {

        // Unlike the other calls here, the user id is passed directly instead of inside a map.
        return RetrofitManager.getInstance().createApiService()
                .queryUserRefundCount(UserUtils.getUserId());
    }

    @Override
    public Observable<BaseBean<CkCenterBean>> getCkCenter() {
        Map<String, Object> data = new HashMap<>();
        data.put("appUserId", UserUtils.getUserId());//用户id
        return RetrofitManager.getInstance().createApiService().queryInvitationDetail(data);
    }

    @Override
    public Observable<BaseBean<UserBean.JudgeMemberBean>> getJudgeMember() {
        Map<String, Object> data = new HashMap<>();
        // If UserUtils.getUser returns null, reading userLevelId throws NullPointerException. The
        // level goes under membershipId, while the id goes under userId rather than appUserId.
        data.put("membershipId", UserUtils.getUser().userLevelId);//用户等级id
        data.put("userId", UserUtils.getUserId());
        data.put("userName", UserUtils.getUserName());//userName
        return RetrofitManager.getInstance().createApiService().judgeMemberGuidance(data);
    }

    @Override
    public Observable<BaseBean<UserBean>> getUserDetail() {
        // getUserInfo and getUserDetail send the same map but call different endpoints:
        // getUserInfo above, and queryUserInfo here.
        Map<String, Object> data = new HashMap<>();
        data.put("appUserId", UserUtils.getUserId());//用户id
        return RetrofitManager.getInstance().createApiService().queryUserInfo(data);
    }

    @Override
    public Observable<BaseBean<UserBean>> getBrowseRecordNum() {
        final Map<String, Object> data = new HashMap<>();
        data.put("appUserId", UserUtils.getUserId());//用户id
        return RetrofitManager.getInstance().createApiService().queryUserBrowseRecordNum(data);
    }


}
