/*
 * Shows the help center home, with a customer-service header above one card per help category.
 * Categories load through the presenter on start and on reload and arrive in onDataLoaded.
 * Scrolling adds each vertical delta to the base activity's state field, which ScrollUtils uses to
 * restyle the title bar. The service button checks throttling and login, then fetches the service
 * phone number and shows it in a dialog. After the user confirms and the phone permission is
 * granted, it opens the dialer with that number.
 */
package com.galbevex.thd.ui.mine.help;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.HelpBean;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.ScrollUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class MyHelpActivity extends BaseActivity implements HelpContract.HelpView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    private HelpAdapter adapter;
    /**
     * Holds the list object that was last given to the adapter.
     */
    private List<HelpBean> helpList;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter ();
    }

    protected HelpPresenter newPresenter() {
        return new HelpPresenter ();
    }

    @Override
    protected void initLoadParams(Object... objArr) {
        // Uses the same base loading setup as the category list screen, keyed to the recycler
        // view.
        super.initLoadParams (true, R.id.recyclerview);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        StatusBarUtils.setStatusBar (this);
        customhead.setLeftClickListener ((v)->closePage (v));
        adapter=new HelpAdapter (context);
        // The header belongs to the adapter, so it scrolls along with the category cards.
        adapter.addHeaderView (onDelayedSuccess ());
        recyclerView.setAdapter (adapter);
        // Loading shows before the request, so the base placeholder covers the list until a result
        // or an error arrives.
        showLoading ();
        ((HelpPresenter) presenter).loadHelpCategories (context);
    }

    @Override
    protected void initListeners() {
        recyclerView.addOnScrollListener (new RecyclerView.OnScrollListener () {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is the change since the last callback, so state tracks the running total. For
                // example, scrolls of 40 and then -15 leave state 25 above where it began.
                state = state + dy;
                ScrollUtils.updateHead (state, recyclerView, customhead, 1756303);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myhelp;
    }

    @Override
    protected void reloadData() {
        // Retry repeats the start-up sequence: show loading, then request the categories again.
        showLoading ();
        ((HelpPresenter) presenter).loadHelpCategories (context);
    }

    private void closePage(View v) {
        finish ();
    }

    private View onDelayedSuccess() {
        // The service button lives in the adapter header, not in the activity layout, so its click
        // handler is attached here after inflation rather than through view binding.
        View view= LayoutInflater.from (context).inflate(R.layout.layout_help_head,recyclerView,false);
        ((TextView) view.findViewById (R.id.help_head_kf)).setOnClickListener ((v)->onKfClick (v));
        return view;
    }

    private void onKfClick(View v) {
        // A tap that the throttle refuses does nothing.
        if(ClickThrottleUtils.isClickAllowed()) {
            // Signed-out users go to the login screen instead, and no number is fetched.
            if (UserUtils.isLogin()) {
                RetrofitManager.getInstance().createApiService().queryAppGetWebSiteTel()
                        .compose(RxSchedulers.schedulersTransformer())
                        .subscribe(new ResponseObserver(new BasePresenter(), context) {
                            @Override
                            protected void handleSuccess(Object t) {
                                showServicePhoneDialog((BaseBean<String>) t);
                            }

                            /**
                             * 显示客服电话弹窗
                             */
                            protected void showServicePhoneDialog(BaseBean<String> response) {
                                // The dialog text is the fetched number passed through
                                // AppHelper.htmlColored. The callback receives whether the user
                                // confirmed.
                                HintDialog phoneDialog = new HintDialog(MyHelpActivity.this.context, R.style.BaseDialog, AppHelper.htmlColored(response.data, "", "", ""), (dialog, confirmed) -> onDialogConfirmed(response, dialog, confirmed));
                                phoneDialog.show();
                            }

                            private void onDialogConfirmed(BaseBean<String> response, Dialog dialog, boolean confirmed) {
                                //关闭弹窗
                                dialog.dismiss();
                                // The dialog closes on either button; only a confirm goes on to
                                // request CALL_PHONE.
                                if (confirmed) {
                                    // The permission request runs against the application context,
                                    // and dialPhone runs only from the granted callback.
                                    AndPermission.with(App.getAppContext()).runtime()
                                            .permission(Manifest.permission.CALL_PHONE)
                                            .onGranted((data) -> dialPhone(response, data))
                                            .onDenied(data -> onPermissionDenied(data)).start();
                                }
                            }

                            /**
                             * 拨打电话
                             */
                            private void dialPhone(BaseBean<String> response, List<String> data) {
                                Intent intent = new Intent();
                                // ACTION_DIAL opens the dialer with the number filled in and
                                // leaves the user to place the call.
                                intent.setAction(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + response.data));
                                MyHelpActivity.this.context.startActivity(intent);
                            }

                            /**
                             * 权限禁用
                             */
                            private void onPermissionDenied(List<String> data) {

                            }

                            @Override
                            protected void handleFailure(ThdException e) {
                                // A failed lookup resets AppHelper.servicePhone, and no dialog is
                                // shown.
                                AppHelper.servicePhone="";
                            }
                        });
            }else{
                context.startActivity(new Intent(context,LoginActivity.class));
            }
        }
    }

    @Override
    public void onRequestError(ThdException e, int type) {
        ToastUtils.showShortSafe (e.message);
        // After the toast, the base helper chooses between the error view and the list based on
        // the rows already loaded.
        showListOrError (adapter.getData());
    }

    @Override
    public <T> void onDataLoaded(T data, int type) {
        helpList=new ArrayList<> ();
        // Every tag is treated as the category list; this holds because this screen only ever
        // calls loadHelpCategories.
        helpList= (List<HelpBean>) data;
        adapter.setNewData (helpList);
        // showListOrEmpty switches to the empty state when the adapter holds no categories.
        showListOrEmpty (adapter.getData ());
    }

    @Override
    public void onError2(ThdException e) {

    }

}
