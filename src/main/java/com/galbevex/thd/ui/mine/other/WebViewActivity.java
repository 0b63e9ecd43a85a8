/*
 * Hosts a MyWebView that shows either a url or inline HTML, chosen from intent extras, and exposes
 * two methods to page JavaScript under the name "OCModel". webPushPublic turns a JSON message into
 * a HomeJumper navigation. buyCard opens the card purchase screen, or the login screen when no
 * user is logged in. The web view is released in onDestroy.
 */
package com.galbevex.thd.ui.mine.other;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.ui.home.HomeJumper;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.wallet.card.BuyCardActivity;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MyWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.web_mywebview)
    MyWebView webView;
    /**
     * Both extras are read once in initViews; a non-empty url takes priority over webtxt.
     */
    private String webText;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        //状态栏透明
        StatusBarUtils.setTransparent(this);

        url = getIntent().getStringExtra("url");
        webText = getIntent().getStringExtra("webtxt");
        // With no url, webtxt is rendered as HTML and the title extra becomes the header text.
        // Otherwise the header shows a loading text and is handed to the web view through
        // setTitle.
        if (TextUtils.isEmpty(url)) {
            webView.loadHtml(webText);
            customhead.setText(getIntent().getStringExtra("title"));
        } else {
            customhead.setText("加载中...");
            webView.setWebCache(context, false);
            webView.loadUrl(url);
            webView.setTitle(customhead);
        }
        // Page scripts reach the @JavascriptInterface methods below through the name "OCModel".
        webView.addJavascriptInterface(this, "OCModel");
        //修改UA
        String ua = webView.getSettings().getUserAgentString();
        // Appends "; swy" to the existing user agent, so a string ending in "Mobile Safari/537.36"
        // becomes "Mobile Safari/537.36; swy".
        webView.getSettings().setUserAgentString(ua + "; swy");
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(v -> onBackClick(v));
    }

    /**
     * Expects JSON with the string keys functionalType and value, and passes "1" as the jump's
     * first argument; a parse error or a missing key is printed and ignored.
     */
    @JavascriptInterface
    public void webPushPublic(String info) {
        try {
            JSONObject job = new JSONObject(info);
            String jumpType = job.getString("functionalType");
            String URL = job.getString("value");
            HomeJumper.jumpByModule(context, "1", jumpType, URL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void buyCard(final String info) {
        // Logged-in users get the purchase screen, with cardBuyPrice, cardName and cardId passed
        // as the money, name and cardId extras.
        if (UserUtils.isLogin()) {
            try {
                JSONObject job = new JSONObject(info.toString());
                String money = job.getString("cardBuyPrice");
                String name = job.getString("cardName");
                String cardId = job.getString("cardId");
                Intent intent = new Intent(context, BuyCardActivity.class);
                intent.putExtra("money", money);
                intent.putExtra("name", name);
                intent.putExtra("cardId", cardId);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {//跳转到登录页面
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the bound field may be null when onDestroy runs.
        if (webView != null) {
            webView.release();
        }
    }

}
