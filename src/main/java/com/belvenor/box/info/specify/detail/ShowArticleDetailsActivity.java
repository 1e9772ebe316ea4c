/*
 * Shows one article page in a WebView, with a back button in the toolbar. start packs the URL into
 * the intent, and onCreate reads it, adds a type=web query parameter and loads it with JavaScript
 * enabled. The page can call back into the app through the object registered as ShareArticle,
 * share results come back through onActivityResult to ShareHelper, and presenter messages appear
 * as toasts.
 */
package com.belvenor.box.info.specify.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvenor.box.R;
import com.belvenor.box.base.BaseActivity;
import com.belvenor.box.common.webview.ShareContract;
import com.belvenor.box.common.webview.SharePresenterImpl;
import com.belvenor.box.js.ShareArticleInterface;
import com.belvenor.box.util.ShareHelper;
import com.belvenor.box.util.ToastUtil;
import com.umeng.socialize.UMShareListener;

public class ShowArticleDetailsActivity extends BaseActivity implements ShareContract.ShareView {
    @BindView(R.id.info_show_article_details_wv)
    WebView mShowArticleDetailsWv;
    @BindView(R.id.toolbar_tv)
    TextView mTitleTv;

    public static final String ARTICLE_URL_KEY = "articleUrl";
    public static final String SHARE_ARTICLE_NAME = "ShareArticle";
    static final String QQ_FRIENDS_KEY = "qqFriends";
    static final String QZONE_KEY = "qZone";
    static final String WECHAT_FRIENDS_KEY = "wechatFriends";
    static final String MOMENTS_KEY = "moments";

    private String articleUrl;
    String shareId;
    /**
     * The listener, presenter and JS bridge each hold this activity so they can call back into it.
     */
    UMShareListener shareListener = new ShareListener(this);
    ShareContract.SharePresenter presenter = new SharePresenterImpl(this);
    private ShareArticleInterface shareInterface = new ShareJsInterfaceImpl(this);

    public static void start(Activity act, String articleUrl) {
        Intent intent = new Intent(act, ShowArticleDetailsActivity.class);
        intent.putExtra(ARTICLE_URL_KEY, articleUrl);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_activity_show_article_details);
        ButterKnife.bind(this);

        // start always sets this extra; if the activity is launched without it, getStringExtra
        // returns null and contains throws.
        articleUrl = getIntent().getStringExtra(ARTICLE_URL_KEY);
        // Marks the request as coming from the in-app web view
        if (articleUrl.contains("?")) {
            // Example: a URL ending in "?id=5" gets "&type=web", and one with no query gets
            // "?type=web".
            articleUrl += "&type=web";
        } else {
            articleUrl += "?type=web";
        }
        Log.d("$showUrl", articleUrl);

        initWebView();
    }

    private void initWebView() {
        mTitleTv.setText(R.string.info_article_details_title);
        mShowArticleDetailsWv.setHorizontalScrollBarEnabled(false);
        mShowArticleDetailsWv.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach shareInterface under the global name ShareArticle; this runs before
        // loadUrl so the object exists when the page loads.
        mShowArticleDetailsWv.addJavascriptInterface(shareInterface, SHARE_ARTICLE_NAME);
        mShowArticleDetailsWv.loadUrl(articleUrl);
    }

    @OnClick(R.id.toolbar_left_iv)
    public void clickBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards share results so the sharing library can finish its flow.
        ShareHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void shareToPlatform(int coin) {
        // Only the game share asks for this; the page shares itself through ShareJsInterfaceImpl.
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(message);
    }
}
