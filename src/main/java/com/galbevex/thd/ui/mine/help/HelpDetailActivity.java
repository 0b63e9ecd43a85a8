/*
 * Shows one help article as HTML in a web view. The article id comes from the launching intent.
 * The presenter loads the article on start and again on pull-to-refresh, and the result comes back
 * through onDataLoaded with type 2. The refresh indicator resets once the page has finished
 * rendering, or at once on error. The web view is released when the activity is destroyed.
 */
package com.galbevex.thd.ui.mine.help;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.HelpBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MyWebView;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

public class HelpDetailActivity extends BaseActivity implements HelpContract.HelpView {

    @BindView(R.id.helpdetail_webview)
    MyWebView webView;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;

    private HelpBean.HelpCenterBean helpCenter;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter ();
    }

    protected HelpPresenter newPresenter() {
        return new HelpPresenter ();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The intent extra defaults to -1 when absent, and that id is still passed to
        // loadHelpDetail.
        StatusBarUtils.setStatusBar (this);
        ((HelpPresenter) presenter).loadHelpDetail (context,getIntent ().getIntExtra ("",-1));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helpdetail;
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener ((v)->onBackClick (v));
        // Only pull-to-refresh is enabled; a single article has no further pages to load.
        refreshlayout.setEnableLoadMore (false);
        refreshlayout.setOnRefreshListener (new OnRefreshListener () {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                ((HelpPresenter) presenter).loadHelpDetail (context,getIntent ().getIntExtra ("",-1));
            }
        });
    }

    private void onBackClick(View v) {
        finish ();
    }

    @Override
    public void onRequestError(ThdException e, int type) {
        // On failure the indicator resets immediately, because no page load will follow.
        AppHelper.resetRefresh (refreshlayout);
        ToastUtils.showShortSafe (e.message);
    }

    @Override
    public <T> void onDataLoaded(T data, int type) {
        // Only type 2, the detail request, is handled; other tags fall through and are ignored.
        switch (type) {
            case 2:
                helpCenter= (HelpBean.HelpCenterBean) data;
                if (null != helpCenter) {
                    webView.loadHtml (helpCenter.content);
                    // The reset waits for the page-finished callback rather than running right
                    // away, so the indicator stays visible until the HTML has rendered.
                    webView.setonWebFinished (()->onDelayedSuccess ());

                }
                break;
        }
    }

    private void onDelayedSuccess() {
        AppHelper.resetRefresh (refreshlayout);
    }

    @Override
    public void onError2(ThdException e) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy ();
        if (webView != null) {
            webView.release ();
        }
    }
}
