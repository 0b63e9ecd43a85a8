/*
 * Registers the second invitation section as view type 1002 with the home_invitation_second
 * layout. convert casts the item to InvitationBean, but bindSecondItem sets no views, so the row
 * shows only what the layout defines.
 */
package com.galbevex.thd.ui.home.invitationzone;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.InvitationBean;

public class SecondItemProvider extends BaseItemProvider {
    private Context context;

    public SecondItemProvider(Context context) {
        this.context = context;
    }

    @Override
    public int viewType() {
        return 1002;
    }

    @Override
    public int layout() {
        return R.layout.home_invitation_second;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o, int i) {
        bindSecondItem(baseViewHolder, (InvitationBean) o, i);
    }

    public void bindSecondItem(BaseViewHolder holder, InvitationBean t, int position){

    }
}
