/*
 * Supplies a reusable transformer that subscribes upstream on RxJava's io scheduler and delivers
 * results on the Android main thread.
 */
package com.galbevex.thd.wheel.retrofit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * 切换线程
 */

public class RxSchedulers {

    /**
     * The raw types let one method serve every element type, at the cost of an unchecked
     * conversion.
     */
    private static ObservableSource applySchedulers(Observable upstream) {
        return upstream
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * subscribeOn puts the source on an io thread, and observeOn moves onNext, onError and
     * onComplete to the main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return upstream -> applySchedulers(upstream);
    }

}
