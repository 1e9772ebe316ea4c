/*
 * Share callback for the article page: only a successful result is acted on, by reporting the
 * share through the activity's presenter, while start, error and cancel are ignored.
 */
package com.belvenor.box.info.specify.detail;

import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ShareHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * After a share the server is told, which grants the share reward once per article.
 */
class ShareListener implements UMShareListener {

    private final ShowArticleDetailsActivity activity;

    ShareListener(ShowArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA media) {
    }

    @Override
    public void onResult(SHARE_MEDIA media) {
        // Uses the id ShareJsInterfaceImpl stored on the activity, the stored token, and the
        // platform's code from ShareHelper.
        activity.presenter.shareArticle(AccountPrefs.getInstance().getToken(), activity.shareId, ShareHelper.getPlatformCode(media));
    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable throwable) {
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
    }
}
