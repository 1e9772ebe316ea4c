// Stand-in for the rich text editor's upload engine interface (obfuscated io.github.yedaxia.richeditor.c):
// a(Uri, listener) uploads an inserted picture and reports through the listener, a(Uri) cancels that upload.
package io.github.yedaxia.richeditor;

import android.net.Uri;

public interface c {
    void a(Uri uri, a_2 listener);

    void a(Uri uri);

    interface a_2 {
        void onUploadProgress(Uri uri, int progress);

        void onUploadSuccess(Uri uri, String url);

        void onUploadFail(Uri uri, String errorMsg);
    }
}
