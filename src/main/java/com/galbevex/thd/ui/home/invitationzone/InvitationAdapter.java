/*
 * Lays out the invitation page as a list of InvitationBean sections and picks a provider for each
 * section by the bean's itemType.
 */
package com.galbevex.thd.ui.home.invitationzone;

import android.content.Context;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.galbevex.thd.mvp.bean.InvitationBean;

import java.util.List;

public class InvitationAdapter extends MultipleItemRvAdapter {
    private Context context;

    public InvitationAdapter(Context context, List<InvitationBean> data) {
        super(data);
        this.context = context;
        // finishInitialize builds the provider delegate and calls registerItemProvider, which
        // hands context to each provider. Calling it after the assignment keeps that context
        // non-null.
        finishInitialize();
    }

    @Override
    protected int getViewType(Object o) {
        return resolveViewType((InvitationBean) o);
    }

    protected int resolveViewType(InvitationBean o) {
        return o.itemType;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new FirstItemProvider(context));
        mProviderDelegate.registerProvider(new SecondItemProvider(context));
        mProviderDelegate.registerProvider(new ThirdItemProvider(context));
        mProviderDelegate.registerProvider(new FourthItemProvider(context));
        mProviderDelegate.registerProvider(new InvitationFifthProvider(context));
    }
}
