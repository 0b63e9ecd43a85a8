/*
 * Binds rows of type TYPE_WY by setting the hot-goods area title from the bound HomeBean.
 */
package com.galbevex.thd.ui.home.adapter2;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.ui.home.adapter.HomeAdapter;

public class WyProvider extends BaseItemProvider {
    private Context context;

    public WyProvider(Context context) {
        this.context = context;
    }

    private int firstPosition = -1;

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        bindWy(helper, (HomeBean) item, position);
    }

    /**
     * As in SpecialProvider, the first bound position becomes a base stored in firstPosition and
     * never reset. Any later position below that base returns without binding, leaving the row's
     * old or default text.
     */
    public void bindWy(BaseViewHolder holder, HomeBean sections, int position) {
        if (firstPosition < 0) {
            firstPosition = position;
        }
        if (position < firstPosition) {
            return;
        }
        holder.setText(R.id.home_hotGoodsAreaName, sections.hotGoodsArea.names);
    }

    @Override
    public int viewType() {
        return HomeAdapter.TYPE_WY;
    }

    @Override
    public int layout() {
        return R.layout.home_wy;
    }
}
