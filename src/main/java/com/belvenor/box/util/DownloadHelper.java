package com.belvenor.box.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.belvenor.box.config.BoxConstants;

import java.io.File;

/**
 * Downloads the app's own update APK with the system DownloadManager. The title and description
 * appear in the system download notification, which stays visible after completion; tapping it
 * opens the APK.
 */
public class DownloadHelper {

    public void startDownload(String url, String title, String description) {
        File dir = new File(BoxConstants.APK_DIR);
        dir.mkdirs();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // DownloadManager appends a number when the file already exists.
        request.setDestinationUri(Uri.fromFile(new File(dir, title + ".apk")));
        DownloadManager manager = (DownloadManager) AppUtils.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
