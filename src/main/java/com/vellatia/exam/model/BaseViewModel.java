/*
 * Base AndroidViewModel that turns RxJava network calls into LiveData updates and user feedback.
 * Requests are composed with observableToMain, so work runs on io and callbacks on the main
 * thread. They are then subscribed to a ResponseObserver built by getResponse, getResponseToast or
 * createResponse. Each observer registers its Disposable in the shared disposables on subscribe
 * and removes it on completion or error, and onCleared disposes whatever is still pending. An
 * observer can show a LoadingDialog on subscribe, hide it on the first result or error, and turn
 * common network failures into short toasts.
 */
package com.vellatia.exam.model;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lanlatra.base.util.LogUtil;
import com.lanlatra.network.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.toast.ToastUtils;
import com.vellatia.exam.bean.BaseResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.function.Consumer;

import retrofit2.HttpException;

public class BaseViewModel extends AndroidViewModel {
    /**
     * Shared by every ResponseObserver of this view model, so onCleared can cancel all requests
     * still running.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * subscribeOn(io) moves the network call off the main thread. observeOn(mainThread) brings
     * results back there, because the observers show dialogs and toasts.
     */
    protected <T> ObservableTransformer<T, T> observableToMain() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Shorthand with no dialog text and a cancelable dialog.
     */
    protected <T> ResponseObserver<BaseResponse<T>> getResponse(Context activity, boolean isShowLoading, MutableLiveData<T> liveData) {
        return getResponse(activity, null, isShowLoading, liveData);
    }

    protected <T> ResponseObserver<BaseResponse<T>> getResponse(Context activity, String showText, boolean isShowLoading, MutableLiveData<T> liveData) {
        return getResponse(activity, showText, isShowLoading, true, liveData);
    }


    /**
     * On success the response envelope is unwrapped into liveData. On error the base handling runs
     * first, then null is posted so observers still get an update.
     */
    protected <T> ResponseObserver<BaseResponse<T>> getResponse(Context activity, String showText, boolean isShowLoading, boolean isCancel, MutableLiveData<T> liveData) {
        return new ResponseObserver<BaseResponse<T>>(activity, showText, isShowLoading, isCancel) {
            @Override
            protected void onSuccess(BaseResponse<T> response) {
                parseResponse(response, liveData);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (liveData != null) {
                    liveData.postValue(null);
                }
            }
        };
    }

    /**
     * Posts getData() only when isSuccess(). A failed or null response posts null, so observers
     * see null for both server failures and transport errors. postValue can be called from any
     * thread.
     */
    protected <T> void parseResponse(BaseResponse<T> response, MutableLiveData<T> liveData) {
        T data = null;
        if (response != null) {
            // 打印完整的 JSON 响应
            try {
                // Serializes the whole response just for the log. A serialization failure is only
                // logged and does not stop parsing.
                Gson gson = new Gson();
                String responseJson = gson.toJson(response);
                Log.d("BaseViewModel", "========== parseResponse 完整响应 JSON ==========");
                Log.d("BaseViewModel", responseJson);
                Log.d("BaseViewModel", "================================================");
            } catch (Exception e) {
                Log.e("BaseViewModel", "打印响应 JSON 失败: " + e.getMessage());
            }

            if (response.isSuccess()) {
                data = response.getData();
                Log.d("BaseViewModel", "parseResponse success, data: " + (data != null ? "not null" : "null"));
            } else {
                Log.e("BaseViewModel", "parseResponse failed, statusCode: " + response.getStatusCode() + ", message: " + response.getMessage());
                // A server-side failure shows the server's own message to the user.
                ToastUtils.show(response.getMessage());
                if (response.getStatusCode() == BaseResponse.ERROR_401) {// Token失效
                }
            }
        } else {
            Log.e("BaseViewModel", "parseResponse response is null");
        }

        if (liveData != null) {
            liveData.postValue(data);
        }
    }


    /**
     * Shorthand that also toasts the message on success.
     */
    protected ResponseObserver<BaseResponse> getResponseToast(Context activity, MutableLiveData<Boolean> liveData) {
        return getResponseToast(activity, true, liveData);
    }

    protected ResponseObserver<BaseResponse> getResponseToast(Context activity, boolean isShowMsg, MutableLiveData<Boolean> state) {
        // state becomes true only when isSuccess() holds. The success toast depends on isShowMsg,
        // while a failure is always toasted. A null response leaves state false.
        return createResponse(activity, response -> {
            boolean boo = false;
            if (response != null) {
                // 打印完整的 JSON 响应
                try {
                    Gson gson = new Gson();
                    String responseJson = gson.toJson(response);
                    Log.d("BaseViewModel", "========== getResponseToast 完整响应 JSON ==========");
                    Log.d("BaseViewModel", responseJson);
                    Log.d("BaseViewModel", "================================================");
                } catch (Exception e) {
                    Log.e("BaseViewModel", "打印响应 JSON 失败: " + e.getMessage());
                }
                
                Log.d("BaseViewModel", "getResponseToast response: statusCode=" + response.getStatusCode() + ", message=" + response.getMessage());
                boo = response.isSuccess();
                LogUtil.d("BaseViewModel", "getResponseToast isSuccess: " + boo + " (statusCode=" + response.getStatusCode() + ", SUCCESS_1=" + BaseResponse.SUCCESS_1 + ", SUCCESS_200=" + BaseResponse.SUCCESS_200 + ")");
                if (boo) {
                    if (isShowMsg) {
                        ToastUtils.show(response.getMessage());
                    }
                } else {
                    ToastUtils.show(response.getMessage());
                    Log.w("BaseViewModel", "getResponseToast 操作失败: statusCode=" + response.getStatusCode() + ", message=" + response.getMessage());
                }
            } else {
                Log.w("BaseViewModel", "getResponseToast response is null");
            }
            if (state != null) {
                state.postValue(boo);
                Log.d("BaseViewModel", "getResponseToast 设置 liveData: " + boo);
            }
        }, e -> {
            // Runs after the base onError has hidden the dialog and shown any toast. It only logs
            // details and reports false.
            Log.e("BaseViewModel", "getResponseToast 发生错误: " + e.getClass().getSimpleName() + " - " + e.getMessage());
            if (e.getCause() != null) {
                Log.e("BaseViewModel", "getResponseToast 错误原因: " + e.getCause().getClass().getSimpleName() + " - " + e.getCause().getMessage());
            }
            // 打印完整的错误堆栈
            java.io.StringWriter sw = new java.io.StringWriter();
            e.printStackTrace(new java.io.PrintWriter(sw));
            Log.e("BaseViewModel", "getResponseToast 错误堆栈: " + sw.toString());
            if (state != null) {
                state.postValue(false);
            }
        });
    }


    /**
     * Defaults used by the shorter overloads: showText null, loading dialog shown, dialog
     * cancelable.
     */
    protected <T> ResponseObserver<T> createResponse(Context activity, Consumer<T> success) {
        return createResponse(activity, null, true, true, success, null);
    }

    protected <T> ResponseObserver<T> createResponse(Context activity, Consumer<T> success, Consumer<Throwable> error) {
        return createResponse(activity, null, true, true, success, error);
    }

    protected <T> ResponseObserver<T> createResponse(Context activity, String showText, Consumer<T> success, Consumer<Throwable> error) {
        return createResponse(activity, showText, true, true, success, error);
    }

    protected <T> ResponseObserver<T> createResponse(Context activity, String showText, boolean isShowLoading, Consumer<T> success, Consumer<Throwable> error) {
        return createResponse(activity, showText, isShowLoading, true, success, error);
    }

    protected <T> ResponseObserver<T> createResponse(Context activity, String showText, boolean isShowLoading, boolean isCancel, Consumer<T> success, Consumer<Throwable> error) {
        // success and error are optional; when null, only the base dialog, toast and disposal
        // handling runs.
        return new ResponseObserver<T>(activity, showText, isShowLoading, isCancel) {
            @Override
            protected void onSuccess(T t) {
                if (success != null) {
                    success.accept(t);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (error != null) {
                    error.accept(e);
                }
            }
        };
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes every request still registered, so no callback reaches this view model after it
        // is cleared.
        disposables.dispose();
    }

    /**
     * A non-static inner class so each observer can add itself to and remove itself from the
     * enclosing disposables.
     */
    abstract class ResponseObserver<T> implements Observer<T> {

        public boolean isShowLoading;
        public boolean isCancelable;

        private LoadingDialog dialog;

        protected String showText;
        /**
         * Held weakly so a pending request does not keep the context alive. If the context is
         * gone, no dialog is shown.
         */
        protected WeakReference<Context> contextRef;
        protected Disposable disposable;

        public ResponseObserver(Context context, String showText, boolean isShowLoading, boolean isCancel) {
            contextRef = new WeakReference<>(context);
            this.isShowLoading = isShowLoading;
            this.isCancelable = isCancel;
            this.showText = showText;
        }

        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
            // Registered as soon as the subscription starts, so onCleared can cancel a request
            // that is still in flight.
            disposables.add(disposable);
            if (isShowLoading) {
                showLoadingDialog();
            }
        }

        @Override
        public void onNext(T t) {
            try {
                if (isShowLoading) {
                    // The dialog is hidden before onSuccess, so it closes even if onSuccess
                    // throws. Such an exception is routed to onError.
                    hindLoadingDialog();
                }
                onSuccess(t);
            } catch (Exception e) {
                onError(e);
            }
        }

        /**
         * 错误数据
         *
         * @param e
         */
        @Override
        public void onError(Throwable e) {
            if (isShowLoading) {
                hindLoadingDialog();
            }
            LogUtil.e(" ResponseObserver   onError " + e.getClass().getSimpleName() + " : " + e.getMessage());
            // Only these three exception types get a toast; any other error is just logged.
            if (e instanceof HttpException) {//   HTTP错误
                ToastUtils.showShort("网络异常");
            } else if (e instanceof UnknownHostException) {
                // 网络链接异常，请检测网络是否可用
                ToastUtils.showShort("网络链接异常,请检测网络是否可用");
            } else if (e instanceof JsonSyntaxException) {
                ToastUtils.showShort("数据解析异常");
            }
            onFinish();
        }

        protected abstract void onSuccess(T t);


        /**
         * 手动停止网络请求
         */
        public void onFinish() {
            // CompositeDisposable.remove also disposes the subscription, so a finished request
            // stops being tracked.
            disposables.remove(disposable);
        }

        @Override
        public void onComplete() {
            onFinish();
        }

        /**
         * 显示等待页面
         */
        protected void showLoadingDialog() {
            if (contextRef.get() == null) {
                return;
            }
            if (isShowLoading) {
                // The dialog is built once per observer and reused, taking its cancelable settings
                // from the constructor.
                if (dialog == null) {
                    dialog = new LoadingDialog(contextRef.get(), showText);
                    dialog.setCancelable(isCancelable);
                    dialog.setCanceledOnTouchOutside(isCancelable);
                }
                dialog.showDialog();
            }
        }

        /**
         * 隐藏等待页面
         */
        protected void hindLoadingDialog() {
            if (dialog != null && isShowLoading) {
                dialog.hideDialog();
            }
        }

    }
}
