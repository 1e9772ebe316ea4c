/*
 * Runs three game-list fragments inside a ViewPager on a bare activity and checks each page
 * against the test server. Page 0 only has to load six rows. Page 1 shows online-play cards whose
 * two buttons start a web view or an info screen. Page 2 shows a cover grid whose tap starts the
 * web game. Because the lists fill asynchronously, every check waits for the adapter count and
 * calls TestEnv.settle before reading screen text or view holders.
 */
package com.belvenor.box.game.gamelist;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.common.webview.WebViewActivity;
import com.belvenor.box.game.GamePagerAdapter;
import com.belvenor.box.info.InfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameListByTypeTest {

    @Test
    public void pagesShowGamesOfTheirTypeInEachStyleAndOpenThem() {
        // Game links hang off the server root, not the API path, so "api/" is cut out; a base
        // ending in "api/" yields the expected root + "h5/game.html?id=1".
        String root = TestEnv.server().baseUrl().replace("api/", "");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        ViewPager pager = new ViewPager(host);
        pager.setId(R.id.frameLayout);
        host.setContentView(pager);
        // The second and third pages share the first argument and differ only in the second, which
        // is what gives page 1 the online cards and page 2 the cover grid checked below.
        pager.setAdapter(new GamePagerAdapter(host.getSupportFragmentManager(), Arrays.asList(
                GameListFragment.newInstance(1, 1), GameListFragment.newInstance(2, 2), GameListFragment.newInstance(2, 3))));

        RecyclerView cards = list(pager, 0);
        TestEnv.waitFor(() -> cards.getAdapter().getItemCount() == 6);

        // play online: name, badge, introduction and both buttons; 在线玩 opens the H5 game
        RecyclerView online = list(pager, 1);
        // Four items are expected, while the startsWith check below pins only the text of the
        // first two cards.
        TestEnv.waitFor(() -> online.getAdapter().getItemCount() == 4);
        TestEnv.settle();
        assertTrue(TestEnv.screenText(online).startsWith("星际远征\n独家\n驾驶战舰探索无尽星海\n下载\n在线玩\n极速狂飙\n指尖漂移，极速超车\n下载\n在线玩\n"));
        // The online button of card 0 must start a web view carrying the game's H5 address and its
        // name as string extras.
        online.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_info_play_online_online).performClick();
        Intent game = TestEnv.nextStarted(host);
        assertEquals(root + "h5/game.html?id=1", game.getStringExtra(WebViewActivity.EXTRA_URL));
        assertEquals("星际远征", game.getStringExtra(WebViewActivity.EXTRA_NAME));
        online.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_info_play_online_android).performClick();
        // The other button of card 1 starts a screen whose column_id is read as the string "2",
        // not an int.
        assertEquals("2", TestEnv.nextStarted(host).getStringExtra("column_id"));

        // casual: a grid of covers with play counts; a tap opens the H5 game
        pager.setCurrentItem(2);
        RecyclerView casual = list(pager, 2);
        TestEnv.waitFor(() -> casual.getAdapter().getItemCount() == 4);
        TestEnv.settle();
        assertTrue(TestEnv.screenText(casual).startsWith("星际远征\n8800人在玩\n极速狂飙\n6100人在玩\n剑影江湖\n2900人在玩\n"));
        casual.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("剑影江湖", TestEnv.nextStarted(host).getStringExtra(WebViewActivity.EXTRA_NAME));
        // Once loading ends the spinner must be off; the cast relies on the list sitting directly
        // inside the SwipeRefreshLayout.
        assertFalse(((SwipeRefreshLayout) casual.getParent()).isRefreshing());
    }

    /**
     * Settles first so the page's fragment has built its view; getView is null for a page that was
     * never created, and findViewById would then throw.
     */
    private static RecyclerView list(ViewPager pager, int page) {
        TestEnv.settle();
        View view = ((GamePagerAdapter) pager.getAdapter()).getItem(page).getView();
        return view.findViewById(R.id.rv_game);
    }
}
