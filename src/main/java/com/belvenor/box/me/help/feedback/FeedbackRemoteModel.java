/*
 * Implements the Model by calling the shared API client's common endpoints and passing each
 * returned stream to RxUtil along with the caller's Observer. Submission and upload parameters go
 * through subscribeResult. Signature requests go through subscribeNewThread, which the presenter's
 * signer depends on because it reads the stored signature right after the call.
 */
package com.belvenor.box.me.help.feedback;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultFeedBack;
import com.belvenor.box.bean.ResultSignContent;
import com.belvenor.box.bean.ResultUploadParam;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.RxUtil;

import okhttp3.RequestBody;

public class FeedbackRemoteModel implements FeedbackContract.Model {

    @Override
    public void submitFeedback(String token, RequestBody body, Observer<ResultContent<ResultFeedBack>> observer) {
        RxUtil.subscribeResult(ApiClient.getInstance().getCommonApi().submitFeedback(token, body), observer);
    }

    @Override
    public void getUploadParam(String token, Observer<ResultContent<ResultUploadParam>> observer) {
        RxUtil.subscribeResult(ApiClient.getInstance().getCommonApi().getUploadParam(token), observer);
    }

    @Override
    public void getSignContent(String token, String source, Observer<ResultContent<ResultSignContent>> observer) {
        RxUtil.subscribeNewThread(ApiClient.getInstance().getCommonApi().getSignContent(token, source), observer);
    }
}
