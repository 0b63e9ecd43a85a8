/*
 * Bottom-sheet dialog that confirms a withdrawal by showing the amount and the service charge.
 * newInstance stores both strings in the fragment arguments, and onCreate reads them back.
 * bindView then formats them and attaches the close and continue actions. Continue posts an RxBus
 * event tagged "53" before dismissing. Every dismissal, by either button or otherwise, notifies
 * the optional DismissListener.
 */
package com.galbevex.thd.ui.bank.withdraw;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.wheel.dialog.BaseDialogFragment;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

public class WithdrawDialog extends BaseDialogFragment {
    private String withdrawMoney;
    private String charge;

    /**
     * Passing values through arguments rather than setters keeps them when the system recreates
     * the fragment.
     */
    public static WithdrawDialog newInstance(String withdrawMoney, String charge) {
        WithdrawDialog withdrawDialog = new WithdrawDialog();
        Bundle bundle = new Bundle();
        bundle.putString("withdrawMoney", withdrawMoney);
        bundle.putString("charge", charge);
        withdrawDialog.setArguments(bundle);
        return withdrawDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Animation, bottom placement and size are set before super.onCreate. The height is a
        // quarter of the screen height.
        setAnimStyle(R.style.AnimBottom).setShowBottom(true);
        setSize(0, getScreenHeight(context) / 4);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            withdrawMoney = getArguments().getString("withdrawMoney");
            charge = getArguments().getString("charge");
        }
    }

    @Override
    public void bindView(BaseViewHolder holder, BaseDialogFragment dialog) {
        // A null amount shows "0.00元"; otherwise the formatted money has "元" appended. The charge
        // line follows the same rule.
        holder.setTextIfValid(R.id.withdraw_money, withdrawMoney == null ? "0.00元" : (CharSequence) (AppHelper.formatMoney(withdrawMoney) + "元"));
        holder.setTextIfValid(R.id.withdraw_service_charge, charge == null ? "0.00元" : (CharSequence) (AppHelper.formatMoney(charge) + "元"));

        holder.setChildOnClickListener(R.id.dialog_iv_dis, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        holder.setChildOnClickListener(R.id.dialog_continue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an empty string under the tag "53", so RxBus subscribers registered for
                // that tag react to the continue choice.
                RxBus.get().post("53", "");
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; when set, it runs after the base class has handled the
        // dismissal.
        if (null != dismissListener) {
            dismissListener.onDismissed();
        }

    }

    private WithdrawDialog.DismissListener dismissListener;

    public interface DismissListener {
        void onDismissed();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * The generated binding connects the dialog_iv_dis view to this method, and bindView also sets
     * a listener on that same id through the holder.
     */
    @OnClick(R.id.dialog_iv_dis)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_withdraw;
    }
}
