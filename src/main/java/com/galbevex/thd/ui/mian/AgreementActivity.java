/*
 * Shows a titled agreement page whose body is fetched through LoginPresenter.loadProtocol and
 * rendered as HTML. initViews reads the title and protocol type from the intent extras "title" and
 * "articleProtocolType", sets the header text, and then calls reloadData. reloadData asks the
 * presenter for that protocol type with "2". The result comes back through showResult, which acts
 * only on tag 2; the other LoginView callbacks do nothing. The header's left button finishes the
 * activity.
 */
package com.galbevex.thd.ui.mian;

import android.text.Html;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.contract.LoginContract;
import com.galbevex.thd.mvp.bean.ProtocolBean;
import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.mvp.presenter.LoginPresenter;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class AgreementActivity extends BaseActivity implements LoginContract.LoginView {
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout custom_head;
    @BindView(R.id.agreement_con)
    TextView tv_con;
    private String protocolType;

    @Override
    protected IPresenter createPresenter() {
        // newPresenter's return type is LoginPresenter, so the cast in reloadData holds for any
        // override of it.
        return newPresenter();
    }

    protected LoginPresenter newPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        String title = getIntent().getStringExtra("title");
        protocolType = getIntent().getStringExtra("articleProtocolType");
        custom_head.setText(title);
        // reloadData must run after protocolType is read, because the request sends it.
        reloadData();
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        ((LoginPresenter) presenter).loadProtocol(context, protocolType, "2");
    }

    @Override
    protected void initListeners() {
        custom_head.setLeftClickListener(this::onBackClick);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading(boolean isLoading) {

    }

    @Override
    public void showUser(UserBean userBean) {

    }

    @Override
    public <T> void showResult(T t, int tag) {
        if (tag == 2) {
            ProtocolBean bean = (ProtocolBean) t;
            if (!ValidationUtils.isEmpty(bean)) {
                // A null content is rendered as empty text.
                tv_con.setText(Html.fromHtml(bean.content == null ? "" : bean.content));
            }
        }
    }

    @Override
    public void onError2(ThdException e) {

    }

    private void onBackClick(View view) {
        finish();
    }
}
