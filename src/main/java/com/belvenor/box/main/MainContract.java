/*
 * Declares the home screen's three roles; every Model call takes an RxJava Observer that receives
 * the response wrapped in ResultContent.
 */
package com.belvenor.box.main;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultFlashImage;
import com.belvenor.box.bean.ResultLogin;
import com.belvenor.box.bean.ResultTaskStatus;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.bean.ResultVersion;

/**
 * Contract for the home screen. Model makes the network calls, Presenter exposes them by name, and
 * View receives the parsed results.
 */
public interface MainContract {
    interface Model {
        void login(String refreshToken, Observer<ResultContent<ResultLogin>> callback);

        void fetchUserInfo(String token, Observer<ResultContent<ResultUserInfo>> callback);

        void fetchFlashImage(Observer<ResultContent<ResultFlashImage>> callback);

        void fetchTaskStatus(String token, Observer<ResultContent<ResultTaskStatus>> callback);

        /**
         * MainActivity passes type "1" at download start and "2" at completion, along with the
         * game id.
         */
        void sendSmsCode(String type, int id, Observer<ResultContent<String>> callback);

        /**
         * MainActivity passes its version code as platform, "1" as suffix and its own package name
         * as appPkg.
         */
        void checkVersion(String platform, String suffix, String appPkg, Observer<ResultContent<ResultVersion>> callback);
    }

    /**
     * Only these four callbacks exist, so flash-image and task-status results have no View method
     * to reach the view through this contract.
     */
    interface View {
        void showMessage(String message);

        void onLoginSuccess(ResultLogin data);

        void onUserInfoLoaded(ResultUserInfo data);

        void onVersionLoaded(ResultVersion versionInfo);
    }

    interface Presenter {
        /**
         * Mirrors the Model calls without the Observer, leaving response handling to the
         * presenter.
         */
        void login(String refreshToken);

        void loadUserInfo(String token);

        void loadFlashImage();

        void loadTaskStatus(String token);

        void sendSmsCode(String type, int id);

        void checkVersion(String platform, String suffix, String appPkg);
    }
}
