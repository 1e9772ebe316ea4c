/*
 * Opens InfoActivity's article list for a column through the same starter the main screen uses,
 * then checks its content, refresh and clicks against the test server. One test covers a full
 * first page, a refresh that must not change it, and opening an article in a web view. The other
 * checks that an empty column and a refused column both end with the spinner off. Every read waits
 * for the spinner to stop, since loading is asynchronous.
 */
package com.belvenor.box.info.article;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.common.webview.WebViewActivity;
import com.belvenor.box.info.InfoActivity;
import com.belvenor.box.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleListTest {

    @Test
    public void columnNewsListRefreshesEndsPagingAndOpensArticle() throws Exception {
        // Column 15 with type 1 is the news list the expected text is built from.
        final InfoActivity page = open("15", "1");
        final SwipeRefreshLayout srl = page.findViewById(R.id.srl_info_article);
        TestEnv.waitFor(() -> !srl.isRefreshing());
        // Settling after the spinner stops lets the adapter bind its rows before the screen text
        // is read.
        TestEnv.settle();
        String expected = "最新资讯\n星际远征全新资料片“暗星”今日上线\n2024-05-20\n1520\n极速狂飙夏日赛季开启，限定跑车免费领\n2024-05-18\n980\n"
                + "三国群英传新服开启，首日登录送名将\n2024-05-15\n760\n";
        // Exact equality, not contains, proves the page holds these three articles and nothing
        // after them.
        assertEquals(expected, TestEnv.screenText(page));

        pull(srl);
        TestEnv.waitFor(() -> !srl.isRefreshing());
        TestEnv.settle();
        // An unchanged screen after the refresh shows the reload replaced the rows rather than
        // appending copies.
        assertEquals(expected, TestEnv.screenText(page));

        RecyclerView list = page.findViewById(R.id.rv_info_article);
        // Position 2 is the third article, so the URL must carry id=3 and the title must come
        // through as the name extra.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra(WebViewActivity.EXTRA_URL).contains("article.html?id=3"));
        assertEquals("三国群英传新服开启，首日登录送名将", next.getStringExtra(WebViewActivity.EXTRA_NAME));
    }

    @Test
    public void emptyOrRefusedFirstPageStopsTheSpinner() {
        // column 3 has no guides
        InfoActivity empty = open("3", "2");
        final SwipeRefreshLayout emptySrl = empty.findViewById(R.id.srl_info_article);
        TestEnv.waitFor(() -> !emptySrl.isRefreshing());
        // An empty page leaves only the title on screen.
        assertEquals("攻略\n", TestEnv.screenText(empty));

        InfoActivity refused = open("99", "1");
        final SwipeRefreshLayout refusedSrl = refused.findViewById(R.id.srl_info_article);
        TestEnv.waitFor(() -> !refusedSrl.isRefreshing());
        // Column 99 is refused by the server; its message appears as a toast and the spinner still
        // stops.
        assertEquals("栏目不存在", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Resets the server, then lets InfoActivity.start record its intent on a main activity and
     * builds the article screen from that intent, so the extras match what the app sends.
     */
    private static InfoActivity open(String columnId, String type) {
        TestEnv.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InfoActivity.start(main, InfoActivity.TYPE_ARTICLE, columnId, type);
        return Robolectric.buildActivity(InfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** What a finished pull does: the spinner turns and the layout's listener is told. */
    private static void pull(SwipeRefreshLayout srl) throws Exception {
        // mListener is private, so reflection makes it readable before it is called.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
    }
}
