/*
 * Shows the shipping packages of one order as a list. initViews attaches LogisticsAdapter over
 * goodsList, then calls reloadData, which shows loading and asks LogisticsPresenter for the
 * logistics of the order in the Intent extra "orderNo". On success the presenter calls
 * showLogistics, which folds each package's gift records into its goods rows and replaces the
 * adapter data. It also shows a note with the package count when there are two or more packages.
 * On failure onError2 shows a toast and lets the base class choose between the list and an error
 * state.
 */
package com.galbevex.thd.ui.logistics;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.bean.LogisticsBean;
import com.galbevex.thd.mvp.bean.OrderBean;
import com.galbevex.thd.ui.logistics.adapter.LogisticsAdapter;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends BaseActivity implements LogisticsContract.LogisticsView {
    @BindView(R.id.logistics_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.logistics_tv_pgnum)
    TextView tv_pgnum;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    private LogisticsAdapter adapter;
    /**
     * Starts as an empty list so the adapter has data before the first response; showLogistics
     * replaces it with the server's list.
     */
    private List<LogisticsBean.LogisticsGoodsBean> goodsList = new ArrayList<>();

    @Override
    protected LogisticsPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initLoadParams(Object... objects) {
        // Passes fixed values, true and the recycler's id, to the base setup and ignores the
        // arguments it is given.
        super.initLoadParams(true, R.id.logistics_recycler);
    }

    protected LogisticsPresenter newPresenter() {
        return new LogisticsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void initViews() {
        getWindow().setBackgroundDrawable(null);
        StatusBarUtils.makeStatusBarTransparent(this);
        adapter = new LogisticsAdapter(context, goodsList);
        recyclerView.setAdapter(adapter);
        // The request starts only after the adapter is attached, so the response always has an
        // adapter to fill.
        reloadData();
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void reloadData() {
        // The order number comes from the "orderNo" Intent extra; if the extra is missing, null is
        // sent as the request parameter.
        showLoading();
        ((LogisticsPresenter) presenter).loadLogistics(context, getIntent().getStringExtra("orderNo"));
    }

    @Override
    public void showLogistics(LogisticsBean logistics) {
        // A null body leaves the screen as it is.
        if (logistics != null) {
            if (!ValidationUtils.isEmpty((Object) logistics.listLogisticsGoods)) {
                for (LogisticsBean.LogisticsGoodsBean logisticsGoodsBean : logistics.listLogisticsGoods) {
                    // Gift rows for this package are collected first and then added after its
                    // ordered goods, so goods come first and gifts follow.
                    List<OrderBean.OrderInfo> infos = new ArrayList<>();
                    if (!ValidationUtils.isEmpty((Object) logisticsGoodsBean.listGoodsDetailGiftRel)) {
                        for (LogisticsBean.LogisticsGoodsBean.listGoodsDetailGiftRelBean listGoodsDetailGiftRelBean : logisticsGoodsBean.listGoodsDetailGiftRel) {
                            OrderBean.OrderInfo info = new OrderBean.OrderInfo();
                            // Each gift becomes an OrderInfo flagged isGift, taking its name,
                            // image and count from the gift record.
                            info.isGift = true;
                            info.goodsName = listGoodsDetailGiftRelBean.giftGoodsName;
                            info.goodsImage = listGoodsDetailGiftRelBean.goodsImage;
                            info.buyNum = listGoodsDetailGiftRelBean.giftGoodsNum;
                            infos.add(info);
                        }
                    }
                    if (!ValidationUtils.isEmpty((Object) logisticsGoodsBean.listActivityGiftRel)) {
                        // Activity gifts use the same bean type but read skuImg and
                        // giftGoodsNumber instead of goodsImage and giftGoodsNum.
                        for (LogisticsBean.LogisticsGoodsBean.listGoodsDetailGiftRelBean listActivityGiftRelBean : logisticsGoodsBean.listActivityGiftRel) {
                            OrderBean.OrderInfo info = new OrderBean.OrderInfo();
                            info.isGift = true;
                            info.goodsName = listActivityGiftRelBean.giftGoodsName;
                            info.goodsImage = listActivityGiftRelBean.skuImg;
                            info.buyNum = listActivityGiftRelBean.giftGoodsNumber;
                            infos.add(info);
                        }
                    }
                    if (!ValidationUtils.isEmpty((Object) logisticsGoodsBean.listOrderGoodsDetails)) {
                        // Changes the server's list in place; when that list is null or empty, the
                        // gift list becomes the package's goods list. For example, 2 goods and 1
                        // gift give 3 rows, with the gift last.
                        logisticsGoodsBean.listOrderGoodsDetails.addAll(infos);
                    } else {
                        logisticsGoodsBean.listOrderGoodsDetails = infos;
                    }
                }

            }

            // A null package list falls back to an empty list, so the size check and adapter calls
            // below cannot fail.
            goodsList = logistics.listLogisticsGoods != null ? logistics.listLogisticsGoods : new ArrayList<>();

            adapter.replaceData(goodsList);
            // The base class picks between the list and an empty state based on goodsList.
            showListOrEmpty(goodsList);

            // The note appears only for two or more packages; with 3 packages the text carries the
            // number 3.
            if (goodsList.size() <= 1) {
                tv_pgnum.setVisibility(View.GONE);
            } else {
                tv_pgnum.setVisibility(View.VISIBLE);
                tv_pgnum.setText("该订单中商品已拆成" + goodsList.size() + "个包裹发出");
            }
        }
    }

    @Override
    public void onError2(ThdException e) {
        ToastUtils.showShortSafe(e.message);
        // Keeps the rows the adapter already holds; the base class decides between those and an
        // error view.
        showListOrError(adapter.getData());
    }
}
