/*
 * Builds and fills one page of the member-level banner, one page per MemberListBean. createView
 * inflates the layout and caches each child view in a field, and onBind writes into those cached
 * views, so createView must run on a holder before onBind. The current flag picks one of three
 * states. The current level shows progress toward the next level or a top-level message, a reached
 * level shows a reached message, and any other value shows the experience that level requires.
 */
package com.galbevex.thd.ui.vipcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.VipClubBean;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.UserUtils;
import com.galbevex.thd.wheel.viewpager.holder.BannerViewHolder;

/**
 * 会员等级布局显示
 */

public class MemberLevelViewHolder implements BannerViewHolder<VipClubBean.MemberListBean> {
    /**
     * These fields stay null until createView runs, and afterwards they point at the views of the
     * last page it inflated.
     */
    private ImageView iconView;
    private TextView nameView, nextClassView, lastClassView, classNumView, currentLabel, reachNumView;
    private TextView reachedView;
    private RelativeLayout currentLayout;
    private LinearLayout notReachLayout;
    private ProgressBar progressBar;

    @Override
    public View createView(Context context) {
        // Inflating with a null parent means the root's XML layout params are not applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_vipmenber, null);
        reachedView = (TextView) view.findViewById(R.id.reached);
        currentLayout = (RelativeLayout) view.findViewById(R.id.current_layout);
        notReachLayout = (LinearLayout) view.findViewById(R.id.linear_not_reach);
        iconView = (ImageView) view.findViewById(R.id.vipequity_img);
        nameView = (TextView) view.findViewById(R.id.vipequity_name);
        currentLabel = (TextView) view.findViewById(R.id.vip_current);
        lastClassView = (TextView) view.findViewById(R.id.last_class);
        classNumView = (TextView) view.findViewById(R.id.class_num);
        nextClassView = (TextView) view.findViewById(R.id.next_class);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        reachNumView = (TextView) view.findViewById(R.id.reach_num);
        return view;
    }

    @Override
    public void onBind(Context context, int position, VipClubBean.MemberListBean data) {
        bindMemberLevel(context, position, data);
    }

    /**
     * 会员等级绑定
     *
     * @param context
     * @param position
     * @param data
     */
    public void bindMemberLevel(Context context, int position, VipClubBean.MemberListBean data) {
        nameView.setText(data.levelName);
        GlideUtils.loadDefault(iconView, data.levelBackgroundImg);

        // A current value of 0 marks the current level. Only this branch reads the signed-in
        // user's levelExperience through UserUtils.getUser().
        if (data.current == 0) {
            //当前等级
            currentLabel.setText("当前等级");

            // A nextGrowupExp of 0 is taken as the top level. The progress layout is hidden, so
            // the bar never gets a max of 0.
            if (data.nextGrowupExp == 0) {
                //最高等级
                currentLayout.setVisibility(View.GONE);
                notReachLayout.setVisibility(View.GONE);
                reachedView.setVisibility(View.VISIBLE);
                reachedView.setText("已达成最高等级");
            } else {
                //不是最高等级
                currentLayout.setVisibility(View.VISIBLE);
                reachedView.setVisibility(View.GONE);
                notReachLayout.setVisibility(View.GONE);
                lastClassView.setText(data.membershipLevel);
                // The remaining points are the next threshold minus the user's experience,
                // formatted by AppHelper.trimZeros: 1000 minus 350 gives 650.
                classNumView.setText("还有" + AppHelper.trimZeros(data.nextGrowupExp - UserUtils.getUser().levelExperience) + "点升级");
                nextClassView.setText(data.nextMembershipLevel);
                // Both values are narrowed to int for the ProgressBar. Max comes first because
                // setProgress clamps to the current max, so 1000 and 350 fill the bar to 35%.
                progressBar.setMax((int) data.nextGrowupExp);
                progressBar.setProgress((int) UserUtils.getUser().levelExperience);
            }
        } else {
            //非当前等级
            currentLayout.setVisibility(View.GONE);

            // Any current value other than 0 or 2 falls through to the not-reached layout.
            if (data.current == 2) {
                //已达成
                notReachLayout.setVisibility(View.GONE);
                reachedView.setVisibility(View.VISIBLE);
                currentLabel.setText("已达成");
                reachedView.setText("已达成该等级");
            } else {
                //未达成
                reachedView.setVisibility(View.GONE);
                notReachLayout.setVisibility(View.VISIBLE);
                currentLabel.setText("未达成");
                // A level that is not yet reached shows its own growupExp threshold, not the gap
                // from the user's experience.
                reachNumView.setText(AppHelper.trimZeros(data.growupExp));
            }
        }
    }


}
