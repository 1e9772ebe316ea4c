/*
 * Implements the home-screen model. Each method builds one request Observable from the ApiClient
 * singleton and passes it, with the caller's Observer, to RxUtil.subscribeResult, which decides
 * how it is subscribed. Login and user info use the shop API; flash image, task status, download
 * reporting and version check use the common API. No method here inspects the response, which is
 * left entirely to the Observer.
 */
package com.belvenor.box.main;

import io.reactivex.Observable;
import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultFlashImage;
import com.belvenor.box.bean.ResultLogin;
import com.belvenor.box.bean.ResultTaskStatus;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.bean.ResultVersion;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

public class MainRemoteSource implements MainContract.Model {

    @Override
    public void login(String refreshToken, Observer<ResultContent<ResultLogin>> callback) {
        // The refresh token is the only input; MainActivity reads the new token and refresh token
        // from the login result.
        Observable<ResultContent<ResultLogin>> loginObservable = ApiClient.getInstance().getShopApi().login(refreshToken);
        RxUtil.subscribeResult(loginObservable, callback);
    }

    @Override
    public void fetchUserInfo(String token, Observer<ResultContent<ResultUserInfo>> callback) {
        Observable<ResultContent<ResultUserInfo>> userInfoObservable = ApiClient.getInstance().getShopApi().getUserInfo(token);
        RxUtil.subscribeResult(userInfoObservable, callback);
    }

    @Override
    public void fetchFlashImage(Observer<ResultContent<ResultFlashImage>> callback) {
        Observable<ResultContent<ResultFlashImage>> flashImageObservable = ApiClient.getInstance().getCommonApi().getFlashImage();
        RxUtil.subscribeResult(flashImageObservable, callback);
    }

    @Override
    public void fetchTaskStatus(String token, Observer<ResultContent<ResultTaskStatus>> callback) {
        Observable<ResultContent<ResultTaskStatus>> taskStatusObservable = ApiClient.getInstance().getCommonApi().getTaskStatus(token);
        RxUtil.subscribeResult(taskStatusObservable, callback);
    }

    @Override
    public void sendSmsCode(String type, int id, Observer<ResultContent<String>> callback) {
        // Calls reportDownload with a fixed first argument of "1", followed by the caller's type
        // and game id.
        Observable<ResultContent<String>> smsObservable =
                ApiClient.getInstance().getCommonApi().reportDownload("1", type, id);
        RxUtil.subscribeResult(smsObservable, callback);
    }

    @Override
    public void checkVersion(String platform, String suffix, String appPkg, Observer<ResultContent<ResultVersion>> callback) {
        // The three arguments are forwarded in the order received.
        Observable<ResultContent<ResultVersion>> versionObservable = ApiClient.getInstance()
                .getCommonApi().checkVersion(platform, suffix, appPkg);
        RxUtil.subscribeResult(versionObservable, callback);
    }
}
