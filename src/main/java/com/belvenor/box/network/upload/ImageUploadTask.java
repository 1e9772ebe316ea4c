/*
 * Runs an image upload on a background thread. It fetches upload parameters for the stored token,
 * builds an OSS client that fetches each request signature from the server, puts the file under
 * the parameters' directory, and returns the object's URL. Progress percentages and the final
 * result reach the editor's listener on the UI thread through onProgressUpdate and onPostExecute.
 * A failure returns null and leaves a message in error for onUploadFail.
 */
package com.belvenor.box.network.upload;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.belvenor.box.R;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultSignContent;
import com.belvenor.box.bean.ResultUploadParam;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.AppUtils;

import java.io.File;

import io.github.yedaxia.richeditor.IUploadEngine;

/**
 * Uploads one picture of the rich text editor to OSS the way feedback pictures go (upload params, signed
 * header, put), and reports progress and the picture's URL to the editor's listener.
 */
public class ImageUploadTask extends AsyncTask<Void, Integer, String> {

    private final Activity activity;
    private final Uri uri;
    private final IUploadEngine.UploadProgressListener listener;
    /**
     * This is set only on the two paths that return null, so onPostExecute reads it exactly when
     * url is null.
     */
    private String error;

    public ImageUploadTask(Activity activity, Uri uri, IUploadEngine.UploadProgressListener listener) {
        this.activity = activity;
        this.uri = uri;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... voids) {
        final String token = AccountPrefs.getInstance().getToken();
        try {
            // blockingFirst waits on this background thread; a non-idle code stops the upload here
            // with the server's message.
            ResultContent<ResultUploadParam> result = ApiClient.getInstance().getCommonApi().getUploadParam(token).blockingFirst();
            if (result.getCode() != BoxConstants.STATUS_IDLE) {
                error = result.getMessage();
                return null;
            }
            final ResultUploadParam param = result.getData();
            OSS oss = new OSSClient(activity.getApplicationContext(), param.getHost(), new OSSCustomSignerCredentialProvider() {
                @Override
                public String signContent(String content) {
                    ResultContent<ResultSignContent> sign = ApiClient.getInstance().getCommonApi().getSignContent(token, content).blockingFirst();
                    return "OSS " + param.getAccessid() + ":" + (sign.getData() == null ? "" : sign.getData().getSignature());
                }
            }, new ClientConfiguration());
            File file = new File(uri.getPath());
            // The key is dir followed directly by the file name, so dir "img/" and file "a.png"
            // give "img/a.png"; any separator must already end dir.
            String key = param.getDir() + file.getName();
            PutObjectRequest request = new PutObjectRequest(param.getBucket(), key, file.getPath());
            request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // Progress is an int percent: 512 of 2048 bytes gives 25. Math.max keeps a
                    // total of 0 from dividing by zero.
                    publishProgress((int) (currentSize * 100 / Math.max(1, totalSize)));
                }
            });
            oss.putObject(request);
            // With host h, bucket b and key img/a.png, the URL is h/b/img/a.png.
            return param.getHost() + "/" + param.getBucket() + "/" + key;
        } catch (Exception e) {
            // Any exception ends in the generic loading-failure text, including a failed blocking
            // request or a failed put.
            error = AppUtils.getString(R.string.common_loading_fail_tips_1);
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onUploadProgress(uri, values[0]);
    }

    @Override
    protected void onPostExecute(String url) {
        if (url != null) {
            listener.onUploadSuccess(uri, url);
        } else {
            listener.onUploadFail(uri, error);
        }
    }
}
