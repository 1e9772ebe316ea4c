/*
 * Defines the feedback screen's three roles: the Presenter takes a submit call, fetches upload
 * parameters and per-request signatures from the Model when pictures are attached, and reports
 * through the View as loading, success or an error message. Model methods hand each server reply
 * to the given RxJava Observer instead of returning it.
 */
package com.belvenor.box.me.help.feedback;

import io.reactivex.Observer;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultFeedBack;
import com.belvenor.box.bean.ResultSignContent;
import com.belvenor.box.bean.ResultUploadParam;

import java.util.List;

import okhttp3.RequestBody;

public interface FeedbackContract {

    /**
     * Starts submission and the two OSS-related requests. Results go to View.
     */
    interface Presenter {
        /**
         * picturePaths are local file paths; null or an empty list skips uploading and posts the
         * text at once.
         */
        void submitFeedback(String token, int type, String content, List<String> picturePaths);

        void requestUploadParam(String token);

        void requestSignature(String token, String source);
    }

    interface Model {
        void submitFeedback(String token, RequestBody body, Observer<ResultContent<ResultFeedBack>> observer);

        void getUploadParam(String token, Observer<ResultContent<ResultUploadParam>> observer);

        void getSignContent(String token, String source, Observer<ResultContent<ResultSignContent>> observer);
    }

    interface View {

        /**
         * 提交反馈时显示加载状态
         */
        void showLoading();

        /**
         * 提示反馈成功
         */
        void showSuccess();

        /**
         * 提示错误信息
         */
        void showError(String error);

    }
}
