/*
 * Handles account login, silent re-login, test-account login, logout, user info and password
 * change, and stores credentials through Util.saveLoginInfo and SharedUtil. The "isTest" flag
 * written by login and testLogin decides which request becomeSilentLogin later repeats, so the
 * order of those calls matters. Login results reach the UI through loginLiveData and user info
 * through userInfoData, while logout and password change report through callbacks.
 */
package com.vellatia.exam.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.lanlatra.base.util.SharedUtil;
import com.lanlatra.network.RetrofitManage;
import com.vellatia.exam.Api;
import com.vellatia.exam.bean.BaseResponse;
import com.vellatia.exam.bean.LoginBean;
import com.vellatia.exam.bean.UserInfoBean;
import com.vellatia.exam.util.Util;

public class LoginModel extends BaseViewModel {
    public LoginModel(Application application) {
        super(application);
    }

    /**
     * Receives parsed login results, and null on errors; becomeSilentLogin posts null here on
     * every outcome, even after a successful re-login.
     */
    public MutableLiveData<LoginBean> loginLiveData = new MutableLiveData<>();
    public MutableLiveData<UserInfoBean> userInfoData = new MutableLiveData<>();

    public void login(Context context, String userName, String password) {
        RetrofitManage.getInstance()
                .getRequest(Api.class)
                .login(userName, password)
                .compose(observableToMain())
                .subscribe(createResponse(context,response -> {
                    // Only a successful login clears the test flag and stores the credentials; the
                    // token is null when the response carries no data.
                    if(response.isSuccess()){
                        SharedUtil.putBoolean("isTest",false);
                        Util.saveLoginInfo(userName, password, response.getData() == null? null : response.getData().getAppToken());
                    }
                    parseResponse(response,loginLiveData);
                }, e -> {
                    loginLiveData.postValue(null);
                }));
    }
    // 静默登录
    public void becomeSilentLogin(Context context, String userName, String password) {
        // The flag from the most recent successful login or testLogin picks the request, and test
        // mode repeats testLogin while ignoring the credentials.
        boolean isTest = SharedUtil.getBoolean("isTest",false);
        // One observer serves both request branches; it saves credentials only when data is
        // present and then posts null either way, so observers learn that the call finished, not
        // its result.
        ResponseObserver<BaseResponse<LoginBean>> responseObserver = createResponse(context,null,false,response -> {
            if (response.isSuccess() && response.getData() != null) {
                Util.saveLoginInfo(userName, password, response.getData().getAppToken());
            }
            loginLiveData.postValue(null);
        }, e -> {
            loginLiveData.postValue(null);
        });
        if(isTest){
            RetrofitManage.getInstance().getRequest(Api.class).testLogin()
                    .compose(observableToMain())
                    .subscribe(responseObserver);
        }else if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            RetrofitManage.getInstance().getRequest(Api.class).login(userName, password)
                    .compose(observableToMain())
                    .subscribe(responseObserver);
        }else{
            // With no test flag and an empty name or password no request is sent, but null is
            // still posted so waiting observers can continue.
            loginLiveData.postValue(null);
        }
    }
    public void testLogin(Context context) {
        RetrofitManage.getInstance()
                .getRequest(Api.class)
                .testLogin()
                .compose(observableToMain())
                .subscribe(createResponse(context,response -> {
                    if(response.isSuccess()){
                        // Marks test mode and saves an empty name and password with the returned
                        // token, so a later becomeSilentLogin sends testLogin.
                        SharedUtil.putBoolean("isTest",true);
                        Util.saveLoginInfo("", "", response.getData() == null? null : response.getData().getAppToken());
                    }
                    parseResponse(response,loginLiveData);
                }, e -> {
                    loginLiveData.postValue(null);
                }));
    }

    public void loginOut() {
        loginOut(null);
    }

    /**
     * onFinish runs once the server has answered or the request has failed, so a caller can clear
     * the stored token after the request has carried it.
     */
    public void loginOut(Runnable onFinish) {
        RetrofitManage.getInstance()
                .getRequest(Api.class)
                .loginOut()
                .compose(observableToMain())
                .subscribe(createResponse(null, null, false, response -> {
                    if (onFinish != null) onFinish.run();
                }, e -> {
                    if (onFinish != null) onFinish.run();
                }));
    }
    public void userInfo(Context context) {
        RetrofitManage.getInstance()
                .getRequest(Api.class)
                .userInfo()
                .compose(observableToMain())
                .subscribe(getResponse(context,true,userInfoData));
    }

    /**
     * Each modifyPassword request calls exactly one of these two methods, provided a callback was
     * given.
     */
    public interface ModifyPasswordCallback {
        void onSuccess(String message);
        void onError(String errorMessage);
    }

    /**
     * 修改密码
     * @param context 上下文
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    public void modifyPassword(Context context, String oldPassword, String newPassword, ModifyPasswordCallback callback) {
        RetrofitManage.getInstance()
                .getRequest(Api.class)
                .modifyPassword(oldPassword, newPassword, "1")
                .compose(observableToMain())
                .subscribe(new ResponseObserver<BaseResponse>(context, null, true, true) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        if (response != null && response.isSuccess()) {
                            // The stored password is replaced only after the server reports
                            // success.
                            SharedUtil.putString("password", newPassword);
                            if (callback != null) {
                                callback.onSuccess(response.getMessage() != null ? response.getMessage() : "密码修改成功");
                            }
                        } else {
                            if (callback != null) {
                                // A failed response passes its own message, which may be null;
                                // only a null response uses the fixed fallback.
                                callback.onError(response != null ? response.getMessage() : "密码修改失败");
                            }
                        }
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first, then the callback gets a fixed
                        // network-error message instead of the exception text.
                        super.onError(e);
                        if (callback != null) {
                            callback.onError("网络错误，请稍后重试");
                        }
                    }
                });
    }
}
