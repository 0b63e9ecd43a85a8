/*
 * Shows the invoice form and changes which parts are visible as the user picks an invoice option
 * and a title type; confirming only closes the screen. Both change handlers act only on the button
 * that became checked and ignore the uncheck event of the previous one. The visibility therefore
 * always follows the current choice.
 */
package com.galbevex.thd.ui.order.downorder;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.view.ClearEditText;
import com.galbevex.thd.view.CustomHeadLayout;

public class InvoiceActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.invoice_detail)
    RelativeLayout relative_detail;
    @BindView(R.id.invoice_relative_num)
    RelativeLayout relative_num;
    @BindView(R.id.invoice_tv_msg)
    TextView tv_msg;
    @BindView(R.id.invoice_linear_msg)
    LinearLayout linear_msg;
    @BindView(R.id.invoice_taitou)
    ClearEditText et_taitou;
    @BindView(R.id.invoice_shuinum)
    ClearEditText et_shuinum;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    protected void initViews() {
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.setTranslucent(this);
        // Gives the statusBar Space the height of the status bar, so content starts below it under
        // the translucent bar.
        StatusBarUtils.setStatusBarHeight(context, statusBar);

    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(v -> onBackClick(v));
    }

    @OnCheckedChanged({R.id.invoice_rb_dianzi, R.id.invoice_rb_no, R.id.invoice_rb_paper})
    public void needInvoice(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.invoice_rb_dianzi:
                if (isChecked) {
                    tv_msg.setVisibility(View.VISIBLE);
                    linear_msg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.invoice_rb_no:
                if (isChecked) {
                    tv_msg.setVisibility(View.GONE);
                    linear_msg.setVisibility(View.GONE);

                }
                break;
            case R.id.invoice_rb_paper:
                if (isChecked) {
                    tv_msg.setVisibility(View.VISIBLE);
                    linear_msg.setVisibility(View.VISIBLE);

                }
                break;
        }
    }

    @OnCheckedChanged({R.id.invoice_rb_noqiye, R.id.invoice_rb_people, R.id.invoice_rb_qiye})
    public void invoiceType(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.invoice_rb_noqiye:
                if (isChecked) {
                    et_shuinum.setHint("非必填");
                    relative_num.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.invoice_rb_people:
                if (isChecked) {
                    relative_num.setVisibility(View.GONE);
                }
                break;
            case R.id.invoice_rb_qiye:
                if (isChecked) {
                    et_shuinum.setHint("必填，可稍后提供");
                    relative_num.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @OnClick(R.id.invoice_tv_sure)
    public void sure() {
        finish();
    }
}
