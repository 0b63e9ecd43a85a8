/*
 * Shows one category tab of the find feed as a refreshable list and routes the adapter's like,
 * collect and follow clicks to FindPresenter. Every presenter response returns through
 * onDataLoaded or onError with a flag naming the request: 1 is a list page, 3 is an article
 * collect, 6 is a like, 14 is a user follow and 15 is a store collect. Click handlers save the row
 * position or user id in fields before sending a request, and the response handler reads those
 * fields back. If a second click arrives before the first response, the later values are the ones
 * used.
 */
package com.galbevex.thd.ui.find.child;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.CollectBean;
import com.galbevex.thd.mvp.bean.FindBean;
import com.galbevex.thd.mvp.bean.FindListBean;
import com.galbevex.thd.mvp.bean.FindTabBean;
import com.galbevex.thd.mvp.bean.LikeBean;
import com.galbevex.thd.ui.find.FindContract;
import com.galbevex.thd.ui.find.FindPresenter;
import com.galbevex.thd.ui.find.adapter.FindChildAdapter;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.loadsir.EmptyFindCallback;
import com.galbevex.thd.wheel.recyclerview.divider.TopItemDivider;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class FindChildFragment extends BaseFragment implements FindContract.View2,
                                                                              FindChildAdapter.OnInteractListener, FindChildAdapter.OnAttentionListener {
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout   refreshLayout;
    @BindView(R.id.findchild_recycler)
    RecyclerView         recyclerView;
    private int          index;
    /**
     * Row of the last like or collect click; the flag 3 and flag 6 responses toggle this row.
     */
    private int          position;
    private int          categoryId;
    private FindChildAdapter adapter;
    private List<FindBean> findList = new ArrayList<>();
    private String       searchKey = "";
    private String       searchValue = "";
    /**
     * Target of the last follow or store-collect click; the response flips isFollower on every
     * loaded post by this user.
     */
    private int          userId;
    private FindTabBean tabBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_findchild;
    }

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected boolean isRxBusEnabled() {
        return true;
    }

    /**
     * Values are set both on the fields and in the arguments bundle, so initData can restore index
     * and categoryId after the fragment is recreated.
     */
    public static FindChildFragment newInstance(FindTabBean tabBean, int index) {
        FindChildFragment findChildFragment = new FindChildFragment();
        findChildFragment.index = index;
        findChildFragment.tabBean = tabBean;
        findChildFragment.categoryId = tabBean.categoryId;
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("categoryId", tabBean.categoryId);
        findChildFragment.setArguments(bundle);
        return findChildFragment;
    }

    @Override
    protected void configure(Object... params) {
        super.configure(true);
    }

    protected FindPresenter newPresenter() {
        return new FindPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            categoryId = getArguments().getInt("categoryId");
        }
        setupRefresh(refreshLayout, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new TopItemDivider(context));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new FindChildAdapter(context, findList, null, this);
        adapter.setPageType(0);
        adapter.setOnItemClickListener(this);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);


        // The first tab (index 0) does not show the loading view at this point.
        if (index != 0) {
            showLoading();
        }
    }

    @Override
    protected void lazyLoad() {
        // A lazy load always restarts from page 1 with an emptied list. onRetry does the same but
        // shows the loading view first.
        pageIndex = 1;
        findList.clear();
        // 设置初始数据
        ((FindPresenter) presenter).loadFindList(context, categoryId, pageIndex, pageSize, searchKey, searchValue);
    }

    @Override
    protected void onRetry() {
        showLoading();
        pageIndex = 1;
        findList.clear();
        ((FindPresenter) presenter).loadFindList(context, categoryId, pageIndex, pageSize, searchKey, searchValue);
    }

    @Override
    protected void loadData(boolean isPull) {
        ((FindPresenter) presenter).loadFindList(context, categoryId, pageIndex, pageSize, searchKey, searchValue);
    }

    @Override
    public <T> void onDataLoaded(T data, int flag) {
        if (flag == 1) {

            // The field is replaced with the response's own records list; handleData and
            // adapter.getData() drive what is shown.
            findList = ((FindListBean) data).records;
            handleData(findList);
            showListOrCallback(adapter.getData(), EmptyFindCallback.class);
        } else if (flag == 3) {
            CollectBean collectBean = (CollectBean) data;
            if (!ValidationUtils.isEmpty(collectBean) && collectBean.isSuccess) {
                // false selects the collect state in toggleInteraction; the like response below
                // passes true.
                adapter.toggleInteraction(position, false);
            }
        } else if (flag == 14) {
            // Flag 14 carries a Boolean. When it is true, isFollower flips between 1 and 0 on
            // every post whose userId matches the saved userId.
            if ((Boolean) data) {
                for (FindBean findBean : adapter.getData()) {
                    if (findBean.userId == userId) {
                        findBean.isFollower = findBean.isFollower == 1 ? 0 : 1;
                    }
                }
                adapter.notifyDataSetChanged(); // 更新关注状态
            }
        } else if (flag == 15) {
            // Flag 15 applies the same follower flip but is gated on CollectBean.isSuccess.
            CollectBean collectBean = (CollectBean) data;
            if (!ValidationUtils.isEmpty(collectBean)) {
                if (collectBean.isSuccess) {
                    for (FindBean findBean : adapter.getData()) {
                        if (findBean.userId == userId) {
                            findBean.isFollower = findBean.isFollower == 1 ? 0 : 1;
                        }
                    }
                    adapter.notifyDataSetChanged(); // 更新关注状态
                }
            }
        } else if (flag == 6) { // 点赞
            LikeBean likeBean = (LikeBean) data;
            if (!ValidationUtils.isEmpty(likeBean) && likeBean.isSuccess) {
                // 更新点赞状态
                adapter.toggleInteraction(position, true);
            }
        }

        // The refresh indicator is reset after every flag, including flags not handled above.
        AppHelper.resetRefresh(refreshLayout);
    }

    @Override
    public void onError(ThdException e, int flag) {
        if (flag == 1) {
            // Only a failed list load is reported to handleData; every error then shows the list
            // or the error view and a toast.
            handleData(true);
        }
        showListOrError(adapter.getData());
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    public void onError2(ThdException be) {

    }

    @Override
    public void onAttentionClick(int position, int userId, boolean isFocus) {
        // Saved so that the flag 14 or 15 response can find this user's posts.
        this.userId = userId;
        // Here position picks the request, not a row. Value 2 calls collectStore, and any
        // other value calls followUser with isFocus sent as 1 or 0.
        if (position == 2) {
            ((FindPresenter) presenter).collectStore(context, userId + "", null);
        } else {
            ((FindPresenter) presenter).followUser(context, userId, isFocus ? 1 : 0);
        }
    }

    @Override
    public void onCollectClick(int position, String articleId) {
        // Saved so that the flag 3 response toggles the collect state on this row.
        this.position = position;
        ((FindPresenter) presenter).collectFind(context, articleId);
    }

    @Override
    public void onLikeClick(int position, String articleId) {
        // Saved so that the flag 6 response toggles the like state on this row.
        this.position = position;
        ((FindPresenter) presenter).likeFind(context, articleId);
    }

}
