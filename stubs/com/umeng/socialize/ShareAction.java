// Stand-in for the Umeng share SDK (com.umeng.socialize): only the members this app calls.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares nothing: share() keeps what it was given in lastShared / lastPlatform (for a look from
 * outside; the app reads neither) and reports onStart then onResult for the platform to the
 * callback. open() shows no panel and shares to the first platform of the display list.
 */
public class ShareAction {

    public static UMWeb lastShared;
    public static SHARE_MEDIA lastPlatform;

    private Activity activity;
    private UMWeb media;
    private UMShareListener callback;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public void open() {
        setPlatform(displayList[0]).share();
    }

    public void share() {
        lastShared = media;
        lastPlatform = platform;
        if (callback != null) {
            callback.onStart(platform);
            callback.onResult(platform);
        }
    }
}
