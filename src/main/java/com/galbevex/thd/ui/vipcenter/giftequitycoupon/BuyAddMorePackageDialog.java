/*
 * Bottom-sheet dialog that shows one increment coupon package's details and prices and leads to
 * payment. newInstance stores the package JSON under "bean", and onCreate parses it into
 * couponBean before bindView fills the views. When the bean is empty, only the close button is
 * wired. The pay button starts PayActivity with the same JSON under "purchaseCouponPackage" and
 * flag set to false, then closes the dialog.
 */
package com.galbevex.thd.ui.vipcenter.giftequitycoupon;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.RightCouponListBean;
import com.galbevex.thd.ui.pay.PayActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.dialog.BaseDialogFragment;
import com.galbevex.thd.wheel.recyclerview.BaseViewHolder;

/***
 * 购买增值券包弹窗
 */
public class BuyAddMorePackageDialog extends BaseDialogFragment {
    /**
     * Set only in onCreate; it stays null when there are no arguments, and bindView checks it
     * before use.
     */
    private RightCouponListBean.RightsIncrementCouponBean couponBean;

    /**
     * Putting the JSON in fragment arguments rather than a field means it is still there when the
     * fragment is recreated.
     */
    public static BuyAddMorePackageDialog newInstance(String json) {
        BuyAddMorePackageDialog dialog = new BuyAddMorePackageDialog();
        Bundle arguments = new Bundle();
        arguments.putString("bean", json);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setAnimStyle returns the dialog, which lets setShowBottom be chained; both are set
        // before super.onCreate runs.
        setAnimStyle(R.style.AnimBottom).setShowBottom(true);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            couponBean = GsonUtils.fromJson(getArguments().getString("bean"), RightCouponListBean.RightsIncrementCouponBean.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_buy_addmorepackage;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindView(BaseViewHolder holder, BaseDialogFragment dialog) {
        // Wired before the bean check, so the dialog can still be closed even with no data.
        holder.setChildOnClickListener(R.id.dialog_iv_dis, this::onCloseClick);
        if (!ValidationUtils.isEmpty(couponBean)) {
            Spannable content = new SpannableString("" + couponBean.couponNum + "");
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(context, 20.0f));
            // Enlarges the leading characters that match couponNum's digits to 20sp; for example,
            // couponNum 5 gives a span over character 0 only.
            content.setSpan(absoluteSizeSpan, 0, String.valueOf(couponBean.couponNum).length(), Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setTextIfValid(R.id.coupon_num, content);
            holder.setTextIfValid(R.id.coupon_name, couponBean.packageName);
            holder.setTextIfValid(R.id.coupon_time, "" + couponBean.endDateStr);
            TextView oldPrice = holder.findView(R.id.oldPrice);
            TextPaint paint = oldPrice.getPaint();
            paint.setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG);
            // An originPrice of 0 means no old price is shown.
            if (couponBean.originPrice == 0) {
                oldPrice.setVisibility(View.GONE);
            } else {
                oldPrice.setText("" + AppHelper.formatMoney(couponBean.originPrice));
            }
            holder.setTextIfValid(R.id.newPrice, "" + AppHelper.formatMoney(couponBean.purchasePrice));

            // The validity line is shown only when validDays is non-zero; for example, validDays
            // 30 shows it and 0 hides it.
            holder.setVisible(R.id.after_buy, couponBean.validDays != 0);
            String day = couponBean.validDays == 0 ? "" : "" + couponBean.validDays;
            holder.setMoneyView(R.id.after_buy, AppHelper.htmlColored(day + "", "", "", "").toString());

            // The savings label appears only when there is an original price that is not below the
            // purchase price; for example, origin 99 and purchase 79 show 20, while origin 50 and
            // purchase 60 hide it.
            holder.setVisible(R.id.discounts, couponBean.originPrice != 0 && (couponBean.originPrice - couponBean.purchasePrice) >= 0);
            holder.setTextIfValid(R.id.discounts, "" + AppHelper.trimZeros(couponBean.originPrice - couponBean.purchasePrice));

            // The pay button shows purchasePrice passed through trimZeros, not formatMoney as the
            // price label uses.
            holder.setTextIfValid(R.id.topay, "" + AppHelper.trimZeros(couponBean.purchasePrice));
            holder.setChildOnClickListener(R.id.topay, this::onPayClick);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onPayClick(View view) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("flag", false);
        // The same bean is serialized again so PayActivity receives the package rather than an id.
        intent.putExtra("purchaseCouponPackage", GsonUtils.toJson(couponBean));
        startActivity(intent);
        // The dialog closes after the payment screen starts, so going back does not return to it.
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
