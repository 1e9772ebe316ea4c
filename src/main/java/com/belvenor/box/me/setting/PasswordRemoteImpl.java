/*
 * Performs the password change by taking the request from updatePassword on ApiClient's shop API
 * and passing it to RxUtil.subscribeResult; the Observer supplied by the presenter receives the
 * outcome.
 */
package com.belvenor.box.me.setting;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

public class PasswordRemoteImpl implements PasswordContract.PasswordRemote {

    @Override
    public void changePassword(String oldPwd, String newPwd, String token, Observer<ResultContent<String>> callback) {
        RxUtil.subscribeResult(ApiClient.getInstance().getShopApi().updatePassword(oldPwd, newPwd, token), callback);
    }
}
