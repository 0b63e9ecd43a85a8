/*
 * Builds banner pages for the myhome banner layout and keeps the inflated image view in a field
 * for onBind. A BannerBean loads unchanged with the default placeholder. A focus picture or a raw
 * image String loads with rounded corners, whose radius is worked out from 10 through Utils.dp2px
 * on each bind. Any other data type leaves the image unchanged.
 */
package com.galbevex.thd.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lzy.imagepicker.util.Utils;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.BannerBean;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.wheel.viewpager.holder.BannerViewHolder;

public class MyHomeBannerHolder implements BannerViewHolder<Object> {

    private ImageView bannerImg;
    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.myhome_item_banner, null);
        bannerImg = (ImageView) view.findViewById(R.id.banner_img);
        return view;
    }

    @Override
    public void onBind(Context context, int position, Object data) {
        // 数据绑定
        if (data instanceof BannerBean) {
            BannerBean bannerBean = (BannerBean) data;
            GlideUtils.loadWithPlaceholder(bannerImg, bannerBean.fileLocation, R.drawable.img_default);
        }else if (data instanceof HomeBean.FocusPicAreaListBean){
            int corner = Utils.dp2px(context, 10.0F);
            GlideUtils.loadRoundedCorners(corner, bannerImg, ((HomeBean.FocusPicAreaListBean) data).img, R.drawable.img_default);
        }else if (data instanceof String){
            int corner = Utils.dp2px(context, 10.0F);
            String bannerStr = (String) data;
            GlideUtils.loadRoundedCorners(corner, bannerImg, bannerStr, R.drawable.img_default);
        }
    }


}
