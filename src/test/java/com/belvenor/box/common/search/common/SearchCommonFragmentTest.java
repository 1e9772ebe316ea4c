/*
 * Drives the combined search screen (CommonActivity of type TYPE_SEARCH_COMMON) under Robolectric.
 * MainActivity asks for the search, the intent it starts is built into a visible results activity,
 * and the test compares the whole screen text of the game, gift and article sections. Rows are
 * reached through row(), and each tap is checked by reading the next started intent from TestEnv.
 * The first test receives a gift, opens each kind of entry, searches again from the edit box and
 * starts a download. The second checks the no-match tip and that a later hit brings the sections
 * back.
 */
package com.belvenor.box.common.search.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.common.webview.WebViewActivity;
import com.belvenor.box.game.GameActivity;
import com.belvenor.box.info.InfoActivity;
import com.belvenor.box.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchCommonFragmentTest {

    @Test
    public void keywordShowsGamesGiftsArticlesThatOpenReceiveDownloadAndSearchAgain() {
        // The login is set before any screen is built, so the gift button tapped below receives
        // the gift in place; logged out it starts MeActivity instead, as SearchGiftFragmentTest
        // shows.
        TestEnv.login();
        // As in GameDetailTest, this keeps download tasks left by earlier tests from changing the
        // download button's text, and that text is part of the exact screen text below.
        TestEnv.downloads();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonActivity.startSearch(main, CommonActivity.TYPE_SEARCH_COMMON, "星际");
        // Robolectric does not launch the search by itself: the intent MainActivity started is
        // taken and built into a CommonActivity, and visible() attaches its window.
        final CommonActivity results = Robolectric.buildActivity(CommonActivity.class, TestEnv.nextStarted(main)).setup().visible().get();
        // The results arrive after setup returns, so the exact comparison waits for the gift name;
        // compared earlier, the screen could still be partly filled.
        TestEnv.waitFor(() -> TestEnv.screenText(results).contains("星际远征新手礼包"));
        // Every visible text line appears in screen order: the keyword, then each section's title
        // and rows. The game row ends with its download button text, the paid gift with its coin
        // price, and the gift and article sections each end with a check-more footer that the game
        // section lacks.
        assertEquals("星际\n游戏\n星际远征\n8800人关注\n5.2万次下载\n下载\n"
                + "礼包\n星际远征新手礼包\n金币x1000、加速卡x5\n领取\n星际远征豪华礼包\n稀有舰船图纸x1、钻石x200\n兑换\n50E币\n查看更多\n"
                + "资讯\n星际远征全新资料片“暗星”今日上线\n2024-05-20\n1520\n星际远征版本更新公告\n2024-05-19\n430\n查看更多\n",
                TestEnv.screenText(results));
        // Both footers are tapped before a single settle; afterwards the extra gift and article
        // rows are on screen and neither footer's label is left.
        TestEnv.click(results.findViewById(R.id.tv_search_gift_check_more));
        TestEnv.click(results.findViewById(R.id.tv_search_info_check_more));
        TestEnv.settle();
        assertTrue(TestEnv.screenText(results).contains("星际远征定制T恤"));
        assertTrue(TestEnv.screenText(results).contains("星际远征新手舰队搭配攻略"));
        assertFalse(TestEnv.screenText(results).contains("查看更多"));

        // a free gift is received at once, and its code opens my gifts
        row(results, R.id.rv_search_gift, 0).findViewById(R.id.btn_gift_list_receive).performClick();
        // The received label appears only once the receive request has answered; the toast and the
        // started my-gifts list (TYPE_MY_GIFT in EXTRA_FLAG) are checked after it.
        TestEnv.waitFor(() -> TestEnv.screenText(row(results, R.id.rv_search_gift, 0)).contains("已领取"));
        assertEquals("领取成功", TestEnv.toastText());
        assertEquals(CommonActivity.TYPE_MY_GIFT, TestEnv.nextStarted(results).getIntExtra(CommonActivity.EXTRA_FLAG, 0));

        // the game (it has a zone), the gift's and the article's H5 pages
        row(results, R.id.rv_search_game, 0).performClick();
        // The first game has a zone (column 1), so tapping its row opens InfoActivity rather than
        // GameActivity.
        Intent zone = TestEnv.nextStarted(results);
        assertEquals(InfoActivity.class.getName(), zone.getComponent().getClassName());
        assertEquals("1", zone.getStringExtra("column_id"));
        // Gift position 2 is laid out only because the gift section was expanded above; tapping
        // the row itself, not its button, opens the gift's H5 page with the gift name as title.
        row(results, R.id.rv_search_gift, 2).performClick();
        Intent gift = TestEnv.nextStarted(results);
        assertEquals(WebViewActivity.class.getName(), gift.getComponent().getClassName());
        assertTrue(gift.getStringExtra(WebViewActivity.EXTRA_URL).endsWith("gift_detail.html?itemId=3"));
        assertEquals("星际远征定制T恤", gift.getStringExtra(WebViewActivity.EXTRA_NAME));
        // Article position 2 likewise exists only after the article section's check-more tap.
        row(results, R.id.rv_search_info, 2).performClick();
        Intent article = TestEnv.nextStarted(results);
        assertTrue(article.getStringExtra(WebViewActivity.EXTRA_URL).endsWith("h5/article.html?id=6"));
        assertEquals("星际远征新手舰队搭配攻略", article.getStringExtra(WebViewActivity.EXTRA_NAME));

        // searching again: a game without a zone opens its detail
        EditText edit = results.findViewById(R.id.edt_search);
        // The new search runs on the same activity: the keyword is typed and the IME search action
        // is fired directly, as the keyboard's search key would.
        edit.setText("萌宠");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestEnv.waitFor(() -> TestEnv.screenText(results).contains("萌宠消消乐高分技巧大全"));
        // This result has one row per section and no check-more footers.
        assertEquals("萌宠\n游戏\n萌宠消消乐\n3200人关注\n2.8万次下载\n下载\n礼包\n萌宠消消乐新手礼包\n体力x20、道具x5\n领取\n"
                + "资讯\n萌宠消消乐高分技巧大全\n2024-05-12\n640\n", TestEnv.screenText(results));
        // Game 4 has no zone, so this time the row opens GameActivity with its id as a string.
        row(results, R.id.rv_search_game, 0).performClick();
        Intent detail = TestEnv.nextStarted(results);
        assertEquals(GameActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("game_id"));

        // the game's download starts from its row: Aria takes the task
        row(results, R.id.rv_search_game, 0).findViewById(R.id.btn_common_download).performClick();
        // Right after the tap the button shows its waiting label, before any progress. Aria finds
        // the task by its file URL, which is the API base URL with api/ replaced by files/4.apk.
        assertEquals("等待中", ((TextView) row(results, R.id.rv_search_game, 0).findViewById(R.id.btn_common_download)).getText().toString());
        assertNotNull(Aria.download(results).getFirstDownloadEntity(TestEnv.server().baseUrl().replace("api/", "files/4.apk")));
    }

    /** No match shows the tip alone; a later search that finds something shows its sections again. */
    @Test
    public void noMatchShowsTheTipUntilASearchFinds() {
        // No login and no download reset here, since this test neither receives nor downloads
        // anything.
        TestEnv.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonActivity.startSearch(main, CommonActivity.TYPE_SEARCH_COMMON, "不存在的游戏");
        final CommonActivity results = Robolectric.buildActivity(CommonActivity.class, TestEnv.nextStarted(main)).setup().visible().get();
        // isShown is true only when the tip and all its ancestors are visible in an attached
        // window, which visible() above provides.
        TestEnv.waitFor(() -> results.findViewById(R.id.tv_search_details_tips).isShown());
        // With no match, only the keyword and the tip are left; no section title stays behind.
        assertEquals("不存在的游戏\n没有找到相关内容\n", TestEnv.screenText(results));
        EditText edit = results.findViewById(R.id.edt_search);
        edit.setText("漂移");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestEnv.waitFor(() -> TestEnv.screenText(results).contains("极速狂飙"));
        // A section with no hits is left out entirely: this result has no gift section, and no
        // footers.
        assertEquals("漂移\n游戏\n极速狂飙\n6100人关注\n4.0万次下载\n下载\n资讯\n极速狂飙漂移入门教学\n2024-05-08\n350\n",
                TestEnv.screenText(results));
    }

    /**
     * Returns the item view of the holder bound at that adapter position.
     * findViewHolderForAdapterPosition gives null for rows not laid out, so callers ask only for
     * rows already on screen, such as expanded rows after settle.
     */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
