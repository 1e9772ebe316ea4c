/*
 * Checks a game's community page on InfoActivity, opened through its own starter from the main
 * screen. It checks the header, the tab counts, and that topped topics come before the latest
 * replied ones. It then checks that a like raises the shown count once the server answers, and
 * that tapping a topic starts a topic page with its forum URL and a visible more button.
 * openCommunity waits until a given topic's text appears, so callers get a page whose lists are
 * loaded.
 */
package com.belvenor.box.info.gamecommunity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.info.InfoActivity;
import com.belvenor.box.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameCommunityTest {

    /** Opens a community page from the main screen, as InfoActivity's starter does, once it shows the topic. */
    static InfoActivity openCommunity(MainActivity main, String id, final String topic) {
        // The last argument is left null, since a community page takes only its id.
        InfoActivity.start(main, InfoActivity.TYPE_COMMUNITY, id, null);
        final InfoActivity page = Robolectric.buildActivity(InfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestEnv.waitFor(() -> TestEnv.screenText(page).contains(topic));
        return page;
    }

    @Test
    public void communityShowsTabsToppedAndLatestTopicsLikesAndOpensOne() {
        TestEnv.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InfoActivity page = openCommunity(main, "1", "求大佬带，战力三万。");
        String text = TestEnv.screenText(page);
        // Each tab label is followed by its topic count, so the counts 3, 2, 2 and 1 belong to the
        // tabs in that order.
        assertTrue(text, text.contains("星际远征专区\n下载\n礼包\n资讯\n攻略\n简介\n全部\n3\n精选\n2\n攻略\n2\n求助\n1\n"));
        // topped first, then the latest replied
        assertTrue(text, text.contains("置顶\n星际远征新手开荒指南\n精华\n回复时间\n玩家小明\n管理员\n2024-05-22 10:00\n舰队阵容推荐\n精华\n"
                + "双航母配护卫舰最稳。\n0\n0\n玩家小明\n管理员\n2024-05-21 20:00\n暗星副本打不过怎么办\n求大佬带，战力三万。\n1\n0\n"));

        RecyclerView normal = page.findViewById(R.id.rv_info_game_community_topic_normal);
        // Row 0 of the normal list starts at zero likes; the click raises it to one only after the
        // server replies, hence the wait.
        final TextView like = normal.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_info_game_community_topic_like);
        assertEquals("0", like.getText().toString());
        like.performClick();
        TestEnv.waitFor(() -> "1".equals(like.getText().toString()));

        normal.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        // The default 0 makes a missing flag fail the check instead of matching.
        assertEquals(InfoActivity.TYPE_TOPIC_PAGE, next.getIntExtra(InfoActivity.EXTRA_FLAG, 0));
        assertTrue(next.getStringExtra("url").endsWith("forum_article.html?id=102"));
        InfoActivity topic = Robolectric.buildActivity(InfoActivity.class, next).setup().get();
        assertTrue(TestEnv.screenText(topic).startsWith("帖子详情\n"));
        // The topic page built from that intent must show its title and its more button.
        assertEquals(View.VISIBLE, topic.findViewById(R.id.iv_more).getVisibility());
    }
}
