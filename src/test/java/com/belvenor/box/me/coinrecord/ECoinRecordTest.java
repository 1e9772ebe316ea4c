/*
 * Creates seven E-coin changes through the API, opens the coin-record page from the Me tab, and
 * checks that the RecyclerView shows them newest first and loads the rest as it is scrolled. The
 * record MeActivity is built from the intent the Me tab started, so it gets the same flag a real
 * click would give it.
 */
package com.belvenor.box.me.coinrecord;

import android.support.v7.widget.RecyclerView;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.main.MainActivity;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ECoinRecordTest {

    @Test
    public void coinChangesAreListedNewestFirstAcrossPages() {
        TestEnv.login();
        TestEnv.coins(1);
        // Exchanges of 2 through 7, plus the first change of 1, make seven records, the newest
        // being +7.
        for (int amount = 2; amount <= 7; amount++) {
            ApiClient.getInstance().getShopApi().exchangeJqCoin(AccountPrefs.getInstance().getToken(), amount).blockingFirst();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_me).performClick();
        TestEnv.settle();
        main.findViewById(R.id.tv_me_e_coin_check_record).performClick();
        MeActivity records = Robolectric.buildActivity(MeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        TestEnv.waitFor(() -> TestEnv.screenText(records).startsWith("E币记录\nJQ币兑换\n"));
        assertTrue(TestEnv.screenText(records).contains("\n+7\nJQ币兑换\n"));
        RecyclerView list = records.findViewById(R.id.rv_me_fragment_record);
        // Scrolling toward the end lets the list load further items; the wait holds until all
        // seven are in the adapter.
        list.scrollToPosition(5);
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 7);
        list.scrollToPosition(6);
        // The oldest change, +1, must be the last text on screen once the final row is shown.
        TestEnv.waitFor(() -> TestEnv.screenText(records).endsWith("\n+1\n"));
    }
}
