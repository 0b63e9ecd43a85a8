/*
 * Runs the settings, profile, account-security and pay-password screens as a signed-in user and
 * checks each change both on screen and on the server's user record. Most tests sign in, reach a
 * screen through a settings row with open(), then type, tap and confirm dialogs through the
 * helpers from Screens. SMS codes are read back from the server by phone and send type, which lets
 * a test give a wrong answer before the right one. The area picker's wheels and its confirm button
 * are found by walking the dialog's view tree, by class in collect and by label text in button.
 */
package com.galbevex.thd.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.mian.login.VerCodeActivity;
import com.galbevex.thd.ui.setting.AccountActivity;
import com.galbevex.thd.ui.setting.SettingActivity;
import com.galbevex.thd.ui.setting.setpay.PayPwdActivity;
import com.galbevex.thd.ui.setting.setpay.SetPayActivity;
import com.galbevex.thd.utils.CameraUtils;
import com.galbevex.thd.utils.Md5Utils;
import com.galbevex.thd.utils.SpUtils;
import com.galbevex.thd.utils.UserUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings, the profile, account security and the pay password. */
public class SettingsTest extends Screens {
    /** The settings show who is signed in, clear the cache and sign out. */
    @Test
    public void settingsShowTheUserClearTheCacheAndLogOut() throws IOException {
        User u = signIn("13912000201");
        // A 300 KB file in the cache directory gives the shown size: 300 × 1024 bytes over 1024 ×
        // 1024 is about 0.29, shown to one decimal as 0.3M.
        FileOutputStream cached = new FileOutputStream(new File(app.getCacheDir(), "pictures.bin"));
        cached.write(new byte[300 * 1024]);
        cached.close();
        MainActivity main = launch();
        tab(main, R.id.item_mine);
        click(main, R.id.customheadlayout_right_img2);
        Activity settings = opened(main);
        assertTrue(settings instanceof SettingActivity);
        assertEquals(u.nickname, text(settings, R.id.setting_username));
        // The user-name row shows the phone the account was signed in with.
        assertEquals("用户名:13912000201", text(settings, R.id.setting_usertel));
        assertEquals("0.3M", text(settings, R.id.setting_cache));
        click(settings, R.id.setting_clear);
        assertToast("缓存已清除");
        assertEquals("0.0M", text(settings, R.id.setting_cache));
        // Clearing empties the cache directory completely, not only the size label.
        assertEquals(0, app.getCacheDir().list().length);

        click(settings, R.id.setting_exit);
        assertTrue(settings.isFinishing());
        assertFalse(UserUtils.isLogin());
        // Coming back resumes the main screen, whose Mine tab shows the sign-in entry again.
        back(main);
        assertTrue(main.findViewById(R.id.mine_unlogin).isShown());
    }

    /** The environment switch is kept for the next start, and the user is signed out. */
    @Test
    public void switchTheServerEnvironment() {
        signIn("13912000202");
        SettingActivity settings = start(SettingActivity.class);
        // the switch then ends the process 1.6 s later: the looper is not let run that far
        settings.findViewById(R.id.setting_pretest).performClick();
        // The toast is read at once, without settling, because the looper must not run on to the
        // scheduled shutdown.
        assertEquals("环境切换成功，请勿操作APP，2s后将自动关闭应用，请自行重启APP", toast());
        // The choice is saved under app_url_change as 2; the default of 1 given here would come
        // back if nothing had been saved.
        assertEquals(2, SpUtils.getInt("app_url_change", 1));
        assertFalse(UserUtils.isLogin());
    }

    /** Avatar (through the system's album and crop, played here), nickname, gender and area edits reach the account. */
    @Test
    public void editTheProfile() throws IOException {
        User u = signIn("13912000203");
        // The head row of the settings screen leads to AccountActivity.
        Activity account = open(R.id.mine_relative_head);
        assertTrue(account instanceof AccountActivity);
        assertEquals("13912000203", text(account, R.id.account_tel));

        click(account, R.id.account_userimg);
        // Position 1 in the photo dialog's list is the album choice, as the ACTION_PICK intent
        // that follows shows.
        clickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.reason_recycler, 1);
        Intent album = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // Plays back the album's answer with a picked image URI, after which the screen asks for a
        // crop.
        shadowOf(account).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Writes the cropped result where the screen reads it, four bytes whose count is checked
        // again on the server after upload.
        FileOutputStream head = new FileOutputStream(CameraUtils.croppedHeadPath);
        head.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        head.close();
        shadowOf(account).receiveResult(crop, Activity.RESULT_OK, null);
        settle();
        // The upload puts the file on the server, and headImg becomes its URL under files/.
        assertTrue(u.headImg.startsWith(server.baseUrl() + "files/"));
        // The last path segment of that URL is the key in the server's files map; all 4 bytes
        // arrived.
        assertEquals(4, server.state().files.get(u.headImg.substring(u.headImg.lastIndexOf('/') + 1)).length);

        click(account, R.id.account_relative_nickname);
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.editor_dialog_edit)).setText(" ");
        editor.findViewById(R.id.editor_dialog_sure).performClick();
        assertToast("昵称不能为空");
        ((EditText) editor.findViewById(R.id.editor_dialog_edit)).setText("小明");
        editor.findViewById(R.id.editor_dialog_sure).performClick();
        settle();
        assertEquals("小明", u.nickname);

        click(account, R.id.account_relative_sex);
        // Position 2 in the gender list is female, which reaches the server as "2".
        clickItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.reason_recycler, 2);
        assertEquals("女", text(account, R.id.account_sex));
        assertEquals("2", u.gender);

        click(account, R.id.account_relative_location);
        // The area row first shows a hint dialog, which must be confirmed before the picker
        // appears.
        confirm();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Waits until the third wheel has districts, since the picker fills them after it shows.
        waitUntil(() -> districts(picker) > 0);
        // Confirming without turning any wheel gives the area checked below.
        button(picker, "确认").performClick();
        settle();
        assertEquals("北京市北京市朝阳区", text(account, R.id.account_location));
        assertEquals("北京市北京市朝阳区", u.location);
        // Once an area is set the row is disabled, so it cannot be edited again from here.
        assertFalse(account.findViewById(R.id.account_relative_location).isEnabled());
    }

    /** Account security shows the phone; the login password changes only with the old one. */
    @Test
    public void changeTheLoginPassword() {
        User u = signIn("13912000205");
        u.password = Md5Utils.md5("abc123");
        Activity safe = open(R.id.setting_account);
        // The phone is masked down to its first three and last four digits.
        assertEquals("139****0205", text(safe, R.id.accsafe_tel));
        assertEquals("未绑定", text(safe, R.id.accsafe_wx));
        click(safe, R.id.accsafe_relative_changepwd);
        Activity change = opened(safe);
        type(change, R.id.changepwd_old, "abc124");
        type(change, R.id.changepwd_new, "xyz789");
        type(change, R.id.changepwd_againnew, "xyz788");
        click(change, R.id.changepwd_commit);
        // The repeat mismatch is caught before the old password is checked.
        assertToast("两次密码不一致");
        // XYZ789 passes the repeat check against xyz789, so that check ignores letter case, and
        // the wrong old password is caught next.
        type(change, R.id.changepwd_againnew, "XYZ789");
        click(change, R.id.changepwd_commit);
        assertToast("验证旧密码不正确，请重新输入");
        type(change, R.id.changepwd_old, "abc123");
        click(change, R.id.changepwd_commit);
        assertToast("修改成功");
        assertTrue(change.isFinishing());
        // The stored hash is of the lower-case new password.
        assertEquals(Md5Utils.md5("xyz789"), u.password);
    }

    /** The phone changes with a code sent to the old number and one sent to the new. */
    @Test
    public void changeThePhone() {
        User u = signIn("13912000206");
        // A second account holds the target number, to show that the new phone must be
        // unregistered.
        server.state().newUser("13912000216");
        Activity safe = open(R.id.setting_account);
        click(safe, R.id.accsafe_relative_changetel);
        Activity change = opened(safe);
        assertEquals("139****0206", text(change, R.id.changetel_tv_oldtel));
        click(change, R.id.changetel_getcode_old);
        // Codes for both the old and the new number are stored under send type 4 on this screen.
        type(change, R.id.changetel_et_oldcode, sms("13912000206", 4));
        type(change, R.id.changetel_et_newtel, "13912000216");
        click(change, R.id.customheadlayout_title_right);
        // An old code and a new number are not enough; the new number's own code is required.
        assertToast("请输入新手机验证码");
        click(change, R.id.changetel_getcode_new);
        type(change, R.id.changetel_et_newcode, sms("13912000216", 4));
        click(change, R.id.customheadlayout_title_right);
        // With both codes given, the already registered number is still refused at submission.
        assertToast("该手机号已注册");
        type(change, R.id.changetel_et_newtel, "13912000226");
        click(change, R.id.changetel_getcode_new);
        type(change, R.id.changetel_et_newcode, sms("13912000226", 4));
        click(change, R.id.customheadlayout_title_right);
        assertToast("修改成功");
        // The server record now holds the third, unregistered number.
        assertEquals("13912000226", u.phone);
    }

    /** A name and an ID number with a valid check digit verify the account, which then shows read-only. */
    @Test
    public void verifyTheRealName() {
        User u = signIn("13912000207");
        Activity safe = open(R.id.setting_account);
        click(safe, R.id.accsafe_relative_realname);
        Activity real = opened(safe);
        click(real, R.id.customheadlayout_title_right);
        assertToast("姓名不能为空");
        type(real, R.id.realname_et_name, "王小明");
        // 17 characters, one short of an 18-character ID number.
        type(real, R.id.realname_et_idcard, "11010519491231002");
        click(real, R.id.customheadlayout_title_right);
        assertToast("请输入正确的身份证号");
        // The same digits with X as the 18th character pass the check-digit test.
        type(real, R.id.realname_et_idcard, "11010519491231002X");
        click(real, R.id.customheadlayout_title_right);
        assertToast("认证成功");
        // Verification sets isRealName to "1" and stores the name on the account.
        assertEquals("1", u.isRealName);
        assertEquals("王小明", u.name);
    }

    /** WeChat (the UMeng stand-in's identity) binds and unbinds; Alipay's authorisation can't succeed here. */
    @Test
    public void bindAndUnbindWeChatAndTryAlipay() {
        freeWeChatIdentity();
        User u = signIn("13912000208");
        Activity safe = open(R.id.setting_account);
        click(safe, R.id.accsafe_relative_bindwx);
        // The account starts unbound, so the first tap binds.
        assertToast("微信绑定成功");
        assertEquals("已绑定", text(safe, R.id.accsafe_wx));
        assertEquals("standin-openid", u.openid);
        // A tap on a bound row asks to confirm the unbind first.
        click(safe, R.id.accsafe_relative_bindwx);
        confirm();
        assertToast("微信解绑成功");
        assertEquals("未绑定", text(safe, R.id.accsafe_wx));
        // Unbinding clears the openid on the server record.
        assertNull(u.openid);

        click(safe, R.id.accsafe_relative_bindzfb);
        // The Alipay answer string is shown as a toast as it stands, beginning with resultStatus.
        waitUntil(() -> toast().startsWith("resultStatus="));
        assertEquals("resultStatus={4000};memo={系统繁忙，请稍后再试};result={}", toast());
        assertEquals("未绑定", text(safe, R.id.accsafe_ali));
        // This failed answer leaves the row showing unbound and flagBandingAli at 0.
        assertEquals(0, u.flagBandingAli);
    }

    /** The pay password is set twice alike, then changed after the old one is verified. */
    @Test
    public void setAndChangeThePayPassword() {
        User u = signIn("13912000209");
        Activity set = open(R.id.setting_pay);
        assertTrue(set instanceof SetPayActivity);
        // The first six-digit entry only moves the screen on to asking again.
        payPassword(set, "123456");
        assertEquals("请再次输入，以确认密码", text(set, R.id.setpay_hint));
        // A different second entry is refused and the screen starts over, which is why two more
        // entries follow.
        payPassword(set, "123457");
        assertToast("两次输入的密码不一致，请重试");
        payPassword(set, "123456");
        payPassword(set, "123456");
        assertToast("设置成功");
        assertEquals(Md5Utils.md5("123456"), u.payPwd);
        // Setting the pay password also sets the local flag the settings row consults.
        assertTrue(UserUtils.isPayPasswordSet());

        Activity menu = open(R.id.setting_pay);
        // With a pay password set, the same settings row now opens the PayPwdActivity menu instead
        // of SetPayActivity.
        assertTrue(menu instanceof PayPwdActivity);
        click(menu, R.id.paypwd_change);
        Activity change = opened(menu);
        payPassword(change, "654321");
        assertToast("原支付密码错误，请重新输入");
        payPassword(change, "123456");
        // Only after the old password is verified does the hint ask for the new one.
        assertEquals("请输入新的6位支付密码", text(change, R.id.setpay_hint));
        // One entry of the new password is enough here, unlike the first setting, which needed
        // two.
        payPassword(change, "888888");
        assertToast("设置成功");
        assertEquals(Md5Utils.md5("888888"), u.payPwd);
    }

    /** A forgotten pay password is set anew after an SMS code. */
    @Test
    public void resetTheForgottenPayPassword() {
        User u = signIn("13912000210");
        u.payPwd = Md5Utils.md5("123456");
        // The local flag is set by hand to match the server record, so the row opens the menu with
        // the forget option.
        UserUtils.setPayPasswordStatus(true);
        Activity menu = open(R.id.setting_pay);
        click(menu, R.id.paypwd_find);
        Activity code = opened(menu);
        assertTrue(code instanceof VerCodeActivity);
        // Same trick as before, with send type 10: a code that cannot equal the one sent.
        enterCode(code, "000000".equals(sms("13912000210", 10)) ? "111111" : "000000");
        assertToast("验证码错误");
        enterCode(code, sms("13912000210", 10));
        Activity set = opened(code);
        payPassword(set, "246810");
        payPassword(set, "246810");
        assertToast("找回支付密码成功");
        assertEquals(Md5Utils.md5("246810"), u.payPwd);
        // The reset closes both the code and the set screens.
        assertTrue(code.isFinishing() && set.isFinishing());
    }

    /** The settings screen's row opens its screen. */
    private Activity open(int row) {
        // Each call starts a fresh settings screen, so a test can open several rows in turn.
        SettingActivity settings = start(SettingActivity.class);
        click(settings, row);
        return opened(settings);
    }

    /** How many districts the last wheel of the area picker offers. */
    private static int districts(View root) {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(root, NumberPicker.class, wheels);
        // Fewer than three wheels, or a third wheel with no displayed values yet, counts as zero,
        // which keeps waitUntil polling.
        String[] names = wheels.size() < 3 ? null : wheels.get(2).getDisplayedValues();
        return names == null ? 0 : names.length;
    }

    /**
     * Adds root and each descendant that is an instance of type to out, depth-first in child
     * order; districts relies on the third one found being the district wheel.
     */
    private static <T> void collect(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), type, out);
        }
    }

    /**
     * Returns the first TextView, depth-first, whose text has the same characters as the label, or
     * null if none does; contentEquals also matches styled text.
     */
    private static View button(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
