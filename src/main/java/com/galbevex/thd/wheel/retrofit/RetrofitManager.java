/*
 * Holds one process-wide Retrofit built on demand. The first service request builds an OkHttp
 * client with a 200 MB disk cache, cache-rewriting and user-header interceptors and 38-second
 * timeouts, fixes the base URL from AppHelper.serverUrl and keeps the Retrofit. Later calls reuse
 * it to make new WhppApiService proxies, so changing serverUrl after the first build has no
 * effect.
 */
package com.galbevex.thd.wheel.retrofit;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.galbevex.thd.base.App;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.LogUtils;
import com.galbevex.thd.utils.NetworkUtils;
import com.galbevex.thd.utils.UserUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit
 */

public class RetrofitManager {

    private static String TAG = "RetrofitManager";

    /**
     * Built once under a lock by createRetrofit and never rebuilt.
     */
    private Retrofit retrofit;

    /**
     * Applied alike to connect, read and write timeouts.
     */
    private long timeoutSeconds = 38L;

    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation creates the single instance once even with concurrent callers.
     */
    private static class InstanceHolder {
        private static final RetrofitManager instance = new RetrofitManager();
    }

    public static RetrofitManager getInstance() {
        return InstanceHolder.instance;
    }

    private Retrofit createRetrofit() {
        // The outer check skips the lock once built; the inner one stops a thread that waited on
        // the lock from building a second time.
        if (retrofit == null) {
            synchronized (RetrofitManager.class) {
                if (retrofit == null) {
                    //自定义OKHTTP日志
                    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
                    // At level NONE the interceptor passes nothing to HttpLogger.
                    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                    //设置缓存
                    File httpCacheDirectory = new File(App.getInstance().getCacheDir(), "thd_cache");
                    //设置缓存 200M
                    int cacheSize = 200 * 1024 * 1024;
                    // 200 * 1024 * 1024 = 209,715,200 bytes, kept in thd_cache under the app cache
                    // directory.
                    Cache cache = new Cache(httpCacheDirectory, cacheSize);

                    // CacheInterceptor runs twice: as an application interceptor around the whole
                    // call, cache included, and as a network interceptor, where it rewrites server
                    // headers before the cache stores the response. UserInfoInterceptor runs after
                    // the first one.
                    OkHttpClient client = new OkHttpClient().newBuilder()
                            .addInterceptor(new CacheInterceptor())
                            .addInterceptor(new UserInfoInterceptor())//网络请求拦截器
                            .addNetworkInterceptor(new CacheInterceptor())
                            .cache(cache)//设置缓存
                            .addNetworkInterceptor(loggingInterceptor)
                            .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                            .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                            .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                            .build();
                    //判断ServerUrl是否为空
                    if (AppHelper.serverUrl == null) {
                        // The fallback is written back to AppHelper.serverUrl so later readers see
                        // the URL in use; Retrofit rejects a base URL not ending in a slash.
                        AppHelper.serverUrl = "http://api.mall.example/";
                    }
                    retrofit = new Retrofit.Builder()
                            .baseUrl(AppHelper.serverUrl)
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }

    /**
     * 创建APIService
     *
     * @return APIService
     */
    public WhppApiService createApiService() {
        // Each call makes a new proxy from the shared Retrofit.
        return createRetrofit().create(WhppApiService.class);
    }

    /**
     * getApiService and getApi both only call createApiService.
     */
    public WhppApiService getApiService() {
        return createApiService();
    }

    public WhppApiService getApi() {
        return createApiService();
    }


    //自定义OKHTTP日志
    private class HttpLogger implements HttpLoggingInterceptor.Logger {

        @Override
        public void log(String message) {
            // Forwards OkHttp log lines to LogUtils.debug under the tag Okhttp.
            LogUtils.debug("Okhttp", message);
        }
    }

    //Cache
    private class CacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            if (NetworkUtils.isNetworkConnected()) { // 有网络时 缓存超时时间为0
                int maxAge = 0;
                Response response = chain
                        .proceed(request);
                String cacheControl = request.cacheControl().toString();
                if (cacheControl.length() > 0) {
                    return response.newBuilder()
                            .header("Cache-Control", cacheControl)
                            .removeHeader("Pragma") // 清除头信息
                            .build();

                } else {
                    return response.newBuilder()
                            .removeHeader("Pragma")
                            .removeHeader("Cache-Control") // 清除头信息
                            .header("Cache-Control",
                                    "public, max-age=" + maxAge).build();
                }
            } else { // 无网络时，设置超时为5天
                // 60*60*24*5 = 432000 seconds, five days. FORCE_CACHE makes OkHttp answer only
                // from the cache, with a 504 when nothing is stored, and the response is marked
                // usable up to five days stale.
                int maxStale = 60 * 60 * 24 * 5;
                return chain
                        .proceed(request
                                .newBuilder()
                                .cacheControl(CacheControl.FORCE_CACHE)
                                .build())
                        .newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control",
                                "public, only-if-cached, max-stale="
                                        + maxStale).build();
            }
        }
    }

    //统一传入用户数据
    private class UserInfoInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // "" + getUserId() turns the id into text; OkHttp rejects a null header value, so
            // getToken must not return null.
            Request request = chain
                    .request()
                    .newBuilder()
                    .addHeader("appUserId", "" + UserUtils.getUserId())
                    .addHeader("user_token", UserUtils.getToken())
                    .build();
            return chain.proceed(request);
        }
    }


}
