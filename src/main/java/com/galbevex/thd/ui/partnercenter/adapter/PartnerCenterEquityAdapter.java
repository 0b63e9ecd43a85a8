/*
 * Lists partner equity entries of more than one kind, choosing a row provider from each bean's
 * itemType. Two providers are registered, one for equity rows and one for upgrade rows, and both
 * are built with the context passed to the constructor.
 */
package com.galbevex.thd.ui.partnercenter.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.galbevex.thd.mvp.bean.PartnerEquityBean;
import com.galbevex.thd.ui.partnercenter.PartnerEquityProvider;
import com.galbevex.thd.ui.partnercenter.PartnerUpgradeProvider;

import java.util.List;

public class PartnerCenterEquityAdapter extends MultipleItemRvAdapter<PartnerEquityBean, BaseViewHolder> {
    private Context context;

    @Override
    protected int getViewType(PartnerEquityBean bean) {
        return getItemType(bean);
    }

    public PartnerCenterEquityAdapter(Context context, List<PartnerEquityBean> data) {
        super(data);
        // The context must be stored before finishInitialize, because that call runs
        // registerItemProvider, which passes context to each provider.
        this.context = context;
        // This sets up the provider delegate, so no provider can be registered before it runs.
        finishInitialize();
    }


    /**
     * The bean's itemType is returned unchanged, so it must equal the view type of one of the two
     * registered providers.
     */
    protected int getItemType(PartnerEquityBean bean) {
        return bean.itemType;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new PartnerEquityProvider(context));
        mProviderDelegate.registerProvider(new PartnerUpgradeProvider(context));
    }
}
