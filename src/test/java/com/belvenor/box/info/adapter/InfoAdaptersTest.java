/*
 * Binds three info adapters to a RecyclerView, each fed rows parsed from JSON, and checks what
 * each row's button says and whether it is enabled or shown. Each test covers one adapter, with
 * one JSON row per case, so the expected arrays line up with adapter positions. The show helper
 * makes the list tall enough that every row is laid out, so getChildAt(i) is the row at position
 * i.
 */
package com.belvenor.box.info.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.bean.ResultGameOverview;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InfoAdaptersTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh activity whose
     * content show replaces.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private static List<ResultGameOverview.DataBean> rows(String json) {
        // The TypeToken keeps the generic list type; Gson parses strings leniently, which lets the
        // tests use unquoted names and single quotes.
        return new Gson().fromJson(json, new TypeToken<List<ResultGameOverview.DataBean>>() {}.getType());
    }

    private RecyclerView show(BaseQuickAdapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // A height of 5000 pixels keeps every row on screen; rows outside the visible area would
        // not be children and getChildAt would miss them.
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5000));
        adapter.bindToRecyclerView(list);
        TestEnv.settle();
        return list;
    }

    @Test
    public void giftTakenOnceIsGreyedOutOthersShowTheirPrice() {
        // Row a has a fetch log with a limit of 1, so it shows as taken and is disabled. Row b has
        // a fetch log but a limit of 3, so it still shows its price of 10. Row c has no cost and
        // shows the plain fetch label.
        RecyclerView list = show(new InfoNewGiftAdapter(rows("[{name:'a',cost_coin:10,fetch_log:{},user_total_fetch_count_limit:1,item_type:1,item_sub_type:1},"
                + "{name:'b',cost_coin:10,fetch_log:{},user_total_fetch_count_limit:3},{name:'c',item_type:2}]")));
        String[] texts = {"已领取", "10E币", "领取"};
        for (int i = 0; i < 3; i++) {
            View button = list.getChildAt(i).findViewById(R.id.tv_info_new_gift_value);
            assertEquals(texts[i], TestEnv.screenText(button).trim());
            // Only row 0 is disabled: i > 0 is false just for the taken gift.
            assertEquals(i > 0, button.isEnabled());
        }
    }

    @Test
    public void downloadButtonFollowsTheRowStateAndAnInstalledAppOpens() {
        // Four states map to the labels below: no state means download, state 4 with process 30
        // shows "30%", state 1 means install, and state -1 on this test app's own package means
        // open, because that package is installed.
        List<ResultGameOverview.DataBean> data = rows("[{android_pkgname:'x.a'},{state:4,process:30,android_pkgname:'x.b'},"
                + "{state:1,android_pkgname:'x.c'},{state:-1,android_pkgname:'" + activity.getPackageName() + "'}]");
        RecyclerView list = show(new InfoTodayRecommendAdapter(data, activity));
        String[] texts = {"下载", "30%", "安装", "打开"};
        for (int i = 0; i < 4; i++) {
            assertEquals(texts[i], TestEnv.screenText(list.getChildAt(i).findViewById(R.id.btn_info_today_recommend_download)).trim());
        }
        // Binding rewrites the installed row's state from -1 to -2 in the data list itself.
        assertEquals(-2, data.get(3).getState());
    }

    @Test
    public void playOnlineRowOffersOnlyTheEntriesWithAnAddress() {
        // Row a has only a web address and is exclusive; row b has only an Android address, so
        // each row shows just its own button.
        RecyclerView list = show(new InfoPlayOnlineItemAdapter(rows("[{name:'a',h5_url:'http://h/a',is_exclusive:true},{name:'b',android_url:'http://h/b.apk'}]")));
        View first = list.getChildAt(0), last = list.getChildAt(1);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_info_play_online_online).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.tv_info_play_online_android).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_info_play_online_exclusive).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.tv_info_play_online_online).getVisibility());
        assertEquals(View.VISIBLE, last.findViewById(R.id.tv_info_play_online_android).getVisibility());
        // isShown also checks ancestors; the divider is hidden on the last row and shown on the
        // first.
        assertFalse(last.findViewById(R.id.v_info_play_online_line).isShown());
        assertTrue(first.findViewById(R.id.v_info_play_online_line).isShown());
    }
}
