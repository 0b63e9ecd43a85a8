/*
 * Shows the tracking timeline of one package, under a header with goods image, count, status,
 * carrier and tracking number. initData picks the source. With an "orderNo" extra it asks
 * LogisticsPresenter, and showLogistics takes the header fields from the first package. Otherwise
 * it reads the fields from Intent extras and parses the "logisticsInfo" JSON. Both paths end in
 * onDelayedSuccess, which wraps OrderTrackingAdapter in a RecyclerAdapter with the header, plus an
 * empty footer when there are no tracking entries.
 */
package com.galbevex.thd.ui.logistics;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.bean.LogisticsBean;
import com.galbevex.thd.mvp.bean.OrderBean;
import com.galbevex.thd.ui.logistics.adapter.OrderTrackingAdapter;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.GsonUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.recyclerview.RecyclerAdapter;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class OrderTrackingActivity extends BaseActivity implements LogisticsContract.LogisticsView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ordertracking_text)
    TextView tv_text;
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    private OrderTrackingAdapter adapter;
    /**
     * Header fields: filled from Intent extras or from the first package in showLogistics, then
     * read by createHeaderView.
     */
    private String goodsImage;
    private int goodsCount;
    private String shipName;
    /**
     * Status text shown as it is: either the "state" extra or the text derived from ischeck.
     */
    private String state2;
    private String logisticsCode;
    private List<LogisticsBean.LogisticsGoodsBean.LogisticsInfoBean> trackingInfos;
    private RecyclerAdapter recyclerAdapter;

    @Override
    protected LogisticsPresenter createPresenter() {
        return newPresenter();
    }

    protected LogisticsPresenter newPresenter() {
        return new LogisticsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ordertracking;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.makeStatusBarTransparent(this);
        customhead.setLeftClickListener(view -> onBackClick(view));

        // Empty default, replaced either by the parsed extra or by the first package's entries.
        trackingInfos = new ArrayList<>();
        // On the order-number path tv_text stays visible until a response arrives, and the list is
        // built only then.
        if (getIntent().hasExtra("orderNo")) {
            ((LogisticsPresenter) presenter).loadLogistics(context, getIntent().getStringExtra("orderNo"));
        } else {
            // On the extras path all data is already present, so the note is hidden at once.
            tv_text.setVisibility(View.GONE);
            goodsImage = getIntent().getStringExtra("img");
            // A missing "size" extra gives 0, which hides the count in the header.
            goodsCount = getIntent().getIntExtra("size", 0);
            shipName = getIntent().getStringExtra("name");
            state2 = getIntent().getStringExtra("state");
            logisticsCode = getIntent().getStringExtra("number");
            // Tracking entries arrive as a JSON array string and are parsed into beans.
            trackingInfos = GsonUtils.parseJsonArray(getIntent().getStringExtra("logisticsInfo"), LogisticsBean.LogisticsGoodsBean.LogisticsInfoBean.class);
            onDelayedSuccess();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onDelayedSuccess() {
        // Builds a fresh adapter stack on each call, so a later call replaces the list instead of
        // adding to it.
        adapter = new OrderTrackingAdapter(context, trackingInfos);
        recyclerAdapter = new RecyclerAdapter<>(adapter);
        recyclerAdapter.addHeaderView(createHeaderView());
        // The header is always added; the empty footer only when there are no tracking entries.
        if (ValidationUtils.isEmpty((Object) trackingInfos)) {
            recyclerAdapter.addFooterView(createEmptyView());
        }
        recyclerview.setAdapter(recyclerAdapter);
    }

    private View createHeaderView() {
        // Inflated with the recycler as parent but not attached, so it gets the list's layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tracking, recyclerview, false);
        ImageView ordertracking_img = view.findViewById(R.id.ordertracking_img);
        TextView ordertracking_num = view.findViewById(R.id.ordertracking_num);
        TextView ordertracking_state = view.findViewById(R.id.ordertracking_state);
        TextView ordertracking_name = view.findViewById(R.id.ordertracking_name);
        TextView ordertracking_number = view.findViewById(R.id.ordertracking_number);
        TextView ordertracking_copy = view.findViewById(R.id.ordertracking_copy);


        GlideUtils.loadDefault(ordertracking_img, goodsImage);
        // The count is hidden for zero or less; a count of 3 shows as "3件商品".
        if (goodsCount <= 0) {
            ordertracking_num.setVisibility(View.GONE);
        } else {
            ordertracking_num.setVisibility(View.VISIBLE);
            ordertracking_num.setText(goodsCount + "件商品");
        }
        ordertracking_state.setText(state2);
        ordertracking_name.setText("配送企业: " + shipName);
        ordertracking_number.setText("快递单号: " + logisticsCode);
        ordertracking_copy.setOnClickListener(this::onCopyClick);
        return view;
    }

    private void onCopyClick(View view) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null or empty tracking number copies "0" instead.
        ClipData mClipData = ClipData.newPlainText("text", ValidationUtils.isEmpty((Object) logisticsCode) ? "0" : logisticsCode);
        cm.setPrimaryClip(mClipData);
        ToastUtils.showShort("复制成功");
    }

    private View createEmptyView() {
        return LayoutInflater.from(context).inflate(R.layout.layout_empty_logistics, recyclerview, false);
    }

    @Override
    public void showLogistics(LogisticsBean logistics) {
        // The note is hidden as soon as any response arrives, even a null one.
        tv_text.setVisibility(View.GONE);
        if (logistics != null) {
            List<LogisticsBean.LogisticsGoodsBean> goodsList = logistics.listLogisticsGoods;


            // An empty package list leaves the screen without a header or list.
            if (!ValidationUtils.isEmpty((Object) goodsList)) {
                for (LogisticsBean.LogisticsGoodsBean logisticsGoodsBean : goodsList) {
                    // Same gift folding as in LogisticsActivity: gift rows are added after the
                    // package's ordered goods.
                    List<OrderBean.OrderInfo> infos = new ArrayList<>();
                    if (!ValidationUtils.isEmpty((Object) logisticsGoodsBean.listGoodsDetailGiftRel)) {
                        for (LogisticsBean.LogisticsGoodsBean.listGoodsDetailGiftRelBean listGoodsDetailGiftRelBean : logisticsGoodsBean.listGoodsDetailGiftRel) {
                            OrderBean.OrderInfo info = new OrderBean.OrderInfo();
                            info.isGift = true;
                            info.goodsName = listGoodsDetailGiftRelBean.giftGoodsName;
                            info.goodsImage = listGoodsDetailGiftRelBean.goodsImage;
                            info.buyNum = listGoodsDetailGiftRelBean.giftGoodsNum;
                            infos.add(info);
                        }
                    }
                    if (!ValidationUtils.isEmpty((Object) logisticsGoodsBean.listActivityGiftRel)) {
                        for (LogisticsBean.LogisticsGoodsBean.listGoodsDetailGiftRelBean listActivityGiftRelBean : logisticsGoodsBean.listActivityGiftRel) {
                            OrderBean.OrderInfo info = new OrderBean.OrderInfo();
                            info.isGift = true;
                            info.goodsName = listActivityGiftRelBean.giftGoodsName;
                            // Here activity gifts read goodsImage, whereas LogisticsActivity reads
                            // skuImg; the count still comes from giftGoodsNumber.
                            info.goodsImage = listActivityGiftRelBean.goodsImage;
                            info.buyNum = listActivityGiftRelBean.giftGoodsNumber;
                            infos.add(info);
                        }
                    }
                    if (!ValidationUtils.isEmpty((Object) logisticsGoodsBean.listOrderGoodsDetails)) {
                        logisticsGoodsBean.listOrderGoodsDetails.addAll(infos);
                    } else {
                        logisticsGoodsBean.listOrderGoodsDetails = infos;
                    }
                }
                // The header uses only the first package: the image of its first row, and its row
                // count including gifts. For example, 2 goods plus 1 gift give a count of 3.
                if (!ValidationUtils.isEmpty((Object) goodsList.get(0).listOrderGoodsDetails)) {
                    goodsImage = goodsList.get(0).listOrderGoodsDetails.get(0).goodsImage;
                    goodsCount = goodsList.get(0).listOrderGoodsDetails.size();
                }
                shipName = goodsList.get(0).shipName;
                // ischeck 0 maps to the shipped text; any other value maps to the signed-for text.
                state2 = (goodsList.get(0).ischeck == 0) ? "已发货" : "已签收";
                logisticsCode = goodsList.get(0).logisticsCode;
                trackingInfos = goodsList.get(0).logisticsInfo;
                onDelayedSuccess();
            }
        }
    }

    @Override
    public void onError2(ThdException e) {
        // Only shows a toast; the screen keeps what it showed, and tv_text stays visible.
        ToastUtils.showShortSafe(e.message);
    }
}
