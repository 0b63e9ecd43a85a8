/*
 * Shows a help menu of four rows; each opens WebViewActivity with a fixed title, an empty webtxt
 * extra and no url, so that screen takes its inline HTML branch. The header's back button closes
 * the screen, and its right text only shows a toast.
 */
package com.galbevex.thd.ui.mine.other;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;

/**
 * 在线客服
 */
public class ServiceActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    Space statusBar;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.service_vip)
    RelativeLayout relative_vip;
    @BindView(R.id.service_account)
    RelativeLayout relative_account;
    @BindView(R.id.service_wallet)
    RelativeLayout relative_wallet;
    @BindView(R.id.service_order)
    RelativeLayout relative_order;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    protected void initViews() {
        //状态栏透明
        StatusBarUtils.setTransparent(this);
        // Sizes the spacer to the status bar height after the status bar is made transparent.
        StatusBarUtils.setStatusBarHeight((Context) context, (View) statusBar);
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(v -> onBackClick(v));
        customhead.setRightTextClickListener(new CustomHeadLayout.OnRightTextClickListener() {
            @Override
            public void rightTextClick(View view) {
                // Only a toast; no contact action is started here.
                ToastUtils.showShortSafe("联系客服");
            }
        });
    }

    /**
     * The four row handlers differ only in the title extra.
     */
    @OnClick(R.id.service_vip)
    public void vip() {
        Intent intent = new Intent(context, WebViewActivity.class);
        // With no url extra, WebViewActivity renders this empty webtxt string and uses the title
        // extra as its header.
        intent.putExtra("webtxt", "");
        intent.putExtra("title", "会员产品");
        startActivity(intent);
    }

    @OnClick(R.id.service_account)
    public void account() {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webtxt", "");
        intent.putExtra("title", "账户问题");
        startActivity(intent);
    }

    @OnClick(R.id.service_wallet)
    public void wallet() {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webtxt", "");
        intent.putExtra("title", "我的钱包");
        startActivity(intent);
    }

    @OnClick(R.id.service_order)
    public void order() {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webtxt", "");
        intent.putExtra("title", "订单问题");
        startActivity(intent);
    }

}
