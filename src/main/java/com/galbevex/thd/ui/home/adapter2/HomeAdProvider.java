/*
 * Renders a single-advert home row. It loads the first advert's image with Glide, and on a
 * debounced tap it passes that advert's linkType, functionalType and value to HomeJumper.
 */
package com.galbevex.thd.ui.home.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.ui.home.HomeJumper;
import com.galbevex.thd.utils.DebouncedClickListener;
import com.galbevex.thd.utils.GlideUtils;

public class HomeAdProvider extends BaseItemProvider {

    private Context context;
    public HomeAdProvider(Context context) {
       this.context=context;
    }

    @Override
    public int viewType() {
        return 6603;
    }

    @Override
    public int layout() {
        return R.layout.home_adment;
    }

    @Override
    public void convert(BaseViewHolder helper, Object o, int position) {
        // The item must be a HomeBean; any other type throws ClassCastException here.
        bindAd(helper, (HomeBean)o, position);
    }


    public void bindAd(BaseViewHolder helper, HomeBean bean, int position)
    {
        ImageView imageView= helper.getView(R.id.home_admentimg);
        // Only element 0 is used. A null or empty advertAreaList throws during binding, before the
        // click listener is set.
        GlideUtils.loadDefault(imageView, bean.advertAreaList.get(0).img);

        helper.setOnClickListener(R.id.home_admentimg, new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                HomeJumper.jumpByModule(context,
                        bean.advertAreaList.get(0).linkType,
                        bean.advertAreaList.get(0).functionalType,
                        bean.advertAreaList.get(0).value);
            }
        });
    }


}
