package stubserver;

import java.math.BigDecimal;

/**
 * Server stand-in: one account, in the field names of the app's UserBean (Gson writes them as they
 * are). The passwords are kept as the app sends them (md5) and are never written out.
 */
public class User {
    public int userId;
    public String phone;
    public String userName;
    public String nickname;
    /** "" until one is set, as the app parses the saved user's headImg as a Uri for its IM user card. */
    public String headImg = "";
    public String gender;
    public String birthday;
    public String email;
    public String name;
    public String identityCard;
    public String isRealName = "0";
    public String areaNo;
    public String areaName;
    public String location;
    public String openid;
    public String wechatNickname;
    public int flagBandingWechat;
    public String aliUserId;
    public String aliNickname;
    public int flagBandingAli;
    public String inviteCode;
    public String inviteUserCode;
    public String inviteUser;
    public String level = "1";
    public String levelName = "普通会员";
    public String userLevelId = "1";
    public String userLevelName = "普通会员";
    public BigDecimal balance = BigDecimal.ZERO;
    public double currentBalance;
    public double freezeBalance;
    public String deductionIntegral = "0";
    public String exchangeIntegral = "0";
    public String nearCashIntegral = "0";
    public boolean isMember;
    public String flagBuy = "0";
    public String flagSpeak = "0";
    public String flagDel = "0";
    /** "0" restricts the account: sign-in then answers code 480 (contact customer service). */
    public String enable = "1";
    public String createTime;
    public boolean isNew;
    /**
     * The partner identity (PartnerApi): identityTypeId 0 for none, else one of the catalogue's
     * partnerIdentities, shown under the names the app's UserBean reads (userIdentify its name,
     * parentIdentityTypeId the next one's id, 0 at the top); PartnerApi.identity() sets them all.
     */
    public int identityTypeId;
    public String userIdentify = "", partnerIdentityTypeIcon, partnerBgColor, identityId, identityName, identityLogo, identityBusinessCardImg;
    public long parentIdentityTypeId;
    public transient String password;
    public transient String payPwd;
}
