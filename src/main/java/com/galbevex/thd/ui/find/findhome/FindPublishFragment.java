/*
 * Shows a paged list of posts, either the user's own posts split into published, under-review and
 * draft tabs or a plain list, and handles delete, follow, collect and like actions on its rows.
 * initData reads the arguments and picks the mode and the adapter page type. lazyLoad starts the
 * first page through onRetry, and loadData always asks the presenter with the current pageIndex,
 * status, mode and userId. Presenter answers arrive in onDataLoaded or onError, keyed by a request
 * code. A successful delete or follow posts the "48" bus event, which refreshFindHome also listens
 * to, so the list reloads itself.
 */
package com.galbevex.thd.ui.find.findhome;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseFragment;
import com.galbevex.thd.mvp.bean.ArticleCountBean;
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
import com.galbevex.thd.wheel.dialog.HintDialog;
import com.galbevex.thd.wheel.loadsir.EmptyFindCallback;
import com.galbevex.thd.wheel.recyclerview.divider.TopItemDivider;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class FindPublishFragment extends BaseFragment<FindPresenter> implements FindContract.View2, FindChildAdapter.OnInteractListener, FindChildAdapter.OnDeleteListener, FindChildAdapter.OnAttentionListener {
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.findchild_recycler)
    RecyclerView recyclerView;
    //我的页面未分类点击tab显示
    @BindView(R.id.ll_my_category)
    LinearLayout ll_my_category;
    @BindView(R.id.tv_published)
    TextView tv_published;
    @BindView(R.id.tv_audit)
    TextView tv_audit;
    @BindView(R.id.tv_draft)
    TextView tv_draft;


    private FindChildAdapter adapter;

    private int index;
    private List<FindBean> list = new ArrayList<>();
    private String searchKeyword = "";
    private String searchText = "";
    /**
     * Set to 1 when opened with index 0 and to 2 for any other index; it is sent with every list
     * request and decides the adapter page type.
     */
    private int mode = 1;
    /**
     * 1已发布 2审核中 3草稿箱
     */
    private int status = 1;
    private FindTabBean tabBean;
    /**
     * Read from the arguments and passed with every list request; with index 0, a value of 0 is
     * what shows the status tabs and triggers the article-count request.
     */
    private int userId;
    /**
     * Row index of the last collect or like click, read back when that result arrives; a second
     * click before the first answer overwrites it.
     */
    private int position;
    /**
     * Id from the last follow click, matched against each row's userId when the follow result
     * arrives.
     */
    private int targetUserId;

    @Override
    protected boolean isRxBusEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_findchild;
    }

    @Override
    protected FindPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Keeps index and userId in the arguments bundle so they survive recreation and are read back
     * in initData.
     */
    public static FindPublishFragment newInstance(int index, int userId) {
        FindPublishFragment fragment = new FindPublishFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void configure(Object... params) {
        super.configure(true, R.id.refreshlayout);
    }

    protected FindPresenter newPresenter() {
        return new FindPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            userId = getArguments().getInt("userId");
        }
        // Any nonzero index hides the tabs and uses mode 2. Only index 0 with userId 0 shows the
        // tabs and requests the three counts; for example index 0 with userId 42 hides the tabs,
        // uses mode 1 and sends no count request.
        if (index != 0) {
            showLoading();
            ll_my_category.setVisibility(View.GONE);
            mode = 2;
        } else {
            ll_my_category.setVisibility(userId == 0 ? View.VISIBLE : View.GONE);
            mode = 1;
            if (userId == 0) {
                presenter.loadArticleCount(context);
            }
        }

        setupRefresh(refreshLayout, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new TopItemDivider(context));
        //防止刷新时闪屏
        recyclerView.getItemAnimator().setChangeDuration(0);

        adapter = new FindChildAdapter(context, list, this, this);

        // In mode 1 the page type follows the tab status (1, 2 or 3); in mode 2 it is fixed at 4.
        // search repeats this rule after changing status.
        adapter.setPageType(mode == 1 ? status : 4);
        adapter.setViewedUserId(userId);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {
        // The first load takes the same path as a retry, so it starts at page 1 with the loading
        // state shown.
        onRetry();
    }

    @Override
    protected void onRetry() {
        showLoading();
        // Paging goes back to the first page and the backing list is emptied before the request,
        // so old rows don't mix with the new first page.
        pageIndex = 1;
        list.clear();
        loadData(true);
    }

    @Override
    protected void loadData(boolean isOnRefresh) {
        // Refresh and load-more both land here; isOnRefresh is not passed on, so the page that
        // comes back depends only on pageIndex.
        presenter.loadFindPage(context, pageIndex, status, mode, userId);
    }

    /**
     * 收到刷新通知时重新加载列表, userId为0时同时刷新文章数量
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("48")})
    public void refreshFindHome(String msg) {
        // Only a fragment the user can currently see reloads; a hidden instance ignores the event.
        if (getUserVisibleHint()) {
            pageIndex = 1;
            loadData(true);
            if (userId == 0) {
                presenter.loadArticleCount(context);
            }
        }
    }


    @OnClick({R.id.tv_published, R.id.tv_audit, R.id.tv_draft})
    public void search(View view) {
        // Each tab resets to page 1 and reloads with its status. The clicked tab gets the rounded
        // background and the other two are cleared, so exactly one stays highlighted. Unlike
        // onRetry, the list is not cleared and no loading view is shown.
        pageIndex = 1;
        switch (view.getId()) {
            case R.id.tv_published:
                //已发布
                tv_published.setBackgroundResource(R.drawable.rounded_12_no_eee_bg);
                tv_audit.setBackground(null);
                tv_draft.setBackground(null);
                status = 1;
                adapter.setPageType(mode == 1 ? status : 4);
                loadData(true);
                break;
            case R.id.tv_audit:
                //审核中
                tv_audit.setBackgroundResource(R.drawable.rounded_12_no_eee_bg);
                tv_published.setBackground(null);
                tv_draft.setBackground(null);
                status = 2;
                adapter.setPageType(mode == 1 ? status : 4);
                loadData(true);
                break;
            case R.id.tv_draft:
                //草稿
                tv_draft.setBackgroundResource(R.drawable.rounded_12_no_eee_bg);
                tv_audit.setBackground(null);
                tv_published.setBackground(null);
                status = 3;
                adapter.setPageType(mode == 1 ? status : 4);
                loadData(true);
                break;
        }
    }

    @Override
    public <T> void onDataLoaded(T result, int whichRequest) {
        // Dispatches on the request code the presenter passed back; every branch then reaches
        // resetRefresh, so the pull-to-refresh indicator stops whichever request answered.
        switch (whichRequest) {
            case 12:
                //发现列表
                FindListBean findListBean = (FindListBean) result;
                // The list field is replaced by the response records, and handleData passes them to
                // the adapter.
                list = findListBean.records;
                handleData(list);
                showListOrCallback(adapter.getData(), EmptyFindCallback.class);
                break;

            case 11:
                ArticleCountBean countBean = (ArticleCountBean) result;
                // The counts fill the three tab labels; for example, a publishCount of 5 gives
                // "已发布（5）". An empty bean leaves the old labels in place.
                if (!ValidationUtils.isEmpty(countBean)) {
                    tv_published.setText("已发布（" + countBean.publishCount + "）");
                    tv_audit.setText("审核中（" + countBean.unApprovalCount + "）");
                    tv_draft.setText("草稿（" + countBean.draftCount + "）");
                }
                break;

            case 13:
                // A false result does nothing. On true, the "48" event makes refreshFindHome
                // reload page 1 and, when userId is 0, the counts.
                if ((Boolean) result) {
                    //删除成功
                    RxBus.get().post("48", "1");
                }
                break;
            case 14:
                if ((Boolean) result) {
                    // Every row by the same author flips between 1 and 0, so several posts by one
                    // user change together; any value other than 1 becomes 1.
                    for (FindBean findBean : adapter.getData()) {
                        if (findBean.userId == targetUserId) {
                            findBean.isFollower = findBean.isFollower == 1 ? 0 : 1;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    RxBus.get().post("48", "1");
                }
                break;
            case 3:
                //收藏
                CollectBean collectBean = (CollectBean) result;
                if (!ValidationUtils.isEmpty(collectBean) && collectBean.isSuccess) {
                    // Uses the position saved by onCollectClick; the false argument tells this
                    // apart from the like branch below, which passes true.
                    adapter.toggleInteraction(position, false);
                }
                break;
            case 6:
                //点赞
                LikeBean likeBean = (LikeBean) result;
                if (!ValidationUtils.isEmpty(likeBean) && likeBean.isSuccess) {
                    adapter.toggleInteraction(position, true);
                }
                break;
        }
        AppHelper.resetRefresh(refreshLayout);
    }

    @Override
    public void onError(ThdException e, int whichRequest) {
        // Only request 12 goes through handleData; every error still shows the list or the error
        // state and a toast.
        if (whichRequest == 12) {
            handleData(true);
        }
        showListOrError(adapter.getData());
        ToastUtils.showShortSafe(e.message);
    }

    @Override
    public void onError2(ThdException e) {

    }

    @Override
    public void onDeleteClick(String findId) {
        // Deletion starts only after the user confirms; once it succeeds, the list is refreshed
        // through the "48" event.
        new HintDialog(context, "确认要删除发布的内容?", (dialog, isConfirm) -> {
            if (isConfirm) {
                dialog.dismiss();
                presenter.deleteMyArticle(context, findId);
            }
        }).setCancelText("我再想想").useThemeColorsFlag().show();
    }

    @Override
    public void onAttentionClick(int groupId, int targetId, boolean isFollower) {
        // targetUserId is saved for the follow result (case 14). groupId 2 goes through
        // collectStore with the id as a string; other groups go through followUser with 1 or
        // 0.
        this.targetUserId = targetId;
        if (groupId == 2) {
            presenter.collectStore(context, targetId + "", null);
        } else {
            presenter.followUser(context, targetId, isFollower ? 1 : 0);
        }
    }

    @Override
    public void onCollectClick(int position, String find) {
        this.position = position;
        presenter.collectFind(context, find);
    }

    @Override
    public void onLikeClick(int position, String find) {
        this.position = position;
        presenter.likeFind(context, find);
    }
}
