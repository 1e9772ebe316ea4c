/*
 * Wraps the UMeng social SDK for sharing a web link with title, description and thumbnail.
 * initPlatforms must run before any share so the SDK has the QQ and WeChat credentials. A share
 * either opens the SDK's platform picker (shareWebToList) or goes straight to one platform
 * (shareWebToPlatform), and the host activity must pass its results through onActivityResult so
 * the listener gets its callbacks. getPlatformCode turns the chosen platform into a numeric code
 * string.
 */
package com.belvenor.box.util;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享帮助类
 */
public class ShareHelper {

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    private static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";

    /**
     * 设置分享SDK
     */
    public static void initPlatforms() {
        // Registers QQ credentials under setQQZone, which the SDK uses for both QQ and QZone.
        PlatformConfig.setQQZone(QQ_APP_ID, QQ_APP_KEY);
        PlatformConfig.setWeixin(WEIXIN_APP_ID, WEIXIN_APP_SECRET);
    }

    public static void shareWebToList(Activity activity,
                                      String targetUrl,
                                      String thumb,
                                      String title,
                                      String description,
                                      int type,
                                      UMShareListener umShareListener) {
        // The thumbnail string is handed to UMImage as given, and the same UMWeb is built in
        // shareWebToPlatform.
        UMImage image = new UMImage(activity, thumb);
        UMWeb web = new UMWeb(targetUrl);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(description);

        // Type 0 offers QQ as well; any other value shows only QZone and the two WeChat targets.
        if (type == 0) {
            new ShareAction(activity)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .open();
        } else {
            new ShareAction(activity)
                    .withMedia(web)
                    .setCallback(umShareListener)
                    .setDisplayList(SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .open();
        }


    }

    public static void shareWebToPlatform(Activity activity,
                                          String targetUrl,
                                          String thumb,
                                          String title,
                                          String description,
                                          SHARE_MEDIA shareMedia,
                                          UMShareListener umShareListener) {
        UMImage image = new UMImage(activity, thumb);
        UMWeb web = new UMWeb(targetUrl);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(description);

        // Skips the picker and shares directly to the given platform, reporting through the same
        // listener.
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(shareMedia)
                .setCallback(umShareListener)
                .share();

    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Without this forwarding from the host activity, the SDK does not deliver the share
        // result to the UMShareListener.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    /***
     * 分享平台编码
     * 4     QQ
     * 5     Q空间
     * 1     微信好友
     * 2     微信朋友圈
     */
    public static String getPlatformCode(SHARE_MEDIA shareMedia) {
        switch (shareMedia) {
            case QQ:
                return "4";
            case QZONE:
                return "5";
            case WEIXIN:
                return "1";
            case WEIXIN_CIRCLE:
                return "2";
            default:
                // Any platform not listed above maps to "4", the same code as QQ.
                return "4";
        }
    }

}
