/*
 * Shows the VIP upgrade section as an H5 page in a web view and lets the page start card
 * purchases. Arguments from newInstance give the page type, fallback HTML and title; initData
 * reads them and asks the server for the page URL of that type. An empty URL shows the fallback
 * HTML under the given title; otherwise the URL loads and the page supplies the title. The
 * fragment registers itself as the JavaScript object OCModel, whose methods either check
 * eligibility through the presenter (answered as request 7) or open the card purchase screen
 * directly.
 */
package com.galbevex.thd.ui.vipcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.ui.mian.login.LoginActivity;
import com.galbevex.thd.ui.wallet.card.BuyCardActivity;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.MyWebView;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import org.json.JSONObject;

public class VipClubUpgradeFragment extends BaseFragment implements VipClubContract.VipClubView {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.web_mywebview)
    MyWebView webView;

    private int pageIndex2;
    private String webText;
    private String pageTitle;
    /**
     * Card id from the last pushToBuyCard call, kept because the eligibility answer carries only a
     * Boolean.
     */
    private String cardId;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected VipPresenter newPresenter() {
        return new VipPresenter();
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected boolean isRxBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_club_uograde;
    }

    @Override
    protected void initViews() {
        customhead.setLeftClickListener(this::onBackClick);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.initStatusBar(getActivity());

        // Without arguments the page type stays 0 and the fallback text and title stay null; a
        // missing index alone defaults to 1.
        if (getArguments() != null) {
            pageIndex2 = getArguments().getInt("index", 1);
            webText = getArguments().getString("webtxt");
            pageTitle = getArguments().getString("title");
        }
        loadPageData();
    }

    private void loadPageData() {
        // The response data is the page URL string; a failure only shows a toast and leaves the
        // web view empty.
        RetrofitManager.getInstance().createApiService().getH5UrlByType(pageIndex2)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(new ResponseObserver(new BasePresenter(), context, true) {
                    @Override
                    protected void handleSuccess(Object data) {
                        handleBean((BaseBean) data);
                    }

                    protected void handleBean(BaseBean<String> data) {
                        showWebContent(data.data);
                    }

                    @Override
                    protected void handleFailure(ThdException thdException) {
                        ToastUtils.showShortSafe(thdException.message);
                    }
                });
    }

    private void showWebContent(String url) {
        if (TextUtils.isEmpty(url)) {
            webView.loadHtml(webText);
            customhead.setText(pageTitle);
        } else {
            customhead.setText("加载中...");
            webView.setWebCache(context,false);
            webView.loadUrl(url);
            webView.setTitle(customhead);
        }
        // Registered in both branches, exposing the @JavascriptInterface methods to the page under
        // the name OCModel.
        webView.addJavascriptInterface(this, "OCModel");
    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    /**
     * initData reads the arguments back under the same keys.
     */
    public static VipClubUpgradeFragment newInstance(int index, String text, String title) {
        VipClubUpgradeFragment fragment = new VipClubUpgradeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("webtxt", text);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores the card, then asks the presenter whether it may be bought; onSuccess with request 7
     * acts on the answer.
     */
    @JavascriptInterface
    public void pushToBuyCard(String cardId) {
        this.cardId = cardId;
        ((VipPresenter) presenter).checkCard(context, cardId);
    }

    @JavascriptInterface
    public void buyCard(String buyCardPram) {
        // Logged-out users go to login. Logged-in users need a JSON string with cardBuyPrice,
        // cardName and cardId; a missing key is caught and logged, so nothing opens.
        if (UserUtils.isLogin()) {
            try{
                JSONObject object = new JSONObject(buyCardPram.toString());
                String price = object.getString("cardBuyPrice");
                String name = object.getString("cardName");
                String mid = object.getString("cardId");
                Intent intent = new Intent(context, BuyCardActivity.class);
                intent.putExtra("money", price);
                intent.putExtra("name", name);
                intent.putExtra("cardId", mid);
                startActivity(intent);
            }catch(Exception e){
                e.printStackTrace();
            }
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The null check skips release when no web view was bound.
        if (webView != null) {
            webView.release();
        }
    }

    @Override
    public void onError2(ThdException e) {

    }

    @Override
    public <T> void onSuccess(T t, int requestType) {
        // True opens the VIP purchase screen for the stored card; false tells the user the current
        // level cannot buy it.
        if (requestType == 7) {
            if ((boolean) t) {
                Intent intent = new Intent(context, BuyVipActivity.class);
                intent.putExtra("cardId", cardId);
                context.startActivity(intent);
            } else {
                ToastUtils.showShortSafe("当前会员等级无法购买");
            }
        }
    }

    @Override
    public void onError(ThdException e, int requestType) {
        ToastUtils.showShortSafe(e.message);
    }
}
