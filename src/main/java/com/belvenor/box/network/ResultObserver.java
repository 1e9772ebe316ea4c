package com.belvenor.box.network;

import com.belvenor.box.R;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.AppUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one server answer: code 0 goes to onSuccess, any other code or a failed request to onFailure
 * with the message to show.
 */
public abstract class ResultObserver<T extends ResultContent<?>> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T result) {
        if (result.getCode() == BoxConstants.STATUS_IDLE) {
            onSuccess(result);
        } else {
            onFailure(result.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(AppUtils.getString(R.string.common_loading_fail_tips_1));
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T result);

    protected abstract void onFailure(String message);
}
