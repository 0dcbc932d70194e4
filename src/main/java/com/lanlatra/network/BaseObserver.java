/*
 * Adapts an RxJava Observer to a callback style: subscribing calls showLoadingDialog, each onNext
 * hides it and passes the value to onSuccess, and both error and completion end in onFinish.
 */
package com.lanlatra.network;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 观察者基类
 *
 * @param <T> 范型
 */
@SuppressWarnings("unused")
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        showLoadingDialog();
    }


    @Override
    public void onNext(T result) {
        try {
            hindLoadingDialog();
            onSuccess(result);
        } catch (Exception e) {
            // An exception thrown by onSuccess is routed here, so the dialog is hidden and
            // onFinish runs instead of the exception escaping onNext.
            this.onError(e);
        }

    }


    @Override
    public void onError(Throwable e) {
        hindLoadingDialog();
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }


    protected abstract void showLoadingDialog();

    protected abstract void hindLoadingDialog();

    protected abstract void onSuccess(T response);

    public void onFinish() {
    }
}
