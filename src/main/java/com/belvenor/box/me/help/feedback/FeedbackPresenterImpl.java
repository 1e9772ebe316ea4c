/*
 * Drives one feedback submission. submitFeedback stores its inputs in fields, clears the shared
 * key list and shows loading, then either posts the text at once or first fetches upload
 * parameters. With parameters, each picture is uploaded asynchronously to the object store, and
 * the SDK's signer fetches a fresh signature from the server for each request. Every successful
 * upload appends its object key under a lock, and the one that completes the set posts the
 * feedback with those keys. Any reply code other than STATUS_IDLE, and any request failure, ends
 * in view.showError.
 */
package com.belvenor.box.me.help.feedback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.belvenor.box.R;
import com.belvenor.box.bean.RequestFeedback;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultFeedBack;
import com.belvenor.box.bean.ResultSignContent;
import com.belvenor.box.bean.ResultUploadParam;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 意见反馈
 */
public class FeedbackPresenterImpl implements FeedbackContract.Presenter {
    /**
     * Receives every outcome, called directly from the Observer and upload callbacks with no
     * thread switch in this class.
     */
    private FeedbackContract.View view;
    private FeedbackRemoteModel model;
    /**
     * Object keys uploaded in the current submission; also the lock that serializes completion
     * callbacks, and the list handed to postFeedback once its size matches picturePaths.
     */
    private List<String> uploadedKeys = new ArrayList<>();
    /**
     * token through picturePaths keep the last submitFeedback arguments so the asynchronous
     * callbacks can post later; a new submitFeedback before they finish changes what they read.
     */
    private String token;
    private int feedbackType;
    private String content;
    private List<String> picturePaths;

    public FeedbackPresenterImpl(FeedbackContract.View view, FeedbackRemoteModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void submitFeedback(String token, int type, String content, List<String> picturePaths) {
        this.token = token;
        this.feedbackType = type;
        this.content = content;
        this.picturePaths = picturePaths;
        // Cleared under the same lock the upload callbacks use, so the count for this submission
        // starts at zero.
        synchronized (uploadedKeys) {
            uploadedKeys.clear();
        }
        view.showLoading();
        // Example: two paths lead to requestUploadParam and two uploads; null or an empty list
        // posts at once, passing that same null or empty list as pics.
        if (picturePaths != null && picturePaths.size() > 0) {
            requestUploadParam(token);
        } else {
            postFeedback(token, type, content, picturePaths);
        }
    }

    @Override
    public void requestUploadParam(String token) {
        model.getUploadParam(token, new Observer<ResultContent<ResultUploadParam>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResultContent<ResultUploadParam> result) {
                handleUploadParam(result);
            }

            private void handleUploadParam(ResultContent<ResultUploadParam> result) {
                // STATUS_IDLE is the code treated as success in every reply handled here; any
                // other code shows the server's message and nothing is uploaded.
                if (result.getCode() == BoxConstants.STATUS_IDLE) {
                    uploadPictures(result.getData());
                } else {
                    view.showError(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                // A failed request shows a generic string resource instead of the throwable's
                // message.
                view.showError(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void requestSignature(String token, String source) {
        model.getSignContent(token, source, new Observer<ResultContent<ResultSignContent>>() {

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResultContent<ResultSignContent> result) {
                handleSignContent(result);
            }

            private void handleSignContent(ResultContent<ResultSignContent> result) {
                // A matching code requires non-null data, since getData() is dereferenced
                // directly.
                if (result.getCode() == BoxConstants.STATUS_IDLE) {
                    // Stored globally so the signer reads it right after this request as the secret
                    // part of the authorization header. A failed request leaves the previous value
                    // in place.
                    UserState.accountKey = result.getData().getSignature();
                } else {
                    view.showError(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable t) {
                view.showError(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds a new OSS client per call from the server-supplied host, then starts one asynchronous
     * put per stored picture path and returns before any upload finishes.
     */
    private void uploadPictures(final ResultUploadParam param) {
        String endpoint = param.getHost();
        ClientConfiguration conf = new ClientConfiguration();
        // 15-second connect and socket timeouts, at most five requests in flight at once and up to
        // two retries per failed request.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        OSSCustomSignerCredentialProvider credentialProvider;
        // The SDK calls signContent with each request's string to sign and uses the returned value
        // as that request's authorization header.
        credentialProvider = new OSSCustomSignerCredentialProvider() {
            @Override
            public synchronized String signContent(String content) {
                // The signature request runs on this thread (RxUtil.subscribeNewThread), so
                // UserState.accountKey holds the new signature when the header "OSS
                // accessid:signature" is built; uploads run at once, so one signs at a time.
                requestSignature(token, content);
                // Example: access id "abc" and signature "xyz" give the header "OSS abc:xyz".
                return "OSS " + param.getAccessid() + ":" + UserState.accountKey;
            }
        };

        OSS oss = new OSSClient(AppUtils.getContext(), endpoint, credentialProvider, conf);
        // Iterates the stored picturePaths, whose size is also the target the completion count is
        // compared against.
        for (String path : picturePaths) {
            final File file = new File(path);
            String fileName = file.getName();
            // The object key is param dir plus a random prefix and the file name, so two pictures
            // with the same file name get distinct keys.
            PutObjectRequest request = new PutObjectRequest(param.getBucket(), param.getDir() + UUID.randomUUID().toString() + "_" + fileName, file.getPath());
            request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    updateProgress(request, currentSize, totalSize);
                }

                private void updateProgress(PutObjectRequest request, long currentSize, long totalSize) {

                }
            });
            oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    onUploadSuccess(request, result);
                }

                private void onUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                    // Uploads finish on their own threads: one at a time adds its key and checks the count.
                    synchronized (uploadedKeys) {
                        uploadedKeys.add(request.getObjectKey());

                        // 全部图片上传成功后提交反馈
                        if (uploadedKeys.size() == picturePaths.size()) {
                            // Example: with three paths, the third successful callback makes the
                            // size 3 and posts; a failed upload adds no key, so the count stays
                            // short and nothing is posted.
                            postFeedback(token, feedbackType, content, uploadedKeys);
                        }
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    onUploadFailure(request, clientExcepion, serviceException);
                }

                private void onUploadFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // Each failed upload reports separately, so two failures give two showError
                    // calls; uploads still running are not cancelled.
                    view.showError(AppUtils.getString(R.string.common_loading_fail_tips_1));
                }
            });
        }
    }

    /**
     * Serializes a RequestFeedback with Gson into a JSON body: pics holds the uploaded object
     * keys, or the original null or empty list, os_type is fixed at 1 and extra_info is the app's
     * versionName.
     */
    private void postFeedback(String token, int type, String content, List<String> picturePaths) {
        RequestFeedback feedback = new RequestFeedback();
        feedback.setType(type);
        feedback.setContent(content);
        feedback.setPics(picturePaths);
        feedback.setOs_type(1);
        feedback.setExtra_info(AppUtils.getPackageInfo().versionName);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(feedback));
        model.submitFeedback(token, body, new Observer<ResultContent<ResultFeedBack>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResultContent<ResultFeedBack> result) {
                handleFeedbackResult(result);
            }

            private void handleFeedbackResult(ResultContent<ResultFeedBack> result) {
                if (result.getCode() == BoxConstants.STATUS_IDLE) {
                    view.showSuccess();
                } else {
                    view.showError(result.getMessage());
                }

            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                view.showError(AppUtils.getString(R.string.common_loading_fail_tips_1));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
