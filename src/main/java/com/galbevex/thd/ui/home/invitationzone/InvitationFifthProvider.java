/*
 * Renders the ranking section of the invitation list, view type 1005. It finds the nested
 * RecyclerView in home_invitation_fifth and fills it with a FifthItemAdapter over the bean's
 * fifthBeanList. A new layout manager and a new adapter are set on every bind.
 */
package com.galbevex.thd.ui.home.invitationzone;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lzy.imagepicker.util.Utils;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.InvitationBean;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;

public class InvitationFifthProvider extends BaseItemProvider {
    private Context context;

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        bindRecycler(helper, (InvitationBean) item, position);
    }

    public InvitationFifthProvider(Context context) {
        this.context = context;
    }

    public void bindRecycler(BaseViewHolder helper, InvitationBean item, int position) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        LinearLayoutManager layoutManage = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layoutManage.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(layoutManage);
        // The same RecyclerView can be bound again and keeps its decorations. The divider is
        // therefore added only when none is present, since otherwise each bind would stack another
        // one.
        if (recyclerView.getItemDecorationCount() == 0) {
            ItemDivider divider = new ItemDivider(Color.parseColor("#EBEDF1"), Utils.dp2px(context, 1F));
            recyclerView.addItemDecoration(divider);

        }
        FifthItemAdapter adapter = new FifthItemAdapter(context, item.fifthBeanList);
        // Nested scrolling is off so the inner list does not scroll on its own inside the outer
        // page list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int layout() {
        return R.layout.home_invitation_fifth;
    }

    @Override
    public int viewType() {
        return 1005;
    }
}
