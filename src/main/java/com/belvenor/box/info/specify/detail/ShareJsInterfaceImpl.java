/*
 * Bridge called from the article page's script. It maps the page's type key to a share platform,
 * records the article id on the activity, and starts the share with the activity's shareListener,
 * which later reports the share using that id.
 */
package com.belvenor.box.info.specify.detail;

import android.webkit.JavascriptInterface;

import com.belvenor.box.js.ShareArticleInterface;
import com.belvenor.box.util.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The page's share button: shares the article straight to the platform the page names and keeps
 * the article id for the share reward.
 */
class ShareJsInterfaceImpl extends ShareArticleInterface {

    private final ShowArticleDetailsActivity activity;

    ShareJsInterfaceImpl(ShowArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    @Override
    public void share(String title, String content, String imgUrl, String url, String type, String id) {
        SHARE_MEDIA platform;
        // Only the four known keys pick a platform; any other type returns before shareId is
        // touched, so nothing is shared.
        switch (type) {
            case ShowArticleDetailsActivity.QQ_FRIENDS_KEY:
                platform = SHARE_MEDIA.QQ;
                break;
            case ShowArticleDetailsActivity.QZONE_KEY:
                platform = SHARE_MEDIA.QZONE;
                break;
            case ShowArticleDetailsActivity.WECHAT_FRIENDS_KEY:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case ShowArticleDetailsActivity.MOMENTS_KEY:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            default:
                return;
        }
        // shareId must be set before sharing, because ShareListener reads it from the activity
        // when the result arrives.
        activity.shareId = id;
        ShareHelper.shareWebToPlatform(activity, url, imgUrl, title, content, platform, activity.shareListener);
    }
}
