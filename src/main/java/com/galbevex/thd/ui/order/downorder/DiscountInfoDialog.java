/*
 * Bottom dialog that shows a title, discount text and a checkbox. newInstance stores both strings
 * in the arguments, and onCreate reads them back. The confirm view posts the checkbox state on
 * RxBus and dismisses. The close icon only dismisses. Every dismissal notifies the optional
 * DismissListener.
 */
package com.galbevex.thd.ui.order.downorder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.wheel.dialog.BaseDialogFragment;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

/**
 * 提示信息
 */
public class DiscountInfoDialog extends BaseDialogFragment {
    private String title;
    private String discountDetail;
    private DismissListener dismissListener;

    /**
     * The bundle keys must match those read in onCreate.
     */
    public static DiscountInfoDialog newInstance(String title, String discountDetail) {
        DiscountInfoDialog noticeDialogFragment = new DiscountInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("discountDetailBeanStr", discountDetail);
        noticeDialogFragment.setArguments(bundle);
        return noticeDialogFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_discount_vip;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Animation, bottom placement and a height of one sixth of the screen are set before
        // super.onCreate.
        setAnimStyle(R.style.AnimBottom).setShowBottom(true);
        setSize(0, getScreenHeight(context) / 6);
        super.onCreate(savedInstanceState);
        // Without arguments, title and discountDetail stay null.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            discountDetail = getArguments().getString("discountDetailBeanStr");

        }
    }


    @Override
    public void bindView(BaseViewHolder holder, BaseDialogFragment dialog) {
        holder.setTextIfValid(R.id.tv_title, title);
        CheckBox checkbox = (CheckBox) holder.findView(R.id.checkbox);


        holder.setChildOnClickListener(R.id.dialog_dis,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Posts whether the box is checked at the moment of the tap, then closes.
                RxBus.get().post("38", checkbox.isChecked());
                dismiss();
            }
        });
        holder.setTextIfValid(R.id.text_use, discountDetail);

        // The same close view is also wired to onViewClicked through the generated view binding.
        holder.setChildOnClickListener(R.id.dialog_iv_dis, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether from confirm, close or outside the dialog.
        if (dismissListener != null) dismissListener.onDismissed();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @OnClick(R.id.dialog_iv_dis)
    public void onViewClicked() {
        dismiss();
    }

    public interface DismissListener {
        void onDismissed();
    }
}
