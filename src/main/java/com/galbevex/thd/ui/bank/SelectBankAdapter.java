/*
 * Shows each BankBean as an item_bank row with the bank name and a logo loaded through GlideUtils.
 * bindItem is protected, so a subclass can change a row's content while convert still routes
 * through it.
 */
package com.galbevex.thd.ui.bank;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.BankBean;
import com.galbevex.thd.utils.GlideUtils;

public class SelectBankAdapter extends BaseQuickAdapter<BankBean, BaseViewHolder> {

    public SelectBankAdapter() {
        super(R.layout.item_bank);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, BankBean bankBean) {
        helper.setText(R.id.bank_name, bankBean.bankName);
        GlideUtils.loadDefault((ImageView) helper.getView(R.id.bank_logo), bankBean.bankLogo);
    }
}
