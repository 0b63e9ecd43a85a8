package com.galbevex.thd.wheel.retrofit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * 切换线程
 */

public class RxSchedulers {

    private static ObservableSource applySchedulers(Observable upstream) {
        return upstream
                .c(io.reactivex.f.b.b())
                .a(io.reactivex.a.b.a_2.a());
    }

    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return upstream -> applySchedulers(upstream);
    }

}
