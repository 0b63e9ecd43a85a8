/*
 * Lists place results for choosing a publish address, with one row per PoiBean showing its title
 * and snippet.
 */
package com.galbevex.thd.ui.publish.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.PoiBean;

public class PublishAddressAdapter extends BaseQuickAdapter<PoiBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, PoiBean item) {
        convertAddress(helper, item);
    }

    public PublishAddressAdapter() {
        super(R.layout.item_publish_address);
    }

    protected void convertAddress(BaseViewHolder helper, PoiBean item) {
        // The area row's visibility depends on whether Snippet is empty; the title is always set.
        helper.setGone(R.id.address_area, !TextUtils.isEmpty(item.Snippet));
        helper.setText(R.id.address_city, item.title);
        helper.setText(R.id.address_area, item.Snippet);
    }
}
