/*
 * Lists the users the current user follows and lets them open a user's home page or unfollow.
 * initData reads type from the arguments and builds an adapter whose rows show avatar, nickname
 * and counts, plus an edit icon that opens the unfollow dialog. Loading goes through
 * CollectPresenter.loadPersons only when type is 0. onSuccess branches on methodId: 1 delivers a
 * page, while 3, or 14 with a true result, triggers a reload from page 1. The RxBus subscriber
 * refresh removes rows by index when type is 1.
 */
package com.galbevex.thd.ui.mine.seecollect.child;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.PersonBean;
import com.galbevex.thd.ui.find.findhome.FindHomeActivity;
import com.galbevex.thd.ui.mine.seecollect.CollectContract;
import com.galbevex.thd.ui.mine.seecollect.CollectPresenter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.loadsir.EmptyCallback;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏界面fragemnt
 */
public class CollectChildPersonFragment extends BaseFragment implements CollectContract.View2 {
    /**
     * Tab index from newInstance; 0 enables loading and the empty view.
     */
    private int type;

    @BindView(R.id.collectplace_recycler)
    RecyclerView recyclerView;

    private BaseQuickAdapter<PersonBean.RecordsBean, BaseViewHolder> adapter;
    private List<PersonBean.RecordsBean> recordList = new ArrayList<>();

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The position is also stored in the arguments, because initData reads type from there and a
     * recreated fragment loses its fields.
     */
    public static CollectChildPersonFragment newInstance(int position) {
        CollectChildPersonFragment fragment = new CollectChildPersonFragment();
        fragment.type = position;
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected CollectPresenter newPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected void configure(Object... objects) {
        super.configure(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = (int) arguments.getSerializable("type");
        }
        setupRefresh(refreshLayout, recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<PersonBean.RecordsBean, BaseViewHolder>(R.layout.item_collectplace, recordList) {

            @Override
            protected void convert(BaseViewHolder helper, PersonBean.RecordsBean bean) {
                bindItem(helper, bean);
            }

            protected void bindItem(BaseViewHolder holder, PersonBean.RecordsBean bean) {
                if (adapter.getData().indexOf(bean) == 0) {
                    holder.setBackgroundRes(R.id.root_layout, R.drawable.rounded_10_top_white_bg);
                } else {
                    holder.setBackgroundColor(R.id.root_layout, mContext.getResources().getColor(R.color.white));
                }

                GlideUtils.loadWithPlaceholder((ImageView) holder.getView(R.id.collectplace_img), bean.headImg, R.drawable.default_user_head);
                holder.setText(R.id.collectplace_title, bean.nickName);
                // Both counts share one line, so an articleCount of 3 and a followerCount of 12
                // give "3个内容 12人关注".
                holder.setText(R.id.collectplace_num, bean.articleCount + "个内容 " + bean.followerCount + "人关注");
                // The own-shop badge from the shared row layout is always hidden for users.
                holder.setGone(R.id.collectplace_flagOwnShop, false);
                holder.setOnClickListener(R.id.iv_edit,view -> showCancelDialog(bean,view));
            }
            private void showCancelDialog(PersonBean.RecordsBean bean,View view) {
                new HintDialog(context, "确定要取消关注?", (dialog, isSure) -> {
                    onCancelConfirmed(bean,dialog,isSure);
                }).setCancelText("取消").useThemeColorsFlag().show();
            }

            // A confirmed dialog calls followUser with 0 for this row's userId and closes the
            // dialog; a refusal sends nothing.
            private void onCancelConfirmed(PersonBean.RecordsBean bean,Dialog dialog,boolean isSure) {
                if (isSure) {
                    ((CollectPresenter) presenter).followUser(context, bean.userId,0);
                    dialog.dismiss();
                }
            }
        };
        // 这里默认都加一个空的布局
        adapter.addHeaderView(inflateView(R.layout.layout_base_color, recyclerView));

        recyclerView.setAdapter(adapter);
        showLoading();
    }

    @Override
    protected void initViews() {
        adapter.setOnItemClickListener((adapter, view, position) -> openUserHome(adapter, view, position));
    }

    /**
     * Opens FindHomeActivity for the tapped row with its userId, a display name and headImg, all
     * read from the adapter's current data.
     */
    private void openUserHome(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(context, FindHomeActivity.class);
        intent.putExtra("userId", this.adapter.getData().get(position).userId);
        // Falls back to userName when nickName counts as empty by isEmpty.
        intent.putExtra("nickname", ValidationUtils.isEmpty(this.adapter.getData().get(position).nickName) ? this.adapter.getData().get(position).userName : this.adapter.getData().get(position).nickName);
        intent.putExtra("headImg", this.adapter.getData().get(position).headImg);
        context.startActivity(intent);
    }

    /**
     * Requests page pageIndex with pageSize and the fixed argument "1", only for type 0.
     */
    private void loadData() {
        if (type == 0)
            ((CollectPresenter) presenter).loadPersons(context, pageIndex, pageSize, "1");
    }

    @Override
    protected void lazyLoad() {
        pageIndex = 1;
        loadData();
    }

    @Override
    protected void onRetry() {
        showLoading();
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on each resume while the fragment is visible.
        if (isVisible()) {
            onRetry();
        }
    }

    @Override
    protected void loadData(boolean scrollUp) {
        loadData();
    }

    /**
     * methodId 3 reloads the first page. methodId 1 takes the records of the returned PersonBean,
     * keeps the previous list when the bean is null, and hands the list to handleData. methodId 14
     * reloads only when its Boolean result is true. The refresh state is reset for every methodId.
     */
    @Override
    public <T> void onSuccess(T result, int methodId) {
        if (methodId == 3) {
            onRetry();
        } else if (methodId == 1) {
            PersonBean personBean = (PersonBean) result;
            if (personBean != null)
                recordList = personBean.records;
            handleData(recordList);
            updateEmptyView();
        } else if (methodId == 14) {//刷新
            if ((Boolean) result) {
                onRetry();
            }
        }
        AppHelper.resetRefresh(refreshLayout);
    }

    /**
     * Every failure, whatever its methodId, marks the load as done, shows the list or the error
     * view, and toasts the message.
     */
    @Override
    public void onError(ThdException e, int methodId) {
        handleData(true);
        showListOrError(adapter.getData());
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    public void onError2(ThdException e) {

    }

    @Override
    protected boolean isRxBusEnabled() {
        return true;
    }

    /**
     * Runs on the main thread for RxBus events tagged "10"; the string is parsed as the index of
     * the data item to remove, so "2" removes the item at index 2. A non-numeric string or an
     * out-of-range index is caught and only printed, leaving the list unchanged.
     */
    @Subscribe(tags = {@Tag("10")}, thread = EventThread.MAIN_THREAD)
    public void refresh(String s) {
        try {
            if (type == 1) {
                adapter.remove(Integer.parseInt(s));
                updateEmptyView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only type 0 has an empty view, EmptyCallback, which shows when the adapter holds no data.
     */
    private void updateEmptyView() {
        if (type == 0) {
            showListOrCallback(adapter.getData(), EmptyCallback.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collectchild;
    }
}
