package com.belvenor.box.info.gamecommunity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.api.ColumnApi;
import com.belvenor.box.info.InfoActivity;
import com.belvenor.box.js.WebViewInterface;
import com.belvenor.box.main.MainActivity;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ApiClient;

import io.github.yedaxia.richeditor.RichTextEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicPageTest {

    @Test
    public void ownerRepliesToTheTopicThenDeletesIt() throws Exception {
        TestEnv.login();
        String token = AccountPrefs.getInstance().getToken();
        ColumnApi api = ApiClient.getInstance().getBoxApi();
        final String topicId = api.postTopic("2", token, 21, "新人求组队", "<p>每晚八点在线</p>").blockingFirst().getData().getId() + "";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InfoActivity.start(main, "https://community.example/box-h5/forum_article.html?id=" + topicId);
        final InfoActivity page = Robolectric.buildActivity(InfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(TestEnv.screenText(page).startsWith("帖子详情\n"));
        Field field = page.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getClass().getDeclaredField("jsInterface");
        field.setAccessible(true);
        WebViewInterface h5 = (WebViewInterface) field.get(page.getSupportFragmentManager().findFragmentById(R.id.frameLayout));

        // the page's reply button
        h5.showForumReplyEditor(topicId);
        EditText input = ((RichTextEditor) page.findViewById(R.id.edt_topic_reply_content)).getCurrentFocusEdit();
        input.setText("我也来");
        page.findViewById(R.id.tv_topic_reply_publish).performClick();
        TestEnv.waitFor(() -> "回复成功".equals(TestEnv.toastText()));
        Intent replyPage = TestEnv.nextStarted(page);
        assertTrue(replyPage.getStringExtra("url").contains("forum_reply.html?id="));
        assertEquals(1, ApiClient.getInstance().getShopApi().getMyCommunityCount(token).blockingFirst().getData().getForum_reply_count());
        assertEquals(null, page.findViewById(R.id.edt_topic_reply_content));

        // the page's menu: delete, confirmed
        h5.onForumTopicMenu("{\"id\":" + topicId + ",\"isTopicOwner\":true}");
        page.findViewById(R.id.ll_topic_menu_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestEnv.waitFor(page::isFinishing);
        assertEquals("删除成功", TestEnv.toastText());
        assertEquals(404, api.getTopicDetail(topicId, token).blockingFirst().getCode());
    }
}
