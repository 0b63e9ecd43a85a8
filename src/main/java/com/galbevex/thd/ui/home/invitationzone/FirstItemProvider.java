/*
 * Binds the first section of the invitation list. The multi-item adapter uses this provider for
 * items of view type 1001 and inflates home_invitation_first for them. convert casts each item to
 * InvitationBean and fills two count/type rows, "you" and "friend", from its firstBean.
 */
package com.galbevex.thd.ui.home.invitationzone;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.InvitationBean;
import com.galbevex.thd.utils.ValidationUtils;

public class FirstItemProvider extends BaseItemProvider {
    private Context context;

    public FirstItemProvider(Context context) {
        this.context = context;
    }

    @Override
    public int viewType() {
        // Must match the view type the adapter gives first-section items; the four providers in
        // this package use 1001 to 1004.
        return 1001;
    }

    @Override
    public int layout() {
        return R.layout.home_invitation_first;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o, int i) {
        // If the adapter hands this view type an item that is not an InvitationBean, the cast
        // throws ClassCastException.
        bindFirstItem(baseViewHolder, (InvitationBean) o, i);
    }

    public void bindFirstItem(BaseViewHolder holder, InvitationBean t, int position) {
        // Each row's visibility follows whether its count is non-empty by isEmpty. firstBean must
        // be non-null here.
        holder.setGone(R.id.ll_you, !ValidationUtils.isEmpty((Object) t.firstBean.youNum));
        holder.setGone(R.id.ll_friend, !ValidationUtils.isEmpty((Object) t.firstBean.friendNum));
        holder.setText(R.id.you_num, t.firstBean.youNum);
        holder.setText(R.id.you_type, t.firstBean.youType);
        holder.setText(R.id.friend_num, t.firstBean.friendNum);
        holder.setText(R.id.friend_type, t.firstBean.friendType);
        holder.setText(R.id.you_num, t.firstBean.youNum);
    }
}
