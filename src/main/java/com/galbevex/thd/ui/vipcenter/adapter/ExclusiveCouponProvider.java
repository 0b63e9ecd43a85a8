/*
 * Renders the member-exclusive coupon card in the club home list, chosen by the ExclusiveCoupon
 * view type. convert hands off to bindExclusiveCoupon, which reads the first coupon entry and
 * shows used versus total as a progress bar and a text line. Tapping the card goes through
 * AppHelper.startActivityIfLogin toward GiftEquityCouponActivity.
 */
package com.galbevex.thd.ui.vipcenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.VipClubBean;
import com.galbevex.thd.ui.vipcenter.giftequitycoupon.GiftEquityCouponActivity;
import com.galbevex.thd.utils.AppHelper;

/**
 * desc   : 会员专有优惠券
 */
public class ExclusiveCouponProvider extends BaseItemProvider<VipClubBean, BaseViewHolder> {

    /**
     * context
     */
    private Context context;

    public ExclusiveCouponProvider(Context context) {
        this.context = context;
    }

    @Override
    public int viewType() {
        return VipClubBean.ExclusiveCoupon;
    }

    @Override
    public int layout() {
        return R.layout.vip_club_exclusive_coupon;
    }

    @Override
    public void convert(BaseViewHolder helper, VipClubBean data, int position) {
        // bindExclusiveCoupon reads only index 0 of exclusiveCouponBean, so the list needs at
        // least one entry or get(0) throws. Max is set before progress because ProgressBar clamps
        // progress to the current max. With a total of 10 and 3 used, the bar fills 3 of 10 and
        // the text reads 累计已用 3张/10张.
        bindExclusiveCoupon(helper, data, position);
    }

    /**
     * 专有优惠券显示
     *
     * @param viewHolder
     * @param data
     * @param pos
     */
    public void bindExclusiveCoupon(BaseViewHolder viewHolder, VipClubBean data, int pos) {
        //读取专有优惠券
        VipClubBean.ExclusiveCouponBean exclusiveCouponBean = data.exclusiveCouponBean.get(0);
        //赋值
        ProgressBar progressBar = viewHolder.getView(R.id.progress);
        //总优惠券数量
        progressBar.setMax(exclusiveCouponBean.equityCouponTotal);
        //累计已用优惠券数量
        progressBar.setProgress(exclusiveCouponBean.cumulativeEquityCoupon);
        //数据显示
        viewHolder.setText(R.id.content, "累计已用 " + exclusiveCouponBean.cumulativeEquityCoupon + "张/" + exclusiveCouponBean.equityCouponTotal + "张");

        // The whole ll_item row reacts to taps. It passes the constructor's context to
        // startActivityIfLogin instead of calling startActivity directly.
        viewHolder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.startActivityIfLogin(context, GiftEquityCouponActivity.class);
            }
        });
    }
}
