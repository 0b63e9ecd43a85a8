/*
 * Lets the user pick a bank from the list BankPresenter loads once in initData. Tapping a row
 * posts that BankBean on RxBus tag "34", which BindBankActivity subscribes to, and closes the
 * screen. showData treats every result as the bank list whatever its type code, and errors show as
 * a short toast.
 */
package com.galbevex.thd.ui.bank;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.BankBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class SelectBankActivity extends BaseActivity implements BankContract.BankView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Created in initData before the load starts, because showData writes into it.
     */
    private SelectBankAdapter bankAdapter;
    private List<BankBean> bankList;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    protected BankPresenter newPresenter() {
        return new BankPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucent(this);
        customhead.setLeftClickListener(v -> onBackClick(v));
        bankList = new ArrayList<>();
        bankAdapter = new SelectBankAdapter();
        recyclerview.setAdapter(bankAdapter);
        recyclerview.addItemDecoration(new ItemDivider());
        ((BankPresenter) presenter).loadBankList(context);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void initListeners() {
        bankAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Posts the list item itself, so the receiver gets the tapped BankBean with the bankInfoId
        // and bankName the form uses.
        RxBus.get().post("34", adapter.getData().get(position));
        finish();
    }

    @Override
    public void showUserInfo(UserBean userBean) {

    }

    @Override
    public <T> void showData(T data, int type) {
        // Unchecked cast: any type code is taken to carry a List<BankBean>.
        bankList = (List<BankBean>) data;
        bankAdapter.setNewData(bankList);
    }

    @Override
    public void showError(ThdException e, int type) {
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_bank;
    }

    @Override
    public void onError2(ThdException e) {

    }
}
