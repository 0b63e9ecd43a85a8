/*
 * Asks the server for an upgrade message on each checkUpgrade call and shows an
 * UpgradeSuccessDialog when the reply names an identity type. The request goes through the
 * RxSchedulers transformer and a ResponseObserver built with the stored Context, and handleFailure
 * does nothing here. A listener set with setUpgradeListener is told when the dialog closes.
 */
package com.galbevex.thd.ui.partnercenter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.UpgradeMessageEntity;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class UpgradeChecker {


    private Context context;
    private View rootView;
    private TextView nameView;
    private TextView contentView;
    private TextView numView;
    private UpgradeListener listener;
    private String title;

    public UpgradeChecker(Context context, View rootView) {
        this.context = context;
        init();
    }

    private void init() {
    }


    public void checkUpgrade() {
        RetrofitManager.getInstance().createApiService().queryOrderProfitComputeReturn()
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(new BasePresenter(), context) {

                    @Override
                    protected void handleSuccess(Object o) {
                        // The cast expects the success payload to be a BaseBean holding an
                        // UpgradeMessageEntity.
                        showUpgradeDialog((BaseBean<UpgradeMessageEntity>) o);
                    }

                    protected void showUpgradeDialog(BaseBean<UpgradeMessageEntity> bean) {
                        // Missing data or an empty identity type name counts as nothing to
                        // announce, so no dialog is shown and the listener is never called.
                        if (bean.data == null || TextUtils.isEmpty(bean.data.getIdentityTypeName())) {
                            return;
                        }
                        UpgradeMessageEntity upgradeMessageEntity = bean.data;
                        UpgradeSuccessDialog dialog = new UpgradeSuccessDialog(UpgradeChecker.this.context, bean.data);
                        // The listener field is read when the dialog closes, not when it opens, so
                        // it can still be set or replaced after checkUpgrade; a null listener is
                        // skipped.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (UpgradeChecker.this.listener != null) {
                                    UpgradeChecker.this.listener.onDismissed();
                                }
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                    }
                });

    }


    public void setUpgradeListener(UpgradeListener listener) {
        this.listener = listener;
    }

    public interface UpgradeListener {
        void onDismissed();

    }
}
