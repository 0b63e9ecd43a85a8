/*
 * Base presenter that holds its view weakly and gathers RxJava subscriptions, so detachView can
 * drop the view and dispose them all in one call.
 */
package com.galbevex.thd.mvp.base;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V extends IView> implements IPresenter<V> {

    /**
     * Weak, so a presenter that outlives its view does not keep it from being collected; null
     * before attachView and after detachView.
     */
    private WeakReference<V> viewRef;

    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        if(disposables!=null){
            // Once disposed, an RxJava CompositeDisposable disposes any disposable added to it
            // later at once, so subscriptions added after detaching end immediately.
            disposables.clear();
            disposables.dispose();
        }
    }

    /**
     * Throws IllegalStateException when no view is attached or the view was collected.
     */
    protected V getView() {
        checkViewAttached();
        return viewRef.get();
    }

    protected boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    protected void checkViewAttached() {
        if (!isViewAttached()) throw new IllegalStateException("view not attached");
    }

    public void addDisposable(Disposable d){
        disposables.add(d);
    }


}
