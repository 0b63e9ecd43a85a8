/*
 * Gives subclassed screens a shared lifecycle. The theme and navigation bar colour are set first.
 * The screen is then registered with App, optionally with RxBus, and connected through
 * RongManager, and onDestroy undoes each of these steps. LoadSir state views (loading, empty,
 * error) wrap either the whole screen or one view chosen through initLoadParams, and the show*
 * methods switch between them. Paged lists are driven by setupRefresh, which ties a
 * SmartRefreshLayout to loadData and the shared page counter. setData then feeds each result into
 * the RecyclerView's adapter and stops the refresh animation. A share flag checked in onRestart
 * reports a finished share to MainActivity.
 */
package com.galbevex.thd.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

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
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.InputMethodUtils;
import com.galbevex.thd.utils.LocationUtils;
import com.galbevex.thd.utils.ShareUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.wheel.loadsir.EmptyAddressCallback;
import com.galbevex.thd.wheel.loadsir.EmptyCallback;
import com.galbevex.thd.wheel.loadsir.ErrorCallback;
import com.galbevex.thd.wheel.loadsir.LoadingCallback;
import com.galbevex.thd.wheel.rong.RongManager;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * Base screen: inflates getLayoutId(), binds views, attaches the presenter from createPresenter()
 * and runs the init hooks in a fixed order. attachView(this) in onCreate assumes the subclass
 * implements the presenter's view type.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity {
    /**
     * Cleared in onResume, which runs after onRestart, so only onRestart can act on a value set
     * while the screen was stopped.
     */
    public boolean shareCompleted;
    protected P presenter;
    protected PublishSubject<Object> eventSubject;
    protected Context context;
    /**
     * Becomes the concrete subclass's simple name, such as "MainActivity", in the constructor.
     */
    public String tag = "";
    protected int state; // 状态值
    /**
     * Null unless initLoadParams enabled LoadSir; every show* method below dereferences it, so
     * they need LoadSir enabled.
     */
    private LoadService loadService;
    private View loadingView; // loading 作用的 view 不设置就是作用于当前activity

    /**
     * True between onResume and onPause; the delayed share check reads it 200 ms after onRestart
     * to see whether the screen came back to the foreground.
     */
    private boolean resumed;
    /**
     * Layout passed to setContentView in onCreate before views are bound.
     */
    protected abstract int getLayoutId();

    public BaseActivity() {
        // getClass() returns the runtime subclass, so tag names the concrete screen even though it
        // is set in the base constructor.
        tag += this.getClass().getSimpleName();
        context = this;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Screens opened through startActivity or startActivityForResult slide in from the right;
        // finish plays the mirrored pair.
        overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_from_left);
    }

    @Override
    public void startActivityForResult(Intent intent,int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_from_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme must run before super.onCreate and setContentView to affect the inflated views;
        // API 26 and above get AppTheme8.
        if (Build.VERSION.SDK_INT >= 26) {
            setTheme(R.style.AppTheme8);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // setNavigationBarColor exists only from API 21, hence the guard.
            getWindow().setNavigationBarColor(Color.parseColor("#fcfcfc"));
        }
        super.onCreate(savedInstanceState);
        // The layout is set before ButterKnife.bind and initLoadsir so both can find views by id.
        setContentView(getLayoutId());
        App.getInstance().addActivity(this);
        ButterKnife.bind(this);
        // createPresenter defaults to null, and then both attachView here and detachView in
        // onDestroy are skipped.
        presenter = createPresenter();
        if (presenter != null)
            presenter.attachView(this);
        if (useEventBus())
            RxBus.get().register(this);

        // LoadSir is set up before initViews and initData, so a subclass can call showLoading from
        // them once it has enabled LoadSir.
        initLoadsir();
        initViews();
        initData(savedInstanceState);
        initListeners();
        RongManager.connect();
    }

    /**
     * Stays false unless a subclass override of initLoadParams passes true.
     */
    private boolean loadSirEnabled = false;

    private void initLoadsir() {
        initLoadParams();
        if (loadSirEnabled) {
            // LoadSir wraps the target (the activity content or loadingView) and routes retry
            // clicks through onReload to reloadData.
            loadService = LoadSir.getDefault().register(loadingView == null ? this : loadingView, view1 -> onReload(view1));
        }
    }

    private void onReload(View v) {
        reloadData();
    }

    /**
     * @param params 1位：是否启用；2位：目标view id
     */
    protected void initLoadParams(Object... params) {
        // initLoadsir calls this with no arguments, so neither branch runs there; a subclass
        // overrides it and calls super with (true) for the whole screen or (true, a view id) for
        // one view, and any other length keeps the previous values.
        if (params.length == 1) {
            loadSirEnabled = (boolean) params[0];
            loadingView = null;
        } else if (params.length == 2) {
            loadSirEnabled = (boolean) params[0];
            // findViewById works here because setContentView already ran; an id missing from the
            // layout gives null, and initLoadsir then falls back to the activity.
            loadingView = findViewById((int) params[1]);
        }

    }

    /**
     * Must run before setData, which reads both stored views.
     */
    protected void setupRefresh(SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh turns load more back on, since setData disables it after an
                // empty later page, and restarts paging at page 1.
                refreshLayout.setEnableLoadMore(true);
                page = 1;
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before loading; setData steps it back if that page comes
                // back empty or as a true Boolean.
                page++;
                loadData(false);
            }
        });
    }

    protected void initData(Bundle bundle) {

    }

    protected void loadData(boolean isRefresh) {

    }

    protected P createPresenter() {
        return null;
    }
    protected void initViews() {

    }
    protected void initListeners() {

    }

    /**
     * LoadSir 重试时回调
     */
    protected void reloadData(){

    }
    /**
     * 是否使用 eventBus 默认为 false
     * */
    protected boolean useEventBus() {
        return false;
    }

    /**
     * Shared paging counter where 1 is the first page, changed by the refresh listeners and by
     * setData.
     */
    protected int page = 1, pageSize = 10;

    /**
     * Takes either a page of results as a List or a Boolean; true only steps page back by one when
     * past the first page, and any other value just ends the refresh animation.
     */
    protected void setData(Object data) {
        if (data instanceof List) {
            List list = (List) data;
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                if (adapter instanceof BaseAdapter) {
                    BaseAdapter myAdapter = (BaseAdapter) recyclerView.getAdapter();
                    // Page 1 replaces the rows and scrolls to the top, while later pages append;
                    // adapters of neither type are left untouched.
                    if (page == 1) {
                        myAdapter.replaceData(list);
                        if(myAdapter.getData().size() > 0) recyclerView.scrollToPosition(0);
                    }
                    else myAdapter.addData(list);
                } else if (adapter instanceof BaseQuickAdapter) {
                    BaseQuickAdapter myAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
                    if (page == 1) {
                        myAdapter.setNewData(list);
                        if(myAdapter.getData().size() > 0) recyclerView.scrollToPosition(0);
                    }
                    else myAdapter.addData(list);
                }
            }
            // Example: after a load-more page is 3 and the list is empty, so page goes back to 2
            // and load more stays off until the next refresh; an empty first page keeps page at 1.
            if (ValidationUtils.isEmpty(list) && page > 1) {
                page--;
                refreshLayout.setEnableLoadMore(false);
            }
        } else if (data instanceof Boolean) {
            if ((boolean) data) {
                if (page > 1) page--;
            }
        }

        // Runs for both input kinds, so the refresh or load-more spinner stops even when nothing
        // was added.
        AppHelper.resetRefresh(refreshLayout);
    }

    /********************************* LoadSir begin ******************************/
    public void showLoading() {
        loadService.showCallback(LoadingCallback.class);
    }

    public void showContent() {
        loadService.showSuccess();
    }

    public void showSuccessDelayed(long millis) {
        // The Handler is bound to the calling thread's Looper, so the success view appears on that
        // thread after millis.
        new Handler().postDelayed(() -> {
            loadService.showSuccess();
        }, millis);

    }

    public void showEmpty() {
        loadService.showCallback(EmptyCallback.class);
    }


    public void showCallback(Class<? extends Callback> cb) {
        loadService.showCallback(cb);
    }

    public void showListOrEmpty(List list) {
        // A null or empty list shows the empty callback; one or more elements show the content.
        if (list != null && list.size() > 0)
            showContent();
        else
            loadService.showCallback(EmptyCallback.class);
    }

    public void showListOrEmptyAddress(List list) {
        if (list != null && list.size() > 0)
            showContent();
        else
            loadService.showCallback(EmptyAddressCallback.class);
    }

    public void showListOrCallback(List list, Class<? extends Callback> cb) {
        // Same null-or-empty rule, with the callback chosen by the caller.
        if (list != null && list.size() > 0)
            showContent();
        else
            loadService.showCallback(cb);
    }

    public void showError() {
        loadService.showCallback(ErrorCallback.class);
    }

    public void showListOrError(List list) {
        if (list != null && list.size() > 0)
            showContent();
        else
            loadService.showCallback(ErrorCallback.class);
    }
    /********************************* LoadSir end ******************************/

    /**
     * 适配屏幕
     */
    @Override
    public Resources getResources() {
        // Applies AutoSize's global density conversion on each resource lookup, so views read the
        // adapted density, then returns the same Resources.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }

    // 隐藏键盘
    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window has a decor; then there is no window token
        // and nothing to hide.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    /**
     * 销毁时处理presenter eventBus等
     */
    @Override
    protected void onDestroy() {
        // Unregisters only when useEventBus is true, mirroring onCreate, so useEventBus must
        // answer the same way both times.
        super.onDestroy();
        if (useEventBus())
            RxBus.get().unregister(this);
        if (presenter != null) {
            // The field is nulled after detachView, so later code in this activity sees no
            // presenter.
            presenter.detachView();
            presenter = null;
        }

        // Removes this screen from both activity lists kept by App.
        App.getInstance().removeActivity(this);
        App.getInstance().removeTmpActivity(this);

        // 清除缓存的图片
        ShareUtils.clearBitmapCache();
        InputMethodUtils.fixInputMethodLeak(context);
        LocationUtils.getInstance().destroy();
        RongManager.release();
    }

    @Override
    public void finish() {
        super.finish();
        // Mirrored transition: the closing screen leaves to the right.
        overridePendingTransition(R.anim.activity_in_from_left, R.anim.activity_out_from_right);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // shareCompleted is set from outside before leaving the screen. It is cleared at once so
        // the check runs at most once per return. After 200 ms the toast and the MainActivity
        // callback run only if this activity is resumed again. The callback also needs MainActivity
        // to exist and not be finishing.
        if (shareCompleted){
            shareCompleted=false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (resumed) {
                        ToastUtils.showShortSafe("分享成功");
                        Activity activity = App.getInstance().getActivity(MainActivity.class);
                        if (null != activity && !activity.isFinishing()) {
                            ((MainActivity) activity).sendShareReward();
                        }
                    }
                }
            }, 200);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onRestart, so a share flag is acted on only when the screen returns from
        // being stopped; otherwise it is dropped here.
        shareCompleted = false;
        resumed=true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed=false;
    }

    /**
     * Set by setupRefresh and null until then, as is refreshLayout below.
     */
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
}
