package com.belvenor.box.me.setting;

import b.a.ai;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

public class PasswordRemoteImpl implements PasswordContract.PasswordRemote {

    @Override
    public void changePassword(String oldPwd, String newPwd, String token, ai<ResultContent<String>> callback) {
        RxUtil.subscribeResult(ApiClient.getInstance().getUserApi().modifyPassword(oldPwd, newPwd, token), callback);
    }
}
