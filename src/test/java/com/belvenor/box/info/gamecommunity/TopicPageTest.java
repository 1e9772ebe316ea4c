/*
 * Tests the topic page's owner actions: replying with a picture through the page's JavaScript
 * bridge, then deleting the topic from its menu. The topic is created directly through the API and
 * opened by url. The page fragment's private jsInterface field is then read by reflection, so the
 * test can call the same bridge methods the web page would. After publishing, read fetches the
 * server's topic page and the uploaded image, so the stored reply and its bytes can be compared
 * with what was sent. Every test in the class runs with the NumericHostsOnly shadow.
 */
package com.belvenor.box.info.gamecommunity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestEnv.NumericHostsOnly.class)
public class TopicPageTest {

    @Test
    public void ownerRepliesToTheTopicThenDeletesIt() throws Exception {
        TestEnv.login();
        String token = AccountPrefs.getInstance().getToken();
        ColumnApi api = ApiClient.getInstance().getBoxApi();
        // postTopic returns the new id as a number. Appending "" turns it into the String that the
        // url and the later API calls take.
        final String topicId = api.postTopic("2", token, 21, "新人求组队", "<p>每晚八点在线</p>").blockingFirst().getData().getId() + "";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InfoActivity.start(main, "https://community.example/box-h5/forum_article.html?id=" + topicId);
        final InfoActivity page = Robolectric.buildActivity(InfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(TestEnv.screenText(page).startsWith("帖子详情\n"));
        // The bridge object is held in a private field of the fragment in frameLayout, so
        // reflection with setAccessible is the only way to reach it.
        Field field = page.getSupportFragmentManager().findFragmentById(R.id.frameLayout).getClass().getDeclaredField("jsInterface");
        field.setAccessible(true);
        WebViewInterface h5 = (WebViewInterface) field.get(page.getSupportFragmentManager().findFragmentById(R.id.frameLayout));

        // the page's reply button: text and a picked picture
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // This is the call the page's reply button makes. It opens the reply editor inside the
        // page for this topic, which is why edt_topic_reply_content can be found next.
        h5.showForumReplyEditor(topicId);
        final RichTextEditor editor = page.findViewById(R.id.edt_topic_reply_content);
        editor.getCurrentFocusEdit().setText("我也来");
        page.findViewById(R.id.iv_topic_reply_add_image).performClick();
        // Idling the main looper lets delayed main-thread work run, so the image picker's Intent
        // has been started before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Answers the picker with RESULT_OK and a PNG uri, as if the user had chosen that picture.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(TestEnv.png(page, "reply.png")));
        // The reply is published only after the upload reports success; otherwise the reply would
        // go out without its picture.
        TestEnv.waitFor(() -> editor.getUploadStatus() == RichTextEditor.UPLOAD_STATUS_SUCCESS);
        page.findViewById(R.id.tv_topic_reply_publish).performClick();
        TestEnv.waitFor(() -> "回复成功".equals(TestEnv.toastText()));
        // the server's topic page holds the reply with the uploaded picture
        String html = read(new URL(TestEnv.server().baseUrl().replace("/api/", "/h5/forum_article.html?id=" + topicId)));
        // In dotall mode the regex needs a div with a numeric reply id, the text after a
        // full-width colon, and then an img whose src ends in reply.png. The html is passed as the
        // message so a failure shows the page.
        assertTrue(html, html.matches("(?s).*<div id=\"reply-\\d+\">.*：我也来<img src=\"http[^\"]*reply\\.png\"/></div>.*"));
        // The second regex takes the first img src from the page. Both sides decode as ISO-8859-1,
        // which maps each byte to one char, so the strings compare equal only if the bytes match.
        assertEquals(new String(TestEnv.PNG, "ISO-8859-1"), read(new URL(html.replaceAll("(?s).*<img src=\"([^\"]*)\".*", "$1"))));
        // A successful reply also opens the reply page, whose url carries forum_reply.html.
        Intent replyPage = TestEnv.nextStarted(page);
        assertTrue(replyPage.getStringExtra("url").contains("forum_reply.html?id="));
        // The account's reply count is 1, so exactly this one reply is counted for the user.
        assertEquals(1, ApiClient.getInstance().getShopApi().getMyCommunityCount(token).blockingFirst().getData().getForum_reply_count());
        // After publishing, the editor is removed from the page.
        assertEquals(null, page.findViewById(R.id.edt_topic_reply_content));

        // the page's menu: delete, confirmed
        h5.onForumTopicMenu("{\"id\":" + topicId + ",\"isTopicOwner\":true}");
        // With isTopicOwner true, the menu that onForumTopicMenu opens offers delete.
        page.findViewById(R.id.ll_topic_menu_delete).performClick();
        // Deletion goes through a confirm dialog; only its positive button sends the request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestEnv.waitFor(page::isFinishing);
        assertEquals("删除成功", TestEnv.toastText());
        // Once the topic is deleted, the detail call answers with code 404 rather than failing the
        // stream.
        assertEquals(404, api.getTopicDetail(topicId, token).blockingFirst().getCode());
    }

    /**
     * Reads the whole stream byte by byte into memory. Paths ending in .png are decoded as
     * ISO-8859-1 so each byte survives as one char; anything else is decoded as UTF-8, which keeps
     * the Chinese text intact.
     */
    private static String read(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                out.write(b);
            }
            return out.toString(url.getPath().endsWith(".png") ? "ISO-8859-1" : "UTF-8");
        }
    }
}
