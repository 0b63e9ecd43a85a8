/*
 * Drives the app's sign-in, registration, password and session screens as a user would, against a
 * server whose state each test seeds through server.state() and then inspects once the flow is
 * done. Each test creates accounts by phone, taps and types through the helpers inherited from
 * Screens, and then checks several things: the toasts, which activity opened next, which screens
 * finished, and the user's fields on the server. SMS codes are read back from the server's
 * smsCodes map by phone and send type, so a test can enter a wrong code first and then the right
 * one. Passwords are compared as Md5Utils.md5 hashes, the form in which the server record holds
 * them.
 */
package com.galbevex.thd.account;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.mian.AgreementActivity;
import com.galbevex.thd.ui.setting.AccountActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.mian.forget.ForgetActivity;
import com.galbevex.thd.ui.mian.login.BindTelActivity;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.mian.login.RegisterActivity;
import com.galbevex.thd.ui.mian.login.SetPwdActivity;
import com.galbevex.thd.ui.mian.login.VerCodeActivity;
import com.galbevex.thd.ui.setting.SettingActivity;
import com.galbevex.thd.utils.Md5Utils;
import com.galbevex.thd.utils.UserUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sign-in, registration, passwords, agreements, the session's end and the new-user gift pack (signing out is in SettingsTest). */
public class LoginTest extends Screens {
    @Test
    public void passwordLoginFromTheMineTab() {
        // Seeds an account whose stored password is the MD5 of the plain text, the form the
        // sign-in is checked against.
        User u = server.state().newUser("13912000001");
        u.password = Md5Utils.md5("abc123");
        MainActivity main = launch();
        tab(main, R.id.item_mine);
        click(main, R.id.mine_unlogin);
        Activity login = opened(main);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.login_tel, "13912000001");
        click(login, R.id.login_sure);
        // With only the phone filled in, the empty password is refused before anything else is
        // checked.
        assertToast("密码不能为空");
        type(login, R.id.login_pwd, "abc124");
        click(login, R.id.login_sure);
        assertToast("账号或密码错误");
        // Upper-case ABC123 signs in although the stored hash is of lower-case abc123, so letter
        // case does not matter on this path; resetAForgottenPassword shows the same with New456
        // stored as new456.
        type(login, R.id.login_pwd, "ABC123");
        click(login, R.id.login_sure);
        // Success closes the login screen and keeps the server's user id locally.
        assertTrue(login.isFinishing());
        assertEquals(u.userId, UserUtils.getUserId());
        // Coming back pauses and resumes the main screen, which lets the Mine tab show the
        // signed-in nickname instead of the sign-in entry.
        back(main);
        assertEquals(u.nickname, text(main, R.id.mine_username));
    }

    /** A code sign-in of an account that has no password yet goes on to set one. */
    @Test
    public void codeLoginThenSetThePassword() {
        // No password is set on this account, and the flow below goes on to SetPwdActivity after
        // the code.
        User u = server.state().newUser("13912000002");
        LoginActivity login = start(LoginActivity.class);
        // Switches the login screen to code mode; the same login_sure button then asks for a code
        // instead of checking a password.
        click(login, R.id.login_code_lg);
        type(login, R.id.login_tel, "13912000009");
        click(login, R.id.login_sure);
        // An unregistered number is refused before any code screen opens.
        assertToast("手机号暂未注册");
        type(login, R.id.login_tel, "13912000002");
        click(login, R.id.login_sure);
        Activity code = opened(login);
        assertTrue(code instanceof VerCodeActivity);
        // Enters a code sure to differ from the one sent under type 1: if the sent code happens to
        // be 000000, 111111 is typed instead.
        enterCode(code, "000000".equals(sms("13912000002", 1)) ? "111111" : "000000");
        assertToast("验证码错误");
        enterCode(code, sms("13912000002", 1));
        // The right code signs the user in at once, before any password exists.
        assertTrue(UserUtils.isLogin());

        Activity setPwd = opened(code);
        assertTrue(setPwd instanceof SetPwdActivity);
        type(setPwd, R.id.changepwd_new, "abc123");
        type(setPwd, R.id.changepwd_againnew, "abc124");
        click(setPwd, R.id.changepwd_commit);
        assertToast("两次输入的密码不一致");
        type(setPwd, R.id.changepwd_againnew, "abc123");
        click(setPwd, R.id.changepwd_commit);
        assertToast("设置成功");
        // The two entries must match before the hash of the new password reaches the server
        // record.
        assertEquals(Md5Utils.md5("abc123"), u.password);
        // Finishing the password step closes the login, code and password screens together.
        assertTrue(login.isFinishing() && code.isFinishing() && setPwd.isFinishing());
    }

    /** A first WeChat sign-in binds a new phone and sets a password; the next one signs in at once. */
    @Test
    public void weChatLoginBindsAPhoneFirstAndSignsInStraightAfter() {
        freeWeChatIdentity();
        LoginActivity login = start(LoginActivity.class);
        // With the WeChat identity free, the first tap leads to binding a phone instead of signing
        // in.
        click(login, R.id.login_weixin);
        Activity bind = opened(login);
        assertTrue(bind instanceof BindTelActivity);
        // Ten digits, one short of a mobile number, so the bind screen refuses it before sending a
        // code.
        type(bind, R.id.bindtel_et_tel, "1391200003");
        click(bind, R.id.bindtel_tv_sure);
        assertToast("请输入正确的手机号");
        type(bind, R.id.bindtel_et_tel, "13912000003");
        click(bind, R.id.bindtel_tv_sure);
        Activity code = opened(bind);
        // The bind flow's code is stored under send type 2, the same type the registration flow
        // below reads.
        enterCode(code, sms("13912000003", 2));
        Activity setPwd = opened(code);
        assertTrue(setPwd instanceof SetPwdActivity);
        type(setPwd, R.id.changepwd_new, "abc123");
        type(setPwd, R.id.changepwd_againnew, "abc123");
        click(setPwd, R.id.changepwd_commit);
        User u = server.state().byPhone("13912000003");
        // The new account created for that phone carries the openid the WeChat sign-in produced.
        assertEquals("standin-openid", u.openid);
        assertEquals(u.userId, UserUtils.getUserId());

        // Signing out clears only the local session; the server account keeps its openid, so the
        // next WeChat tap finds it.
        UserUtils.logout();
        login = start(LoginActivity.class);
        click(login, R.id.login_weixin);
        // This time there is no bind screen: the login screen finishes and the main screen opens.
        assertTrue(login.isFinishing());
        assertTrue(opened(login) instanceof MainActivity);
        assertEquals(u.userId, UserUtils.getUserId());
    }

    /** A WeChat account bound to a phone that already has an account signs in as that account. */
    @Test
    public void weChatLoginBoundToAnExistingAccount() {
        freeWeChatIdentity();
        User u = server.state().newUser("13912000004");
        // The phone already belongs to an account with a password, so binding to it must attach
        // the openid to that account rather than make a new one.
        u.password = Md5Utils.md5("abc123");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_weixin);
        Activity bind = opened(login);
        type(bind, R.id.bindtel_et_tel, "13912000004");
        click(bind, R.id.bindtel_tv_sure);
        Activity code = opened(bind);
        enterCode(code, sms("13912000004", 2));
        // The code alone signs in as the existing account and closes the code and bind screens.
        assertEquals(u.userId, UserUtils.getUserId());
        assertEquals("standin-openid", u.openid);
        assertTrue(code.isFinishing() && bind.isFinishing());
    }

    /** A new account registers from the Mine tab, fills in its profile and is offered the new-user gift pack. */
    @Test
    public void registerANewAccountAndGetTheNewUserGiftPack() {
        // Registers this number beforehand so the registration screen's duplicate check can be
        // shown first.
        server.state().newUser("13912000006");
        MainActivity main = launch();
        tab(main, R.id.item_mine);
        click(main, R.id.mine_unlogin);
        Activity login = opened(main);
        click(login, R.id.login_register);
        Activity register = opened(login);
        assertTrue(register instanceof RegisterActivity);
        type(register, R.id.bindtel_et_tel, "13912000006");
        click(register, R.id.bindtel_tv_sure);
        assertToast("手机号已注册");
        type(register, R.id.bindtel_et_tel, "13912000005");
        click(register, R.id.bindtel_tv_sure);
        Activity code = opened(register);
        enterCode(code, sms("13912000005", 2));
        Activity setPwd = opened(code);
        // In this flow the changepwd_old field takes the user name, which is why an all-digit
        // value is refused.
        type(setPwd, R.id.changepwd_old, "12345");
        type(setPwd, R.id.changepwd_new, "abc123");
        type(setPwd, R.id.changepwd_againnew, "abc123");
        click(setPwd, R.id.changepwd_commit);
        assertToast("用户名不可为纯数字");
        type(setPwd, R.id.changepwd_old, "new_user");
        type(setPwd, R.id.changepwd_new, "abcdef");
        click(setPwd, R.id.changepwd_commit);
        // abcdef has letters but no digit, so it breaks the rule of 6 to 16 letters and digits.
        assertToast("请输入6~16位字母和数字组成的密码");
        type(setPwd, R.id.changepwd_new, "abc123");
        click(setPwd, R.id.changepwd_commit);
        User u = server.state().byPhone("13912000005");
        assertEquals("new_user", u.userName);
        assertEquals(Md5Utils.md5("abc123"), u.password);
        assertEquals(u.userId, UserUtils.getUserId());
        // Completing registration closes the login, registration and password screens.
        assertTrue(login.isFinishing() && register.isFinishing() && setPwd.isFinishing());

        // The profile screen opens next, started from the password step, for the new user to fill
        // in.
        Activity profile = opened(setPwd);
        assertTrue(profile instanceof AccountActivity);
        click(profile, R.id.account_sure);
        assertTrue(profile.isFinishing());
        // (the main screens of earlier tests are still on the bus, so whichever gets there shows it)
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.giftbag_see) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the gift's coupon, in a row of its list
        RecyclerView gift = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        // Position 0 of the gift dialog's list carries the coupon's condition, usable from a spend
        // of 30 yuan.
        assertEquals("满30元可用", ((TextView) row(gift, 0).findViewById(R.id.giftbag_info)).getText().toString());
    }

    /**
     * The Alipay sign-in first asks the payment endpoint for an Alipay order string, which
     * needs a signed-in user: signed out, the answer is an expired session and the login screen anew.
     */
    @Test
    public void alipayLoginIsRefusedWithoutASession() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_ali);
        assertToast("登录过期，请重新登录");
        assertFalse(UserUtils.isLogin());
        // After the refusal a fresh LoginActivity is started from the login screen itself.
        assertTrue(opened(login) instanceof LoginActivity);
    }

    /**
     * Resets a password through the forget screen with a code of send type 7, covering the
     * countdown, the empty and the wrong code, and the stored hash.
     */
    @Test
    public void resetAForgottenPassword() {
        User u = server.state().newUser("13912000007");
        u.password = Md5Utils.md5("old123");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_forget);
        Activity forget = opened(login);
        assertTrue(forget instanceof ForgetActivity);
        type(forget, R.id.forget_et_tel, "13912000007");
        click(forget, R.id.forget_tv_getcode);
        // After a code is requested the button shows a countdown of digits followed by " s" in
        // place of its label.
        assertTrue(text(forget, R.id.forget_tv_getcode).matches("\\d+ s"));
        type(forget, R.id.forget_et_pwd, "New456");
        click(forget, R.id.forget_tv_sure);
        assertToast("验证码不能为空");
        // Same trick as in the code sign-in: a code that cannot equal the one sent.
        type(forget, R.id.forget_et_code, "000000".equals(sms("13912000007", 7)) ? "111111" : "000000");
        click(forget, R.id.forget_tv_sure);
        assertToast("验证码错误");
        type(forget, R.id.forget_et_code, sms("13912000007", 7));
        click(forget, R.id.forget_tv_sure);
        assertToast("重置密码成功，快来登录吧！");
        assertTrue(forget.isFinishing());
        // New456 was typed but the stored hash is of new456, the lower-cased text, matching the
        // case-blind sign-in in passwordLoginFromTheMineTab.
        assertEquals(Md5Utils.md5("new456"), u.password);
    }

    @Test
    public void readTheAgreementsNamedOnTheLoginScreen() {
        LoginActivity login = start(LoginActivity.class);
        assertEquals("《用户服务协议》", text(login, R.id.login_agreement));
        assertEquals("《隐私政策》", text(login, R.id.registProtocol));
        click(login, R.id.registProtocol);
        Activity page = opened(login);
        assertTrue(page instanceof AgreementActivity);
        assertEquals("隐私政策", text(page, R.id.customheadlayout_title_text));
        // Only the start of the body is compared, so the rest of the text can change without
        // failing the test.
        assertTrue(text(page, R.id.agreement_con).startsWith("隐私政策（示例文本）"));
    }

    /** An expired token sends the user to sign in again; a restricted account is told to call customer service, on any request and on signing in. */
    @Test
    public void anExpiredOrRestrictedSessionEnds() {
        User u = signIn("13912000011");
        // Removes every server token mapped to this user, so the session kept locally no longer
        // matches any token on the server.
        server.state().tokens.values().removeIf(id -> id == u.userId);
        Activity settings = start(SettingActivity.class);
        assertToast("登录过期，请重新登录");
        assertFalse(UserUtils.isLogin());
        // The settings screen closes itself and starts a login screen.
        assertTrue(settings.isFinishing());
        assertTrue(opened(settings) instanceof LoginActivity);

        signIn("13912000011");
        // Setting enable to "0" restricts the account while its new session is still valid, so the
        // settings screen's request gets the restriction dialog.
        u.enable = "0";
        settings = start(SettingActivity.class);
        assertContactDialog();
        // Confirming the dialog signs the user out and opens the login screen.
        confirm();
        assertFalse(UserUtils.isLogin());
        assertTrue(opened(settings) instanceof LoginActivity);

        // A password is given so that the password sign-in of the restricted account can be tried
        // as well.
        u.password = Md5Utils.md5("abc123");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_tel, "13912000011");
        type(login, R.id.login_pwd, "abc123");
        click(login, R.id.login_sure);
        assertContactDialog();
        confirm();
        freeWeChatIdentity();
        // The WeChat identity is attached to this same account, so the WeChat sign-in also meets
        // the restriction.
        u.openid = "standin-openid";
        click(login, R.id.login_weixin);
        assertContactDialog();
        // Neither sign-in route leaves the restricted user signed in.
        assertFalse(UserUtils.isLogin());
    }

    /** The dialog that tells a restricted account to call customer service, with the service phone. */
    private static void assertContactDialog() {
        // Waits until the latest dialog is one that has a hint_content view, not merely any
        // dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.hint_content) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.hint_content);
        assertEquals("您的账号已被限制使用，如有疑问请联系客服：400-820-6688", text.getText().toString());
    }
}
