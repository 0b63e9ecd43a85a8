/*
 * Renders the grade-equity section of the club home list as a four-column grid of equity icons,
 * chosen by the GradeEquity view type. Each bind installs a fresh GridLayoutManager and a new
 * BaseQuickAdapter over gradeEquityBeanList. The inner adapter picks the active or initial icon
 * for each item. Tapping an item opens PartnerEquityDetailActivity with that item's equityId, and
 * the more link opens the same screen with no id.
 */
package com.galbevex.thd.ui.vipcenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lzy.imagepicker.util.Utils;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.VipClubBean;
import com.galbevex.thd.ui.partnercenter.PartnerEquityDetailActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;

/**
 * desc   : 会员俱乐部首页 -- 等级权益
 */
public class GradeEquityProvider extends BaseItemProvider<VipClubBean, BaseViewHolder> {

    /**
     * context
     */
    private Context context;

    public GradeEquityProvider(Context context) {
        this.context = context;
    }

    @Override
    public int viewType() {
        return VipClubBean.GradeEquity;
    }

    @Override
    public int layout() {
        return R.layout.vip_club_grade_quity;
    }

    @Override
    public void convert(BaseViewHolder helper, VipClubBean data, int position) {
        bindGradeEquity(helper, data, position);
    }

    /**
     * 等级权益数据显示
     *
     * @param viewHolder
     * @param data
     * @param pos
     */
    public void bindGradeEquity(BaseViewHolder viewHolder, VipClubBean data, int pos) {
        // The more link goes through AppHelper.startActivityIfLogin and adds no equityId extra,
        // unlike an item tap.
        viewHolder.setOnClickListener(R.id.tv_more, v -> openEquityDetail(v));

        RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.recyclerview);
        // A new layout manager is attached on each bind, so a recycled row never keeps one from an
        // earlier bind. With four columns per row, nine equities lay out as rows of 4, 4 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        layoutManager.setInitialPrefetchItemCount(5);
        recyclerView.setLayoutManager(layoutManager);

        // Item decorations pile up on a RecyclerView, so the divider is added only when none
        // exists; otherwise every rebind of a recycled row would add another 5dp gap. Nested
        // scrolling and fixed size are flags that stay on the view, so setting them once is
        // enough.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemDivider(context.getResources().getColor(R.color.transparent),
                    Utils.dp2px(context, 5.0F)));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
        }

        // The inner adapter wraps data.gradeEquityBeanList directly, so the grid shows whatever
        // that list holds at bind time.
        BaseQuickAdapter adapter = new BaseQuickAdapter<VipClubBean.GradeEquityBean, BaseViewHolder>(R.layout.vip_club_grade_quity_item, data.gradeEquityBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, VipClubBean.GradeEquityBean item) {
                bindItem(helper, item);
            }

            /**
             * 子项数据绑定
             * @param holder
             * @param item
             */
            protected void bindItem(BaseViewHolder holder, VipClubBean.GradeEquityBean item) {
                // Only the exact string "1" counts as unlocked, and calling equals on the literal
                // keeps a null flag from throwing. Null or any other value gets the initial icon.
                if ("1".equals(item.flagUnlock)) {
                    //激活
                    GlideUtils.loadDefault((ImageView) holder.getView(R.id.image), item.equityActiveIcon);
                } else {
                    //未激活
                    GlideUtils.loadDefault((ImageView) holder.getView(R.id.image), item.equityInitIcon);
                }
                holder.setText(R.id.text, item.equityName);
            }
        };

        // The handler reads items from the captured outer adapter rather than from the adapter1
        // argument. Both are the same adapter here, since the listener is set on it.
        adapter.setOnItemClickListener((adapter1, view, position) -> onEquityClick(adapter, adapter1, view, position));

        recyclerView.setAdapter(adapter);
    }

    /**
     * item 点击
     *
     * @param adapter
     * @param adapter1
     * @param view
     * @param position
     */
    private void onEquityClick(BaseQuickAdapter adapter, BaseQuickAdapter adapter1
            , View view, int position) {
        Intent intent = new Intent(context, PartnerEquityDetailActivity.class);
        VipClubBean.GradeEquityBean gradeEquityBean = (VipClubBean.GradeEquityBean) adapter.getData().get(position);
        // The id is sent as a String by concatenation, so an id of 12 arrives as the string extra
        // "12".
        intent.putExtra("equityId", "" + gradeEquityBean.equityId);
        context.startActivity(intent);
    }

    /**
     * 打开权益详情
     *
     * @param view
     */
    private void openEquityDetail(View view) {
        AppHelper.startActivityIfLogin(mContext, PartnerEquityDetailActivity.class);
    }
}
