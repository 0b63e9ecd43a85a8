/*
 * Shows the activity_shopcar layout and applies the app's status bar styling when its views are
 * initialized.
 */
package com.galbevex.thd.ui.shopcar;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.utils.StatusBarUtils;

public class ShopCarNewActivity extends BaseActivity{
    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBar(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopcar;
    }

}
