/*
 * Lets the user change their password by typing the old password, a new one and a confirmation,
 * then submitting all three to ChangePwdPresenter. Two checkboxes toggle whether the new and
 * confirmation fields show their text. The presenter reports back through onResult, which closes
 * the screen on success, or through onError2, which shows the error message.
 */
package com.galbevex.thd.ui.setting.changepwd;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

/**
 * 修改密码
 */

public class ChangePwdActivity extends BaseActivity implements ChangePwdContract.ChangePwdView {

    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.changepwd_old)
    EditText et_old;
    @BindView(R.id.changepwd_new)
    EditText et_new;
    @BindView(R.id.changepwd_againnew)
    EditText et_againnew;
    @BindView(R.id.changepwd_show)
    CheckBox box_show;
    @BindView(R.id.changepwd_showagain)
    CheckBox box_showagain;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changepwd;
    }

    /**
     * commit casts presenter to ChangePwdPresenter, so any override of this method must return
     * that type or a subclass.
     */
    protected ChangePwdPresenter newPresenter() {
        return new ChangePwdPresenter();
    }

    @Override
    protected void initViews() {
        StatusBarUtils.initStatusBar(this);
        // Sizes the statusBar spacer to the system status bar height so the header sits below it.
        StatusBarUtils.setStatusBarHeight(context,statusBar);
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(this::onBackClick);
        // Only the new-password and confirmation fields have visibility toggles; the old-password
        // field stays masked.
        box_show.setOnCheckedChangeListener(this::onShowChecked);
        box_showagain.setOnCheckedChangeListener(this::onShowAgainChecked);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onShowChecked(CompoundButton compoundButton, boolean b) {
        AppHelper.setPasswordVisible(et_new, b);
    }

    private void onShowAgainChecked(CompoundButton compoundButton, boolean b) {
        AppHelper.setPasswordVisible(et_againnew, b);
    }

    /**
     * All three inputs are trimmed and lowercased before they reach the presenter, so " Abc123"
     * and "abc123" are sent as the same password and validation runs on the lowercased text.
     */
    @OnClick({R.id.changepwd_commit})
    public void commit() {
        ((ChangePwdPresenter) presenter).commitPassword(et_old.getText().toString().trim().toLowerCase(),
                et_new.getText().toString().trim().toLowerCase(),
                et_againnew.getText().toString().trim().toLowerCase(), context);
    }

    @Override
    public void onResult(BaseBean resultBean) {
        // data is expected to be a Boolean: true means the change went through and the screen
        // closes, false means the old password was rejected and the user stays to retry.
        if ((Boolean) resultBean.data) {
            ToastUtils.showShortSafe("修改成功");
            finish();
        } else {
            ToastUtils.showShortSafe("验证旧密码不正确，请重新输入");
        }
    }

    @Override
    public void onError2(ThdException e) {
        ToastUtils.showShortSafe(e.message);
    }
}
