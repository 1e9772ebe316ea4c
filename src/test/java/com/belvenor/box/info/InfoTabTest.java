/*
 * Checks the main screen's info tab against the test server. The first test checks zones and
 * articles, the group number saved into UserState, and the starts from four shortcut buttons, a
 * zone and an article. It also checks that each button log and the column click reach the server
 * exactly once: counters are read before launch and must each grow by one. The second test empties
 * the slide list in the server's settings and checks that the one blank banner page starts
 * nothing; the settings are put back in finally.
 */
package com.belvenor.box.info;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.common.webview.WebViewActivity;
import com.belvenor.box.config.UserState;
import com.belvenor.box.main.MainActivity;
import com.belvenor.box.server.BoxServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoTabTest {

    @Test
    public void infoTabShowsZonesArticlesAndOpensShortcutsWithClickLogs() {
        final BoxServer server = TestEnv.server();
        // Indexes 0 to 3 hold the logs of buttons "1" to "4" and index 4 the clicks on column 1;
        // the final wait compares against these by position.
        final int[] before = {server.buttonLogs("1"), server.buttonLogs("2"), server.buttonLogs("3"), server.buttonLogs("4"),
                server.columnClicks(1)};
        // Cleared first, so the later wait proves the number came from this launch's load.
        UserState.qqGroupNumber = "";
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.waitFor(() -> TestEnv.screenText(main).contains("萌宠消消乐高分技巧大全")
                && TestEnv.screenText(main).contains("三国群英传专区"));
        String screen = TestEnv.screenText(main);
        assertTrue(screen, screen.contains("星际远征专区\n") && screen.contains("三国群英传专区\n")
                && screen.contains("星际远征全新资料片“暗星”今日上线\n2024-05-20\n1520\n"));
        // the QQ group the Me tab's entry uses
        TestEnv.waitFor(() -> "123456789".equals(UserState.qqGroupNumber));

        // click returns the next recorded intent, or null if the button started nothing.
        Intent next = click(main, R.id.ll_info_gift);
        assertEquals(CommonActivity.class.getName(), next.getComponent().getClassName());
        // The default 0 makes a missing EXTRA_FLAG fail the check instead of matching.
        assertEquals(1, next.getIntExtra(CommonActivity.EXTRA_FLAG, 0));
        assertTrue(click(main, R.id.ll_info_sign).getStringExtra(WebViewActivity.EXTRA_URL).endsWith("sign_in.html"));
        assertEquals("search_all", click(main, R.id.ll_info_search).getStringExtra("search_type"));
        assertTrue(click(main, R.id.ll_info_task).getStringExtra(WebViewActivity.EXTRA_URL).endsWith("task_list.html"));

        RecyclerView zones = main.findViewById(R.id.rv_info_game_zone);
        zones.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the start
        // from the click just made.
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("column_id"));
        RecyclerView articles = main.findViewById(R.id.rv_info_jq_zone);
        articles.findViewHolderForAdapterPosition(1).itemView.performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertTrue(next.getStringExtra(WebViewActivity.EXTRA_URL).contains("article.html?id=2"));

        // the column click and the four shortcut logs reach the server
        TestEnv.waitFor(() -> server.columnClicks(1) == before[4] + 1 && server.buttonLogs("1") == before[0] + 1
                && server.buttonLogs("2") == before[1] + 1 && server.buttonLogs("3") == before[2] + 1
                && server.buttonLogs("4") == before[3] + 1);
    }

    @Test
    public void blankBannerOfAnEmptySlideListOpensNothingWhenTapped() {
        // The server's settings object is reached by reflection and edited in place, so every
        // later load from that server sees the empty list until finally restores it.
        JsonObject settings = ReflectionHelpers.getField(TestEnv.server(), "cfg");
        JsonArray slides = settings.getAsJsonArray("slides");
        settings.add("slides", new JsonArray());
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_info)).getChildAt(0);
            // With no slides the banner still builds exactly one blank page.
            TestEnv.waitFor(() -> pages.getChildCount() == 1);
            // Intents recorded during launch are drained, so the assertNull below sees only what
            // the tap on the blank page started.
            while (shadowOf(main).getNextStartedActivity() != null) {
            }
            pages.getChildAt(0).performClick();
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            settings.add("slides", slides);
        }
    }

    private static Intent click(MainActivity main, int id) {
        TestEnv.click(main.findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }
}
