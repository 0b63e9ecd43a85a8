/*
 * Multi-type adapter for the gift equity page that picks a provider for each row from the row
 * bean's itemType. Two providers are registered: VipCouponProvider for coupon rows and
 * AddMorePackageProvider for add-more rows.
 */
package com.galbevex.thd.ui.vipcenter.giftequitycoupon;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.galbevex.thd.mvp.bean.GiftEquityCouponBean;

import java.util.List;

public class GiftEquityCouponAdapter extends MultipleItemRvAdapter<GiftEquityCouponBean, BaseViewHolder> {
    /**
     * These ids must match the itemType given to each GiftEquityCouponBean and the viewType each
     * provider returns; the add-more type is 3002.
     */
    public static final int TYPE_COUPON = 3001;// 优惠券
    public static final int TYPE_ADD_MORE_PACKAGE = TYPE_COUPON + 1;// 增值券包
    private Context context;

    public GiftEquityCouponAdapter(Context context, List<GiftEquityCouponBean> data) {
        super(data);
        this.context = context;
        // Registration through finishInitialize happens after context is assigned, so the
        // providers created in registerItemProvider receive a non-null context.
        finishInitialize();
    }

    /**
     * 返回布局类型
     */
    @Override
    protected int getViewType(GiftEquityCouponBean couponBean) {
        return resolveViewType(couponBean);
    }

    /**
     * 获取布局类型
     */
    protected int resolveViewType(GiftEquityCouponBean processOrderEntry) {
        // Returns the itemType set when the bean was built, for example TYPE_ADD_MORE_PACKAGE in
        // GiftEquityCouponActivity.
        return processOrderEntry.itemType;
    }

    /**
     * 注册布局
     */
    @Override
    public void registerItemProvider() {
        // Each provider is keyed by its own viewType, so a bean whose itemType matches no provider
        // has nothing to render it.
        mProviderDelegate.registerProvider(new VipCouponProvider(context));
        mProviderDelegate.registerProvider(new AddMorePackageProvider(context));
    }
}
