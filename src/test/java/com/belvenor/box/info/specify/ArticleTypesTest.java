/*
 * Exercises the article-type tabs outside the app's own activities. One fragment per server type
 * is placed in a ViewPager in a plain AppCompatActivity through ArticleTypeViewPagerAdapter. The
 * first test checks list order, the load-more and refresh toasts, and opening an article. It then
 * calls the article page's share interface and checks the platform and the coin reward. The second
 * test gives the fragment an unknown type and expects its load-failure text.
 */
package com.belvenor.box.info.specify;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.bean.ResultArticleType;
import com.belvenor.box.config.UserState;
import com.belvenor.box.info.ArticleTypeViewPagerAdapter;
import com.belvenor.box.info.specify.detail.ShowArticleDetailsActivity;
import com.belvenor.box.js.ShareArticleInterface;
import com.belvenor.box.util.ApiClient;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleTypesTest {

    @Test
    public void typeTabsListArticlesAndTheArticlePageSharesForAReward() {
        // root drops the "api/" segment so that h5, img and files paths can be built from the base
        // url.
        String root = TestEnv.server().baseUrl().replace("api/", "");
        TestEnv.login();
        List<ResultArticleType> types = ApiClient.getInstance().getBoxApi().getArticleTypes().blockingFirst().getData();
        List<SpecifyTypeArticleFragment> pages = new ArrayList<>();
        for (ResultArticleType type : types) {
            pages.add(SpecifyTypeArticleFragment.newInstance(type));
        }
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        ViewPager pager = new ViewPager(host);
        // A ViewPager with a fragment adapter needs a view id to attach its pages, so
        // R.id.frameLayout is reused as that id.
        pager.setId(R.id.frameLayout);
        host.setContentView(pager);
        ArticleTypeViewPagerAdapter adapter = new ArticleTypeViewPagerAdapter(host.getSupportFragmentManager(), pages, types);
        pager.setAdapter(adapter);
        assertEquals("资讯|攻略", adapter.getPageTitle(0) + "|" + adapter.getPageTitle(1));

        // newest first under a banner of the type's slides
        TestEnv.waitFor(() -> pages.get(0).getView() != null);
        RecyclerView news = pages.get(0).getView().findViewById(R.id.info_specify_type_article_overview_rv);
        TestEnv.waitFor(() -> news.getAdapter() != null);
        TestEnv.settle();
        // The banner's slide title comes first, then each article's title, date and count, newest
        // first.
        assertTrue(TestEnv.screenText(news).startsWith("星际远征全新资料片上线\n三国群英传武将强度排行\n2024-05-06\n510\n星际远征版本更新公告\n2024-05-19\n430\n"));

        // scrolled to the end, the list asks for more
        news.smoothScrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestEnv.waitFor(() -> "没有更多了".equals(TestEnv.toastText()));
        SwipeRefreshLayout refresh = pages.get(0).getView().findViewById(R.id.info_specify_type_article_refresh_srl);
        refresh.setRefreshing(true);
        // setRefreshing(true) does not notify the listener, so the private mListener is fetched
        // and called to act like a pull.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        TestEnv.waitFor(() -> !refresh.isRefreshing());
        assertEquals("已是最新内容", TestEnv.toastText());

        // Scrolls back so row 1 is laid out; otherwise findViewHolderForAdapterPosition would
        // return null.
        news.scrollToPosition(0);
        TestEnv.settle();
        news.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = TestEnv.nextStarted(host);
        ShowArticleDetailsActivity page = Robolectric.buildActivity(ShowArticleDetailsActivity.class, open).setup().get();
        assertTrue(TestEnv.screenText(page).startsWith("资讯详情\n"));
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.info_show_article_details_wv));
        // The detail page loads article 8 with type=web appended.
        assertEquals(root + "h5/article.html?id=8&type=web", web.getLastLoadedUrl());

        // the page's share goes to the platform it names, then the server grants the reward
        ShareArticleInterface js = (ShareArticleInterface) web.getJavascriptInterface(ShowArticleDetailsActivity.SHARE_ARTICLE_NAME);
        // Called as the page's script would call it. The "qZone" name picks the platform, and the
        // last argument is the article id that the reward is granted for.
        js.share("三国群英传武将强度排行", "谁是最强武将", root + "img/green.png", root + "h5/article.html?id=8", "qZone", "8");
        assertEquals(SHARE_MEDIA.QZONE, ShareAction.lastPlatform);
        TestEnv.waitFor(() -> "分享成功，获得10E币".equals(TestEnv.toastText()));
        // The reward toast reports 10 coins, and coinCount now reads "10".
        assertEquals("10", UserState.coinCount);

        TestEnv.click(page.findViewById(R.id.toolbar_left_iv));
        // The toolbar's left icon closes the page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void unknownTypeShowsTheLoadFailure() {
        TestEnv.server();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        // Gson builds a type with typeId "9", which the server does not know.
        ResultArticleType unknown = new Gson().fromJson("{\"typeId\":\"9\",\"name\":\"活动\"}", ResultArticleType.class);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SpecifyTypeArticleFragment.newInstance(unknown)).commitNow();
        TestEnv.waitFor(() -> TestEnv.screenText(host).contains("加载失败，点击重试"));
    }
}
