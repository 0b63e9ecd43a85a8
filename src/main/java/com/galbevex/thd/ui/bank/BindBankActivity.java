/*
 * Form for adding a bank card, where the user types a name, opening bank, card number and phone.
 * The bank itself is picked on SelectBankActivity, which returns a BankBean on RxBus tag "34";
 * refresh() stores its bankInfoId and shows its name. The sure button hands all the inputs and
 * that id to BankPresenter for validation and submission. The BankView callbacks do nothing on
 * this screen.
 */
package com.galbevex.thd.ui.bank;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.BankBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class BindBankActivity extends BaseActivity implements BankContract.BankView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.bindbank_name)
    EditText et_name;
    @BindView(R.id.bindbank_openingBank)
    EditText et_openingBank;
    @BindView(R.id.bindbank_bankNo)
    EditText et_bankNo;
    @BindView(R.id.bindbank_tel)
    EditText et_tel;
    @BindView(R.id.bindbank_bank_name)
    TextView tv_bank_name;

    /**
     * Stays null until a bank arrives through refresh(), and sure() passes whatever it holds at
     * that moment.
     */
    private String bankInfoId;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected boolean useEventBus() {
        // Turning the bus on here is what lets refresh() receive tag "34" events.
        return true;
    }

    protected BankPresenter newPresenter() {
        return new BankPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucent(this);
        getWindow().setSoftInputMode(32);
        customhead.setLeftClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View v) {
        finish();
    }

    @OnClick(R.id.bindbank_agreement)
    public void agreement() {
    }

    @OnClick(R.id.bindbank_bank)
    public void bank() {
        // The selected bank comes back asynchronously through refresh(), not as an activity
        // result.
        AppHelper.startActivityIfLogin(context, SelectBankActivity.class);
    }

    @OnClick(R.id.bindbank_sure)
    public void sure() {
        ((BankPresenter) presenter).validateAndAddBankCard(context, et_name, et_openingBank, bankInfoId, et_bankNo, et_tel);
    }

    /**
     * Delivered on the main thread because the handler writes to tv_bank_name.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("34")
            }
    )
    public void refresh(BankBean bankBean) {
        bankInfoId = bankBean.bankInfoId;
        tv_bank_name.setText(bankBean.bankName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindbank;
    }

    @Override
    public void showUserInfo(UserBean userBean) {

    }

    @Override
    public <T> void showData(T data, int type) {

    }

    @Override
    public void showError(ThdException e, int type) {

    }

    @Override
    public void onError2(ThdException e) {

    }
}
