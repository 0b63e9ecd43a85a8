/*
 * Shows the level-up congratulation dialog for an UpgradeMessageEntity, styled with BaseDialog.
 * The views are filled in onCreate from the entity passed to the constructor, so it must be
 * non-null by the time the dialog is shown. The cancel control only closes the dialog, while the
 * upgrade control opens PartnerCenterActivity through AppHelper.startActivityIfLogin and then
 * closes it.
 */
package com.galbevex.thd.ui.partnercenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.UpgradeMessageEntity;
import com.galbevex.thd.utils.AppHelper;

public class UpgradeSuccessDialog extends Dialog {

    private Context context;
    private UpgradeMessageEntity upgradeMessage;

    public UpgradeSuccessDialog(@NonNull Context context, UpgradeMessageEntity upgradeMessage) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.upgradeMessage = upgradeMessage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_partner_level_up_success);

        bindViews();
    }

    private void bindViews() {
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        TextView tvNum = (TextView) findViewById(R.id.tv_num);

        tvName.setText(upgradeMessage.getIdentityTypeName());
        tvNum.setText(upgradeMessage.getEquityNum());
        // Builds a two-line greeting with the identity type name on the second line; if the name
        // is null, %s prints the text "null".
        tvContent.setText(String.format("恭喜您\n升级成为%s", upgradeMessage.getIdentityTypeName()));

        findViewById(R.id.cancle).setOnClickListener(this::onCancelClick);
        findViewById(R.id.tv_upgrade).setOnClickListener(this::onUpgradeClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onUpgradeClick(View view) {
        // The activity start is attempted first, and the dialog is dismissed afterwards whatever
        // that call does.
        AppHelper.startActivityIfLogin(context, PartnerCenterActivity.class);
        dismiss();
    }

}
