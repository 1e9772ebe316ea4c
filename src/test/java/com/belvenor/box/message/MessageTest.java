package com.belvenor.box.message;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.message.reply.MessageReplyFragment;
import com.belvenor.box.message.system.MessageSystemFragment;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void repliesShowAndOpeningOneMarksItRead() {
        TestEnv.server();
        final ApiClient api = ApiClient.getInstance();
        final String token = api.getShopApi().loginByPassword("13800000000", Md5Util.md5("123456")).blockingFirst().getData().getToken();
        AccountPrefs.getInstance().setToken(token);

        final AppCompatActivity replies = host(MessageReplyFragment.newInstance());
        TestEnv.waitFor(() -> TestEnv.screenText(replies).equals("星际旅人  回复了你的帖子\n2024-05-22\n新版本的副本太难了\n"
                + "剑客阿飞  回复了你的帖子\n2024-05-21\n同求攻略，一起组队吧\n"));
        RecyclerView list = replies.findViewById(R.id.rv_message_reply);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("https://messages.example/box-h5/forum_reply.html?id=12", shadowOf(replies).getNextStartedActivity().getStringExtra("url"));
        TestEnv.waitFor(() -> !api.getShopApi().getMessages(token, 1, 0).blockingFirst().getData().get(0).getRead_at().isEmpty());

        final AppCompatActivity system = host(MessageSystemFragment.newInstance());
        TestEnv.waitFor(() -> TestEnv.screenText(system).startsWith("系统公告\n2024-05-23\n盒子将于今晚维护两小时\n礼包发放通知\n"));
    }

    @Test
    public void userWithoutMessagesSeesEmptyHint() {
        TestEnv.login();
        final AppCompatActivity system = host(MessageSystemFragment.newInstance());
        TestEnv.waitFor(() -> TestEnv.screenText(system).equals("暂无消息\n"));
    }

    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }
}
