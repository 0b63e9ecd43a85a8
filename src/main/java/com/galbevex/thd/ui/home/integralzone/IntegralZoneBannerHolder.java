/*
 * Draws one banner page as an image and works with three kinds of page data. Banner beans get a
 * plain placeholder load. Focus-picture beans and raw URL strings get corners rounded by 5dp. Any
 * other data type leaves the image as it was last bound.
 */
package com.galbevex.thd.ui.home.integralzone;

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

public class IntegralZoneBannerHolder implements BannerViewHolder<Object> {
    /**
     * Each holder instance keeps one image view; onBind uses it, so createView must run on that
     * holder before onBind.
     */
    private ImageView bannerImage;

    @Override
    public View createView(Context context) {
        // Inflating with a null parent means the root's layout params in the XML are not applied
        // to the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.integral_zone_item_banner, null);
        bannerImage = view.findViewById(R.id.banner_img);
        return view;
    }

    @Override
    public void onBind(Context context, int position, Object data) {
        if (data instanceof BannerBean) {
            GlideUtils.loadWithPlaceholder(bannerImage, ((BannerBean) data).fileLocation, R.drawable.img_default);
        } else if (data instanceof HomeBean.FocusPicAreaListBean) {
            // The points zone's banner pages are FocusPicAreaListBean items from the activity, so
            // this rounded-corner branch is the one its data reaches.
            GlideUtils.loadRoundedCorners(Utils.dp2px(context, 5.0F), bannerImage, ((HomeBean.FocusPicAreaListBean) data).img, R.drawable.img_default);
        } else if (data instanceof String) {
            GlideUtils.loadRoundedCorners(Utils.dp2px(context, 5.0F), bannerImage, (String) data, R.drawable.img_default);
        }
    }
}
