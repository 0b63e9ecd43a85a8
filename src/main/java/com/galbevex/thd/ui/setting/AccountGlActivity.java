/*
 * Shows the account linking layout, with a header whose left action finishes the screen. Clicks on
 * the accountgl_wx view are routed to glwx, whose body is empty.
 */
package com.galbevex.thd.ui.setting;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.view.CustomHeadLayout;

/**
 * 账号关联
 */

public class AccountGlActivity extends BaseActivity {

	@BindView(value = R.id.customhead)
	CustomHeadLayout customhead;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_accountgl;
	}

	@Override
	protected void initViews() {
		StatusBarUtils.setTranslucent(this);
		customhead.setLeftClickListener(this::onLeftClick);
	}

	private void onLeftClick(View view) {
		// Calls finish directly, so no back-press logic runs.
		finish();
	}

	@OnClick(R.id.accountgl_wx)
	public void glwx(){

	}
}
