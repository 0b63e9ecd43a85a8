/*
 * Keeps one app-wide CompositeDisposable inside the nested RxManager singleton. Callers add each
 * subscription, and a later clear disposes all of them at once.
 */
package com.galbevex.thd.wheel.retrofit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 请求管理
 */
public class RequestManager {

    /**
     * 保存进行中的订阅，登录失效等情况下一次取消
     */
    public static class RxManager {

        private static final RxManager instance = new RxManager();

        /**
         * This container is shared by every caller of getInstance, so clear cancels subscriptions
         * from all screens, not just the calling one.
         */
        private final CompositeDisposable disposables = new CompositeDisposable();

        public static RxManager getInstance() {
            return instance;
        }

        public void add(Disposable disposable) {
            disposables.add(disposable);
        }

        /**
         * 取消并移除所有订阅，之后仍可再添加
         */
        public void clear() {
            disposables.clear();
        }
    }
}
