/*
 * Serves as the generic base for fragments: it inflates one layout, can wrap it in a LoadSir
 * loading, empty and error layout, binds views with ButterKnife, attaches an optional presenter
 * and drives paged pull-to-refresh lists. The lifecycle order matters: onCreate builds the
 * presenter, and onCreateView inflates the layout and registers LoadSir and RxBus. Next,
 * onViewCreated binds views and calls initData then initViews, and onActivityCreated or a visible
 * hint starts lazy loading. The page counter pageIndex is shared by the refresh listeners from
 * setupRefresh, the subclass's loadData and handleData, which puts results into the adapter and
 * rolls the page back when a page comes back empty. onDestroy undoes the binding, the bus
 * registration and the presenter attachment.
 */
package com.galbevex.thd.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.base.IView;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.InputMethodUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.loadsir.EmptyCallback;
import com.galbevex.thd.wheel.loadsir.ErrorCallback;
import com.galbevex.thd.wheel.loadsir.LoadingCallback;

import java.util.List;

/**
 *  @描述：fragment基类
 *
 */

public abstract class BaseFragment<P extends IPresenter> extends Fragment implements View.OnTouchListener {

    /**
     * Simple name of the concrete subclass, because getClass() is evaluated on the runtime
     * instance.
     */
    public String className = getClass().getSimpleName() + "";

    /**
     * Set in onAttach and used by inflateView and by the input method cleanup in onDestroy; null
     * before the fragment is attached.
     */
    protected Context context;
    protected P presenter;
    private View rootView;
    private Unbinder unbinder;
    /**
     * Non-null only after onCreateView with LoadSir enabled; showLoading tolerates null, but the
     * other show methods require it to be set.
     */
    private LoadService loadService;
    private boolean loadSirEnabled = false;  //是否开启加载页面 默认不开启
    /**
     * -1 means the whole root view is wrapped; any other value is the id of a child inside the
     * root that gets wrapped instead.
     */
    private int loadSirTargetId = -1;//替换加载页面目标容器根布局ID

    /**
     * Set once onActivityCreated runs, so lazy loading cannot start before the host activity
     * exists, even if the fragment is already marked visible.
     */
    private boolean activityCreated;
    /**
     * Keeps lazyLoad to one run per instance unless a subclass resets this flag.
     */
    protected boolean dataLoaded = false;

    //刷新布局
    private SmartRefreshLayout refreshLayout;
    /**
     * Both fields are stored by setupRefresh and read by handleData, so handleData needs
     * setupRefresh to have been called first.
     */
    private RecyclerView recyclerView;

    //页码
    protected int pageIndex = 1;
    //每页显示的条数
    protected int pageSize = 10;

    /**
     * Adds a slide-in-from-right transition, skipped when the fragment has no activity.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (getActivity() != null) getActivity().overridePendingTransition(R.anim.activity_in_from_right,
                R.anim.activity_out_from_left);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }


    /**
     * Returns null by default, so fragments without a presenter skip the attach in onViewCreated
     * and the detach in onDestroy.
     */
    protected P createPresenter() {
        return null;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // rootView is kept across view destruction, so a fragment coming back from the back stack
        // reuses the same inflated tree instead of inflating again.
        if (rootView == null)
            rootView = inflater.inflate(getLayoutId(), container, false);

        // isRxBusEnabled must give the same answer in onDestroy, where the matching unregister
        // happens.
        if (isRxBusEnabled()) RxBus.get().register(this);

        // The base call passes an empty array, which matches neither branch of configure, so
        // LoadSir stays off unless a subclass override supplies one or two values.
        configure(new Object[0]);

        if (loadSirEnabled) {
            //注册页面 替换布局
            LoadSir loadSir = LoadSir.getDefault();
            // A reused rootView may still be attached to its previous container, and a view can
            // have only one parent, so it is detached before being wrapped.
            if (-1 == loadSirTargetId && rootView.getParent() instanceof ViewGroup)
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            View view = -1 == loadSirTargetId ? rootView : rootView.findViewById(loadSirTargetId);
            loadService = loadSir.register(view, (Callback.OnReloadListener) this::reload);
            // With no target id the LoadSir wrapper becomes the fragment's view; with a target id
            // the wrapper sits inside rootView, so rootView itself is returned.
            return -1 == loadSirTargetId ? loadService.getLoadLayout() : rootView;
        } else {
            return rootView;
        }
    }


    /**
     * Reload clicks on a LoadSir state page are routed to onRetry, which subclasses override to
     * request again.
     */
    private void reload(View v) {
        onRetry();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(this);
        // Binds against rootView rather than the passed view, which is the LoadSir wrapper when
        // the whole root is wrapped.
        unbinder = ButterKnife.bind(this, rootView);

        // Unchecked: the subclass must implement the presenter's view type.
        if (this.presenter != null) presenter.attachView(this);

        initData(savedInstanceState);
        initViews();
    }


    protected void onRetry() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        // Covers the case where setUserVisibleHint(true) arrived before the activity existed,
        // because that earlier call did nothing while activityCreated was false.
        checkLazyLoad();
    }

    protected void onUserVisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            checkLazyLoad();
        }
    }

    /**
     * onUserVisible fires every time both conditions hold, but lazyLoad fires only the first time.
     * Example: in a pager, the first showing of a tab runs onUserVisible and lazyLoad, and swiping
     * away and back runs only onUserVisible.
     */
    private void checkLazyLoad() {
        if (getUserVisibleHint() && activityCreated) {
            onUserVisible();
        }
        if (getUserVisibleHint() && activityCreated && !dataLoaded) {
            lazyLoad();
            dataLoaded = true;
        }
    }

    protected abstract void lazyLoad();


    protected abstract int getLayoutId();

    /**
     * One argument sets loadSirEnabled; two arguments also set the target container id. Other
     * lengths change nothing, and wrong argument types fail the casts with ClassCastException.
     */
    protected void configure(Object... args) {
        if (args.length == 1) {
            loadSirEnabled = (boolean) args[0];
        } else if (args.length == 2) {
            loadSirEnabled = (boolean) args[0];
            loadSirTargetId = (int) args[1];
        }
    }

    /**
     * 此方法，initViews()方法 都在onViewCreated()中调用，注意区分
     */
    protected void initData(Bundle savedInstanceState) {
    }


    protected void initViews() {

    }

    /**
     * 加载数据 刷新时 可以在这里再次请求数据
     */
    protected void loadData(boolean isRefresh) {

    }

    /**
     * 设置下拉刷新和上拉加载
     */
    protected void setupRefresh(@NonNull SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull to refresh turns load more back on, because handleData may have turned it
                // off at the end of the data, and restarts from page 1.
                refreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before loadData(false) runs; handleData undoes this if the
                // new page comes back empty.
                pageIndex++;
                loadData(false);
            }
        });
    }

    protected boolean isRxBusEnabled() {
        return false;
    }


    /**
     * 加载数据成功后，刷新recycleView，不用再次在adapter中调用setNewData（），可直接调用replaceData（）和addData（）
     * 需要配合setupRefresh()方法使用
     *
     * @param data 数据
     */
    protected void handleData(Object data) {
        // For a list, page 1 replaces the adapter content and scrolls to the top, and later pages
        // append. Example: pageIndex 3 returns an empty list, so nothing is appended, pageIndex
        // drops back to 2 and load more stays off until the next refresh.
        if (data instanceof List) {
            List content = (List) data;
            if (recyclerView.getAdapter() != null) {
                // An adapter of neither type is left untouched, but the paging rollback below
                // still runs.
                if (recyclerView.getAdapter() instanceof BaseAdapter) {
                    BaseAdapter adapter = (BaseAdapter) recyclerView.getAdapter();
                    if (pageIndex == 1) {
                        adapter.replaceData((List) data);
                        recyclerView.scrollToPosition(0);
                    } else {
                        adapter.addData((List) data);
                    }
                } else if (recyclerView.getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter) {
                    com.chad.library.adapter.base.BaseQuickAdapter adapter = (com.chad.library.adapter.base.BaseQuickAdapter) recyclerView.getAdapter();
                    if (pageIndex == 1) {
                        adapter.setNewData((List) data);
                        recyclerView.scrollToPosition(0);
                    } else {
                        adapter.addData((List) data);
                    }
                }

            }
            if (ValidationUtils.isEmpty((Object) content) && pageIndex > 1) {
                pageIndex--;
                refreshLayout.setEnableLoadMore(false);
            }
        } else if (data instanceof Boolean) {
            // A true Boolean rolls back the page advanced by load more, so the next load more
            // requests that same page again; false changes nothing.
            if ((boolean) data && pageIndex > 1) {
                pageIndex--;
            }
        }
        // Runs for any data, including null or other types, so the refresh layout is reset after
        // every result.
        AppHelper.resetRefresh(refreshLayout);
    }


    /**
     * 显示loading状态
     */
    public void showLoading() {

        // The null check lets showLoading be called while LoadSir is disabled.
        if (loadService != null) {
            loadService.showCallback(LoadingCallback.class);
        }
    }

    /***
     * 显示内容
     */
    public void showContent() {
        loadService.showSuccess();
    }

    /**
     * 请求错误
     */
    public void showError() {
        loadService.showCallback(ErrorCallback.class);
    }

    public void showListOrError(List list) {
        // A null list and an empty list both count as having no content.
        if (list != null && list.size() > 0) {
            showContent();
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }

    public void showCallback(Class<? extends Callback> callback) {
        loadService.showCallback(callback);
    }

    public void showListOrEmpty(List list) {
        if (list != null && list.size() > 0) {
            showContent();
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
    }


    public void showListOrCallback(List list, Class<? extends Callback> callback) {
        if (list != null && list.size() > 0) {
            showContent();
        } else {
            loadService.showCallback(callback);
        }
    }

    public View inflateView(int layoutId, ViewGroup vg) {
        // Inflates without attaching, so the caller must add the returned view to a parent itself.
        return LayoutInflater.from(this.context).inflate(layoutId, vg, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        if (isRxBusEnabled()) RxBus.get().unregister(this);

        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        InputMethodUtils.fixInputMethodLeak(context);
    }

    /**
     * 消费触摸事件，防止事件穿透
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Set on the fragment's view in onViewCreated, and it only receives touches that no child
        // view has consumed.
        return true;
    }
}
