/*
 * Tests the help pages reached from the Me tab: the customer-service link, the feedback form with
 * picked pictures, and the form's input checks. openHelp walks from MainActivity's Me tab to the
 * help row and builds the MeActivity from the started intent. Later pages are built the same way
 * from each activity's next started intent, and picked pictures are returned with receiveResult as
 * if a picker had answered.
 */
package com.belvenor.box.me.help;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.config.UserState;
import com.belvenor.box.main.MainActivity;
import com.belvenor.box.me.MeActivity;
import com.qiyukf.unicorn.api.ServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test here runs with the NumericHostsOnly shadow from TestEnv.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestEnv.NumericHostsOnly.class)
public class HelpTest {

    @Test
    public void customerServiceOpensWithTheUsersNicknameAndMobile() {
        TestEnv.login();
        MeActivity help = openHelp();
        TestEnv.click(help.findViewById(R.id.ll_customer));
        Intent service = shadowOf(help).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), service.getComponent().getClassName());
        String screen = TestEnv.screenText(Robolectric.buildActivity(ServiceActivity.class, service).setup().get());
        assertTrue(screen, screen.startsWith("在线客服"));
        // The service screen must carry the user's identity after the prefix, as nickname and
        // mobile joined by an underscore.
        assertTrue(screen, screen.contains("小蓝盒:" + UserState.nickname + "_" + UserState.mobile));
    }

    @Test
    public void feedbackWithTwoPicturesIsSubmitted() throws IOException {
        TestEnv.login();
        // The grant happens before the form is opened, so the form already holds both permissions
        // when the picture tile is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MeActivity help = openHelp();
        TestEnv.click(help.findViewById(R.id.ll_feedback));
        MeActivity form = Robolectric.buildActivity(MeActivity.class, shadowOf(help).getNextStartedActivity()).setup().get();
        // Choosing question type 2 satisfies the type check, and the 13-character text passes the
        // ten-character minimum.
        TestEnv.click(form.findViewById(R.id.ll_question2));
        ((EditText) form.findViewById(R.id.edt_feedback)).setText("下载到一半会暂停，请看截图");

        RecyclerView grid = form.findViewById(R.id.rv_feedback_picture);
        // Position 0 of the grid opens the picker; its intent is read back so the test can answer
        // it.
        TestEnv.click(grid.findViewHolderForAdapterPosition(0).itemView);
        Intent pick = shadowOf(form).getNextStartedActivity();
        Intent picked = new Intent();
        // Two images come back as ClipData items rather than one data URI: the first builds the
        // clip and the second is added to it.
        picked.setClipData(ClipData.newRawUri("", TestEnv.png(form, "shot1.png")));
        picked.getClipData().addItem(new ClipData.Item(TestEnv.png(form, "shot2.png")));
        // receiveResult feeds the picked result back with RESULT_OK, as a picker would.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, picked);
        TestEnv.settle();
        // The counter reads picked over limit, two of four, and the grid then holds three items.
        assertEquals("2/4", ((TextView) form.findViewById(R.id.tv_pic_num)).getText().toString());
        assertEquals(3, grid.getAdapter().getItemCount());

        TestEnv.click(form.findViewById(R.id.tv_feedback_submit));
        // Submitting is asynchronous; the wait ends when the success dialog is the latest dialog
        // shown.
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("提交成功，感谢您的反馈", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing OK on that dialog closes the form.
        TestEnv.waitFor(form::isFinishing);
    }

    @Test
    public void feedbackNeedsATypeAndTenCharacters() {
        TestEnv.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the feedback form directly with startForResult instead of through the help page;
        // this test grants no permissions.
        MeActivity.startForResult(main, MeActivity.FEEDBACK);
        MeActivity form = Robolectric.buildActivity(MeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.edt_feedback)).setText("下载到一半会暂停，请看截图");
        TestEnv.click(form.findViewById(R.id.tv_feedback_submit));
        // The text is long enough but no type is chosen, so the type message is the one shown.
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        TestEnv.click(form.findViewById(R.id.ll_question1));
        ((EditText) form.findViewById(R.id.edt_feedback)).setText("下载很慢");
        TestEnv.click(form.findViewById(R.id.tv_feedback_submit));
        assertEquals("反馈内容不能少于10个字", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Does not log in; every caller calls TestEnv.login() first. Returns the help MeActivity built
     * from the intent the help row started.
     */
    private static MeActivity openHelp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_me).performClick();
        TestEnv.settle();
        main.findViewById(R.id.rl_me_help).performClick();
        return Robolectric.buildActivity(MeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }
}
