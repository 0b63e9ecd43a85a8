/*
 * Shows the payment-password menu with two entries: one opens SetPayActivity to change the
 * password, the other opens VerCodeActivity for SMS verification using the stored phone number.
 * Clicks reach change() and find() through the listeners in PayPwdActivity_ViewBinding.
 */
package com.galbevex.thd.ui.setting.setpay;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.ui.mian.login.VerCodeActivity;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.view.CustomHeadLayout;

public class PayPwdActivity extends BaseActivity {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paypwd;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBar(this);

        customhead.setLeftClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.paypwd_change)
    public void change() {
        Intent intent = new Intent(context, SetPayActivity.class);
        // SetPayActivity picks its flow from this title; it lacks "设置", so the old-then-new
        // password flow runs.
        intent.putExtra("title", "修改支付密码");
        startActivity(intent);
    }

    @OnClick(R.id.paypwd_find)
    public void find() {
        Intent intent = new Intent(context, VerCodeActivity.class);
        intent.putExtra("tel", UserUtils.getPhone());
        intent.putExtra("title", "短信验证");
        startActivity(intent);
    }
}
