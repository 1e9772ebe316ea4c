/*
 * Forwards the view's three requests to the model and turns each reply into a view call. Each
 * Observer treats a response whose code equals BoxConstants.STATUS_IDLE as success and passes its
 * data on. Otherwise it shows the server's message, and it shows a fixed error string when the
 * stream errors. Signature results never reach the view; they are written to UserState.accountKey,
 * where the fragment's OSS signer reads them.
 */
package com.belvenor.box.me.modifyinfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultSignContent;
import com.belvenor.box.bean.ResultUploadParam;
import com.belvenor.box.bean.ResultUserInfo;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AppUtils;

public class ModifyInfoPresenterImpl implements ModifyInfoContract.ModifyInfoPresenter {

    /**
     * The fragment; every callback reports back to it.
     */
    private ModifyInfoContract.ModifyInfoView view;
    private ModifyInfoModelImpl model;

    public ModifyInfoPresenterImpl(ModifyInfoContract.ModifyInfoView view, ModifyInfoModelImpl model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void getUploadParam(String token) {
        model.requestUploadParam(token, new Observer<ResultContent<ResultUploadParam>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultUploadParam> uploadParamResultContent) {
                handleUploadParamResult(uploadParamResultContent);
            }

            private void handleUploadParamResult(ResultContent<ResultUploadParam> result) {
                // Success hands the parameters to the view, which starts the upload at once.
                if (result.getCode() == BoxConstants.STATUS_IDLE) {
                    view.showUploadParam(result.getData());
                } else {
                    view.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Upload-parameter and signature failures show the same up_icon_error text.
                view.showMessage(AppUtils.getString(R.string.up_icon_error));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getSignature(String token, String content) {
        model.requestSignature(token, content, new Observer<ResultContent<ResultSignContent>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultSignContent> signParamBeanResultContent) {
                handleSignatureResult(signParamBeanResultContent);
            }

            private void handleSignatureResult(ResultContent<ResultSignContent> result) {
                if (result.getCode() == BoxConstants.STATUS_IDLE) {
                    // Read by the signer in ModifyInfoFragment.uploadImage, which builds its
                    // authorization value from this key.
                    UserState.accountKey = result.getData().getSignature();
                } else {
                    view.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.showMessage(AppUtils.getString(R.string.up_icon_error));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void updateUserInfo(String token, String nickname, String icon_url) {
        model.requestUpdateUserInfo(token, nickname, icon_url, new Observer<ResultContent<ResultUserInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultUserInfo> userInfoResultContent) {
                handleUserInfoResult(userInfoResultContent);
            }

            private void handleUserInfoResult(ResultContent<ResultUserInfo> result) {
                if (result.getCode() == BoxConstants.STATUS_IDLE) {
                    // The view decides from its own updateType whether this reply was for a
                    // nickname or an icon change.
                    view.showUserInfo(result.getData());
                } else {
                    view.showMessage(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Transport errors show a fixed string; server-side rejections show the server's
                // message above instead.
                view.showMessage(AppUtils.getString(R.string.update_user_info_error));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
