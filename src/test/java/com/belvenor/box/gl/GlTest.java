/*
 * Three tests of the game-library screens against the test server. The first covers the type tabs,
 * a refresh that finds nothing newer, and opening a game's detail. The second covers the detail
 * page's video, sharing, and a gift pack: it is exchanged through a confirm dialog, its code is
 * copied to the clipboard, and the returned result makes the list show the pack as received. The
 * third checks that an unknown id shows a load failure. Activities started by the app are built by
 * hand from the recorded intents, and count lets waits begin before a list or its adapter exists.
 */
package com.belvenor.box.gl;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.base.BaseActivity;
import com.belvenor.box.config.UserState;
import com.belvenor.box.gl.specify.detail.ShowGameDetailsActivity;
import com.belvenor.box.gl.specify.detail.gift.detail.GameGiftPackDetailsActivity;
import com.belvenor.box.view.CopyGiftCodeDialog;
import com.belvenor.box.view.ExchangeGiftPackDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GlTest {

    @Test
    public void gameTypeTabsListGamesAndOpenDetail() {
        // The returned server is not needed here; the call only has to happen before the fragment
        // starts loading.
        TestEnv.server();
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().visible().get();
        // commitNow attaches the fragment synchronously, so its views are in the activity before
        // the wait polls for them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, GlFragment.newInstance()).commitNow();
        // count returns -1 while the list or adapter is missing, which keeps the wait polling
        // rather than throwing.
        TestEnv.waitFor(() -> count(host.findViewById(R.id.gl_specify_type_game_overview_rv)) == 6);
        RecyclerView list = host.findViewById(R.id.gl_specify_type_game_overview_rv);
        TabLayout tabs = host.findViewById(R.id.gl_game_type_tl);
        assertEquals("精选", tabs.getTabAt(0).getText());
        assertEquals("新游", tabs.getTabAt(1).getText());
        assertTrue(TestEnv.screenText(list).startsWith("星际远征\n8800人关注\n52310次下载\n"));

        // nothing is listed before the first game
        SwipeRefreshLayout refresh = host.findViewById(R.id.gl_specify_type_game_refresh_srl);
        refresh.setRefreshing(true);
        // setRefreshing(true) alone never calls the listener, so the private mListener is fetched
        // by reflection and called to run the same refresh path a pull gesture would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // With nothing newer than the first listed game, the refresh ends in this toast, and the
        // spinner must then be off.
        TestEnv.waitFor(() -> "已是最新".equals(TestEnv.toastText()));
        assertFalse(refresh.isRefreshing());

        // Position 1 is the second game; its detail intent carries appId "2" as a string.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = TestEnv.nextStarted(host);
        assertEquals(ShowGameDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("appId"));
    }

    @Test
    public void oldGameDetailSharesAndExchangesGiftPack() {
        // A logged-in user with 60 coins can afford the 50-coin exchange below, leaving
        // UserState.coinCount to be shown as the remainder.
        TestEnv.login();
        TestEnv.coins(60);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowGameDetailsActivity.class).putExtra("appId", "1");
        final ShowGameDetailsActivity detail = Robolectric.buildActivity(ShowGameDetailsActivity.class, intent).setup().visible().get();
        // The wait matches name, second name, download count and date as consecutive lines, so
        // their order on screen matters.
        TestEnv.waitFor(() -> TestEnv.screenText(detail).contains("星际远征\nStar Quest\n52310次下载\n2024-03-01\n"));
        // game 1's slides lead with a video: off Wi-Fi it plays once "continue" is pressed
        VideoView video = detail.findViewById(R.id.gl_game_introduction_vv);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertTrue(TestEnv.screenText(detail).contains(detail.getString(R.string.gl_continue_playing_btn_text)));
        // Pressing continue starts playback; the shadow then records the video URI, which is also
        // put into the failure message.
        TestEnv.click(detail.findViewById(R.id.gl_continue_playint_btn));
        assertTrue(shadowOf(video).getVideoURIString(), shadowOf(video).getVideoURIString().endsWith("/files/starquest.mp4"));

        TestEnv.click(detail.findViewById(R.id.gl_share_game_iv));
        // toastText is null until a toast appears, so it is checked before startsWith.
        TestEnv.waitFor(() -> TestEnv.toastText() != null && TestEnv.toastText().startsWith("分享成功"));

        TestEnv.click(detail.findViewById(R.id.gl_game_gift_pack_btn));
        TestEnv.waitFor(() -> count(detail.findViewById(R.id.gl_game_gift_pack_rv)) == 3);
        final RecyclerView packs = detail.findViewById(R.id.gl_game_gift_pack_rv);
        assertTrue(TestEnv.screenText(packs).contains("星际远征豪华礼包\n稀有舰船图纸x1、钻石x200\n未领取\n"));
        // Robolectric records started intents without launching them, so the gift-pack details
        // activity is built here from the intent the click produced.
        packs.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = TestEnv.nextStarted(detail);
        final GameGiftPackDetailsActivity pack = Robolectric.buildActivity(GameGiftPackDetailsActivity.class, started).setup().visible().get();
        final TextView button = pack.findViewById(R.id.gl_game_gift_pack_details_copy_or_consume_btn);
        // getText returns a CharSequence, so contentEquals compares text without converting it.
        TestEnv.waitFor(() -> "点击领取".contentEquals(button.getText()));

        TestEnv.click(button);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ExchangeGiftPackDialog);
        // The remainder is read from UserState.coinCount when this runs, so the dialog must show
        // the live count, not a fixed number.
        assertTrue(TestEnv.screenText(confirm.getWindow().getDecorView()).contains("50E币\n剩余E币：\n" + UserState.coinCount));
        TestEnv.click(confirm.findViewById(R.id.common_confirm_btn));
        // The label switches to the copy action only after the server confirms the exchange.
        TestEnv.waitFor(() -> "复制礼包码".contentEquals(button.getText()));
        assertEquals("兑换成功", TestEnv.toastText());
        TestEnv.click(button);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CopyGiftCodeDialog);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("XJYZ-VIP-"));

        // back on the list, the pack now shows as received
        TestEnv.click(pack.findViewById(R.id.toolbar_left_iv));
        assertEquals(GameGiftPackDetailsActivity.RESULT_GIFT_PACK_CHANGED, shadowOf(pack).getResultCode());
        // Results do not flow between activities built separately, so the details activity's
        // result is handed to the detail page with the same intent; the page then reloads its
        // packs.
        shadowOf(detail).receiveResult(started, GameGiftPackDetailsActivity.RESULT_GIFT_PACK_CHANGED, null);
        TestEnv.waitFor(() -> TestEnv.screenText(packs).contains("星际远征豪华礼包\n稀有舰船图纸x1、钻石x200\n已领取\n"));
    }

    @Test
    public void unknownGameShowsLoadingFailure() {
        TestEnv.server();
        // appId 999 is one the server has no game for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowGameDetailsActivity.class).putExtra("appId", "999");
        final ShowGameDetailsActivity detail = Robolectric.buildActivity(ShowGameDetailsActivity.class, intent).setup().visible().get();
        TestEnv.waitFor(() -> TestEnv.screenText(detail).contains("加载失败"));
    }

    /**
     * Gives -1 for a missing list or adapter, so a wait for a real count never matches too early.
     */
    private static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
