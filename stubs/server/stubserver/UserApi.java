package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Server stand-in, users and sign-in: SMS codes, login by password or code, register, WeChat
 * sign-in and the bind-phone step, passwords, pay password, profile edits, real name, account
 * bindings (WeChat, Alipay) and the integral type names.
 */
class UserApi {
    private final State s;

    UserApi(State s) {
        this.s = s;
    }

    void routes(Router r) {
        r.post("/mc/smsSendRecord/sendSms", this::sendSms);
        r.post("/mc/smsSendRecord/checkSmsCode", q -> s.smsOk(q.need("mobile"), q.str("code")));
        r.get("/appUser/appLogin/checkPhoneRegister", q -> s.byPhone(q.need("phone")) == null);
        r.post("/appUser/appLogin/login", this::login);
        r.post("/appUser/appLogin/register", this::register);
        r.post("/appUser/appLogin/checkCode", this::bindPhone);
        r.post("/appUser/appLogin/weiXinLogin", this::weixinLogin);
        r.post("/appUser/appLogin/resetPassword", this::resetPassword);
        r.post("/appUser/appLogin/H5SetPassword", q -> {
            User u = q.user(), other = s.byAccount(q.str("userName", u.userName));
            if (other != null && other != u) throw new ApiError("用户名已存在");
            u.userName = q.str("userName", u.userName);
            u.password = q.need("passWord");
            return true;
        });
        r.post("/appUser/appUserInfo/app/api/getUserInfo", q -> session(q.user(), q.token()));
        r.post("/appUser/appUserInfo/app/api/queryUserStatus", q -> session(q.user(), q.token()));
        r.post("/appUser/appUserInfo/app/api/queryUserBrowseRecordNum", this::counts);
        r.post("/appUser/appUserInfo/app/api/editUserinfo", this::edit);
        r.post("/appUser/appUserInfo/app/api/modifiedPwd", this::changePassword);
        r.post("/appUser/appUserInfo/app/api/changePhone", this::changePhone);
        r.post("/appUser/appUserInfo/realNameAuth", this::realName);
        r.post("/appUser/appUserInfo/app/api/setPayPwd", q -> {
            q.user().payPwd = q.need("payPwd");
            return true;
        });
        r.post("/appUser/appUserInfo/checkPayPwd", q -> q.need("payPwd").equals(q.user().payPwd));
        r.post("/appUser/appUserInfo/app/api/editPayPwd", this::editPayPwd);
        r.post("/appUser/appUserInfo/app/api/restPaypwd", q -> {
            User u = q.user();
            checkCode(u.phone, q.str("code"), "10");
            u.payPwd = q.need("newPayPwd");
            return true;
        });
        r.post("/appUser/appUserInfo/app/api/queryInvitationInfo", this::invitation);
        // true when no account has the code, as for checkPhoneRegister (BuyCardActivity saves on false)
        r.get("/appUser/appUserInfo/app/api/checkInviteUserCode", q -> s.byInviteCode(q.need("inviteUserCode")) == null);
        r.get("/appUser/appUserInfo/queryIntegralType", q -> s.catalog.get("integralType"));
        r.post("/appUser/appUserInfo/app/api/bandingWechat", this::bindWechat);
        r.post("/appUser/appUserInfo/app/api/disassociateWechat", q -> {
            User u = q.user();
            u.openid = u.wechatNickname = null;
            u.flagBandingWechat = 0;
            return true;
        });
        r.get("/pay/auth/aliPayAuthSign", q -> {
            JsonObject o = new JsonObject();
            o.addProperty("aliPayAuthSign", "apiname=com.alipay.account.auth&app_id=standin&biz_type=openservice&target_id=" + q.user().userId);
            return o;
        });
        r.post("/pay/auth/aliPayBanding", this::bindAlipay);
        r.post("/appUser/appUserInfo/app/api/disassociateAliPay", q -> {
            User u = q.user();
            u.aliUserId = u.aliNickname = null;
            u.flagBandingAli = 0;
            return true;
        });
    }

    private Object sendSms(Req q) {
        String phone = q.need("mobile"), type = q.need("smsSendType");
        if (!phone.matches("1\\d{10}")) throw new ApiError("请输入正确的手机号");
        if ((type.equals("1") || type.equals("7")) && s.byPhone(phone) == null) throw new ApiError("手机号暂未注册");
        s.sendSms(phone, type);
        return "验证码已发送";
    }

    /** type 1: password (md5), type 2: the SMS code in "password". */
    private Object login(Req q) {
        User u = s.byAccount(q.str("phone", q.str("userName", "")));
        if ("2".equals(q.str("type"))) {
            if (u == null) throw new ApiError("手机号暂未注册");
            checkCode(u.phone, q.str("password"), "1", "2");
        } else if (u == null || u.password == null || !u.password.equals(q.str("password"))) {
            throw new ApiError("账号或密码错误");
        }
        return signIn(u);
    }

    private Object register(Req q) {
        String phone = q.need("phone"), password = q.need("password");
        if (!phone.matches("1\\d{10}")) throw new ApiError("请输入正确的手机号");
        if (s.byPhone(phone) != null) throw new ApiError("手机号已注册");
        if (q.str("repassword") != null && !password.equals(q.str("repassword"))) throw new ApiError("两次密码不一致");
        String userName = q.str("userName", phone);
        if (s.byAccount(userName) != null) throw new ApiError("用户名已存在");
        User inviter = inviter(q.str("inviteUserCode"));
        checkWechatFree(q.str("openid"), null);
        checkCode(phone, q.str("code"), "2", "1");
        User u = s.newUser(phone);
        u.userName = userName;
        u.password = password;
        invite(u, inviter);
        wechat(u, q);
        return signIn(u);
    }

    /** The bind-phone step after a WeChat sign-in: the phone's account (a new one if none) gets the openid. */
    private Object bindPhone(Req q) {
        String phone = q.need("phone");
        User u = s.byPhone(phone);
        checkWechatFree(q.str("openid"), u);
        checkCode(phone, q.str("code"), "2", "1");
        if (u == null) u = s.newUser(phone);
        wechat(u, q);
        return signIn(u);
    }

    /** Read by LoginActivity as raw JSON: data {isNew:true} leads to the bind-phone step. */
    private Object weixinLogin(Req q) {
        User u = s.byOpenid(q.need("openid"));
        if (u != null) return signIn(u);
        JsonObject o = new JsonObject();
        o.addProperty("isNew", true);
        return o;
    }

    private Object resetPassword(Req q) {
        User u = s.byPhone(q.need("phone"));
        if (u == null) throw new ApiError("手机号暂未注册");
        checkCode(u.phone, q.str("code"), "7");
        u.password = q.need("password");
        return true;
    }

    private Object counts(Req q) {
        int id = q.user().userId;
        JsonObject o = new JsonObject();
        for (String kind : new String[]{"browseHistory", "goodsNum", "contentNum", "storeNum"}) o.addProperty(kind, String.valueOf(s.list(id, kind).size()));
        return o;
    }

    /** Each field sent is changed; editArea sends areaNo (district), cityNo and provinceNo. */
    private Object edit(Req q) {
        User u = q.user();
        if (q.str("nickname") != null) {
            String nickname = q.need("nickname");
            if (nickname.length() > 16) throw new ApiError("昵称不能超过16个字");
            u.nickname = nickname;
        }
        if (q.str("headImg") != null) u.headImg = q.str("headImg");
        if (q.str("gender") != null) u.gender = q.str("gender");
        if (q.str("birthday") != null) u.birthday = q.str("birthday");
        if (q.str("email") != null) u.email = q.str("email");
        if (q.str("provinceNo") != null) {
            String p = areaName(q.str("provinceNo")), c = areaName(q.str("cityNo")), d = areaName(q.str("areaNo"));
            u.areaNo = q.str("areaNo");
            u.areaName = d;
            u.location = p + c + d;
        } else if (q.str("areaNo") != null) {
            u.areaNo = q.str("areaNo");
            u.areaName = q.str("areaName");
        }
        if (!q.str("inviteUserCode", "").isEmpty()) invite(u, inviter(q.str("inviteUserCode")));
        return true;
    }

    /** data false: the old password is wrong (ChangePwdActivity shows its own text). */
    private Object changePassword(Req q) {
        User u = q.user();
        if (u.password != null && !u.password.equals(q.str("pastPassword"))) return false;
        u.password = q.need("futurePassword");
        return true;
    }

    private Object changePhone(Req q) {
        User u = q.user();
        String phone = q.need("phone");
        if (!phone.matches("1\\d{10}")) throw new ApiError("请输入正确的手机号");
        if (s.byPhone(phone) != null) throw new ApiError("该手机号已注册");
        if (!s.smsOk(u.phone, q.str("lastPhoneCode"), "4")) throw new ApiError("原手机验证码错误");
        checkCode(phone, q.str("newPhoneCode"), "4");
        s.smsUsed(u.phone, "4");
        if (u.phone.equals(u.userName)) u.userName = phone;
        u.phone = phone;
        return true;
    }

    /** No identity service can be had: a name and an 18-digit ID number with a valid check digit pass. */
    private Object realName(Req q) {
        User u = q.user();
        String name = q.need("name"), card = q.need("cardNo").toUpperCase();
        int sum = 0;
        for (int i = 0; i < 17 && card.matches("\\d{17}[\\dX]"); i++) sum += (card.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        if (!card.matches("\\d{17}[\\dX]") || "10X98765432".charAt(sum % 11) != card.charAt(17)) throw new ApiError("身份证号码有误");
        u.name = name;
        u.identityCard = card;
        u.isRealName = "1";
        return true;
    }

    private Object editPayPwd(Req q) {
        User u = q.user();
        if (u.payPwd == null || !u.payPwd.equals(q.str("oldPayPwd"))) return false;
        u.payPwd = q.need("newPayPwd");
        return true;
    }

    /**
     * The signed-in user (or the account named by userName) with its identity and team, and its inviter
     * (nickname, userName, parent*); flagInviteUser false when it has none.
     */
    private Object invitation(Req q) {
        User me = q.user();
        User named = q.str("userName") == null ? null : s.byAccount(q.str("userName"));
        if (named != null) me = named;
        User who = me.inviteUserCode == null ? null : s.byInviteCode(me.inviteUserCode);
        JsonObject o = new JsonObject();
        o.addProperty("flagInviteUser", who != null);
        o.addProperty("invitationCode", me.inviteCode);
        o.addProperty("identityName", me.identityName);
        o.addProperty("identityLogo", me.identityLogo);
        o.addProperty("identityBusinessCardImg", me.identityBusinessCardImg);
        int team = 0;
        for (User v : s.users.values()) if (me.inviteCode.equalsIgnoreCase(String.valueOf(v.inviteUserCode))) team++;
        o.addProperty("teamNum", team);
        o.addProperty("parentIdentityName", "");
        if (who == null) return o;
        JsonObject t = State.GSON.toJsonTree(who).getAsJsonObject();
        for (String k : new String[]{"userId", "userName", "nickname", "name", "headImg", "inviteCode", "userLevelId", "userLevelName"}) {
            if (t.has(k)) o.add(k, t.get(k));
        }
        o.addProperty("parentNickname", who.nickname);
        o.addProperty("parentMobile", who.phone);
        o.addProperty("parentIdentityName", who.userIdentify);
        return o;
    }

    private Object bindWechat(Req q) {
        User u = q.user();
        checkWechatFree(q.need("openid"), u);
        wechat(u, q);
        return true;
    }

    /** The Alipay stand-in's auth code stands for the Alipay account. */
    private Object bindAlipay(Req q) {
        User u = q.user();
        String aliUserId = "ali-" + q.need("authCode");
        for (User v : s.users.values()) if (v != u && aliUserId.equals(v.aliUserId)) throw new ApiError("该支付宝已绑定其他账号");
        u.aliUserId = aliUserId;
        u.aliNickname = "支付宝用户";
        u.flagBandingAli = 1;
        return true;
    }

    /** Signs the user in: a new token, or code 480 with the contact text when the account is restricted. */
    private JsonElement signIn(User u) {
        if ("0".equals(u.enable)) throw ApiError.restricted(s);
        return session(u, s.login(u));
    }

    /** The user as the app's UserBean, with the session token and the flags derived from the passwords. */
    private JsonElement session(User u, String token) {
        JsonObject o = State.GSON.toJsonTree(u).getAsJsonObject();
        o.addProperty("token", token);
        o.addProperty("flagSetPassword", u.password == null);
        o.addProperty("payPasswordStatus", u.payPwd == null ? 0 : 1);
        WalletApi.addTo(s, u, o);
        return o;
    }

    private void checkCode(String phone, String code, String... types) {
        if (!s.smsOk(phone, code, types)) throw new ApiError("验证码错误");
        s.smsUsed(phone, types);
    }

    private User inviter(String code) {
        if (code == null || code.trim().isEmpty()) return null;
        User inviter = s.byInviteCode(code.trim());
        if (inviter == null) throw new ApiError("邀请码不存在");
        return inviter;
    }

    private void invite(User u, User inviter) {
        if (inviter == null) return;
        if (inviter == u) throw new ApiError("不能填写自己的邀请码");
        if (u.inviteUserCode != null) throw new ApiError("已绑定邀请人");
        u.inviteUserCode = inviter.inviteCode;
        u.inviteUser = inviter.nickname;
    }

    private void checkWechatFree(String openid, User owner) {
        User other = openid == null || openid.isEmpty() ? null : s.byOpenid(openid);
        if (other != null && other != owner) throw new ApiError("该微信已绑定其他账号");
    }

    /** Puts the WeChat account sent (openid, nickname, headimgurl) on the user. */
    private void wechat(User u, Req q) {
        if (q.str("openid", "").isEmpty()) return;
        u.openid = q.str("openid");
        u.flagBandingWechat = 1;
        u.wechatNickname = q.str("nickname");
        if (u.headImg.isEmpty()) u.headImg = q.str("headimgurl", "");
    }

    private String areaName(String areaNo) {
        for (JsonElement e : s.catalog("cities")) {
            if (e.getAsJsonObject().get("areaNo").getAsString().equals(areaNo)) return e.getAsJsonObject().get("areaName").getAsString();
        }
        throw new ApiError("地区不存在");
    }
}
