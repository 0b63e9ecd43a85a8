/*
 * Supplies the list row for view type 6606: it inflates its layout and binds nothing, so the row
 * shows only the layout's static content. convert still casts the item to BuyZoneBean, so any
 * other data type fails there.
 */
package com.galbevex.thd.ui.home.bugzone.a;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.BuyZoneBean;

public class BuyZoneBlankProvider extends BaseItemProvider {

    private Context context;

    public BuyZoneBlankProvider(Context context) {
        this.context = context;
    }

    @Override
    public int viewType() {
        return 6606;
    }

    @Override
    public int layout() {
        return R.layout.buy_zone_wy;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        bindBlank(helper, (BuyZoneBean) data, position);
    }

    public void bindBlank(BaseViewHolder helper, BuyZoneBean item, int position) {
    }

}
