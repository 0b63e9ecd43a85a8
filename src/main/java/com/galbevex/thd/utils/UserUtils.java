/*
 * Manages the logged-in user as one UserBean stored through SpUtils under
 * AppConstants.USER_PREFS_KEY. Every getter reads the bean from storage again instead of caching
 * it. Setters read, change one field and save through saveUser, which also refreshes the RongIM
 * user cache when an IM id is stored. Getters fall back to fixed defaults when no bean exists, and
 * most also fall back when the field is null. logout clears the stored keys and disconnects
 * RongIM.
 */
package com.galbevex.thd.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.galbevex.thd.config.AppConstants;
import com.galbevex.thd.mvp.bean.UserBean;

import java.math.BigDecimal;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * 用户管理类
 */

public class UserUtils {

    /**
     * 会员数据存储
     */
    public static void saveUser(UserBean bean) {
        // The bean must be stored first, because the IM refresh below reads the nickname, phone
        // and head image back through getUser().
        SpUtils.putObject(AppConstants.USER_PREFS_KEY, bean);

        String imUserId = SpUtils.getString("imUserId", "");
        if (!TextUtils.isEmpty(imUserId)) {
            // With no head image getHeadImg returns "", so Uri.parse receives an empty string.
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(imUserId, UserUtils.getNicknameOrMaskedPhone(true), Uri.parse(getHeadImg())));
        }
    }

    /**
     * 获取会员数据
     */
    public static UserBean getUser() {
        return SpUtils.getObject(AppConstants.USER_PREFS_KEY, UserBean.class);
    }

    /**
     * 判断是否登录
     */
    public static boolean isLogin() {
        // Logged in here means only that a bean can be read back from storage.
        return getUser() != null;
    }

    /**
     * 设置支付密码状态
     *
     * @param isSet true: 已设置, false: 未设置
     */
    public static void setPayPasswordStatus(boolean isSet) {
        // Each setter does nothing when no user is stored, so it cannot create a user.
        UserBean bean = getUser();
        if (bean != null) {
            bean.payPasswordStatus = isSet ? 1 : 0;
            saveUser(bean);
        }
    }

    /**
     * 设置头像
     */
    public static void setHeadImg(String url) {
        UserBean bean = getUser();
        if (bean != null) {
            bean.headImg = url;
            saveUser(bean);
        }
    }

    /**
     * 设置昵称
     */
    public static void setNickname(String nickname) {
        UserBean bean = getUser();
        if (bean != null) {
            bean.nickname = nickname;
            saveUser(bean);
        }
    }

    /**
     * 获取会员id
     */
    public static int getUserId() {
        UserBean bean = getUser();
        // A userId of 0 is treated like a missing user and reported as -1.
        return bean != null && bean.userId != 0 ? bean.userId : -1;
    }

    public static String getPhone() {
        UserBean bean = getUser();
        return bean != null && bean.phone != null ? bean.phone : "";
    }

    /**
     * 获取用户标识
     */
    public static String getUserType() {
        UserBean bean = getUser();
        return bean != null && bean.userType != null ? bean.userType : "-1";
    }

    /*
     * 获取Token
     * */
    public static String getToken() {
        UserBean bean = getUser();
        return bean != null && bean.token != null ? bean.token : "";
    }

    public static String getInviteCode() {
        UserBean bean = getUser();
        return bean != null && bean.inviteCode != null ? bean.inviteCode : "";
    }

    /*
     * 是否实名认证
     * */
    public static boolean isRealName() {
        UserBean bean = getUser();
        // Only the exact string "1" counts; any other value or null is false.
        return bean != null && bean.isRealName != null && "1".equals(bean.isRealName);
    }

    /**
     * Precedence is name, then nickname, then userName, with null checks only. With name null,
     * nickname "" and userName "u1", this returns "", while getShowName skips the empty nickname
     * and returns "u1".
     */
    public static String getDisplayName() {
        UserBean bean = getUser();
        if (bean != null && bean.name != null) {
            return bean.name;
        } else if (bean != null && bean.nickname != null) {
            return bean.nickname;
        } else if (bean != null && bean.userName != null) {
            return bean.userName;
        }
        return "";
    }

    public static String getIdentityCard() {
        UserBean bean = getUser();
        return bean != null && bean.identityCard != null ? bean.identityCard : "";
    }

    public static String getAreaNo() {
        UserBean bean = getUser();
        return bean != null && bean.areaNo != null ? bean.areaNo : "";
    }

    public static String getStoreNum() {
        UserBean bean = getUser();
        return bean != null && bean.storeNum != null ? bean.storeNum : "0";
    }

    public static String getGoodsNum() {
        UserBean bean = getUser();
        return bean != null && bean.goodsNum != null ? bean.goodsNum : "0";
    }

    public static String getContentNum() {
        UserBean bean = getUser();
        return bean != null && bean.contentNum != null ? bean.contentNum : "0";
    }

    public static String getBrowseHistory() {
        UserBean bean = getUser();
        return bean != null && bean.browseHistory != null ? bean.browseHistory : "0";
    }

    public static int getStoreId() {
        UserBean bean = getUser();
        // Returns 0 when no user is stored.
        return bean != null ? bean.storeId : 0;
    }

    /*
     * 获取用户账号
     * */
    public static String getUserName() {
        UserBean bean = getUser();
        // Unlike getPhone, this and the similar getters below return the field without a null
        // check; only a missing bean gives the default.
        return bean != null ? bean.userName : "";
    }

    public static String getNickname() {
        UserBean bean = getUser();
        return bean != null ? bean.nickname : "";
    }

    public static String getShowName() {
        UserBean bean = getUser();
        if (bean == null) {
            return "";
        }
        if (!TextUtils.isEmpty(bean.nickname)) {
            return bean.nickname;
        }

        if (!TextUtils.isEmpty(bean.name)) {
            return bean.name;
        }

        // Reached when both nickname and name are empty; userName is returned as stored.
        return bean.userName;
    }

    public static String getNicknameOrUserName() {
        UserBean bean = getUser();
        if (bean != null) {
            if (bean.nickname != null && bean.nickname.length() > 0) {
                return bean.nickname;
            } else {
                return bean.userName;
            }
        } else {
            return "";
        }
    }

    public static String getNicknameOrMaskedPhone(boolean withMask) {
        UserBean bean = getUser();
        if (bean != null) {
            if (bean.nickname != null && bean.nickname.length() > 0) {
                return bean.nickname;
            } else if (withMask) {
                // The masked form comes from ValidationUtils.maskPhone; saveUser passes true here
                // for the IM display name.
                return ValidationUtils.maskPhone(bean.phone);
            } else {
                return bean.phone;
            }
        } else {
            return "";
        }
    }

    /**
     * Falls back from name to nickname to phone, masking whichever is used.
     */
    public static String getMaskedName() {
        UserBean bean = getUser();
        if (bean != null) {
            if (bean.name != null && bean.name.length() > 0) {
                return ValidationUtils.maskName(bean.name);
            } else if (bean.nickname != null && bean.nickname.length() > 0) {
                return ValidationUtils.maskName(bean.nickname);
            } else {
                return ValidationUtils.maskPhone(bean.phone);
            }
        } else {
            return "";
        }
    }

    public static String getHeadImg() {
        UserBean bean = getUser();
        return bean != null && bean.headImg != null ? bean.headImg : "";
    }


    public static String getFlagSpeak() {
        UserBean bean = getUser();
        // Defaults to "1" when no user is stored.
        return bean != null ? bean.flagSpeak : "1";
    }

    public static String getLevel() {
        UserBean bean = getUser();
        return bean != null ? bean.level : "";
    }

    public static boolean isMember() {
        UserBean bean = getUser();
        return bean != null ? bean.isMember : false;
    }

    public static String getIdentityBusinessCardImg() {
        UserBean bean = getUser();
        return bean != null ? bean.identityBusinessCardImg : "";
    }

    public static String getIdentityLogo() {
        UserBean bean = getUser();
        return bean != null ? bean.identityLogo : "";
    }

    public static String getIdentityName() {
        UserBean bean = getUser();
        return bean != null ? bean.identityName : "";
    }

    /**
     * 判断是否已设置支付密码
     */
    public static boolean isPayPasswordSet() {
        UserBean bean = getUser();
        // Only status 1 counts as set, matching the 1 or 0 written by setPayPasswordStatus.
        return bean != null ? bean.payPasswordStatus == 1 : false;
    }

    /**
     * 是否可以消费 flagBuy为0时可以消费
     */
    public static boolean isBuyAllowed() {
        UserBean bean = getUser();
        // Only the string "0" in flagBuy allows buying; no user means false.
        return bean != null ? ("0".equals(bean.flagBuy)) : false;
    }

    public static String getBalance() {
        UserBean user = getUser();
        try {
            // A missing user or null balance throws NullPointerException, which the catch turns
            // into "0.00". Otherwise the balance is rounded half up to two places, e.g. 12.345
            // gives "12.35" and 5 gives "5.00".
            return user.balance.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00";
    }

    public static String getPlanMoneySum() {
        UserBean user = getUser();
        try {
            return user.planMoneySum.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00";
    }

    public static String getExchangeIntegral() {
        UserBean user = getUser();
        try {
            // The only exception possible here is a missing user, which gives "0.00"; a null field
            // is returned as null.
            return user.exchangeIntegral;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00";
    }

    public static String getDeductionIntegral() {
        UserBean user = getUser();
        try {
            return user.deductionIntegral;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00";
    }


    public static String getNearCashIntegral() {
        UserBean user = getUser();
        try {
            return user.nearCashIntegral;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00";
    }

    public static int getCouponNum() {
        UserBean user = getUser();
        try {
            // A missing user makes this read throw, and the catch returns 0.
            return user.couponNum;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getPlanIntegralSum() {
        UserBean user = getUser();
        try {
            // Rounded the same way as getBalance, with "0.00" for a missing user or null value.
            return user.planIntegralSum.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00";
    }

    public static String getCreateTime() {
        UserBean bean = getUser();
        return bean != null ? bean.createTime : "";
    }

    /**
     * Removes the IM id, the stored user and the "SHOP_CAR" list, then disconnects the RongIM
     * session.
     */
    public static void logout() {
        SpUtils.removeObject("imUserId");
        SpUtils.removeObject(AppConstants.USER_PREFS_KEY);
        SpUtils.removeList("SHOP_CAR");
        RongIM.getInstance().disconnect();
    }

}
