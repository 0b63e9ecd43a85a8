/*
 * Builds one home banner page and fills it with data. createView inflates the page and keeps its
 * image and background views in fields, so each holder instance serves only the view it created
 * last. onBind draws a focus picture with rounded corners, sized through Utils.dp2px, over a
 * background colored from the item's bgColor; any other data type leaves the page unchanged.
 */
package com.galbevex.thd.base;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lzy.imagepicker.util.Utils;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.wheel.viewpager.holder.BannerViewHolder;

public class HomeBannerHolder implements BannerViewHolder<Object> {

    private ImageView bannerImg;
    private View bannerBg;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.home_item_banner, null);
        bannerBg = view.findViewById(R.id.banner_bg);
        bannerImg = (ImageView) view.findViewById(R.id.banner_img);
        return view;
    }

    @Override
    public void onBind(Context context, int position, Object data) {
        // 数据绑定
        if (data instanceof HomeBean.FocusPicAreaListBean) {
            int corner = Utils.dp2px(context, 10.0F);
            GlideUtils.loadRoundedCorners(corner, bannerImg, ((HomeBean.FocusPicAreaListBean) data).img, R.drawable.img_default);
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException on text it cannot parse.
            bannerBg.setBackgroundColor(Color.parseColor(((HomeBean.FocusPicAreaListBean) data).bgColor));
        }
    }

}
