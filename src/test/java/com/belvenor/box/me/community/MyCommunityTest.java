/*
 * Exercises MyCommunityFragment, added to a bare BaseActivity, against data created through the
 * column API: one posted topic, one reply and one favorite. It checks the three counters and the
 * list rows, then deletes the reply through its menu and confirm dialog. Finally it removes the
 * favorite on the server and checks that a pause and resume shows the empty collection tip.
 */
package com.belvenor.box.me.community;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.api.ColumnApi;
import com.belvenor.box.base.BaseActivity;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyCommunityTest {

    @Test
    public void countsMyTopicsRepliesAndCollectionsAndDeletesAReply() {
        TestEnv.login();
        String token = AccountPrefs.getInstance().getToken();
        ColumnApi api = ApiClient.getInstance().getBoxApi();
        // Topic and reply bodies are sent as HTML paragraphs; the rows are expected to show them
        // without the tags.
        api.postTopic("2", token, 21, "周末车友聚会", "<p>周六晚上八点</p>").blockingFirst();
        api.replyTopic("201", token, "<p>同求</p>").blockingFirst();
        api.favoriteTopic("101", token).blockingFirst();
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        final BaseActivity page = controller.get();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyCommunityFragment.newInstance(0)).commitNow();
        // Each count reads as a label, then a number, one per line: one topic, one reply, one
        // favorite.
        TestEnv.waitFor(() -> TestEnv.screenText(page).contains("主题\n1\n回复\n1\n收藏\n1\n"));
        final RecyclerView replies = page.findViewById(R.id.rv_my_reply);
        TestEnv.waitFor(() -> replies.getChildCount() == 1 && TestEnv.screenText(page).contains("新手开荒指南"));
        String text = TestEnv.screenText(page);
        assertTrue(text, text.contains("周末车友聚会\n周六晚上八点\n"));
        // A reply row shows the reply text followed by the title of the topic it answers.
        assertTrue(text, text.contains("同求\n夏日赛季限定跑车实测\n"));

        replies.getChildAt(0).findViewById(R.id.iv_my_reply_more).performClick();
        page.findViewById(R.id.ll_topic_menu_delete).performClick();
        // The delete runs only after the positive button of the confirm dialog is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the reply count drops to 0; the topic and favorite counts stay at 1.
        TestEnv.waitFor(() -> TestEnv.screenText(page).contains("主题\n1\n回复\n0\n收藏\n1\n"));
        assertEquals("删除成功", TestEnv.toastText());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_my_reply_empty).getVisibility());

        // the last favorite removed elsewhere: coming back shows just the empty tip
        final RecyclerView collections = page.findViewById(R.id.rv_my_collection);
        // Before the favorite is removed, the collection list holds exactly one row.
        assertEquals(1, collections.getChildCount());
        api.favoriteTopic("101", token).blockingFirst();
        // Pausing and resuming the activity is what makes the fragment reload; the test relies on
        // the reload happening on resume, with no manual refresh.
        controller.pause().resume();
        TestEnv.waitFor(() -> page.findViewById(R.id.tv_my_collection_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, collections.getChildCount());
    }
}
