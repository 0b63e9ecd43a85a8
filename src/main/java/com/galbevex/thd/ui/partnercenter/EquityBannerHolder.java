/*
 * Renders one page of an equity-detail banner: createView inflates the page layout and keeps four
 * of its child views in fields, and onBind fills those views from an EquityDetailBean. createView
 * has to run before any bind call, because binding writes only into the kept views and never looks
 * them up again.
 */
package com.galbevex.thd.ui.partnercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.EquityDetailBean;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.view.FlowLayout;
import com.galbevex.thd.wheel.viewpager.holder.BannerViewHolder;

public class EquityBannerHolder implements BannerViewHolder {

    private ImageView imageView;
    private TextView nameView;
    private FlowLayout flowLayout;
    private TextView explainView;

    @Override
    public void onBind(Context context, int position, Object bean) {
        // The banner hands over an untyped item, and this cast expects every item bound here to be
        // an EquityDetailBean; any other type throws ClassCastException.
        bindBanner(context, position, (EquityDetailBean) bean);
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_quity_detail, null);

        imageView = view.findViewById(R.id.image);
        nameView = view.findViewById(R.id.text);
        flowLayout = view.findViewById(R.id.partner_flow);
        explainView = view.findViewById(R.id.tv_explain);
        return view;
    }

    public void bindBanner(Context context, int position, EquityDetailBean bean) {
        GlideUtils.loadDefault(imageView, bean.equityActiveIcon);
        nameView.setText(bean.equityName);
        // The flow layout is cleared first so that a repeated bind of this holder does not keep
        // tags from an earlier bean and append the new ones after them.
        flowLayout.removeAllViews();

        // Adds one tag view per entry in equityObjs, each with that entry's identity icon
        // (detail_bg until it loads) and grade name; an empty list leaves the flow layout blank.
        for (int i = 0; i < bean.equityObjs.size(); i++) {
            View view1 = LayoutInflater.from(context).inflate(R.layout.partner_indentity, null, false);
            GlideUtils.loadWithPlaceholder((RoundedImageView) view1.findViewById(R.id.image), bean.equityObjs.get(i).identityTypeIcon, R.drawable.detail_bg);
            TextView textView = view1.findViewById(R.id.text);
            textView.setText(bean.equityObjs.get(i).gradeName);
            flowLayout.addView(view1);
        }
        explainView.setText(bean.equityExplain);
    }
}
