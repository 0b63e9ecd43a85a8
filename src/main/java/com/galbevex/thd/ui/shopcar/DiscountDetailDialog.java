/*
 * Dialog shown at the bottom with the AnimBottom style that displays a price breakdown passed in
 * as JSON text. newInstance stores the string in the arguments, onCreate copies it into
 * discountDetailJson, and bindView parses it into a ShopCarBean.DiscountDetailBean to fill five
 * price rows. Any dismissal runs onDismiss, which notifies the optional DismissCallback.
 */
package com.galbevex.thd.ui.shopcar;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.ShopCarBean;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.wheel.dialog.BaseDialogFragment;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

public class DiscountDetailDialog extends BaseDialogFragment {

    private String discountDetailJson;

    /**
     * Takes the breakdown already serialized to JSON; keeping it in the argument Bundle lets
     * onCreate read it back when the fragment is recreated.
     */
    public static DiscountDetailDialog newInstance(String discountDetailBean) {
        DiscountDetailDialog dialog = new DiscountDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putString("discountDetailBean", discountDetailBean);
        dialog.setArguments(bundle);
        return dialog;
    }

    private DismissCallback dismissListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setAnimStyle(R.style.AnimBottom).setShowBottom(true);
        super.onCreate(savedInstanceState);
        // Without arguments discountDetailJson stays null.
        if (getArguments() != null) {
            discountDetailJson = getArguments().getString("discountDetailBean");
        }
    }

    @Override
    public void bindView(BaseViewHolder holder, BaseDialogFragment dialog) {
        ShopCarBean.DiscountDetailBean discountDetailBean = GsonUtils.fromJson(discountDetailJson, ShopCarBean.DiscountDetailBean.class);
        // If parsing yields null the five rows keep their layout text. Values are appended without
        // formatting: totalPrice 100 and storeDiscount 5 show as "¥100" and "-¥5".
        if (discountDetailBean != null) {
            holder.setTextIfValid(R.id.discount_detail_allPrice, "¥" + discountDetailBean.totalPrice);
            holder.setTextIfValid(R.id.discount_detail_store, "-¥" + discountDetailBean.storeDiscount);
            holder.setTextIfValid(R.id.discount_detail_vip, "-¥" + discountDetailBean.vipDiscount);
            holder.setTextIfValid(R.id.discount_detail_allDisc, "-¥" + discountDetailBean.totalDiscount);
            holder.setTextIfValid(R.id.discount_detail_sum, "¥" + discountDetailBean.realTotalPrice);
        }
        holder.setChildOnClickListener(R.id.dialog_iv_dis, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() leads to onDismiss, so closing through this icon also fires the
                // callback.
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called after the base class handles the dismissal; if setDismissListener was never
        // called, nothing is notified.
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    public void setDismissListener(DismissCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 回调
     */
    public interface DismissCallback {
        //关闭
        void onDismissed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_discount_detail;
    }
}
