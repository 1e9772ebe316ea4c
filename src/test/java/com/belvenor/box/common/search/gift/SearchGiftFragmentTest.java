/*
 * Drives the gift search screen (TYPE_SEARCH_GIFT), whose results sort gifts into an exclusive
 * section, a privilege section and, for some keywords, a third section. start() builds
 * MainActivity, has CommonActivity start the search and builds the started intent into a visible
 * results activity. search() types a new keyword and fires the IME search action on that same
 * screen, and row() fetches a list item view by adapter position. The first test receives, opens
 * and searches again while logged in. The second starts logged out, logs in partway, meets a
 * refused exchange and ends with a no-match search.
 */
package com.belvenor.box.common.search.gift;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.common.webview.WebViewActivity;
import com.belvenor.box.config.UserState;
import com.belvenor.box.main.MainActivity;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.util.AccountPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchGiftFragmentTest {

    @Test
    public void giftsInTheirSectionsReceiveOpenAndSearchAgain() {
        // Logged in from the start, so the free gift's button receives it at once instead of
        // asking for login.
        TestEnv.login();
        final CommonActivity results = start("礼包");
        TestEnv.waitFor(() -> TestEnv.screenText(results).contains("星际远征新手礼包"));
        // Exclusive gifts carry a receive button, privilege gifts an exchange button followed by
        // their coin price, and each section ends with its own check-more footer.
        assertEquals("礼包\n独家礼包\n星际远征新手礼包\n金币x1000、加速卡x5\n领取\n极速狂飙新手礼包\n氮气x10、金币x5000\n领取\n查看更多\n"
                + "特权礼包\n星际远征豪华礼包\n稀有舰船图纸x1、钻石x200\n兑换\n50E币\n三国群英传特权礼包\n名将招募令x3\n兑换\n30E币\n查看更多\n",
                TestEnv.screenText(results));
        // Only the exclusive section is expanded; its third gift shows once the layout has
        // settled.
        TestEnv.click(results.findViewById(R.id.tv_search_gift_exclusive_check_more));
        TestEnv.settle();
        assertTrue(TestEnv.screenText(results).contains("萌宠消消乐新手礼包"));

        // a free gift is received at once, and its code opens my gifts
        row(results, R.id.rv_search_gift_exclusive_result, 0).findViewById(R.id.btn_gift_list_receive).performClick();
        // The row is looked up again on each check, and its text switches to the received label
        // only after the request answers.
        TestEnv.waitFor(() -> TestEnv.screenText(row(results, R.id.rv_search_gift_exclusive_result, 0)).contains("已领取"));
        assertEquals("领取成功", TestEnv.toastText());
        assertEquals(CommonActivity.TYPE_MY_GIFT, TestEnv.nextStarted(results).getIntExtra(CommonActivity.EXTRA_FLAG, 0));

        // Tapping the privilege row itself, not its button, opens the gift's H5 detail page
        // instead of exchanging.
        row(results, R.id.rv_search_gift_privilege_result, 1).performClick();
        Intent h5 = TestEnv.nextStarted(results);
        assertEquals(WebViewActivity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra(WebViewActivity.EXTRA_URL).endsWith("gift_detail.html?itemId=6"));
        assertEquals("三国群英传特权礼包", h5.getStringExtra(WebViewActivity.EXTRA_NAME));

        // The fresh results for the new keyword show the gift received above as received, and they
        // bring a third section with a shipped item priced at 100 coins.
        search(results, "星际");
        TestEnv.waitFor(() -> TestEnv.screenText(results).contains("星际远征定制T恤"));
        assertEquals("星际\n独家礼包\n星际远征新手礼包\n金币x1000、加速卡x5\n已领取\n特权礼包\n星际远征豪华礼包\n稀有舰船图纸x1、钻石x200\n兑换\n50E币\n"
                + "精品礼包\n星际远征定制T恤\n官方周边，包邮到家\n兑换\n100E币\n", TestEnv.screenText(results));
    }

    /** Logged out a gift asks for login; a refused exchange offers e-coins; no match shows the tip. */
    @Test
    public void loginFirstRefusedExchangeAndNoMatch() {
        // Both the stored token and the logged-in flag are reset before any screen is built, so
        // the results load in the logged-out state.
        TestEnv.server();
        AccountPrefs.getInstance().setToken("");
        UserState.loggedIn = false;
        final CommonActivity results = start("星际");
        TestEnv.waitFor(() -> TestEnv.screenText(results).contains("星际远征定制T恤"));
        // Logged out, the exchange button starts MeActivity on its login page (SELECT_LOGIN)
        // instead of sending a request.
        row(results, R.id.rv_search_gift_privilege_result, 0).findViewById(R.id.btn_gift_list_receive).performClick();
        Intent login = TestEnv.nextStarted(results);
        assertEquals(MeActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(MeActivity.SELECT_LOGIN, login.getIntExtra(MeActivity.EXTRA_FLAG, -1));

        // The login happens after the results are on screen; the row is looked up again after
        // settle rather than reused from before.
        TestEnv.login();
        TestEnv.settle();
        final View exchange = row(results, R.id.rv_search_gift_privilege_result, 0).findViewById(R.id.btn_gift_list_receive);
        exchange.performClick();
        TestEnv.settle();
        // An exchange asks for confirmation first. Confirming sends the request, and the refusal
        // answers with a toast and with a dialog that holds the get-e-coin button.
        TestEnv.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_confirm));
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_get_e_coin) != null);
        assertEquals("E币不足，快去做任务赚E币吧", TestEnv.toastText());
        // After the refusal the button still carries its exchange label.
        assertEquals("兑换", ((TextView) exchange).getText().toString());

        search(results, "不存在的礼包");
        // Waits on the tip's own visibility and compares the text only after it shows.
        TestEnv.waitFor(() -> results.findViewById(R.id.tv_search_details_tips).getVisibility() == View.VISIBLE);
        assertEquals("不存在的礼包\n没有找到相关内容\n", TestEnv.screenText(results));
    }

    /**
     * Starts the gift search for the keyword from a fresh MainActivity and returns the visible
     * results activity built from the intent that start produced.
     */
    private static CommonActivity start(String keyword) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonActivity.startSearch(main, CommonActivity.TYPE_SEARCH_GIFT, keyword);
        return Robolectric.buildActivity(CommonActivity.class, TestEnv.nextStarted(main)).setup().visible().get();
    }

    /**
     * Replaces the results on the same activity, as the keyboard's search key would.
     */
    private static void search(CommonActivity results, String keyword) {
        EditText edit = results.findViewById(R.id.edt_search);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static View row(Activity activity, int listId, int position) {
        // The holder is null for rows not laid out, so only rows already on screen may be asked
        // for.
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }
}
