/*
 * Drives the club home list. Each VipClubBean's itemType picks which of the four registered
 * providers binds it, so every itemType must equal one of the providers' viewType constants.
 */
package com.galbevex.thd.ui.vipcenter.adapter;

import android.content.Context;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.galbevex.thd.mvp.bean.VipClubBean;

import java.util.List;

/**
 * desc   : 会员俱乐部首页 adapter
 */
public class VipClubHomeAdapter extends MultipleItemRvAdapter {

    /**
     * context
     */
    private Context context;

    @Override
    protected int getViewType(Object t) {
        return itemTypeOf((VipClubBean) t);
    }

    public VipClubHomeAdapter(Context context, List<VipClubBean> data) {
        super(data);
        this.context = context;
        // context is assigned before finishInitialize because registration hands it to each
        // provider, and in this library finishInitialize is what calls registerItemProvider.
        finishInitialize();
    }

    /**
     * 设置返回值给getViewType
     */
    protected int itemTypeOf(VipClubBean data) {
        // The item's own itemType is used as the view type as it is, with no mapping.
        return data.itemType;
    }


    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new GradeEquityProvider(context));
        mProviderDelegate.registerProvider(new UpgradeRulesProvider(context));
        mProviderDelegate.registerProvider(new ExclusiveCouponProvider(context));
        mProviderDelegate.registerProvider(new VipActivityProvider(context));
    }

}
