/*
 * Defines the three roles of the profile-editing screen. The model issues the upload-parameter,
 * signature and user-update requests and reports through RxJava Observers. The presenter takes the
 * token from the view, and the view receives upload parameters, updated user info or a message.
 */
package com.belvenor.box.me.modifyinfo;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultSignContent;
import com.belvenor.box.bean.ResultUploadParam;
import com.belvenor.box.bean.ResultUserInfo;

public interface ModifyInfoContract {
    interface ModifyInfoModel {

        void requestUploadParam(String token, Observer<ResultContent<ResultUploadParam>> resultCallback);

        void requestSignature(String token, String content, Observer<ResultContent<ResultSignContent>> resultCallback);

        /**
         * Either nickname or icon_url may be null; the fragment sends null for whichever field it
         * is not changing.
         */
        void requestUpdateUserInfo(String token, String nickname, String icon_url, Observer<ResultContent<ResultUserInfo>> resultCallback);
    }

    interface ModifyInfoPresenter {

        void getUploadParam(String token);

        void getSignature(String token, String content);

        void updateUserInfo(String token, String nickname, String icon_url);
    }

    interface ModifyInfoView {

        void showUploadParam(ResultUploadParam resultParamBean);
        void showUserInfo(ResultUserInfo userInfo);
        void showMessage(String message);
    }
}
