/*
 * Binds the fourth invitation section, view type 1004. Each bind sets up the nested horizontal
 * RecyclerView in the layout to show the item's fourthBeanList through FourthItemAdapter. It also
 * wires the more link to open IntegralZoneActivity through AppHelper.startActivityIfLogin, using
 * the context stored at construction.
 */
package com.galbevex.thd.ui.home.invitationzone;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lzy.imagepicker.util.Utils;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.InvitationBean;
import com.galbevex.thd.ui.home.integralzone.IntegralZoneActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;

public class FourthItemProvider extends BaseItemProvider {
    private Context context;


    @Override
    public int viewType() {
        return 1004;
    }

    @Override
    public int layout() {
        return R.layout.home_invitation_fourth;
    }

    public FourthItemProvider(Context context) {
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o, int i) {
        bindFourthItem(baseViewHolder, (InvitationBean) o, i);
    }

    public void bindFourthItem(BaseViewHolder holder, InvitationBean t, int position) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerview);
        // Horizontal layout with sideways scrolling switched off, so the row never scrolls and
        // items past its width stay off-screen.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        // Lays out the first five items ahead of time.
        layoutManager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(layoutManager);
        // Holder views are reused across binds, so the 10dp transparent gap is added only on the
        // first bind; without this check every rebind would stack another divider.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(
                    new ItemDivider(
                            context.getResources().getColor(R.color.transparent),
                            Utils.dp2px(context, 10.0F)
                    )
            );
        }
        // Keeps the inner list out of the parent's nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // A new adapter is built on every bind, so a reused holder always shows the current item's
        // list.
        recyclerView.setAdapter(new FourthItemAdapter(context, t.fourthBeanList));
        holder.getView(R.id.tv_more).setOnClickListener(view -> AppHelper.startActivityIfLogin(context, IntegralZoneActivity.class));
    }

}
