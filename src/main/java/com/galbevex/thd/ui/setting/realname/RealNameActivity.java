/*
 * Real-name verification screen: it either shows the stored, verified name and ID card read-only
 * or lets the user enter and submit them. A submission is checked locally and then sent through
 * RealNamePresenter, which calls back onDelayedSuccess or onError2. On success the screen posts
 * two RxBus events and closes.
 */
package com.galbevex.thd.ui.setting.realname;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.ClearEditText;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

/**
 * 实名认证部分
 */
public class RealNameActivity extends BaseActivity implements RealNameContract.View2 {

    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.realname_tv_msg)
    TextView tv_msg;
    @BindView(R.id.realname_et_name)
    ClearEditText et_name;
    @BindView(R.id.realname_et_idcard)
    ClearEditText et_idcard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_realname;
    }

    @Override
    protected RealNamePresenter createPresenter() {
        return new RealNamePresenter();
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(v -> onBackClick(v));
        customhead.setRightTextClickListener(v -> onRightTextClick(v));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The checks stop at the first failure: an empty name, an empty ID card, then an ID card that
     * fails ValidationUtils.isValidIdCard, each with its own toast. The values are trimmed before
     * they are sent, so entries of only spaces count as empty.
     */
    private void onRightTextClick(View view) {
        String name = et_name.getText().toString().trim();
        String idcard = et_idcard.getText().toString().trim();
        if (name.isEmpty()){
            ToastUtils.showShortSafe("姓名不能为空");
            return;
        }
        if (idcard.isEmpty()){
            ToastUtils.showShortSafe("身份证不能为空");
            return;
        }
        if (!ValidationUtils.isValidIdCard(idcard)){
            ToastUtils.showShortSafe("请输入正确的身份证号");
            return;
        }

        ((RealNamePresenter) presenter).submitRealName(context, name, idcard);
    }

    @Override
    protected void initViews() {
        StatusBarUtils.applyStatusBarStyle(this);
        StatusBarUtils.fitStatusBarSpace(context, statusBar);

        // Runs once, when the views are set up, so the form reflects the verification state stored
        // at the time the screen opens.
        applyAuthState();
    }

    private void applyAuthState() {
        // When the user is verified, the submit text is hidden, both fields are locked and filled
        // from UserUtils, and the message is hidden. Otherwise the submit text, editing and the
        // message are shown, and the fields keep whatever is typed.
        if (UserUtils.isRealName()) {
            customhead.setRightVis(false);
            et_idcard.setEdit(false);
            et_name.setEdit(false);
            tv_msg.setVisibility(View.GONE);
            et_name.setText(UserUtils.getDisplayName());
            et_idcard.setText(UserUtils.getIdentityCard());
        } else {
            customhead.setRightVis(true);
            et_idcard.setEdit(true);
            et_name.setEdit(true);
            tv_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDelayedSuccess() {
        ToastUtils.showShortSafe("认证成功");
        // Posts two tags before finishing: "2" with an empty payload and "8" with "true".
        RxBus.get().post("2","");
        RxBus.get().post("8","true");
        finish();
    }

    @Override
    public void onError2(ThdException e) {
        ToastUtils.showShortSafe(e.message);
    }
}
