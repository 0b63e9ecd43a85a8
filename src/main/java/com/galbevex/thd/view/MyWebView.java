/*
 * Configures a WebView for in-app pages. JavaScript is on, zoom and scroll bars are off, text zoom
 * is fixed at 100%, the cache mode follows network state, and app cache and DOM storage sit under
 * the app files directory. The clients set up in init load http(s) links in this view and hand
 * other schemes to the system as view intents. They also put the page title into an optional
 * CustomHeadLayout and call OnWebFinishedListener at most once per page load through the shared
 * pageFinished flag. A global layout listener may resize the view to its content and removes
 * itself after 1.5 s, and release() tears the view down.
 */
package com.galbevex.thd.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.galbevex.thd.R;
import com.galbevex.thd.base.App;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.AppUtils;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.NetworkUtils;

import me.jessyan.autosize.AutoSize;

public class MyWebView extends WebView {
    private static String TAG = "MyWebView";
    /**
     * Set only by the Activity constructor; setOverScrollMode uses it to reapply AutoSize density.
     */
    private Activity activity;

    public MyWebView() {
        // Every constructor passes the application context to WebView. The attrs constructor still
        // hands its own context to init, which uses it for the cache path and for starting
        // activities.
        super(App.getAppContext());
        init(App.getAppContext());
    }
    public MyWebView( Activity activity) {
        super(App.getAppContext());
        this.activity = activity;
        init(App.getAppContext());
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(App.getAppContext(), attrs);
        init(context);
    }

    private void init(Context context) {
        setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        setVerticalScrollBarEnabled(false); // 垂直不显示
        setVerticalScrollbarOverlay(false);
        setHorizontalScrollBarEnabled(false); // 水平不显示
        setHorizontalScrollbarOverlay(false);
        getSettings().setJavaScriptEnabled(true); //支持js
        getSettings().setUseWideViewPort(false);
        getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        getSettings().setAllowFileAccess(true); // 设置可以访问文件
        getSettings().setSupportZoom(false); // 不支持缩放
        getSettings().setTextZoom(100);//不被系统字体影响
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        // Network state is checked only once, here; the cache mode is not updated if connectivity
        // changes later.
        if (NetworkUtils.isNetworkConnected()) {
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); //根据cache-control决定是否从网络上取数据。
        } else {
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //优先使用本地缓存，没有缓存时才从网络读取
        }
        setWebCache(context, true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // This fires webFinished on the first progress update above 90 of a page. onPageFinished
                // fires it only when no progress update already has.
                if (progress > 90 && !pageFinished && webFinishedListener !=null) {
                    webFinishedListener.webFinished();
                    pageFinished = true;
                }
             }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if(titleView !=null){
                    // An empty title shows a fixed placeholder text instead of the previous title.
                    if (TextUtils.isEmpty(title)) {
                        titleView.setText("加载中...");
                    } else {
                        titleView.setText(title);
                    }
                }
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links load in this same view.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return false;
                }
                try {
                    // Other schemes go to the system as a browsable VIEW intent. Clearing the
                    // component and selector keeps the URI from naming a specific target
                    // component.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    // A non-Activity context, such as the application context from the first two
                    // constructors, needs NEW_TASK to start an activity.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                } catch (Exception e) {
                    return false;
                }
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Resetting here lets the next page notify the listener again.
                pageFinished = false;
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                // Turns image loading on once the page is done, whatever image settings applied
                // before.
                MyWebView.this.getSettings().setBlockNetworkImage(false);
                if (!MyWebView.this.getSettings().getLoadsImagesAutomatically()) {
                    MyWebView.this.getSettings().setLoadsImagesAutomatically(true);
                }
                if (!pageFinished && webFinishedListener !=null) {
                    webFinishedListener.webFinished();
                    pageFinished = true;
                }
                super.onPageFinished(view, url);
            }
        });
        // Returning true consumes long presses, so the WebView's default long-press handling does
        // not run.
        setOnLongClickListener(v -> consumeLongClick(v));
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waits until both the view and the page content have non-zero height before
                // acting.
                if (MyWebView.this.getHeight() == 0 || MyWebView.this.getMeasuredHeight() == 0 || MyWebView.this.getContentHeight() == 0) {
                    return;
                }
                // Stored so release() can also remove it.
                layoutListener = this;
                float currentDensity = getResources().getDisplayMetrics().density;
                float snapScale = AppHelper.snapScale(currentDensity);
                if(AppUtils.isOppoA83()){
                    // Only when the AppUtils device check is true, the height grows to the content
                    // height scaled by snapScale, never shrinking below the current height.
                    getLayoutParams().height = Math.max(getHeight(), (int) (snapScale * getContentHeight()) );
                    setLayoutParams(getLayoutParams());
                }
                // Each qualifying layout posts a removal 1.5 s later on the current thread's
                // looper, so the listener reacts to layouts only within that window.
                new Handler().postDelayed(()->removeLayoutListener(), 1500);
            }
            private void removeLayoutListener() {
                if (layoutListener!=null) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                }
            }
        });
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * webview 设置背景
     */
    public void setBackground(int color) {
        // The transparent resource is applied first, then the color. Alpha 0 on the resulting
        // drawable leaves the background fully transparent.
        setBackgroundResource(R.color.transparent);
        setBackgroundColor(color);
        getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
    }

    /**
     * webview 设置边距
     */
    public void setMargins(int left, int top, int right, int bottom) {
        try {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The new LinearLayout params replace any
            // existing ones, with the margins converted from dp to px.
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(-1, -2);
            mLayoutParams.setMargins(DensityUtils.dpToPx(App.getAppContext(), left), DensityUtils.dpToPx(App.getAppContext(),
                    top), DensityUtils.dpToPx(App.getAppContext(), right), DensityUtils.dpToPx(App.getAppContext(),
                    bottom));
            setLayoutParams(mLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载字符串
     */
    public void loadHtml(String html) {
        if (html == null) return;
        // Each <img tag gets an inline style that caps its width at the view width and keeps its
        // aspect ratio; no base URL is given.
        super.loadDataWithBaseURL(null, html.replace("<img", "<img style=\"max-width:100%;height:auto\""), "text/html",
                "utf-8", null);
    }

    private CustomHeadLayout titleView;

    public void setTitle(CustomHeadLayout titleView) {
        this.titleView = titleView;
    }

    /**
     * 开启 webView缓存
     */
    public void setWebCache(Context context, boolean enable) {
        if (enable) {
            // Passing false does nothing, so it does not switch off a cache enabled earlier.
            String webCachPath = context.getFilesDir().getAbsolutePath() + "/webCache";
            getSettings().setAppCachePath(webCachPath);
            getSettings().setAppCacheEnabled(true);
            getSettings().setDomStorageEnabled(true);
        }
    }

    @Override
    public void setOverScrollMode(int mode) {
        super.setOverScrollMode(mode);
        // The base View constructor may call this before activity is assigned, so the null check
        // skips density conversion then; the call from init comes after the Activity constructor
        // has set it.
        if(activity!=null){
            AutoSize.autoConvertDensityOfGlobal(activity);
        }
    }



    private OnWebFinishedListener webFinishedListener;
    /**
     * Shared by both clients; true once webFinished has been sent for the current page.
     */
    private boolean pageFinished = false;
    public void setonWebFinished(OnWebFinishedListener listener) {
        this.webFinishedListener = listener;
    }

    public interface OnWebFinishedListener{
        void  webFinished();
    }

    /**
     * Removes the layout listener and detaches the view from its parent before destroy(), after
     * which the view should not be used; any exception is only printed.
     */
    public void release() {
        try {
            if(layoutListener!=null){
                getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
            ViewParent parent = getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this);
            }
            clearHistory();
            removeAllViews();
            destroy();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 消耗长按事件
     */
    private static boolean consumeLongClick(View view) {
        return true;
    }


}
