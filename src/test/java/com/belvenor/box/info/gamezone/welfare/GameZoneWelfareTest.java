/*
 * Tests the welfare content of the first game zone: its gift, news, guide, introduction and
 * server-schedule sections, the "more" links, and exchanging a gift for E coins. openFirstZone
 * builds the home screen, opens the first zone and waits for the last section, so each test starts
 * from a loaded page. exchangeButton finds a gift row's button by adapter position, and click
 * returns the Intent a tap starts. The first test gives the user 100 coins and expects 50 after a
 * 50-coin exchange. The second expects the refusal dialogs for too few coins and for a missing
 * address.
 */
package com.belvenor.box.info.gamezone.welfare;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.config.UserState;
import com.belvenor.box.info.InfoActivity;
import com.belvenor.box.main.MainActivity;
import com.belvenor.box.view.dialog.GetECoinDialog;
import com.belvenor.box.view.dialog.WriteAddressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameZoneWelfareTest {

    @Test
    public void welfareTabShowsZoneSectionsMoreLinksAndExchangesForCoins() {
        TestEnv.login();
        // This balance is what the confirm dialog later shows as remaining; it drops by the
        // 50-coin price to 50.
        TestEnv.coins(100);
        final InfoActivity zone = openFirstZone();
        // the zone's first slide is the game's video, handed to the player
        assertEquals(TestEnv.server().baseUrl().replace("api/", "files/starquest.mp4"), ReflectionHelpers.getField(zone.findViewById(R.id.vv_info_game_zone), "url"));
        String screen = TestEnv.screenText(zone);
        // All the sections are checked in one assertion with the screen text as its message, so
        // any miss prints the full page.
        assertTrue(screen, screen.contains("礼包\n更多\n星际远征新手礼包\n金币x1000、加速卡x5\n领取\n星际远征豪华礼包\n稀有舰船图纸x1、钻石x200\n兑换\n50E币\n")
                && screen.contains("资讯\n更多\n星际远征版本更新公告\n") && screen.contains("攻略\n更多\n星际远征新手舰队搭配攻略\n")
                && screen.contains("游戏介绍\n星际远征是一款太空题材的角色扮演游戏")
                && screen.contains("开服表\n2024-05-01 10:00\nS1 启航\n2030-06-01 10:00\nS2 远征\n即将开服\n更多游戏\n"));
        // The introduction list holds three items.
        assertEquals(3, ((RecyclerView) zone.findViewById(R.id.rv_info_game_zone_introduction)).getAdapter().getItemCount());

        Intent next = click(zone, R.id.tv_info_game_zone_gift_more);
        assertEquals(CommonActivity.class.getName(), next.getComponent().getClassName());
        // Flag 3 with id "1" opens the gift list for this zone.
        assertEquals(3, next.getIntExtra(CommonActivity.EXTRA_FLAG, 0));
        assertEquals("1", next.getStringExtra("id"));
        next = click(zone, R.id.tv_info_game_zone_info_more);
        assertEquals(InfoActivity.TYPE_ARTICLE, next.getIntExtra(InfoActivity.EXTRA_FLAG, 0));
        // Both extras are joined into one string, so the news link must give "11" and the guide
        // link below "12".
        assertEquals("11", next.getStringExtra("column_id") + next.getStringExtra("article_type"));
        next = click(zone, R.id.tv_info_game_zone_raiders_more);
        assertEquals("12", next.getStringExtra("column_id") + next.getStringExtra("article_type"));

        // Row 1 is the second gift, the exchange one costing 50 coins; row 0 is the one received
        // for free.
        exchangeButton(zone, 1).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("50E币", ((TextView) confirm.findViewById(R.id.tv_gl_consume_e_coin)).getText().toString());
        // Remaining shows the balance before the deduction, 100.
        assertEquals("100", ((TextView) confirm.findViewById(R.id.tv_gl_remaining_e_coin)).getText().toString());
        TestEnv.click(confirm.findViewById(R.id.btn_common_confirm));
        // The label changes only after the server answers, so the test waits for it.
        TestEnv.waitFor(() -> "已兑换".contentEquals(exchangeButton(zone, 1).getText()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        next = shadowOf(zone).getNextStartedActivity();
        // A successful exchange then opens CommonActivity with flag 2.
        assertEquals(2, next.getIntExtra(CommonActivity.EXTRA_FLAG, 0));
        // coinCount is kept as a String; 100 - 50 gives "50".
        TestEnv.waitFor(() -> "50".equals(UserState.coinCount));
    }

    @Test
    public void refusedExchangeShowsGetCoinsOrAddressDialog() {
        TestEnv.login();
        final InfoActivity zone = openFirstZone();
        // No coins are given first, so the exchange on the same row is refused.
        exchangeButton(zone, 1).performClick();
        TestEnv.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_confirm));
        // A lack of coins ends in the dialog offering ways to earn coins, plus a toast.
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GetECoinDialog);
        assertEquals("E币不足，快去做任务赚E币吧", ShadowToast.getTextOfLatestToast());
        // After a refusal the row keeps its exchange label.
        assertEquals("兑换", exchangeButton(zone, 1).getText().toString());

        // With 100 coins, row 2 passes the coin check but is refused because no delivery address
        // is filled in.
        TestEnv.coins(100);
        exchangeButton(zone, 2).performClick();
        TestEnv.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_confirm));
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WriteAddressDialog);
        assertEquals("请先填写收货地址", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits for the zone list to show before clicking its first row. It then waits for the "more
     * games" section, which comes last on the page.
     */
    private static InfoActivity openFirstZone() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.waitFor(() -> TestEnv.screenText(main).contains("星际远征专区"));
        ((RecyclerView) main.findViewById(R.id.rv_info_game_zone)).findViewHolderForAdapterPosition(0).itemView.performClick();
        final InfoActivity zone = Robolectric.buildActivity(InfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestEnv.waitFor(() -> TestEnv.screenText(zone).contains("更多游戏"));
        return zone;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
     * must be on screen.
     */
    private static TextView exchangeButton(InfoActivity zone, int row) {
        RecyclerView gifts = zone.findViewById(R.id.rv_info_game_zone_gift);
        return gifts.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btn_gift_list_receive);
    }

    /**
     * Returns the Intent the tap started, or null if it started none.
     */
    private static Intent click(InfoActivity zone, int id) {
        TestEnv.click(zone.findViewById(id));
        return shadowOf(zone).getNextStartedActivity();
    }
}
