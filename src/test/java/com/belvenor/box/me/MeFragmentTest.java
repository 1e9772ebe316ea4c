/*
 * Robolectric tests of the Me tab on MainActivity: the logged-out prompt, then the user's name,
 * masked mobile and coin counts once logged in, which MeActivity page each row opens, and the
 * JQ-to-E coin exchange dialog. Each check rebuilds MainActivity through meTab, so the tab is
 * drawn from the current UserState. Row clicks are read back from the activity's queue of started
 * intents.
 */
package com.belvenor.box.me;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.config.UserState;
import com.belvenor.box.main.MainActivity;
import com.belvenor.box.util.AccountPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    /**
     * Builds a fresh MainActivity on each call, so a call made after TestEnv.login() draws the
     * logged-in state instead of reusing the logged-out views.
     */
    private static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.click(main.findViewById(R.id.tv_main_me));
        TestEnv.settle();
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Clicks one row and pops the next started intent, returning its MeActivity.EXTRA_FLAG, or -1
     * when the intent carries none. Each call pops one intent, so clicks and reads must stay
     * paired one to one.
     */
    private static int openedFlag(MainActivity main, int row) {
        TestEnv.click(main.findViewById(row));
        return shadowOf(main).getNextStartedActivity().getIntExtra(MeActivity.EXTRA_FLAG, -1);
    }

    @Test
    public void loggedOutPromptsLoginAndLoggedInShowsUserInfoAndOpensEachRow() {
        TestEnv.server();
        UserState.reset();
        MainActivity main = meTab();
        assertEquals("点击登录", text(main, R.id.tv_me_name));
        assertEquals(View.GONE, main.findViewById(R.id.tv_me_phone).getVisibility());
        // While logged out, the coin-record row does not open its own page; it opens the login
        // chooser instead.
        assertEquals(MeActivity.SELECT_LOGIN, openedFlag(main, R.id.tv_me_e_coin_check_record));

        TestEnv.login();
        TestEnv.coins(30);
        String mobile = UserState.mobile;
        main = meTab();
        assertEquals(UserState.nickname, text(main, R.id.tv_me_name));
        // An 11-digit mobile keeps its first three and last two digits, so 13900001234 must read
        // 139******34.
        assertEquals(mobile.substring(0, 3) + "******" + mobile.substring(9), text(main, R.id.tv_me_phone));
        assertEquals("0", text(main, R.id.tv_me_gift_count));
        assertEquals("30", text(main, R.id.tv_me_e_coin));
        // After coins(30) the E count reads 30 and the JQ count reads 70.0; the JQ count is shown
        // with one decimal place.
        assertEquals("70.0", text(main, R.id.tv_me_jq_coin));

        assertEquals(MeActivity.MODIFY_INFO, openedFlag(main, R.id.iv_me_photo));
        assertEquals(MeActivity.E_COIN_RECORD, openedFlag(main, R.id.tv_me_e_coin_check_record));
        assertEquals(MeActivity.SHIPPING_ADDRESS, openedFlag(main, R.id.rl_me_shipping));
        assertEquals(MeActivity.HELP, openedFlag(main, R.id.rl_me_help));
        assertEquals(MeActivity.SETTING, openedFlag(main, R.id.rl_me_setting));
        TestEnv.click(main.findViewById(R.id.tv_me_check_gift));
        assertEquals(CommonActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exchangeLogsInAgainWithTheRefreshTokenAndShowsNewCoins() {
        TestEnv.login();
        TestEnv.coins(30);
        String refreshToken = AccountPrefs.getInstance().getRefreshToken();
        MainActivity main = meTab();
        TestEnv.click(main.findViewById(R.id.tv_me_exchange_jq_coin));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_exchange_num)).setText("20");
        TestEnv.click(dialog.findViewById(R.id.btn_exchange));
        // Exchanging 20 moves coins from JQ to E: 30 becomes 50 and 70.0 becomes 50.0. The wait is
        // needed because the new counts arrive asynchronously.
        TestEnv.waitFor(() -> "50".equals(text(main, R.id.tv_me_e_coin)));
        assertEquals("50.0", text(main, R.id.tv_me_jq_coin));
        // The refresh token stored before the exchange must have been replaced; this is how the
        // test sees that the exchange logged in again.
        assertNotEquals(refreshToken, AccountPrefs.getInstance().getRefreshToken());
    }
}
