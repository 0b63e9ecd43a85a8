/*
 * Lets the user swap the account phone number: it shows the current number masked, requests SMS
 * codes for the old and the new number, checks the form, and hands the old code, new code and new
 * number to ChangeTelPresenter. Each "get code" button has its own 60-second CountDownTimer, which
 * disables the button and shows the seconds left. The presenter reports back through
 * onChangeSuccess, which posts an RxBus event and closes the screen, or through onError2, which
 * shows the error text. The timers are created in initViews and must exist before either button is
 * tapped, and onDestroy cancels them.
 */
package com.galbevex.thd.ui.setting.changetel;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

/**
 * 更改手机号码
 */
public class ChangeTelActivity extends BaseActivity implements ChangeTelContract.View2 {

    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.changetel_tv_oldtel)
    TextView tv_oldtel;
    @BindView(R.id.changetel_et_oldcode)
    EditText et_oldcode;
    @BindView(R.id.changetel_et_newtel)
    EditText et_newtel;
    @BindView(R.id.changetel_et_newcode)
    EditText et_newcode;
    @BindView(R.id.changetel_getcode_old)
    TextView tv_getcode_old;
    @BindView(R.id.changetel_getcode_new)
    TextView tv_getcode_new;

    /**
     * Filled from the form only when the header's right text is tapped, and read only inside
     * onRightTextClick.
     */
    private String oldCodeValue, newCodeValue, newTelValue;

    /**
     * Created in initTimers and null until initViews has run.
     */
    private CountDownTimer oldCodeTimer, newCodeTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changetel;
    }

    @Override
    protected ChangeTelPresenter createPresenter() {
        return new ChangeTelPresenter();
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(v -> onBackClick(v));
        // The header's right-hand text acts as the submit button for the change.
        customhead.setRightTextClickListener(v -> onRightTextClick(v));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The checks run in a fixed order and stop at the first failure. An empty old-phone code shows
     * a toast, an invalid new number returns without a toast from this method, and an empty
     * new-phone code shows a toast. The request goes out only when all three pass, and because the
     * text is trimmed, input of only spaces counts as empty.
     */
    private void onRightTextClick(View view) {
        oldCodeValue = et_oldcode.getText().toString().trim();
        newCodeValue = et_newcode.getText().toString().trim();
        newTelValue = et_newtel.getText().toString().trim();

        if (oldCodeValue.isEmpty()) {
            ToastUtils.showShortSafe("请输入原手机验证码");
            return;
        }
        if (!ValidationUtils.isValidPhone(newTelValue)) {
            return;
        }
        if (newCodeValue.isEmpty()) {
            ToastUtils.showShortSafe("请输入新手机验证码");
            return;
        }

        ((ChangeTelPresenter) presenter).changePhone(context, oldCodeValue, newCodeValue, newTelValue);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.applyStatusBarStyle(this);
        StatusBarUtils.fitStatusBarSpace(context, statusBar);

        // The stored phone is masked only for display; oldCode still reads the full number from
        // UserUtils when it requests the code.
        tv_oldtel.setText(ValidationUtils.maskPhone(UserUtils.getPhone()));

        initTimers();
    }

    private void initTimers() {
        // Runs for 60000 ms with a tick every 1000 ms. Each tick disables the button and shows
        // whole seconds left by integer division, so 42500 ms left gives "42 s". onFinish makes
        // the button clickable again and restores the original label.
        oldCodeTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_getcode_old.setClickable(false);
                tv_getcode_old.setText(millisUntilFinished / 1000 + " s");
            }

            @Override
            public void onFinish() {
                tv_getcode_old.setClickable(true);
                tv_getcode_old.setText("获取验证码");
            }
        };
        // Same countdown as the old-phone timer, on the new-phone button, so the two run
        // independently.
        newCodeTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_getcode_new.setClickable(false);
                tv_getcode_new.setText(millisUntilFinished / 1000 + " s");
            }

            @Override
            public void onFinish() {
                tv_getcode_new.setClickable(true);
                tv_getcode_new.setText("获取验证码");
            }
        };
    }

    @OnClick(R.id.changetel_getcode_old)
    public void oldCode() {
        // The countdown starts before the request is sent, so the button stays locked whatever the
        // request's outcome.
        oldCodeTimer.start();
        ((ChangeTelPresenter) presenter).sendVerifyCode(context, UserUtils.getPhone());
    }

    @OnClick(R.id.changetel_getcode_new)
    public void newCode() {
        // The countdown starts on every tap, but a code is requested only when the typed number
        // passes isValidPhone.
        newCodeTimer.start();
        if (ValidationUtils.isValidPhone(et_newtel.getText().toString().trim())) {
            ((ChangeTelPresenter) presenter).sendVerifyCode(context, et_newtel.getText().toString().trim());
        }
    }

    @Override
    public void onError2(ThdException e) {
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    public void onChangeSuccess(BaseBean baseBean) {
        ToastUtils.showShortSafe("修改成功");
        // Posts an empty payload under tag "2" so that subscribers elsewhere hear of the change
        // before the screen closes.
        RxBus.get().post("2", "");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, which would otherwise keep updating the button views
        // after the screen is destroyed.
        if (oldCodeTimer != null && newCodeTimer != null) {
            oldCodeTimer.cancel();
            newCodeTimer.cancel();
        }
    }
}
