/*
 * Configures the app's shared libraries at process start and keeps a registry of open activities
 * that other screens can look up or close. The static block installs the default pull-to-refresh
 * header and footer factories before any refresh layout exists. attachBaseContext runs before
 * onCreate. onCreate stores the static instance and context, creates the two activity lists, then
 * starts the services: some on the main thread and the rest, including the choice of server URLs,
 * on a background thread. getProxy lazily builds one video cache proxy that the whole app shares.
 */
package com.galbevex.thd.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.danikula.videocache.HttpProxyCacheServer;
import com.kingja.loadsir.core.LoadSir;
import com.lzy.ninegrid.NineGridView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.bugly.beta.Beta;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.galbevex.thd.R;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.AppUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.LogUtils;
import com.galbevex.thd.utils.SpUtils;
import com.galbevex.thd.view.MyBallPulseFooter;
import com.galbevex.thd.wheel.image.ImageLoader;
import com.galbevex.thd.wheel.loadsir.CashEquityErrorCallback;
import com.galbevex.thd.wheel.loadsir.EmptyAddressCallback;
import com.galbevex.thd.wheel.loadsir.EmptyCallback;
import com.galbevex.thd.wheel.loadsir.EmptyCardCallback;
import com.galbevex.thd.wheel.loadsir.EmptyCollectCallback;
import com.galbevex.thd.wheel.loadsir.EmptyCouponCallback;
import com.galbevex.thd.wheel.loadsir.EmptyDetailCallback;
import com.galbevex.thd.wheel.loadsir.EmptyFansCallback;
import com.galbevex.thd.wheel.loadsir.EmptyFindCallback;
import com.galbevex.thd.wheel.loadsir.EmptyMsgCallback;
import com.galbevex.thd.wheel.loadsir.EmptyOrderCallback;
import com.galbevex.thd.wheel.loadsir.EmptySeeCallback;
import com.galbevex.thd.wheel.loadsir.EmptyTravelCardCallback;
import com.galbevex.thd.wheel.loadsir.ErrorCallback;
import com.galbevex.thd.wheel.loadsir.IntegralEquityErrorCallback;
import com.galbevex.thd.wheel.loadsir.LoadingCallback;
import com.galbevex.thd.wheel.loadsir.PartnerTeamEmptyCallback;
import com.galbevex.thd.wheel.retrofit.RetrofitManager;
import com.galbevex.thd.wheel.retrofit.RxSchedulers;
import com.galbevex.thd.wheel.update.UpdateInitializer;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;

import java.util.LinkedList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

public class App extends Application {
    static {
        // Called each time a refresh layout needs a header. It makes the layout background
        // transparent and returns a Material-style spinner tinted with colorPrimary.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(new int[]{R.color.transparent});//全局设置主题颜色
                return new MaterialHeader(context).setColorSchemeColors(new int[]{context.getResources().getColor(R.color.colorPrimary)});
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            // Footer factory that is used by every refresh layout. The ball-pulse footer uses
            // colorPrimary for both its idle and its animating state.
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(new int[]{R.color.transparent});//全局设置主题颜色
                // Lets load-more fire even when the list is shorter than the screen, so a short
                // first page can still request the next one.
                layout.setEnableLoadMoreWhenContentNotFull(true);
                return new MyBallPulseFooter(context).setNormalColor(context.getResources().getColor(R.color.colorPrimary))
                        .setAnimatingColor(context.getResources().getColor(R.color.colorPrimary));
            }
        });
    }

    /**
     * Log tag for this class; UserInfoCallback also logs under it through its App reference.
     */
    String TAG = App.class.getSimpleName();

    /**
     * Activities registered through addActivity. The contains checks keep each instance at most
     * once, and finishActivity() empties the list.
     */
    private List<Activity> activitys;
    /**
     * A second registry for activities that are closed together by finishTmpActivity, kept apart
     * from the main list.
     */
    private List<Activity> tmp_activitys;
    /**
     * Set in onCreate, so getAppContext and getInstance return null if they are called before
     * that.
     */
    private static Context appContext;
    private static App application;
    /**
     * Created on the first getProxy call and reused after that.
     */
    private HttpProxyCacheServer proxy;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load during startup. The hot-patch install follows it.
        MultiDex.install(base);
        Beta.installTinker();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static instance and context are set first so that initialisation code that calls
        // getInstance or getAppContext finds them.
        application = this;
        appContext = getApplicationContext();
        activitys = new LinkedList<>();
        tmp_activitys = new LinkedList<>();
        // Applies the server URL system property synchronously. When the property is set, the URLs
        // are in place before the background thread runs, and changeUrl then returns early.
        useServerSetting();
        initThirdService();
        initUmengSdk();
        initBaiduMobAd();
        initNineGridView();
    }

    /**
     * The grid view has no image loading of its own; this loader supplies it.
     */
    private void initNineGridView() {
        NineGridView.setImageLoader(new GridImageLoader());
    }

    private void initBaiduMobAd() {
        // 百度统计自动埋点
        StatService.start(this);
    }

    private void initUmengSdk() {
        //初始化友盟SDK
        UMConfigure.init(this, 1, "");
        //微信 appid appsecret
        PlatformConfig.setWeixin("", "");
        // QQ
        PlatformConfig.setQQZone("", "");
    }

    /**
     * Loads grid cells through Glide with a default placeholder. getCacheImage returns null, so
     * the grid never gets a cached bitmap from this loader.
     */
    private class GridImageLoader implements NineGridView.ImageLoader {

        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            GlideUtils.loadWithPlaceholder(imageView,url,R.drawable.img_default);
        }

        @Override
        public Bitmap getCacheImage(String url) {
            return null;
        }
    }

    //初始化三方服务，部分放到子线程中执行
    private void initThirdService() {
        // Screen adaptation, the IM SDK and the LoadSir registry are set up on the main thread,
        // before any activity inflates layouts that rely on them.
        initAutoSize();//初始化屏幕适配
        initRong();
        registerLoadSir();//注册视图管理者
        // The slower setup runs on a background thread. SpUtils.init must come before changeUrl,
        // which reads the stored server choice. Any exception is printed and swallowed, so a
        // failure in one step skips all the steps after it on this thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Lowers this thread's priority so that its work competes less with the UI thread
                // during launch.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                try {
                    SpUtils.init(App.this);
                    UpdateInitializer.initBugly();
                    ImageLoader.getInstance().init();
                    //设置服务器地址
                    changeUrl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 初始化屏幕适配
     */
    private void initAutoSize() {
        // Turns on adaptation for custom fragments and makes layout sizes ignore the system font
        // scale.
        AutoSizeConfig.getInstance()
                .setCustomFragment(true)//是否全局支持csutom_fragment
                .setExcludeFontScale(true)//全局设置不根据字体大小调整适配效果
        ;
    }

    /**
     * 初始化融云sdk
     */
    private void initRong() {
        // Initialises the IM SDK only in the main process, where the current process name equals
        // the package name. Other processes of the app skip it.
        if (getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(getApplicationContext()))) {
            io.rong.imkit.RongIM.init(this);
            /**
             * 设置融云用户信息的监听器，用于根据 userid 获取用户信息。
             * userId：用户 ID
             */
            RongIM.setUserInfoProvider(demo -> {
                // The provider starts an asynchronous lookup and returns null straight away. When
                // the reply arrives, UserInfoCallback pushes the user info into the IM cache.
                RetrofitManager.getInstance().createApiService().queryCustomerServiceImUserInfo(demo)
                        .compose(RxSchedulers.schedulersTransformer())
                        .subscribe(new UserInfoCallback(this));
                return null;
            }, true);
        }
    }

    /**
     * Accepts any Context of this app because it casts the application context to App. The first
     * call creates the proxy, and later calls return the same one.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        App app = (App) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    private void registerLoadSir() {
        // Registers every page state that LoadSir-managed views can switch to. commit makes this
        // set the global default, so a state class must be added here before any page can show it.
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())//加载
                .addCallback(new ErrorCallback())//错误
                .addCallback(new EmptyCallback())//空
                .addCallback(new EmptyAddressCallback())//空地址
                .addCallback(new EmptySeeCallback())//空浏览记录
                .addCallback(new EmptyCollectCallback())//空收藏
                .addCallback(new EmptyMsgCallback())//空消息
                .addCallback(new EmptyOrderCallback())//空订单
                .addCallback(new EmptyFansCallback())//空粉丝
                .addCallback(new EmptyFindCallback())//空发现
                .addCallback(new EmptyCouponCallback())//空优惠券
                .addCallback(new EmptyDetailCallback())//空商品详情
                .addCallback(new EmptyCardCallback())//空卡片
                .addCallback(new CashEquityErrorCallback())//现金权益
                .addCallback(new IntegralEquityErrorCallback())//积分权益
                .addCallback(new PartnerTeamEmptyCallback())//合作人队伍
                .addCallback(new EmptyTravelCardCallback())//旅游卡
                .commit();
    }

    //切换服务器地址
    private void changeUrl() {
        // Returns early when the system property already set both URLs. Otherwise the release API
        // host is the default. A build with an empty channel or a debuggable build switches to a
        // local H5 host and picks the API host from the stored "app_url_change" value, which
        // defaults to 1. Case 1 and the default branch select two different local hosts, and case
        // 2 selects the release API host. For example, a stored 3 takes the default branch.
        if (useServerSetting()) return;
        AppHelper.serverUrl = "http://api.mall.example/";
        if ("".equals(AppUtils.getChannel(appContext)) || AppUtils.isDebuggable(this)) {
            AppHelper.currentUrl = "http://192.168.50.210/h5/";
            switch (SpUtils.getInt("app_url_change", 1)) {
                case 1:
                    AppHelper.serverUrl = "http://192.168.50.210/";
                    break;
                case 2:
                    AppHelper.serverUrl = "http://api.mall.example/";
                    break;
                default:
                    AppHelper.serverUrl = "http://192.168.50.240/";
                    break;
            }
        } else {
            // Release builds use the public H5 host and keep the release API host set above.
            AppHelper.currentUrl = "http://fx.mall.example/";
        }
    }

    /**
     * 系统属性 thd.server.url（如本机的服务端替身 "http://127.0.0.1:PORT/"）设了时，接口和 H5 都指向它
     */
    private static boolean useServerSetting() {
        // When the property is set, the H5 URL is the property value with "h5/" appended, so "x/"
        // becomes "x/h5/"; the value therefore needs a trailing slash. The method returns true
        // exactly when the property was found.
        String url = System.getProperty("thd.server.url");
        if (url != null) {
            AppHelper.serverUrl = url;
            AppHelper.currentUrl = url + "h5/";
        }
        return url != null;
    }

    public static App getInstance() {
        return application;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 添加Activity
     */
    public void addActivity(Activity activity) {
        // contains prevents duplicate entries. On a LinkedList each contains check walks the whole
        // list.
        if (!activitys.contains(activity)) {
            activitys.add(activity);
        }
    }

    /**
     * 添加临时需要手动退出的Activity
     */
    public void addTmpActivity(Activity activity) {
        if (!tmp_activitys.contains(activity)) {
            tmp_activitys.add(activity);
        }
    }

    /**
     * 移除集合中已存在的Activity
     */
    public void removeActivity(Activity activity) {
        // An activity that is not registered is ignored.
        if (activitys.contains(activity)) {
            activitys.remove(activity);
        }
    }

    /**
     * 移除集合中已存在的需要手动退出的Activity
     */
    public void removeTmpActivity(Activity activity) {
        if (tmp_activitys.contains(activity)) {
            tmp_activitys.remove(activity);
        }
    }

    /**
     * 移除临时的所有Activity
     */
    public void finishTmpActivity() {
        // Null entries are skipped. The list is cleared after the loop rather than changed inside
        // it, so iteration never sees a modified list.
        for (Activity activity : tmp_activitys) {
            if (activity != null) {
                activity.finish();
            }
        }
        tmp_activitys.clear();
    }

    /**
     * 获取Activity实例
     */
    public Activity getActivity(Class cls) {
        // Matches the exact runtime class, not subclasses. If several instances of the class are
        // registered, the last one in the list wins; with no match the result is null.
        Activity selectActivity = null;
        for (Activity activity : activitys) {
            Class<? extends Activity> name = activity.getClass();
            if (name.equals(cls)) {
                selectActivity = activity;
            }
        }
        return selectActivity;
    }

    /**
     * 关闭Activity
     *
     * @param cls Activity的Class类型
     */
    public void finishActivity(Class<?> cls) {
        // Uses the same lookup as getActivity and finishes the last matching instance. The list is
        // left unchanged here, so the entry stays until removeActivity is called.
        Activity selectActivity = null;
        for (Activity activity : activitys) {
            Class<? extends Activity> name = activity.getClass();
            if (name.equals(cls)) {
                selectActivity = activity;
            }
        }
        finishActivity(selectActivity);
    }

    /**
     * 关闭Activity
     *
     * @param activity 要关闭的Activity实例
     */
    public void finishActivity(Activity activity) {
        // A null activity, or one that is already finishing, is skipped, which makes repeated
        // calls harmless.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 关闭所有的Activity
     */
    public void finishActivity() {
        // Finishes every registered activity and logs each one, then clears the list in a single
        // step after the loop.
        for (Activity activity : activitys) {
            if (activity != null) {
                LogUtils.error(TAG, "activity   " + activity.toString());
                activity.finish();
            }
        }
        activitys.clear();
    }
}
