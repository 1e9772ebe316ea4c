/*
 * Covers the gift screens against the test server: the gift centre reached from the home screen,
 * exchanges that cost e-coins and their confirm and refusal dialogs, my gifts with copy and
 * delete, and per-zone gift pages. Each test first makes a user with `user`, optionally holding
 * 100 coins, then starts the home screen with `startMain`. `startMain` reads the stored token and
 * waits until the silent login replaces it, so `user` must run before it. The static
 * `UserState.coinCount` and `UserState.mobile` are shared across the app and these checks, and the
 * coin counts asserted follow from the 100 starting coins minus each price.
 */
package com.belvenor.box.common.gift;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.common.webview.WebViewActivity;
import com.belvenor.box.config.UserState;
import com.belvenor.box.main.MainActivity;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    @Test
    public void giftCentreFromInfoTabReceivesAndExchangesAfterConfirm() {
        MainActivity main = startMain(user(true));
        TestEnv.click(main.findViewById(R.id.ll_info_gift));
        // `started` skips queued intents for other activities until it reaches the gift centre's.
        final CommonActivity centre = started(main, CommonActivity.class);
        // The wait needs page 0 and page 1 both loaded, because the steps below use each of them.
        TestEnv.waitFor(() -> TestEnv.screenText(page(centre, 0)).contains("萌宠消消乐新手礼包")
                && TestEnv.screenText(page(centre, 1)).contains("三国群英传特权礼包"));
        // Each row reads name, contents and button label; page 0 holds three free gifts.
        assertEquals("星际远征新手礼包\n金币x1000、加速卡x5\n领取\n极速狂飙新手礼包\n氮气x10、金币x5000\n领取\n"
                + "萌宠消消乐新手礼包\n体力x20、道具x5\n领取\n", TestEnv.screenText(page(centre, 0)));

        // a free gift is received at once; its code opens my gifts
        row(page(centre, 0), 1).findViewById(R.id.btn_gift_list_receive).performClick();
        TestEnv.waitFor(() -> TestEnv.screenText(row(page(centre, 0), 1)).contains("已领取"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // A successful receive also starts my gifts, whose flag is read from the intent it queued.
        assertEquals(CommonActivity.TYPE_MY_GIFT, shadowOf(centre).getNextStartedActivity().getIntExtra(CommonActivity.EXTRA_FLAG, 0));

        // a gift that costs coins asks first: 30 of the user's 100
        row(page(centre, 1), 1).findViewById(R.id.btn_gift_list_receive).performClick();
        TestEnv.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("兑换礼包\n本次消耗：\n30E币\n剩余E币：\n100\n确认兑换\n", TestEnv.screenText(dialog.getWindow().getDecorView()));
        TestEnv.click(dialog.findViewById(R.id.btn_common_confirm));
        // The coin count is kept as a String: 100 held minus the 30 spent gives "70".
        TestEnv.waitFor(() -> TestEnv.screenText(row(page(centre, 1), 1)).contains("已兑换") && "70".equals(UserState.coinCount));

        // the gift's H5 page, the search and my gifts entries
        row(page(centre, 1), 1).performClick();
        Intent h5 = shadowOf(centre).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra(WebViewActivity.EXTRA_URL).endsWith("gift_detail.html?itemId=6"));
        assertEquals("三国群英传特权礼包", h5.getStringExtra(WebViewActivity.EXTRA_NAME));
        TestEnv.click(centre.findViewById(R.id.edt_search));
        Intent search = shadowOf(centre).getNextStartedActivity();
        assertEquals(CommonActivity.TYPE_SEARCH, search.getIntExtra(CommonActivity.EXTRA_FLAG, 0));
        // The search screen is told to search gifts through the "search_type" extra.
        assertEquals("search_gift", search.getStringExtra("search_type"));
        TestEnv.click(centre.findViewById(R.id.ll_view_my_gift));
        assertEquals(CommonActivity.TYPE_MY_GIFT, shadowOf(centre).getNextStartedActivity().getIntExtra(CommonActivity.EXTRA_FLAG, 0));
    }

    @Test
    public void refusedExchangesOpenTheirDialogsAndChangeNothing() {
        startMain(user(true));
        // Built without extras; the test relies on this opening the gift centre, since `page`
        // looks up its child pages.
        final CommonActivity centre = Robolectric.buildActivity(CommonActivity.class).setup().get();
        TestEnv.waitFor(() -> TestEnv.screenText(page(centre, 2)).contains("三国主题鼠标垫"));
        // 104: 200 coins asked, 100 held
        row(page(centre, 2), 1).findViewById(R.id.btn_gift_list_receive).performClick();
        TestEnv.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_confirm));
        // The confirm dialog gives way to a second dialog, found by its button that leads to
        // earning coins.
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_get_e_coin) != null);
        assertEquals("E币不足，快去做任务赚E币吧", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_get_e_coin).performClick();
        // That button opens the task list page in the web view.
        assertTrue(shadowOf(centre).getNextStartedActivity().getStringExtra(WebViewActivity.EXTRA_URL).endsWith("task_list.html"));
        // 106: a shipped gift and no address
        row(page(centre, 2), 2).findViewById(R.id.btn_gift_list_receive).performClick();
        TestEnv.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_confirm));
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_write_address) != null);
        assertEquals("请先填写收货地址", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_write_address).performClick();
        // The address button starts `MeActivity` with flag 5.
        assertEquals(5, shadowOf(centre).getNextStartedActivity().getIntExtra(MeActivity.EXTRA_FLAG, 0));
        // Both refusals leave the row's button as "兑换" and the coin count at "100".
        assertEquals("兑换", ((TextView) row(page(centre, 2), 2).findViewById(R.id.btn_gift_list_receive)).getText().toString());
        assertEquals("100", UserState.coinCount);
    }

    @Test
    public void myGiftsFromMeTabCopyCodeAndTrackingNumberAndDeleteSelected() {
        String mobile = user(true);
        // The token is read before `startMain`, which replaces the stored one, and is used for the
        // direct API calls here and at the end.
        String token = AccountPrefs.getInstance().getToken();
        ApiClient api = ApiClient.getInstance();
        // An address is added first so gift 7, which ships, can be exchanged.
        api.getShopApi().addShippingAddress(token, "张三", mobile, "110000", "110100", "110105", "1号").blockingFirst();
        // Gift 8's exchange returns its activation code; the value gift 7's exchange returns is
        // what the screen shows as the tracking number.
        String code = api.getBoxApi().exchangeGift("8", token).blockingFirst().getData().getCode();
        String postNo = api.getBoxApi().exchangeGift("7", token).blockingFirst().getData().getCode();
        MainActivity main = startMain(mobile);
        TestEnv.click(main.findViewById(R.id.tv_main_me));
        TestEnv.settle();
        TestEnv.click(main.findViewById(R.id.tv_me_check_gift));
        final CommonActivity mine = started(main, CommonActivity.class);
        TestEnv.waitFor(() -> TestEnv.screenText(mine).contains("萌宠消消乐新手礼包"));
        String text = TestEnv.screenText(mine);
        assertTrue(text, text.contains("三国主题鼠标垫\n"));
        assertTrue(text, text.contains("快递单号：\n顺丰速运 " + postNo + "\n"));
        assertTrue(text, text.contains("使用期限：2024-05-01-2030-12-31\n激活码：\n" + code + "\n"));

        final RecyclerView list = mine.findViewById(R.id.rv_my_gift);
        ClipboardManager clipboard = (ClipboardManager) mine.getSystemService(Context.CLIPBOARD_SERVICE);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_my_gift_list_copy).performClick();
        // Row 0 is the shipped gift, and its copy button puts the tracking number on the
        // clipboard; row 1's copies the activation code.
        assertEquals(postNo, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_my_gift_list_copy).performClick();
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // delete wants a selection; the selected gift goes from the screen and the server
        TestEnv.click(mine.findViewById(R.id.iv_toolbar_delete));
        // Nothing is selected yet, so this click only shows the toast.
        TestEnv.click(mine.findViewById(R.id.tv_toolbar_delete));
        assertEquals("请选择要删除的条目", ShadowToast.getTextOfLatestToast());
        TestEnv.settle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestEnv.click(mine.findViewById(R.id.tv_toolbar_delete));
        // Two gifts minus the one selected at position 0 leaves one.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 1);
        TestEnv.settle();
        assertFalse(TestEnv.screenText(mine).contains("三国主题鼠标垫"));
        // After the delete, the toolbar shows the delete icon again instead of the confirm text.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_toolbar_delete).getVisibility());
        // The server's list agrees, so the delete reached the server and not just the adapter.
        assertEquals(1, api.getShopApi().getMyGifts(token, "0", "0").blockingFirst().getData().size());
    }

    @Test
    public void myGiftsWithoutGiftsShowTheTip() {
        startMain(user(false));
        // Opens my gifts directly through its flag; this user has never exchanged anything.
        final CommonActivity mine = Robolectric.buildActivity(CommonActivity.class,
                new Intent().putExtra(CommonActivity.EXTRA_FLAG, CommonActivity.TYPE_MY_GIFT)).setup().get();
        TestEnv.waitFor(() -> mine.findViewById(R.id.tv_my_gift_tips).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.rv_my_gift).getVisibility());
        // With an empty list the delete icon does not switch the toolbar to its confirm text.
        TestEnv.click(mine.findViewById(R.id.iv_toolbar_delete));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_toolbar_delete).getVisibility());
    }

    @Test
    public void zoneAndGameGiftsComeFromTheirEndpointsAndExchange() {
        String mobile = user(true);
        // The address makes the zone's shipped gift exchangeable.
        ApiClient.getInstance().getShopApi().addShippingAddress(AccountPrefs.getInstance().getToken(), "张三", mobile,
                "110000", "110100", "110105", "1号").blockingFirst();
        MainActivity main = startMain(mobile);
        // Zone "3" with `true` shows a hot section and an exquisite section, each with name,
        // contents, button and price.
        CommonActivity.startZone(main, CommonActivity.TYPE_ZONE_GIFT, "3", true);
        final CommonActivity zone = started(main, CommonActivity.class);
        TestEnv.waitFor(() -> TestEnv.screenText(zone).contains("三国主题鼠标垫"));
        assertEquals("热门礼包\n特权礼包\n三国群英传特权礼包\n名将招募令x3\n兑换\n30E币\n精品礼包\n三国主题鼠标垫\n加厚防滑，包邮到家\n兑换\n80E币\n",
                TestEnv.screenText(zone));
        RecyclerView exquisite = zone.findViewById(R.id.rv_zone_gift_exquisite_result);
        exquisite.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_gift_list_receive).performClick();
        TestEnv.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_confirm));
        // The exquisite gift costs 80, so 100 held leaves "20".
        TestEnv.waitFor(() -> TestEnv.screenText(zone).contains("已兑换") && "20".equals(UserState.coinCount));
        assertEquals(CommonActivity.TYPE_MY_GIFT, shadowOf(zone).getNextStartedActivity().getIntExtra(CommonActivity.EXTRA_FLAG, 0));
        exquisite.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent h5 = shadowOf(zone).getNextStartedActivity();
        assertTrue(h5.getStringExtra(WebViewActivity.EXTRA_URL).endsWith("gift_detail.html?itemId=7"));
        assertEquals("三国主题鼠标垫", h5.getStringExtra(WebViewActivity.EXTRA_NAME));

        // The same call with zone "5" and `false` loads that entry's own gifts.
        CommonActivity.startZone(main, CommonActivity.TYPE_ZONE_GIFT, "5", false);
        final CommonActivity game = started(main, CommonActivity.class);
        TestEnv.waitFor(() -> TestEnv.screenText(game).contains("剑影江湖特权礼包"));
    }

    @Test
    public void zoneWithoutGiftsShowsTheTipAndARefusedExchangeTheCoinDialog() {
        MainActivity main = startMain(user(false));
        CommonActivity.startZone(main, CommonActivity.TYPE_ZONE_GIFT, "15", true);
        final CommonActivity empty = started(main, CommonActivity.class);
        // Zone "15" has no gifts, so the tip shows and the scroll view holding the lists is
        // hidden.
        TestEnv.waitFor(() -> empty.findViewById(R.id.tv_zone_gift_details_tips).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.nestedScrollView).getVisibility());

        // With `false`, zone "3" still lists its privilege gift, which costs 30 coins this user
        // lacks.
        CommonActivity.startZone(main, CommonActivity.TYPE_ZONE_GIFT, "3", false);
        final CommonActivity game = started(main, CommonActivity.class);
        TestEnv.waitFor(() -> TestEnv.screenText(game).contains("三国群英传特权礼包"));
        ((RecyclerView) game.findViewById(R.id.rv_zone_gift_privilege_result)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.btn_gift_list_receive).performClick();
        TestEnv.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_confirm));
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_get_e_coin) != null);
        assertEquals("E币不足，快去做任务赚E币吧", ShadowToast.getTextOfLatestToast());
    }

    /** A fresh user; with coins, its JQ account is bound and 100 JQ coins are moved to e-coins. */
    private static String user(boolean coins) {
        TestEnv.login();
        if (coins) {
            TestEnv.coins(100);
        }
        // `startMain` waits for this same mobile to be back in `UserState` after the silent login.
        return UserState.mobile;
    }

    /** Starts the home screen, whose silent login with the stored refresh token loads the user's coins. */
    private static MainActivity startMain(final String mobile) {
        // Permissions are granted before the activity is built so it starts without asking for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        final String token = AccountPrefs.getInstance().getToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait ends only when the stored token has changed and the logged-in mobile is this
        // user's.
        TestEnv.waitFor(() -> !token.equals(AccountPrefs.getInstance().getToken()) && mobile.equals(UserState.mobile));
        TestEnv.settle();
        return main;
    }

    /**
     * Reads queued intents until one names `type`, then builds and sets up that activity from it.
     */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The gift centre fragment sits in `frameLayout`, and `index` picks its page from the child
     * fragment manager's list.
     */
    private static View page(CommonActivity centre, int index) {
        Fragment giftCentre = centre.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        return giftCentre.getChildFragmentManager().getFragments().get(index).getView();
    }

    private static View row(View page, int position) {
        // Works only for positions the list has laid out; otherwise the holder lookup is null.
        return ((RecyclerView) page.findViewById(R.id.rv_gift_list)).findViewHolderForAdapterPosition(position).itemView;
    }
}
