/*
 * Hosts CoinFragment alone in a bare AppCompatActivity and checks that the logged-in user's coin
 * tasks are listed with their rewards and states, then that the get-record tab lists coin history.
 */
package com.belvenor.box.me.coin;

import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoinTest {

    @Test
    public void tasksShowAndGetRecordsOpen() {
        TestEnv.login();
        TestEnv.coins(3);
        final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        // The container gets the id me_info_fl so the fragment transaction below has a view to add
        // CoinFragment into.
        container.setId(R.id.me_info_fl);
        host.setContentView(container);
        host.getSupportFragmentManager().beginTransaction().add(R.id.me_info_fl, new CoinFragment()).commitNow();
        // The screen text must match exactly: the two record tabs and the bind link, then one
        // completed task and one open task, each with its reward.
        TestEnv.waitFor(() -> TestEnv.screenText(host).equals("获得记录\n使用记录\n绑定JQ账号\n+100 E币\n已完成\n分享游戏\n+10 E币\n去完成\n"));

        TestEnv.click(host.findViewById(R.id.me_fragment_get_record_tv));
        // After switching to the get records, the list must begin with a JQ exchange entry and end
        // with a +3 entry.
        TestEnv.waitFor(() -> TestEnv.screenText(host).startsWith("JQ币兑换\n") && TestEnv.screenText(host).endsWith("\n+3\n"));
    }
}
