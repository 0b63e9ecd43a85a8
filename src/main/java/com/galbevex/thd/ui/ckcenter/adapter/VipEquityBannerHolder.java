/*
 * Draws one banner page for a membership identity. createView inflates the page layout and caches
 * its four child views. onBind then casts the untyped bean and fills those cached views. Because
 * bindBean writes straight into the cached fields, createView has to run on this holder before any
 * bind.
 */
package com.galbevex.thd.ui.ckcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.VipEquityBean;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.viewpager.holder.BannerViewHolder;

public class VipEquityBannerHolder implements BannerViewHolder {
    private TextView titleView;
    private ImageView    imageView;
    private ImageView    isOpenView;
    private ImageView    logoView;

    /**
     * The banner framework passes an Object, so a bean that is not a VipEquityBean fails here with
     * a ClassCastException.
     */
    @Override
    public void onBind(Context context, int i, Object bean) {
        bindBean(context, i, (VipEquityBean) bean);
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vipequity, null);
        imageView = view.findViewById(R.id.vipequity_img);
        logoView = view.findViewById(R.id.vipequity_logo);
        titleView = view.findViewById(R.id.vipequity_name);
        isOpenView = view.findViewById(R.id.vipequity_isopen);
        return view;
    }

    /**
     * Writes into views cached by createView and overwrites every view each time, so a reused page
     * never shows stale state.
     */
    public void bindBean(Context context, int position, VipEquityBean bean) {
        titleView.setText(bean.identityName);
        GlideUtils.loadDefault(imageView, bean.identityBusinessCardImg);
        // The logo is hidden when its URL is empty, and the placeholder only shows while a
        // non-empty URL is still loading.
        logoView.setVisibility(ValidationUtils.isEmpty(bean.identityLogo)? View.GONE : View.VISIBLE);
        GlideUtils.loadWithPlaceholder(logoView, bean.identityLogo, R.drawable.vip_icon);
        // Any flagHave value other than 1, including 0 or an unset value, shows the unopened icon.
        if (bean.flagHave == 1) {
            isOpenView.setImageResource(R.drawable.open_icon);
        } else {
            isOpenView.setImageResource(R.drawable.unopen_icon);
        }
    }
}
