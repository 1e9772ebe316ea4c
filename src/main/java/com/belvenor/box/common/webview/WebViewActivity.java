/*
 * Shows a web page in a WebView, adds query parameters to its URL and links the page and the app
 * through a JavaScript interface named ShareArticle. After each load it asks the page for share
 * information, stores the parsed result in shareInfo and shows the toolbar share button; tapping
 * it requests a game share through SharePresenterImpl, whose reply opens a share list built from
 * shareInfo. Completed shares call shareListener, which reports an article share for the stored
 * id. When a launched screen returns with request code 1001 and result code 1002, the page gets
 * the current token through app.setToken.
 */
package com.belvenor.box.common.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belvenor.box.R;
import com.belvenor.box.base.BaseActivity;
import com.belvenor.box.bean.ResultJsInformation;
import com.belvenor.box.config.UserState;
import com.belvenor.box.js.ShareArticleInterface;
import com.belvenor.box.main.MainActivity;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ShareHelper;
import com.belvenor.box.util.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WebViewActivity extends BaseActivity implements ShareContract.ShareView {

    /**
     * Intent keys read in onCreate; start fills both.
     */
    public static final String EXTRA_URL = "webViewUrl";
    public static final String EXTRA_NAME = "webViewName";

    /**
     * Name under which shareArticleInterface is visible to page scripts.
     */
    public static final String SHARE_ARTICLE_INTERFACE = "ShareArticle";

    /**
     * Run after each load; from KitKat its result is passed to showInformation, while on older
     * levels JS_GET_INFORMATION_2 is loaded as a URL and no value returns to the app.
     */
    public static final String JS_GET_INFORMATION = "javascript:getInformation()";
    public static final String JS_GET_INFORMATION_2 = "javascript:getInformation_2()";

    /**
     * Completed with ("token") in onActivityResult to form the full call.
     */
    public static final String JS_SET_TOKEN = "javascript:app.setToken";

    @BindView(R.id.srl_webView)
    SwipeRefreshLayout srlWebView;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_toolbar)
    TextView mTitleTv;
    @BindView(R.id.iv_toolbar_share)
    ImageView ivShare;

    private String url;
    private String title;

    /**
     * Null until the page supplies parsable information through showInformation; share and
     * shareListener check it before use.
     */
    private ResultJsInformation shareInfo;
    private ShareContract.SharePresenter presenter;

    /**
     * shareType values accepted from the page's share call; any other value makes share return
     * without sharing.
     */
    private static final String SHARE_QQ_FRIENDS = "qqFriends";
    private static final String SHARE_QZONE = "qZone";
    private static final String SHARE_WECHAT_FRIENDS = "wechatFriends";
    private static final String SHARE_MOMENTS = "moments";

    /**
     * Launches with request code 1001, which onActivityResult matches when the token must be
     * refreshed; jumpToTaskList also opens pages this way.
     */
    public static void start(Activity activity, String url, String name) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_NAME, name);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_webview);
        ButterKnife.bind(this);

        url = getIntent().getStringExtra(EXTRA_URL);
        title = getIntent().getStringExtra(EXTRA_NAME);

        if (TextUtils.isEmpty(title)) {
            mTitleTv.setText(R.string.info_article_details_title);
        } else {
            mTitleTv.setText(title);
        }

        // 网页链接后面加上以下类型参数
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                url += "&type=app";
            } else {
                url += "?type=app";
            }
            // 追加token参数
            url += "&token=" + AccountPrefs.getInstance().getToken();
        }

        initWebView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {

        // Swipe gestures are disabled; the layout serves only as a loading indicator, cleared in
        // onPageFinished.
        srlWebView.setEnabled(false);
        srlWebView.setRefreshing(true);

        webView.setHorizontalScrollBarEnabled(false);// 隐藏水平滚动条
        WebSettings mSettings = webView.getSettings();
        mSettings.setJavaScriptEnabled(true);// 设置支持JavaScript脚本
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        mSettings.setBlockNetworkImage(false);// 允许加载网络图片

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Registered before loadUrl so the first page can call the interface.
        webView.addJavascriptInterface(shareArticleInterface, SHARE_ARTICLE_INTERFACE);

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                srlWebView.setRefreshing(false);

                // evaluateJavascript exists from KitKat; its string result is handed to
                // showInformation as if the page had called it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    view.evaluateJavascript(JS_GET_INFORMATION, new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object value) {
                            handleInformation((String) value);
                        }

                        public void handleInformation(String result) {
                            shareArticleInterface.showInformation(result);
                        }
                    });
                } else {
                    view.loadUrl(JS_GET_INFORMATION_2);
                }
            }
        });

        // The presenter is created here and used later by share and by shareListener.
        presenter = new SharePresenterImpl(this);
    }

    @OnClick(R.id.iv_toolbar_left)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.iv_toolbar_share)
    public void share() {
        // Logged-out users only get a toast; logged-in users start a game share with way "4" once
        // shareInfo exists, and nothing happens before that.
        if (!UserState.loggedIn) {
            ToastUtil.showToast(R.string.common_login_first_tips);
            return;
        }

        if (shareInfo != null)
            presenter.shareGame(AccountPrefs.getInstance().getToken(), "4");
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Without stored info or with an empty id, a completed share is not reported.
            if (shareInfo == null || TextUtils.isEmpty(shareInfo.getId()))
                return;

            // The platform code comes from ShareHelper for the medium the share finished on.
            presenter.shareArticle(AccountPrefs.getInstance().getToken(),
                    shareInfo.getId(), ShareHelper.getPlatformCode(share_media));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    private ShareArticleInterface shareArticleInterface = new ShareArticleInterface() {
        @JavascriptInterface
        @Override
        public void jumpToLogin(String info) {
            // Login and address screens are opened for a result through MeActivity's request
            // constants.
            MeActivity.startForResult(WebViewActivity.this, MeActivity.LOGIN);
        }

        @JavascriptInterface
        @Override
        public void jumpToAddressManage(String info) {
            MeActivity.startForResult(WebViewActivity.this, MeActivity.SHIPPING_ADDRESS);
        }

        @JavascriptInterface
        @Override
        public void jumpToTaskList(String info) {
            WebViewActivity.start(WebViewActivity.this, "https://web.example/h5/task_list.html", AppUtils.getString(R.string.task_center));
        }

        @JavascriptInterface
        @Override
        public void jumpToMe(String info) {
            // main_flag selects which MainActivity entry to show: 3 here, 1 in jumpToCircle.
            Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
            intent.putExtra("main_flag", 3);
            startActivity(intent);
        }

        @JavascriptInterface
        @Override
        public void jumpToCircle(String info) {
            Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
            intent.putExtra("main_flag", 1);
            startActivity(intent);
        }

        @Override
        @JavascriptInterface
        public void showInformation(String result) {
            // Empty text leaves shareInfo and the button as they were; a JSON null parses to null,
            // which hides the button.
            if (!TextUtils.isEmpty(result)) {
                shareInfo = new Gson().fromJson(result, ResultJsInformation.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivShare.setVisibility(shareInfo == null ? View.GONE : View.VISIBLE);
                    }
                });
            }
        }

        @JavascriptInterface
        @Override
        public void share(String shareTitle, String url, String imgUrl, String desc, String remark, String shareType) {
            if (!UserState.loggedIn) {
                ToastUtil.showToast(R.string.common_login_first_tips);
                return;
            }

            SHARE_MEDIA platform;
            // The page's shareType picks the medium; an unknown type ends the call quietly, after
            // the login check.
            switch (shareType) {
                case SHARE_WECHAT_FRIENDS:
                    platform = SHARE_MEDIA.WEIXIN;
                    break;
                case SHARE_MOMENTS:
                    platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
                case SHARE_QQ_FRIENDS:
                    platform = SHARE_MEDIA.QQ;
                    break;
                case SHARE_QZONE:
                    platform = SHARE_MEDIA.QZONE;
                    break;
                default:
                    return;
            }

            ShareHelper.shareWebToPlatform(WebViewActivity.this, url, imgUrl, shareTitle, desc, platform, shareListener);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // ShareHelper sees every result first so share callbacks complete whatever the request
        // code.
        ShareHelper.onActivityResult(this, requestCode, resultCode, data);

        // Only request 1001 with result 1002 pushes a token; for token T the script is
        // javascript:app.setToken("T").
        if (1001 == requestCode
                && 1002 == resultCode) {// 更新页面中的token值

            StringBuilder sb = new StringBuilder();
            sb.append("(\"")
                    .append(AccountPrefs.getInstance().getToken())
                    .append("\")");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(JS_SET_TOKEN + sb.toString(), null);
            } else {
                webView.loadUrl(JS_SET_TOKEN + sb.toString());
            }
        }
    }

    @Override
    public void shareToPlatform(int platform) {
        ShareHelper.shareWebToList(this,
                shareInfo.getUrl(),
                shareInfo.getImg(),
                shareInfo.getTitle(),
                shareInfo.getDesc(),
                platform, shareListener);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history first and finishes only when there is none; other keys
        // return false without calling super.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return false;
    }
}
