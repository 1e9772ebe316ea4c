// Stand-in for the rich text editor's upload engine interface (io.github.yedaxia.richeditor.IUploadEngine):
// uploadImage(Uri, listener) uploads an inserted picture and reports through the listener, cancelUpload(Uri)
// cancels that upload.
package io.github.yedaxia.richeditor;

import android.net.Uri;

public interface IUploadEngine {
    void uploadImage(Uri uri, UploadProgressListener listener);

    void cancelUpload(Uri uri);

    interface UploadProgressListener {
        void onUploadProgress(Uri uri, int progress);

        void onUploadSuccess(Uri uri, String url);

        void onUploadFail(Uri uri, String errorMsg);
    }
}
