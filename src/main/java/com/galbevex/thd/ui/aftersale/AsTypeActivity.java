/*
 * Lets the user choose the kind of after-sale request for one order item. initViews decodes the
 * order from the JSON string extra "info", shows its name and image, and reveals one option row
 * per allowed type in afterSalesType. The return-and-refund row then stays visible only for orders
 * whose carriedIsShip equals 2. Tapping an option opens AsWriteActivity with a title for the
 * choice and the same JSON string. A public static field holds the live instance for other code to
 * reach.
 */
package com.galbevex.thd.ui.aftersale;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.bean.OrderBean;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.view.CustomHeadLayout;

import java.util.Arrays;
import java.util.List;

public class AsTypeActivity extends BaseActivity {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.order_img)
    RoundedImageView iv_img;
    @BindView(R.id.order_name)
    TextView tv_name;
    @BindView(R.id.order_standard)
    TextView tv_standard;
    @BindView(R.id.order_num)
    TextView tv_num;
    @BindView(R.id.astype_relative_thtk)
    RelativeLayout relative_thtk;
    @BindView(R.id.rl_tk)
    RelativeLayout rlTk;

    private OrderBean.OrderInfo orderInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_astype;
    }

    @Override
    protected void initViews() {
        // Static handle to the live screen, set on every create and cleared in onDestroy if it still points here.
        AsTypeActivity.instance = this;
        StatusBarUtils.setStatusBar(this);
        // The "info" extra must hold an OrderInfo JSON string. Fields are read from the result
        // with no null check.
        orderInfo = GsonUtils.fromJson(getIntent().getStringExtra("info"), OrderBean.OrderInfo.class);
        tv_name.setText(orderInfo.goodsName);


        // Splits on commas with no trimming. "1,2" yields "1" and "2", but "1, 2" yields " 2",
        // which falls to default and reveals nothing.
        List<String> typeList = Arrays.asList(orderInfo.afterSalesType.split(","));
        // 1 仅退款 2退货退款
        for (String s : typeList) {
            switch (s) {
                case "1":
                    rlTk.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    relative_thtk.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    break;
                default:
                    break;
            }
        }

        GlideUtils.loadDefault(iv_img, orderInfo.goodsImage);

        // This overrides the loop for the return-and-refund row. With afterSalesType "1,2" and
        // carriedIsShip 1, the loop shows the row and this branch hides it again. With
        // carriedIsShip 2, the row stays visible.
        if (orderInfo.carriedIsShip == 2) {
            if (typeList.contains("2")) {
                relative_thtk.setVisibility(View.VISIBLE);
            } else {
                relative_thtk.setVisibility(View.GONE);
            }
        } else {
            relative_thtk.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(v -> finish());
    }


    @OnClick({R.id.astype_tk, R.id.astype_tkth})
    public void typetk(View view) {
        // Starts empty, so an id other than the two below would open the next screen with an empty
        // title.
        String title = "";
        switch (view.getId()) {
            case R.id.astype_tk:
                title = "仅退款";
                break;
            case R.id.astype_tkth:
                title = "退款退货";
                break;
            default:
                break;
        }
        Intent intent = new Intent(context, AsWriteActivity.class);
        intent.putExtra("title", title);
        // Forwards the original JSON string unchanged rather than re-encoding orderInfo.
        intent.putExtra("info", getIntent().getStringExtra("info"));
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only if it still refers to this activity. A newer instance that
        // set itself in its own initViews is therefore not wiped when an older one is destroyed.
        if (AsTypeActivity.instance == this)
            AsTypeActivity.instance = null;
    }

    public static AsTypeActivity instance = null;

}
