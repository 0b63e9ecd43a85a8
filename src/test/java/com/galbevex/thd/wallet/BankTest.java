/*
 * Exercises bank cards, withdrawals and WeChat binding from the mine screens against the stub
 * server. Binding checks the form, the bank picker and the SMS step, where a wrong code is refused
 * before the sent one goes through. Listing and deleting work on two cards added through bankCard.
 * Withdrawing checks an empty amount, too large an amount, the fee confirmation, and a wrong then
 * a right pay password. It then reads the balance, the frozen amount and the record on the server.
 * The last test needs no card: it meets the Alipay and WeChat binding checks and binds WeChat on
 * the spot.
 */
package com.galbevex.thd.wallet;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.bank.BankSuccessActivity;
import com.galbevex.thd.ui.bank.BindBankActivity;
import com.galbevex.thd.ui.bank.MyBankActivity;
import com.galbevex.thd.ui.bank.SelectBankActivity;
import com.galbevex.thd.ui.bank.withdraw.WithdrawActivity;
import com.galbevex.thd.ui.bank.withdraw.WithdrawSuccessActivity;
import com.galbevex.thd.ui.mian.login.VerCodeActivity;
import com.galbevex.thd.ui.wallet.BalanceActivity;
import com.galbevex.thd.ui.wallet.WalletActivity;
import com.galbevex.thd.utils.Md5Utils;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubserver.User;
import stubserver.WalletApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Bind a bank card, list and delete cards, withdraw, bind WeChat for withdrawals. */
public class BankTest extends WalletScreens {
    @Test
    public void aBankCardIsBoundAfterTheFormAndTheSmsCodeAreChecked() {
        User u = signIn("13800000021");
        WalletActivity wallet = fromMine(R.id.tv_wallet);
        click(wallet, R.id.ll_bank_card);
        BindBankActivity bind = next(wallet);
        // With every field empty, the name is the first field checked.
        click(bind, R.id.bindbank_sure);
        assertEquals("请输入2~5个中文姓名", toast());

        type(bind, R.id.bindbank_name, "张三");
        click(bind, R.id.bindbank_bank);
        SelectBankActivity banks = next(bind);
        // Row 1 of the bank list is 中国建设银行, which the form then shows.
        tap(row(banks.findViewById(android.R.id.content), R.id.recyclerview, 1));
        assertEquals("中国建设银行", text(bind, R.id.bindbank_bank_name));
        type(bind, R.id.bindbank_openingBank, "建设银行天河支行");
        type(bind, R.id.bindbank_bankNo, "6217000012345678");
        type(bind, R.id.bindbank_tel, u.phone);
        click(bind, R.id.bindbank_sure);
        VerCodeActivity code = opened(bind);
        // The server keeps the sent code under the phone number plus "/2". The wait covers the
        // asynchronous send.
        see(() -> server.state().smsCodes.containsKey(u.phone + "/2"));
        String sent = server.state().smsCodes.get(u.phone + "/2");
        // Whichever of the two fixed codes differs from the sent one is sure to be wrong.
        enterCode(code, sent.equals("000000") ? "111111" : "000000");
        see(() -> "验证码错误".equals(toast()));
        enterCode(code, sent);
        assertTrue(opened(code) instanceof BankSuccessActivity);
        // Exactly one card is saved, with the bank and the number from the form.
        List<Object> cards = server.state().list(u.userId, "bankCards");
        assertEquals(1, cards.size());
        assertEquals("中国建设银行", ((WalletApi.BankCard) cards.get(0)).bankName);
        assertEquals("6217000012345678", ((WalletApi.BankCard) cards.get(0)).bankCardNo);
    }

    @Test
    public void bankCardsAreListedAndOneIsDeleted() {
        User u = signIn("13800000022");
        bankCard(u, "中国工商银行", "6222020200001234");
        bankCard(u, "招商银行", "6225880000005678");
        WalletActivity wallet = fromMine(R.id.tv_wallet);
        click(wallet, R.id.ll_bank_card);
        MyBankActivity mine = next(wallet);
        see(() -> texts(mine).containsAll(Arrays.asList("中国工商银行", "1234", "招商银行", "5678")));
        // Tapping the first card opens its action dialog. Deleting leaves only the 5678 card, both
        // on screen and on the server.
        tap(row(mine.findViewById(android.R.id.content), R.id.recyclerview, 0));
        assertTrue(dialogTexts().contains("您可对 中国工商银行 尾号1234的 储蓄卡 进行操作"));
        tap(dialog().findViewById(R.id.tv_delete));
        see(() -> !texts(mine).contains("1234") && texts(mine).contains("5678"));
        assertEquals("删除成功", toast());
        assertEquals(1, server.state().list(u.userId, "bankCards").size());
    }

    @Test
    public void moneyIsWithdrawnToABankCardWithThePayPassword() {
        User u = signIn("13800000023");
        // Gives a balance of 100 to withdraw from. The stored pay password is the MD5 of 123456,
        // which the keypad entry must match.
        income(u, 100);
        u.payPwd = Md5Utils.md5("123456");
        bankCard(u, "中国工商银行", "6222020200001234");
        BalanceActivity balance = fromMine(R.id.mine_relative_balance);
        see(() -> "100".equals(text(balance, R.id.allmoney)));
        click(balance, R.id.withdraw_bt);
        WithdrawActivity withdraw = next(balance);
        see(() -> "提现至（中国工商银行1234）".equals(text(withdraw, R.id.withdraw_bankInfo)));
        ((RadioGroup) withdraw.findViewById(R.id.radioGroup)).check(R.id.rb_union);
        click(withdraw, R.id.withdraw_sure);
        assertEquals("请输入提现金额", toast());
        // An amount over the balance is refused, and the field is set to the whole balance,
        // 100.00.
        type(withdraw, R.id.withdraw_money, "500");
        assertEquals("金额已超过可提现余额", toast());
        assertEquals("100.00", text(withdraw, R.id.withdraw_money));

        type(withdraw, R.id.withdraw_money, "30");
        click(withdraw, R.id.withdraw_sure);
        // The fee shown is 0.18 on 30, just as it is 0.06 on 10 in the last test: both figures fit
        // 0.6%.
        see(() -> dialogTexts().containsAll(Arrays.asList("30.00元", "0.18元")));
        tap(dialog().findViewById(R.id.dialog_continue));
        Dialog pay = dialog();
        payPassword(pay, "111111");
        see(() -> "支付密码错误".equals(toast()));
        settle(); // the keypad clears itself after a wrong password
        payPassword(pay, "123456");
        assertTrue(opened(withdraw) instanceof WithdrawSuccessActivity);
        // After the right password, 30 leaves the balance and is frozen, leaving 100 − 30 = 70.
        assertEquals(70, u.currentBalance, 0);
        assertEquals(30, u.freezeBalance, 0);
        // The newest income record is this withdrawal, tied to the card's number.
        WalletApi.Record record = (WalletApi.Record) server.state().list(u.userId, "incomes").get(0);
        assertEquals("30.00", record.value);
        assertEquals("6222020200001234", record.withdrawInfo.bankCardNo);
    }

    @Test
    public void weChatIsBoundOnTheWithdrawalScreenAndAlipayAsked() {
        User u = signIn("13800000024");
        income(u, 50);
        BalanceActivity balance = fromMine(R.id.mine_relative_balance);
        see(() -> "50".equals(text(balance, R.id.allmoney)));
        click(balance, R.id.withdraw_bt);
        WithdrawActivity withdraw = next(balance);
        RadioGroup channels = withdraw.findViewById(R.id.radioGroup);
        // With an amount entered, each channel is checked for a bound account before any
        // confirmation.
        type(withdraw, R.id.withdraw_money, "10");
        channels.check(R.id.rb_zfb);
        click(withdraw, R.id.withdraw_sure);
        assertEquals("请先绑定支付宝账号", toast());
        channels.check(R.id.rb_wx);
        click(withdraw, R.id.withdraw_sure);
        assertEquals("请先绑定微信账号", toast());

        freeWeChatIdentity();
        // After freeWeChatIdentity(), the modify button binds WeChat with no further step, stores
        // the openid on u and turns into 修改.
        click(withdraw, R.id.withdraw_wx_modify);
        see(() -> "微信绑定成功".equals(toast()));
        assertEquals("standin-openid", u.openid);
        assertEquals("修改", text(withdraw, R.id.withdraw_wx_modify));
        click(withdraw, R.id.withdraw_sure);
        // The withdrawal then reaches the confirmation, with a 0.06 fee on 10.
        see(() -> dialogTexts().containsAll(Arrays.asList("10.00元", "0.06元")));
    }
}
