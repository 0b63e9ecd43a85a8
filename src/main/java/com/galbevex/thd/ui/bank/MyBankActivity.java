/*
 * Lists the user's saved bank cards, with an "add card" footer that opens BindBankActivity. The
 * list reloads through BankPresenter on every onResume, so a card added elsewhere shows on return.
 * showData branches on a type code: type 1 replaces the list, and type 5 toasts and reloads when
 * the delete result is true. Tapping a card has two outcomes. If a WithdrawActivity is alive, the
 * card is posted on RxBus tag "35" and this screen closes; otherwise a bottom dialog offers
 * deletion, titled with the bank name and the card's last digits.
 */
package com.galbevex.thd.ui.bank;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.BankBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.ui.bank.withdraw.WithdrawActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class MyBankActivity extends BaseActivity implements BankContract.BankView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Set in initData; initListeners and showData dereference it afterwards.
     */
    private MyBankAdapter bankAdapter;
    /**
     * Replaced wholesale by each type-1 result rather than edited in place.
     */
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
        bankAdapter = new MyBankAdapter();
        // The footer is added before the adapter is attached and sits after the last card.
        bankAdapter.addFooterView(onDelayedSuccess());
        recyclerview.setAdapter(bankAdapter);
    }

    private void onBackClick(View v) {
        finish();
    }

    private View onDelayedSuccess() {
        // Inflated with recyclerview as parent but attachToRoot false, so layout params fit the
        // list while the adapter does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bank_btn, recyclerview, false);
        view.findViewById(R.id.mybank_add).setOnClickListener(v -> onAddBankClick(v));
        return view;
    }

    private void onAddBankClick(View v) {
        AppHelper.startActivityIfLogin(context, BindBankActivity.class);
    }

    @Override
    protected void initListeners() {
        bankAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // When opened from withdrawal, hand the chosen card back instead of offering deletion
        if (App.getInstance().getActivity(WithdrawActivity.class) != null) {
            // The raw list item is posted, so tag "35" receivers get the tapped BankBean.
            RxBus.get().post("35", adapter.getData().get(position));
            finish();
        } else {
            BankBean bankBean = (BankBean) adapter.getData().get(position);
            // Only a non-null item opens the dialog, so a null entry does nothing.
            if (bankBean != null) {
                showDeleteDialog(bankBean);
            }
        }
    }

    private void showDeleteDialog(BankBean bankBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete, null, false);
        BottomListDialog dialog = new BottomListDialog(context, view);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BankPresenter) presenter).deleteBankCard(context, Long.valueOf(bankBean.bankCardId));
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // The title is set only for a non-empty number. A number of 4 or fewer characters is shown
        // whole; otherwise only the last four show, so "6222021234" shows "1234".
        String bankCardNum = bankBean.bankCardNo;
        if (!ValidationUtils.isEmpty((Object) bankCardNum)) {
            if (bankCardNum.length() <= 4) {
                tv_title.setText("您可对 " + bankBean.bankName + " 尾号" + bankCardNum + "的" + " 储蓄卡" + " 进行操作");
            } else {
                tv_title.setText("您可对 " + bankBean.bankName + " 尾号" + bankCardNum.substring(bankCardNum.length() - 4, bankCardNum.length()) + "的" + " 储蓄卡" + " 进行操作");
            }
        }
        // Shown even when the title was left unset for an empty number.
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((BankPresenter) presenter).loadUserBankList(context);
    }

    @Override
    public void showUserInfo(UserBean userBean) {

    }

    @Override
    public <T> void showData(T data, int type) {
        // Type 1 carries the card list, and the unchecked cast assumes List<BankBean>.
        if (type == 1) {
            bankList = (List<BankBean>) data;
            bankAdapter.setNewData(bankList);
        } else if (type == 5) {
            if (data != null) {
                if (data instanceof Boolean) {
                    if ((Boolean) data) {
                        ToastUtils.showShort("删除成功");
                        ((BankPresenter) presenter).loadUserBankList(context);
                    }
                }
            }
        }
    }

    @Override
    public void showError(ThdException e, int type) {
        // Every error type, including a failed delete, ends in the same short toast of the
        // message.
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mybank;
    }

    @Override
    public void onError2(ThdException e) {

    }
}
