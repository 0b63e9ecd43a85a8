/*
 * Shows the current user's invitation records as a header row followed by one row per invited
 * user, with date, masked phone and reward. On start and on each pull-to-refresh it asks
 * HomePresenter.loadInviteUsers for data. Results come back through onSuccess with tag 4, and
 * failures come back through onError. Loading more is disabled, and finishRefresh ends both the
 * loading state and the refresh animation after every response.
 */
package com.galbevex.thd.ui.home.invitationzone;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.HomeBean;
import com.galbevex.thd.mvp.bean.InvitationBean;
import com.galbevex.thd.mvp.bean.MsgTypeBean;
import com.galbevex.thd.ui.home.HomeContract;
import com.galbevex.thd.ui.home.HomePresenter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DateUtils;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.recyclerview.divider.ItemDivider;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.List;

/**
 * 邀请记录
 */
public class InvitationRecordActivity extends BaseActivity implements HomeContract.HomeView {
    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Starts empty and is filled only by setNewData in onSuccess.
     */
    private BaseQuickAdapter<InvitationBean.InviteInfoBean.InviteUserInfosBean, BaseViewHolder> recordAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_record;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    protected HomePresenter newPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initLoadParams(Object... params) {
        // Passes true and the refresh layout id to the base class and ignores the params given to
        // this method.
        super.initLoadParams(true, R.id.refreshlayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this);
        customhead.setLeftClickListener(v -> onBackClick(v));

        refreshlayout.setEnableLoadMore(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        if (recyclerview.getItemDecorationCount() == 0) {
            ItemDivider divider = new ItemDivider(Color.parseColor("#EFF0F3"), DensityUtils.dp2px(context, 1F));
            // The header added below sits at adapter position 0, which is the value passed here.
            divider.setExcludedPosition("0");
            recyclerview.addItemDecoration(divider);
        }
        recordAdapter = new BaseQuickAdapter<InvitationBean.InviteInfoBean.InviteUserInfosBean, BaseViewHolder>(R.layout.invitation_record_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, InvitationBean.InviteInfoBean.InviteUserInfosBean item) {
                bindRecord(helper, item);

            }


            protected void bindRecord(BaseViewHolder helper, InvitationBean.InviteInfoBean.InviteUserInfosBean item) {
                helper.setText(R.id.tv_date, DateUtils.reformatDate(item.invitTime, "yyyy-MM-dd"));
                helper.setText(R.id.tv_userName, ValidationUtils.maskMiddle(item.phone, 3, 4));
                helper.setText(R.id.tv_reward, item.inviteRewards);
            }
        };
        // Adding the header first puts it at position 0, ahead of every record row.
        recordAdapter.addHeaderView(onDelayedSuccess());
        recyclerview.setAdapter(recordAdapter);
        reloadData();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Inflates the list header with the RecyclerView as parent but without attaching it, so its
     * layout params come from the list while the adapter attaches it.
     */
    private View onDelayedSuccess() {
        return LayoutInflater.from(context).inflate(R.layout.invitation_record_head_item, recyclerview, false);
    }

    @Override
    protected void reloadData() {
        // Here showLoading runs before the request. A pull-to-refresh calls the presenter directly
        // and relies on the refresh animation instead.
        showLoading();
        ((HomePresenter) presenter).loadInviteUsers(context, 0);
    }

    @Override
    protected void initListeners() {
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((HomePresenter) presenter).loadInviteUsers(context, 0);
            }
        });
    }


    @Override
    public <T> void onSuccess(T t, int tag) {
        // Tag 4 carries the invite-user list. An empty or missing list leaves the rows already
        // shown in place, so a refresh that returns nothing does not clear earlier records.
        if (tag == 4) {
            List<InvitationBean.InviteInfoBean.InviteUserInfosBean> list = (List<InvitationBean.InviteInfoBean.InviteUserInfosBean>) t;
            if (!ValidationUtils.isEmpty(list)) {
                recordAdapter.setNewData(list);
            }
        }
        finishRefresh();
        // Runs for every tag, so the empty view appears whenever the adapter still holds no
        // records.
        showListOrEmpty(recordAdapter.getData());
    }

    @Override
    public void onError(ThdException error, int tag) {
        finishRefresh();
        // Existing rows stay after a failure, and showListOrError receives them, so the error
        // state depends on whether any data is already shown.
        showListOrError(recordAdapter.getData());
        ToastUtils.showShortSafe(error.message);

    }

    @Override
    public void onError2(ThdException error) {

    }

    @Override
    public void onHomeDataLoaded(List<HomeBean.HomeDataBean> list) {

    }

    @Override
    public void onMsgTypesLoaded(List<MsgTypeBean> dataList) {

    }

    /**
     * Used by both the success and the failure path, so neither leaves the loading view or the
     * refresh animation running.
     */
    private void finishRefresh() {
        showContent();
        AppHelper.resetRefresh(refreshlayout);
    }
}
