/*
 * Renders one banner page: createView inflates the page layout and keeps its image view, and
 * onBind loads an image into that stored view according to the kind of data the banner supplies.
 * createView has to run before onBind, since onBind draws into the view it saved.
 */
package com.galbevex.thd.ui.home.bugzone;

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

public class BuyZoneBannerHolder implements BannerViewHolder<Object> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.buy_zone_item_banner, null);
        imageView = view.findViewById(R.id.banner_img);
        return view;
    }

    @Override
    public void onBind(Context context, int position, Object data) {
        // A BannerBean loads with a placeholder and square corners, while focus-picture beans and
        // plain URL strings get 5dp rounded corners. Any other data type loads nothing, so the
        // view keeps whatever it showed before.
        if (data instanceof BannerBean) {
            GlideUtils.loadWithPlaceholder(imageView, ((BannerBean) data).fileLocation, R.drawable.img_default);
        } else if (data instanceof HomeBean.FocusPicAreaListBean) {
            GlideUtils.loadRoundedCorners(Utils.dp2px(context, 5.0F), imageView, ((HomeBean.FocusPicAreaListBean) data).img, R.drawable.img_default);
        } else if (data instanceof String)
            GlideUtils.loadRoundedCorners(Utils.dp2px(context, 5.0F), imageView, (String) data, R.drawable.img_default);
    }
}
