/*
 * Binds the third invitation section, view type 1003. It shows the successful-invite count and the
 * reward from the item's thirdBean. Taps on the more link open InvitationRecordActivity through
 * AppHelper.startActivityIfLogin.
 */
package com.galbevex.thd.ui.home.invitationzone;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.InvitationBean;
import com.galbevex.thd.utils.AppHelper;

public class ThirdItemProvider extends BaseItemProvider {
    private Context context;

    public ThirdItemProvider(Context context) {
        this.context = context;
    }


    @Override
    public int viewType() {
        return 1003;
    }

    @Override
    public int layout() {
        return R.layout.home_invitation_third;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o, int i) {
        bindThirdItem(baseViewHolder, (InvitationBean) o, i);
    }

    public void bindThirdItem(BaseViewHolder holder, InvitationBean t, int position) {
        // thirdBean must be non-null here; both values go into the text views as they are.
        holder.setText(R.id.success_num, t.thirdBean.successInvateNum);
        holder.setText(R.id.reward, t.thirdBean.reward);
        // The listener is set again on each bind and uses the provider's stored context, not the
        // holder's.
        holder.setOnClickListener(R.id.tv_more, this::onMoreClick);
    }

    private void onMoreClick(View view) {
        AppHelper.startActivityIfLogin(context, InvitationRecordActivity.class);
    }
}
