/*
 * Builds plain image banner pages. createView inflates the page and keeps its image view in a
 * field, which onBind then loads through GlideUtils with the default placeholder. onBind accepts
 * three data shapes: a BannerBean, a raw image String or a BigGiftShopDetailBean.CoverImgsBean,
 * each giving an image location. Any other type leaves the image as it was, so it may still show
 * an earlier page's picture.
 */
package com.galbevex.thd.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.BannerBean;
import com.galbevex.thd.mvp.bean.BigGiftShopDetailBean;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.wheel.viewpager.holder.BannerViewHolder;

public class ImageBannerHolder implements BannerViewHolder<Object> {
    private ImageView bannerImg;

    @Override
    public View createView(Context context) {
        // With a null root, the layout parameters of the layout's root element are not applied to
        // the returned view.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_banner, null);
        bannerImg = (ImageView) view.findViewById(R.id.banner_img);
        return view;
    }

    @Override
    public void onBind(Context context, int position, Object data) {
        // 数据绑定
        if (data instanceof BannerBean) {
            BannerBean bannerBean = (BannerBean) data;
            GlideUtils.loadWithPlaceholder(bannerImg, bannerBean.fileLocation, R.drawable.img_default);
        }else if(data instanceof String){
            String bannerStr = (String) data;
            GlideUtils.loadWithPlaceholder(bannerImg, bannerStr, R.drawable.img_default);

        }else if (data instanceof BigGiftShopDetailBean.CoverImgsBean){
            BigGiftShopDetailBean.CoverImgsBean coverImgsBean = (BigGiftShopDetailBean.CoverImgsBean) data;
            GlideUtils.loadWithPlaceholder(bannerImg, coverImgsBean.fileLocation, R.drawable.img_default);
        }
    }
}
