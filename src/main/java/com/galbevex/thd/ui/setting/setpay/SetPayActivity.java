/*
 * Collects a six-digit payment password through a PaymentView and runs one of three flows, chosen
 * in initViews() from the intent's "title" and "code" extras: set (enter twice and compare),
 * forgot (enter twice, then submit with the code) and change (verify the old password, then enter
 * a new one). inputCount and firstPassword carry the stage from one entry to the next. Each
 * submission goes to SetPayPresenter, whose results come back through the View2 callbacks, which
 * advance, reset or close the screen.
 */
package com.galbevex.thd.ui.setting.setpay;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.PaymentView;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

/*
* 支付密码相关
* 0.设置：密码两次输入
* 1.修改：原密码--新密码
* 2.忘记：密码两次输入
*/
public class SetPayActivity extends BaseActivity<SetPayPresenter> implements SetPayContract.View2 {
  @BindView(R.id.customhead)
  CustomHeadLayout customhead;
  @BindView(R.id.setpay_payview)
  PaymentView payview;
  @BindView(R.id.setpay_hint)
  TextView tv_hint;

  private String title;

  /**
   * true：设置，false：修改
   */
  private boolean isSetting;
  private String firstPassword;//第一次输入的密码
  /**
   * Counts completed entries in the current attempt; it is set back to 0 whenever the user has to
   * start over.
   */
  private int inputCount = 0;
  @Override
  protected SetPayPresenter createPresenter() {
    return createSetPayPresenter();
  }
  protected SetPayPresenter createSetPayPresenter() {
    return new SetPayPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setpay;
  }

  @Override
  protected boolean useEventBus() {
    return true;
  }

  @Override
  protected void initViews() {
    StatusBarUtils.setStatusBar(this);

    title = getIntent().getStringExtra("title");
    customhead.setText(title);
    customhead.setLeftClickListener(this::onBackClick);


    // A missing title extra makes contains() throw; any title containing "设置" selects the
    // two-entry flow.
    if (title.contains("设置")) {
      isSetting = true;
      tv_hint.setText("请输入6位支付密码");
    } else {
      isSetting = false;
      tv_hint.setText("验证原6位数字支付密码");
    }

    payview.setOnFinishInput(this::onPayInputFinished);
  }

  private void onBackClick(View view) {
    finish();
  }

  private void onPayInputFinished(String pwd, boolean isInputComplete) {
    if (isSetting) {
      onSetPasswordInput(pwd);
    } else {
      onChangePasswordInput(pwd);
    }
  }

  private void onSetPasswordInput(String pwd) {
    inputCount++;
    // A matching second entry is submitted; a mismatch resets the count to 0. After a failed
    // submission the count stays at 2 or more, so each later entry is compared with the same
    // firstPassword.
    if (inputCount >= 2) {
      if (firstPassword.equals(pwd)) {
        if (getIntent().hasExtra("code")) {
          //忘记密码提交
          presenter.findPayPassword(context,getIntent().getStringExtra("code"), pwd);
        }else {
          //设置密码提交
          presenter.setPayPassword(context,pwd);
        }
      } else {
        inputCount = 0;
        payview.clearWithDelay();
        tv_hint.setText("请输入6位支付密码");
        ToastUtils.showShortSafe("两次输入的密码不一致，请重试");
      }
    } else {
      if (inputCount == 1) {
        firstPassword = pwd;
        payview.clearWithDelay();
        tv_hint.setText("请再次输入，以确认密码");
      }
    }
  }

  private void onChangePasswordInput(String pwd) {
    inputCount++;

    //根据当前输入数量判定是验证原密码还是设置新密码
    if (inputCount >= 2) {
      // firstPassword holds the old password from the first entry; a rejected check resets the
      // count to 0, which sends the user back to entering the old password.
      presenter.changePayPassword(context,firstPassword, pwd);
    } else {
      if (inputCount == 1) {
        firstPassword = pwd;
        presenter.verifyPayPassword(context,pwd);
      }
    }
  }

  @Override
  public void onSetPayResult(boolean isSuccess, String msg) {
    if (isSuccess) {
      finish();
      // The change flow's final result also arrives here, because the presenter reports it through
      // this callback.
      UserUtils.setPayPasswordStatus(true);
      ToastUtils.showShortSafe("设置成功");
    } else {
      ToastUtils.showShortSafe(msg);
    }
  }

  @Override
  public void onChangePayResult(boolean isSuccess, String msg) {
    if (isSuccess) {
      tv_hint.setText("请输入新的6位支付密码");
    } else {
      inputCount = 0;
      ToastUtils.showShortSafe(msg);
    }
    payview.clearWithDelay();
  }

  @Override
  public void onFindPayResult(boolean isSuccess) {
    if (isSuccess) {
      finish();
      RxBus.get().post("28","");
      ToastUtils.showShortSafe("找回支付密码成功");
    } else {
      ToastUtils.showShortSafe("找回支付密码失败");
    }
  }

  @Override
  public void onError2(ThdException e) {
    ToastUtils.showShortSafe(e.message);
  }

}
