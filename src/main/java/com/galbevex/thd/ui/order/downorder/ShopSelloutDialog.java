/*
 * Shows a dialog with a description text above a list of ShopSelloutBean items, each with an
 * image, name and quantity, plus back and remove buttons. The caller supplies the text, the items
 * and a SelloutCallback at construction. onCreate inflates the layout and builds the list. Each
 * button reports its choice to the callback along with this dialog, and dismissing the dialog is
 * left to the callback.
 */
package com.galbevex.thd.ui.order.downorder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.ShopSelloutBean;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.ValidationUtils;

import java.util.List;

public class ShopSelloutDialog extends Dialog {

    private String description;
    private List<ShopSelloutBean> shopList;
    private RecyclerView recyclerView;
    private Context context;
    private SelloutCallback callback;

    /**
     * Receives the dialog itself so the handler can dismiss it or keep it open; close is true from
     * the remove button and false from the back button.
     */
    public interface SelloutCallback {
        /**
         * @param close  true 去除售罄商品; false 返回
         */
        void onAction(Dialog dialog, boolean close);
    }

    /**
     * The callback may be null, in which case both buttons do nothing.
     */
    public ShopSelloutDialog(@NonNull Context context, String description, List<ShopSelloutBean> shopList, SelloutCallback callback) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.description = description;
        this.shopList = shopList;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shop_sellout);
        initViews();
    }

    private void initViews() {
        TextView tvDescription = (TextView) findViewById(R.id.description);
        tvDescription.setText(description == null ? "" : description);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // When isEmpty reports the list empty, no adapter is attached and the list area stays
        // blank.
        if (!ValidationUtils.isEmpty(shopList)) {
            BaseQuickAdapter adapter = new BaseQuickAdapter<ShopSelloutBean, BaseViewHolder>(R.layout.dialog_shop_sellout_item, shopList) {
                @Override
                protected void convert(BaseViewHolder helper, ShopSelloutBean item) {
                    bindItem(helper,item);
                }

                protected void bindItem(BaseViewHolder helper, ShopSelloutBean item){
                    GlideUtils.loadWithPlaceholder((ImageView) helper.getView(R.id.img),item.goodsImage,R.drawable.img_default);
                    helper.setText(R.id.name,item.goodsName);
                    // For an item with buyNum 3 the quantity cell reads ×3.
                    helper.setText(R.id.num,"×" + item.buyNum);
                }
            };
            recyclerView.setAdapter(adapter);
        }

        // The buttons only notify the callback; neither one dismisses the dialog itself.
        findViewById(R.id.back).setOnClickListener(this::onBackClicked);
        findViewById(R.id.remove).setOnClickListener(this::onRemoveClicked);
    }

    private void onBackClicked(View v) {
        // With no callback set, the tap does nothing and the dialog stays open.
        if (callback != null) {
            callback.onAction(this, false);
        }
    }

    private void onRemoveClicked(View v) {
        if (callback != null) {
            callback.onAction(this, true);
        }
    }

    /**
     * Only forwards to Dialog.dismiss and adds no behaviour.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
