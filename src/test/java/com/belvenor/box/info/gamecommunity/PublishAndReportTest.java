/*
 * Drives the community publish and report screens under Robolectric, then checks the outcome
 * against the server through the same ApiClient the app uses. Each test logs in, builds
 * MainActivity, and follows each started Intent into a newly built InfoActivity, so screens run in
 * the order a user would reach them. Both tests first press submit with a required choice missing
 * and expect a refusal toast. They then fill the form, wait for the page to finish, and check both
 * the success toast and what the server now holds.
 */
package com.belvenor.box.info.gamecommunity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.bean.ResultTopicDetail;
import com.belvenor.box.info.InfoActivity;
import com.belvenor.box.main.MainActivity;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ApiClient;

import io.github.yedaxia.richeditor.RichTextEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishAndReportTest {

    @Test
    public void postsATopicFromTheCommunityPage() {
        TestEnv.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InfoActivity community = GameCommunityTest.openCommunity(main, "2", "夏日赛季限定跑车实测");
        TestEnv.click(community.findViewById(R.id.iv_game_community_edit));
        // The edit icon only starts an Intent; the publish screen exists only once the test builds
        // an activity from that Intent.
        final InfoActivity publish = Robolectric.buildActivity(InfoActivity.class, TestEnv.nextStarted(community)).setup().get();
        assertTrue(TestEnv.screenText(publish).contains("车友会\n"));

        TestEnv.click(publish.findViewById(R.id.tv_topic_publish));
        // Submitting with no tag chosen must be refused with a toast before anything is sent.
        assertEquals("请选择标签", TestEnv.toastText());
        ((RecyclerView) publish.findViewById(R.id.rv_topic_publish_tag)).getChildAt(0).performClick();
        ((EditText) publish.findViewById(R.id.edt_topic_publish_title)).setText("护盾怎么升级");
        ((RichTextEditor) publish.findViewById(R.id.edt_topic_publish_content)).getCurrentFocusEdit().setText("升到十级要多少材料？");
        TestEnv.click(publish.findViewById(R.id.tv_topic_publish));
        // Publishing is asynchronous, and the page finishes after it succeeds. Waiting for that
        // means the toast and the next Intent come from a completed publish.
        TestEnv.waitFor(publish::isFinishing);
        assertEquals("发帖成功", TestEnv.toastText());
        Intent topicPage = TestEnv.nextStarted(publish);
        // The regex keeps only the digits after "id=". For example, a url ending
        // "forum_article.html?id=57" yields "57", which is the id passed to getTopicDetail.
        String id = topicPage.getStringExtra("url").replaceAll(".*id=(\\d+).*", "$1");
        ResultTopicDetail.DataBean topic = ApiClient.getInstance().getBoxApi().getTopicDetail(id, AccountPrefs.getInstance().getToken()).blockingFirst().getData();
        assertEquals("护盾怎么升级", topic.getTopic().getTitle());
        // Only the first tag row was clicked, so it must be the row that carries forum label 21 on
        // the test server.
        assertEquals(21, topic.getTopic().getForum_label_id());
        assertTrue(topic.getTopic().getContent().contains("升到十级要多少材料？"));
    }

    @Test
    public void reportsATopicWithAReason() {
        TestEnv.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InfoActivity.startWithId(main, 1, 102);
        final InfoActivity page = Robolectric.buildActivity(InfoActivity.class, TestEnv.nextStarted(main)).setup().get();
        final RecyclerView reasons = page.findViewById(R.id.rv_topic_report_reason);
        // The reason list fills asynchronously. Waiting for all four rows keeps getChildAt(3)
        // below from returning null.
        TestEnv.waitFor(() -> reasons.getChildCount() == 4);
        assertTrue(TestEnv.screenText(page).contains("广告或垃圾信息\n色情低俗\n人身攻击\n标题党\n"));

        TestEnv.click(page.findViewById(R.id.bt_topic_report_submit));
        assertEquals("请选择举报类型", TestEnv.toastText());
        // Child 3 is the fourth reason in the text checked above, so this picks the last one
        // listed.
        reasons.getChildAt(3).performClick();
        ((EditText) page.findViewById(R.id.edt_topic_report_content)).setText("标题与内容无关");
        TestEnv.click(page.findViewById(R.id.bt_topic_report_submit));
        TestEnv.waitFor(page::isFinishing);
        assertEquals("举报成功", TestEnv.toastText());
        // the server holds the report: a second one is refused
        assertEquals("您已经举报过了", ApiClient.getInstance().getBoxApi()
                .report(AccountPrefs.getInstance().getToken(), 1, 4, 102, "").blockingFirst().getMessage());
    }
}
