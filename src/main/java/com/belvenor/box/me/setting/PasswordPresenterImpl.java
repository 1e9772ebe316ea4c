/*
 * Sits between the view and the remote: changePassword forwards its arguments to
 * PasswordRemoteImpl with an Observer that turns the response into one view callback. A
 * ResultContent whose code equals BoxConstants.STATUS_IDLE becomes onSuccess with a local success
 * string. Any other code shows the server's message, and a stream error shows a local error
 * string.
 */
package com.belvenor.box.me.setting;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.AppUtils;

public class PasswordPresenterImpl implements PasswordContract.PasswordPresenter {

    private PasswordContract.PasswordView view;
    private PasswordRemoteImpl remote;

    public PasswordPresenterImpl(PasswordContract.PasswordView view) {
        this.view = view;
        this.remote = new PasswordRemoteImpl();
    }

    @Override
    public void changePassword(String oldPassword, String newPassword, String token) {
        remote.changePassword(oldPassword, newPassword, token, new Observer<ResultContent<String>>(){

            // All outcomes are handled in onNext and onError, so completion needs no action.
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResultContent<String> content) {
                handleResult(content);
            }

            private void handleResult(ResultContent<String> content) {
                if (content.getCode() == BoxConstants.STATUS_IDLE) {
                    view.onSuccess(AppUtils.getString(R.string.modify_pwd_success));
                } else {
                    view.showMessage(content.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable's detail is not shown; the user sees only the generic string.
                view.showMessage(AppUtils.getString(R.string.modify_pwd_error));
            }
        });
    }
}
