/*
 * Declares the methods a web page's JavaScript may call on this object once it is added to a
 * WebView; the @JavascriptInterface annotation makes each one visible to scripts. Every body is
 * empty, so these calls return without effect.
 */
package com.belvenor.box.js;

import android.webkit.JavascriptInterface;

public class ShareArticleInterface {

    @JavascriptInterface
    public void share(String title, String content, String imgUrl, String url, String type, String id) {

    }

    @JavascriptInterface
    public void showInformation(String information) {
    }

    @JavascriptInterface
    public void jumpToTaskList(String browseTime) {

    }

    @JavascriptInterface
    public void jumpToCircle(String params) {

    }

    @JavascriptInterface
    public void jumpToLogin(String params) {

    }

    @JavascriptInterface
    public void jumpToAddressManage(String params) {

    }

    @JavascriptInterface
    public void jumpToMe(String params) {

    }

}
