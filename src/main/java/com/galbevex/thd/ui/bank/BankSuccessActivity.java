/*
 * Confirmation screen where both the header's back control and the sure button post an empty
 * payload on RxBus tag "36" and then close the activity. Listeners on that tag are told either way
 * the user leaves.
 */
package com.galbevex.thd.ui.bank;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.view.CustomHeadLayout;

public class BankSuccessActivity extends BaseActivity {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setTranslucent(this);
        customhead.setLeftClickListener(v -> onBackClick(v));
    }

    /**
     * Routes back through sure() so that leaving by the header also posts the event.
     */
    private void onBackClick(View v) {
        sure();
    }

    @OnClick(R.id.sure)
    public void sure() {
        RxBus.get().post("36", "");
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_success;
    }
}
