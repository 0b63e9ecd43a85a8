/*
 * Shows a bottom dialog with a title, a close control and a vertical list of recommended entries,
 * each of which opens a detail screen when tapped. The constructor only stores the context, list
 * and title. setupContent then builds the list and its adapter from them. Each entry is either a
 * product or a store, and both the row content and the click target are chosen by the same test:
 * whether the entry's storeBean is empty.
 */
package com.galbevex.thd.ui.find.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.util.Utils;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.ui.place.detail.PlaceDetailActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.dialog.BottomListDialog;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;

import java.util.List;

public class RecommendDialog extends BottomListDialog {

    /**
     * Kept from the constructor for the layout manager, the divider's colour and size, and the
     * Intents started on item clicks.
     */
    private Context context3;
    private List<HomeBean.ShopInfoBean> dataList;
    private BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder> adapter;
    private String title;

    /**
     * Only stores the arguments; the title view, list and adapter are set up in setupContent.
     */
    public RecommendDialog(Context context, List<HomeBean.ShopInfoBean> dataList,String title) {
        super(context, R.layout.dialog_recomment);
        context3 = context;
        this.dataList = dataList;
        this.title = title;
    }

    @Override
    protected void setupContent(View contentView) {
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        contentView.findViewById(R.id.recomment_dis).setOnClickListener(this::onGoodsCloseClicked);
        tv_title.setText(title);

        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(layoutManager);
        // Adds the divider only when the list has none yet, so running setupContent again on the
        // same RecyclerView does not stack extra dividers and widen the gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            // The divider colour is transparent, so it acts as a blank 10dp gap between rows,
            // converted to pixels for this context.
            recyclerView.addItemDecoration(new ItemDivider(context3.getResources().getColor(R.color.transparent), Utils.dp2px(context3,10f)));
        }
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // The adapter receives dataList as passed in; rows are bound by bindItem below.
        adapter = new BaseQuickAdapter<HomeBean.ShopInfoBean, BaseViewHolder>(R.layout.item_recom_video_finddetail, dataList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, HomeBean.ShopInfoBean shopInfoBean) {
                bindItem(baseViewHolder, shopInfoBean);
            }

            protected void bindItem(BaseViewHolder helper, HomeBean.ShopInfoBean item) {
                ImageView shopImg = helper.getView(R.id.shoplist_img);
                // An entry with an empty storeBean is shown as a product: its cover, its spuName,
                // and the price after "¥", so a price of 25 reads "¥25". Otherwise the store's
                // cover and name are shown with its goods count, so goodsNum 8 reads "共 8 件商品".
                if (ValidationUtils.isEmpty(item.storeBean)) {
                    GlideUtils.loadDefault(shopImg, item.cover);
                    helper.setText(R.id.shoplist_title, item.spuName);
                    helper.setText(R.id.shoplist_money, "¥" + item.price);
                } else {
                    GlideUtils.loadDefault(shopImg, item.storeBean.storeCoverUrl);
                    helper.setText(R.id.shoplist_title, item.storeBean.storeName);
                    helper.setText(R.id.shoplist_money, "共 " + item.storeBean.goodsNum + " 件商品");
                }
            }

            @Override
            public int getItemViewType(int position) {
                return super.getItemViewType(position);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped entry through the dialog's adapter field rather than the
                // callback parameter; position indexes into that adapter's data.
                HomeBean.ShopInfoBean shopInfoBean = RecommendDialog.this.adapter.getData().get(position);
                // Same test as bindItem, so a row drawn as a product opens the product screen and
                // a row drawn as a store opens the place screen.
                if (ValidationUtils.isEmpty(shopInfoBean.storeBean)) {
                    Intent intent = new Intent(context3, ShopDetailActivity.class);
                    // Appending "" turns spuId into a String, so the extra is stored as a String.
                    intent.putExtra("spuId", shopInfoBean.spuId + "");
                    context3.startActivity(intent);
                } else {
                    Intent placeIntent = new Intent(context3, PlaceDetailActivity.class);
                    // The "storeNo" extra is filled from the store's areaNo, not from a field
                    // named storeNo.
                    placeIntent.putExtra("storeNo", shopInfoBean.storeBean.areaNo);
                    placeIntent.putExtra("storeId", shopInfoBean.storeBean.storeId + "");
                    context3.startActivity(placeIntent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void onGoodsCloseClicked(View v) {
        dismiss();
    }




}
