/*
 * Shows the level held in the VipLevelUpInfoBean passed to the constructor: its name and logo, a
 * button that opens VipClubActivity through AppHelper.startActivityIfLogin, and a close icon that
 * dismisses the dialog. The views are filled once in onCreate.
 */
package com.galbevex.thd.ui.vipcenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.VipLevelUpInfoBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GlideUtils;

public class VipLevelUpDialog extends Dialog {
    private Context context;
    /**
     * Must be non-null by the time onCreate runs, because levelName and levelLogo are read from it
     * without a check.
     */
    private VipLevelUpInfoBean levelInfo;


    public VipLevelUpDialog(@NonNull Context context, VipLevelUpInfoBean levelInfo) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.levelInfo = levelInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_vip_level_up);
        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        //去看看
        TextView tvToSee = (TextView) findViewById(R.id.tv_tosee);
        //会员卡名字
        TextView tvVipName = (TextView) findViewById(R.id.tv_vipName);
        //会员logo
        ImageView ivVipLogo = (ImageView) findViewById(R.id.iv_vipLogo);
        //关闭
        ImageView ivDis = (ImageView) findViewById(R.id.iv_dis);

        // Both handlers ignore the clicked view; the button opens the VIP centre but does not
        // dismiss this dialog itself.
        tvToSee.setOnClickListener(v -> openVipCenter(v));
        ivDis.setOnClickListener(v -> closeDialog(v));

        //设置名字及logo
        tvVipName.setText(levelInfo.levelName);
        // detail_bg is shown until levelLogo has loaded.
        GlideUtils.loadWithPlaceholder(ivVipLogo, levelInfo.levelLogo,R.drawable.detail_bg);
    }

    /**
     * 打开会员中心
     */
    private void openVipCenter(View v) {
        //打开会员中心
        AppHelper.startActivityIfLogin(context, VipClubActivity.class);
    }

    /**
     * 关闭此对话框
     */
    private void closeDialog(View v) {
        dismiss();
    }
}
