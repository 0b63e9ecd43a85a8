/*
 * Shows a goods explanation dialog in one of two layouts, chosen in onCreate by whether spuId is
 * null. In both layouts the explanation HTML is rendered into the same text view and the dis view
 * closes the dialog. Only the spuId layout also requests that SPU's discount price entries through
 * the RetrofitManager API service, with RxSchedulers applied. It fills the recycler list with one
 * row per entry from the response. A failed request only shows a toast, so the explanation text
 * stays on screen.
 */
package com.galbevex.thd.ui.shop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.base.BasePresenter;
import com.galbevex.thd.mvp.bean.BaseBean;
import com.galbevex.thd.mvp.bean.GoodsDiscountPriceInfoBean;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.wheel.retrofit.ResponseObserver;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品说明弹窗
 *
 */
public class ShopExplainDialog extends Dialog {
    private Context context;
    private RecyclerView recyclerView;
    /**
     * spuId being null is what selects the explanation-only layout; an empty string still takes
     * the full layout and sends a request. explainHtml may be null and is then shown as empty
     * text.
     */
    private String spuId, explainHtml;

    public ShopExplainDialog(@NonNull Context context, String spuId, String explainHtml) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.spuId = spuId;
        this.explainHtml = explainHtml;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked once per onCreate, so the layout is fixed by the constructor arguments and
        // cannot switch afterwards.
        if(spuId == null){
            //只显示说明
            setContentView(R.layout.dialog_shopdetail_explain_only);
            setupExplainOnlyView();
        }else {
            //正常显示
            setContentView(R.layout.dialog_shopdetail_explain);
            setupExplainView();
        }

    }

    private void setupExplainOnlyView() {
        TextView mTvExplain = findViewById(R.id.tv_equity_explain);
        findViewById(R.id.dis).setOnClickListener(this::onDismissExplainClick);
        // Parsed twice so that HTML arriving entity-escaped still renders. For example,
        // "&lt;b&gt;Note&lt;/b&gt;" decodes on the first pass to the plain text "<b>Note</b>",
        // which the second pass renders as bold "Note". Markup that is not escaped is interpreted
        // on the first pass, so only its text reaches the second.
        mTvExplain.setText(Html.fromHtml(Html.fromHtml(explainHtml == null ? "" : explainHtml).toString()));
    }

    private void onDismissExplainClick(View view) {
        dismiss();
    }

    private void setupExplainView() {
        recyclerView = findViewById(R.id.recyclerview);
        TextView mTvExplain = findViewById(R.id.tv_equity_explain);
        findViewById(R.id.dis).setOnClickListener(this::onDismissClick);
        mTvExplain.setText(Html.fromHtml(Html.fromHtml(explainHtml == null ? "" : explainHtml).toString()));
        // Runs after recyclerView is assigned, because the success callback sets the adapter on
        // that field.
        loadDiscountPrices();
    }

    private void onDismissClick(View view) {
        dismiss();
    }

    /**
     * Sends only spuId as the request parameter. The response is expected as a BaseBean holding a
     * list of discount price entries, which is the type the schedulers transformer is given.
     */
    private void loadDiscountPrices() {
        Map<String, Object> params = new HashMap();
        params.put("spuId", spuId);
        RetrofitManager.getInstance().createApiService()
                .queryGoodsDiscountPriceInfo(params)
                .compose(RxSchedulers.<BaseBean<List<GoodsDiscountPriceInfoBean>>>schedulersTransformer())
                .subscribe(new ResponseObserver(new BasePresenter(), context) {
                    @Override
                    protected void handleSuccess(Object o) {
                        // The observer is raw, so the response arrives as Object. The cast relies
                        // on the transformer type above matching what queryGoodsDiscountPriceInfo
                        // emits.
                        showDiscountPrices((BaseBean<List<GoodsDiscountPriceInfoBean>>) o);
                    }

                    protected void showDiscountPrices(BaseBean<List<GoodsDiscountPriceInfoBean>> baseBean) {
                        // If the data is null or empty per isEmpty, no adapter is set. The list
                        // stays blank and only the explanation text is shown.
                        if (!ValidationUtils.isEmpty((Object) baseBean.data)) {
                            // Each response entry becomes one row of
                            // dialog_shopdetail_explain_item, in the order the list holds them.
                            BaseQuickAdapter quickAdapter = new BaseQuickAdapter<GoodsDiscountPriceInfoBean, BaseViewHolder>(R.layout.dialog_shopdetail_explain_item, baseBean.data) {
                                @Override
                                protected void convert(BaseViewHolder helper, GoodsDiscountPriceInfoBean item) {
                                    bindExplainItem(helper, item);
                                }

                                protected void bindExplainItem(BaseViewHolder helper, GoodsDiscountPriceInfoBean item) {
                                    helper.setText(R.id.standardName, item.standardName);
                                    // The three price strings go through AppHelper.trimZeros
                                    // before display, while standardName is shown as received.
                                    helper.setText(R.id.salePriceStr, AppHelper.trimZeros((Object) item.salePriceStr));
                                    helper.setText(R.id.costPriceStr, AppHelper.trimZeros((Object) item.costPriceStr));
                                    helper.setText(R.id.guidingPrice, AppHelper.trimZeros((Object) item.guidingPrice));
                                }
                            };
                            recyclerView.setAdapter(quickAdapter);
                        }
                    }

                    @Override
                    protected void handleFailure(ThdException e) {
                        // Only the exception message is shown; the list keeps whatever adapter it
                        // had, which on a first load is none.
                        ToastUtils.showShortSafe(e.message);
                    }
                });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
