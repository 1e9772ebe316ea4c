/*
 * Drives WebViewActivity from a logged-out start. The page loads with the app type and token
 * appended, its share information arrives through evaluated JavaScript, and its
 * ShareArticleInterface calls are made directly to test login, sharing and jumps to other screens.
 * ShadowWebView runs no page, so the test calls the WebViewClient and the JavaScript callbacks
 * itself, in the order a page would. Each share is read back from ShareAction's lastPlatform and
 * lastShared, and shared() joins the shared fields for comparison.
 */
package com.belvenor.box.common.webview;

import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.config.UserState;
import com.belvenor.box.js.ShareArticleInterface;
import com.belvenor.box.main.MainActivity;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.me.MeFragment;
import com.belvenor.box.info.InfoFragment;
import com.belvenor.box.util.AccountPrefs;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void pageLoadsWithTokenAndItsJsCallsLoginShareAndJump() {
        // The page URL is the API base URL with api/ replaced by the H5 path, so it already has a
        // query, and the activity appends &type=app&token= carrying the stored token reset below.
        String page = TestEnv.server().baseUrl().replace("api/", "h5/article.html?id=2");
        AccountPrefs.getInstance().setToken("");
        UserState.loggedIn = false;
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        WebViewActivity.start(home.get(), page, "赛季开启");
        final WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, TestEnv.nextStarted(home.get())).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(page + "&type=app&token=", shadow.getLastLoadedUrl());
        assertEquals("赛季开启", ((TextView) web.findViewById(R.id.tv_toolbar)).getText().toString());

        // the page tells its share information when it has loaded
        shadow.getWebViewClient().onPageFinished(webView, page);
        assertEquals(WebViewActivity.JS_GET_INFORMATION, shadow.getLastEvaluatedJavascript());
        // The page's answer is fed to the evaluation callback as JSON with id, title, desc, img
        // and url; after it the toolbar's share icon is shown.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(
                "{\"id\":\"2\",\"title\":\"极速狂飙夏日赛季\",\"desc\":\"限定跑车免费领\",\"img\":\"http://127.0.0.1/img/green.png\",\"url\":\"" + page + "\"}");
        assertTrue(web.findViewById(R.id.iv_toolbar_share).isShown());

        ShareArticleInterface js = (ShareArticleInterface) shadow.getJavascriptInterface(WebViewActivity.SHARE_ARTICLE_INTERFACE);
        // While logged out, a share from the page is refused with a login toast and nothing is
        // shared.
        js.share("赛季开启啦", "http://127.0.0.1/s/2", "http://127.0.0.1/img/red.png", "快来领跑车", "备注", "wechatFriends");
        assertEquals("请先登录", TestEnv.toastText());

        // login from the page, then the page gets the new token (its setToken returns nothing)
        js.jumpToLogin("");
        // jumpToLogin starts MeActivity with the LOGIN flag.
        Intent login = TestEnv.nextStarted(web);
        assertEquals(MeActivity.LOGIN, login.getIntExtra(MeActivity.EXTRA_FLAG, -1));
        TestEnv.login();
        // After logging in, the activity is handed that intent's result with code 1002, and it
        // answers by evaluating app.setToken with the newly stored token.
        shadowOf(web).receiveResult(login, 1002, null);
        assertEquals("javascript:app.setToken(\"" + AccountPrefs.getInstance().getToken() + "\")", shadow.getLastEvaluatedJavascript());
        ValueCallback<String> setToken = shadow.getLastEvaluatedJavascriptCallback();
        // A callback is passed on only when one was given, and the value handed back is the string
        // null, since the page's setToken returns nothing.
        if (setToken != null) {
            setToken.onReceiveValue("null");
        }
        assertTrue(web.findViewById(R.id.iv_toolbar_share).isShown());

        // the page's share: its title, text, picture and link go to the platform, then the reward
        js.share("赛季开启啦", "http://127.0.0.1/s/2", "http://127.0.0.1/img/red.png", "快来领跑车", "备注", "wechatFriends");
        // "wechatFriends" picks the WEIXIN platform. The arguments come as title, link, image,
        // text, so shared() reorders them into title|text|image|link.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastPlatform);
        assertEquals("赛季开启啦|快来领跑车|http://127.0.0.1/img/red.png|http://127.0.0.1/s/2", shared());
        // This first share of the page earns 10 e-coins, which end up in UserState.coinCount.
        TestEnv.waitFor(() -> "分享成功，获得10E币".equals(TestEnv.toastText()));
        assertEquals("10", UserState.coinCount);

        // the toolbar's share uses the page's information; a second share of the page earns nothing
        TestEnv.click(web.findViewById(R.id.iv_toolbar_share));
        TestEnv.waitFor(() -> "分享成功".equals(TestEnv.toastText()));
        assertEquals("极速狂飙夏日赛季|限定跑车免费领|http://127.0.0.1/img/green.png|" + page, shared());

        // Each jump call starts an activity: the address screen and the task list page with its
        // title.
        js.jumpToAddressManage("");
        assertEquals(MeActivity.SHIPPING_ADDRESS, TestEnv.nextStarted(web).getIntExtra(MeActivity.EXTRA_FLAG, -1));
        js.jumpToTaskList("");
        Intent tasks = TestEnv.nextStarted(web);
        assertTrue(tasks.getStringExtra(WebViewActivity.EXTRA_URL).endsWith("/task_list.html"));
        assertEquals("任务中心", tasks.getStringExtra(WebViewActivity.EXTRA_NAME));
        js.jumpToMe("");
        // MainActivity is already running, so the started intent is delivered with newIntent on
        // the same controller, and the activity then shows the fragment tagged with the class
        // name.
        home.newIntent(TestEnv.nextStarted(web));
        TestEnv.settle();
        assertTrue(home.get().getSupportFragmentManager().findFragmentByTag(MeFragment.class.getName()).isVisible());
        js.jumpToCircle("");
        home.newIntent(TestEnv.nextStarted(web));
        TestEnv.settle();
        assertTrue(home.get().getSupportFragmentManager().findFragmentByTag(InfoFragment.class.getName()).isVisible());

        // The toolbar's left icon finishes the web activity.
        TestEnv.click(web.findViewById(R.id.iv_toolbar_left));
        assertTrue(web.isFinishing());
    }

    /**
     * Joins the last shared title, description, thumbnail URL and link with | so one assertion
     * compares all four.
     */
    private static String shared() {
        return ShareAction.lastShared.getTitle() + "|" + ShareAction.lastShared.getDescription() + "|"
                + ShareAction.lastShared.getThumbImage().toUrl() + "|" + ShareAction.lastShared.toUrl();
    }
}
