/*
 * Renders each BankBean as an item_mybank card. The card background is tinted by its colour code,
 * the logo loads through GlideUtils, and the bank name and last four digits of the card number are
 * shown.
 */
package com.galbevex.thd.ui.bank;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.BankBean;
import com.galbevex.thd.utils.GlideUtils;

public class MyBankAdapter extends BaseQuickAdapter<BankBean, BaseViewHolder> {

    public MyBankAdapter() {
        super(R.layout.item_mybank);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankBean item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, BankBean bankBean) {
        // The else branch clears the filter because rows are recycled; without it, a row reused
        // from a tinted card would keep the old colour.
        if (!TextUtils.isEmpty(bankBean.colourCode)) {
            ImageView img_bg = helper.getView(R.id.mybank_bg_img);
            img_bg.setColorFilter(Color.parseColor(bankBean.colourCode));
        } else {
            ((ImageView) helper.getView(R.id.mybank_bg_img)).clearColorFilter();
        }
        GlideUtils.loadDefault((ImageView) helper.getView(R.id.mybank_logo), bankBean.bankLogo);
        helper.setText(R.id.mybank_name, bankBean.bankName);
        // Show only the last four digits of the card number
        try {
            // For example, "123456789" shows "6789". A null number, or one shorter than four
            // characters, throws and falls into the catch, which blanks the field.
            helper.setText(R.id.mybank_num, bankBean.bankCardNo.substring(bankBean.bankCardNo.length() - 4, bankBean.bankCardNo.length()));
        } catch (Exception e) {
            e.printStackTrace();
            helper.setText(R.id.mybank_num, "");
        }
    }
}
