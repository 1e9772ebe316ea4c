/*
 * Exercises GameActivity, the game detail with its zone banner, introduction, more-games list and
 * welfare gifts. It is reached either from a card of the game tab (fromGameTab) or directly
 * through GameActivity.start with FLAG_DETAIL. Started intents are read with GameTabTest.started,
 * which skips ahead to the first intent for the named class. The welfare tests go through
 * receive(), which settles and taps a gift's button, and exchange(), which also confirms the coin
 * dialog. Coins are seeded with TestEnv.coins and read back from UserState.coinCount.
 */
package com.belvenor.box.game;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.common.webview.WebViewActivity;
import com.belvenor.box.config.UserState;
import com.belvenor.box.info.InfoActivity;
import com.belvenor.box.main.MainActivity;
import com.belvenor.box.view.dialog.ExchangeECoinDialog;
import com.belvenor.box.view.dialog.GetECoinDialog;
import com.belvenor.box.view.dialog.WriteAddressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameDetailTest {

    @Test
    public void detailFromGameTabShowsGameAndMoreGames() {
        TestEnv.server();
        // no download task of an earlier test changes the button
        TestEnv.downloads();
        // visible() gives the main screen an attached window, so the tab's list lays out its cards
        // for fromGameTab to tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Card 3 is game 4, which has no zone, so the tap opens the detail instead of
        // InfoActivity; the controller is kept so the activity can be paused and resumed later.
        ActivityController<GameActivity> controller = fromGameTab(main, 3);
        final GameActivity game = controller.get();
        // Gifts come last among the detail's content, so once a gift name shows, the header and
        // introduction checks below can run.
        TestEnv.waitFor(() -> TestEnv.screenText(game).contains("萌宠消消乐新手礼包"));
        assertTrue(TestEnv.screenText(game).startsWith("萌宠消消乐\n消除\n休闲\n"));
        assertTrue(TestEnv.screenText(game).contains("休闲益智\n"));
        // The banner's first child is the ViewPager holding the slides; this game has exactly one
        // slide and one introduction entry.
        ViewGroup slides = game.findViewById(R.id.banner_info_game_zone);
        assertEquals(View.VISIBLE, slides.getVisibility());
        assertEquals(1, ((ViewPager) slides.getChildAt(0)).getAdapter().getCount());
        assertEquals(1, ((RecyclerView) game.findViewById(R.id.rv_info_game_zone_introduction)).getAdapter().getItemCount());
        assertTrue(TestEnv.screenText(game).contains("萌宠消消乐是一款三消休闲游戏"));
        TextView button = game.findViewById(R.id.btn_info_game_zone_download);
        assertEquals("下载", button.getText().toString());

        // once the game is installed, the button opens it
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.petmatch";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        controller.pause().resume();
        assertEquals("打开", button.getText().toString());

        // a card of "more games" opens the zone or the detail of that game
        RecyclerView more = game.findViewById(R.id.rv_info_game_zone_more_game);
        assertEquals(3, more.getAdapter().getItemCount());
        // The tapped card is read from the adapter rather than fixed. A card with a column must
        // open InfoActivity with that column's id, and one without must open GameActivity with its
        // id as a string.
        ResultGameOverview.DataBean other = ((GameListCardAdapter) more.getAdapter()).getData().get(0);
        more.findViewHolderForAdapterPosition(0).itemView.performClick();
        if (other.getColumn() != null) {
            assertEquals(other.getColumn().getId(), GameTabTest.started(InfoActivity.class.getName()).getStringExtra("column_id"));
        } else {
            assertEquals(other.getId() + "", GameTabTest.started(GameActivity.class.getName()).getStringExtra("game_id"));
        }
    }

    @Test
    public void unknownGameShowsServerMessage() {
        TestEnv.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Game 999 is unknown to the server: the server's message shows as a toast, and the pager
        // never gets an adapter.
        GameActivity.start(main, GameActivity.FLAG_DETAIL, "999");
        final GameActivity game = Robolectric.buildActivity(GameActivity.class, GameTabTest.started(GameActivity.class.getName())).setup().get();
        TestEnv.waitFor(() -> "游戏不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((ViewPager) game.findViewById(R.id.vp_game_zone)).getAdapter());
    }

    @Test
    public void welfareTabExchangesGiftAndRefreshesCoins() {
        // Logged in with 100 coins, so the 20-coin gift below leaves 80.
        TestEnv.login();
        TestEnv.coins(100);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Card 4 is the game whose welfare list holds the 20-coin privilege gift.
        final GameActivity game = fromGameTab(main, 4).get();
        TestEnv.waitFor(() -> TestEnv.screenText(game).contains("剑影江湖特权礼包\n神兵碎片x10\n兑换\n20E币\n"));

        receive(game, 0);
        // A paid gift's button only opens ExchangeECoinDialog showing its price; nothing is sent
        // until confirm.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ExchangeECoinDialog);
        assertTrue(TestEnv.screenText(confirm.getWindow().getDecorView()).contains("20E币"));
        TestEnv.click(confirm.findViewById(R.id.btn_common_confirm));
        // The balance goes from 100 to 80 only after the exchange has answered, so the toast, the
        // exchanged label and the started intent are checked after it.
        TestEnv.waitFor(() -> "80".equals(UserState.coinCount));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TestEnv.screenText(game).contains("剑影江湖特权礼包\n神兵碎片x10\n已兑换\n"));
        // started() skips earlier intents, such as the one that opened this detail, and finds the
        // CommonActivity started after the exchange, with flag 2.
        assertEquals(2, GameTabTest.started(CommonActivity.class.getName()).getIntExtra(CommonActivity.EXTRA_FLAG, 0));
    }

    @Test
    public void welfareTabAnswersAddressAndCoinRefusalsAndOpensLinks() {
        TestEnv.login();
        TestEnv.coins(100);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // game 1's gifts: free code, 50-coin code, 100-coin T-shirt that is shipped
        GameActivity.start(main, GameActivity.FLAG_DETAIL, "1");
        final GameActivity game = Robolectric.buildActivity(GameActivity.class, GameTabTest.started(GameActivity.class.getName())).setup().visible().get();
        TestEnv.waitFor(() -> TestEnv.screenText(game).contains("星际远征定制T恤"));
        // game 1's slide is a video, handed to the player
        assertEquals(TestEnv.server().baseUrl().replace("api/", "files/starquest.mp4"), ReflectionHelpers.getField(game.findViewById(R.id.vv_info_game_zone), "url"));

        // The order matters. With 100 coins the 100-coin shipped gift is first refused for lack of
        // an address (WriteAddressDialog). The 50-coin code then takes the balance to 50, so the
        // same shipped gift is refused again, now for coins, and GetECoinDialog shows.
        exchange(game, 2);
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WriteAddressDialog);
        assertEquals("请先填写收货地址", ShadowToast.getTextOfLatestToast());
        exchange(game, 1);
        TestEnv.waitFor(() -> "50".equals(UserState.coinCount));
        exchange(game, 2);
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GetECoinDialog);
        // a free gift is received without confirmation
        receive(game, 0);
        TestEnv.waitFor(() -> TestEnv.screenText(game).contains("星际远征新手礼包\n金币x1000、加速卡x5\n已领取\n"));

        // Tapping the row itself opens the gift's H5 page rather than receiving.
        gifts(game).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = GameTabTest.started(WebViewActivity.class.getName());
        assertTrue(page.getStringExtra(WebViewActivity.EXTRA_URL).endsWith("gift_detail.html?itemId=1"));
        assertEquals("星际远征新手礼包", page.getStringExtra(WebViewActivity.EXTRA_NAME));
        // The more link opens CommonActivity with flag 3 for game id 1. getBooleanExtra defaults
        // to true here, so false can pass only if the intent carries is_zone as false.
        TestEnv.click(game.findViewById(R.id.tv_info_game_zone_gift_more));
        Intent more = GameTabTest.started(CommonActivity.class.getName());
        assertEquals(3, more.getIntExtra(CommonActivity.EXTRA_FLAG, 0));
        assertEquals("1", more.getStringExtra("id"));
        assertFalse(more.getBooleanExtra("is_zone", true));
    }

    /**
     * Opens the game tab, waits for at least six cards, and scrolls first, because
     * findViewHolderForAdapterPosition gives null for cards not laid out. It then taps the card
     * and builds the started GameActivity as a visible controller, so callers can pause and resume
     * it.
     */
    private static ActivityController<GameActivity> fromGameTab(MainActivity main, int position) {
        main.findViewById(R.id.tv_main_gl).performClick();
        TestEnv.settle();
        final RecyclerView list = main.findViewById(R.id.rv_game);
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() >= 6);
        list.scrollToPosition(position);
        TestEnv.settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return Robolectric.buildActivity(GameActivity.class, GameTabTest.started(GameActivity.class.getName())).setup().visible();
    }

    private static RecyclerView gifts(GameActivity game) {
        return game.findViewById(R.id.rv_info_game_zone_gift);
    }

    private static void receive(GameActivity game, int position) {
        // settle first, so a row's holder reflects the latest answer before its button is looked
        // up.
        TestEnv.settle();
        TestEnv.click(gifts(game).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_gift_list_receive));
    }

    /** Taps a coin gift's button and confirms the e-coin dialog. */
    private static void exchange(GameActivity game, int position) {
        receive(game, position);
        // Assumes the tap opened a dialog; the confirm button of the most recent one sends the
        // exchange.
        TestEnv.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_confirm));
    }
}
