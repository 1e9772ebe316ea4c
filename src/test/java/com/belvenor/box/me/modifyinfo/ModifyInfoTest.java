/*
 * Tests MeActivity's profile page: changing the nickname from the Me tab, and uploading an avatar
 * picked from a content chooser. The nickname test rebuilds the Me tab through a pause and resume
 * to see the saved name. The avatar test answers the picker with a PNG from TestEnv, then checks
 * the URL stored in UserState, the URL the server reports and the bytes served at that URL.
 */
package com.belvenor.box.me.modifyinfo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.config.UserState;
import com.belvenor.box.main.MainActivity;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestEnv.NumericHostsOnly.class)
public class ModifyInfoTest {

    @Test
    public void nicknameChangedFromTheMeTabIsShownThere() {
        TestEnv.login();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tv_main_me).performClick();
        TestEnv.settle();
        main.findViewById(R.id.iv_me_photo).performClick();
        MeActivity me = Robolectric.buildActivity(MeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        ((EditText) me.findViewById(R.id.edt_me_modify_info_name)).setText("  ");
        me.findViewById(R.id.btn_me_modify_info_name_submit).performClick();
        // A name made only of spaces counts as empty and is refused before any request.
        assertEquals(me.getString(R.string.input_can_not_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) me.findViewById(R.id.edt_me_modify_info_name)).setText("星际旅人");
        TestEnv.settle();
        me.findViewById(R.id.btn_me_modify_info_name_submit).performClick();
        TestEnv.waitFor(() -> me.getString(R.string.modify_success).equals(ShadowToast.getTextOfLatestToast()));
        me.finish();
        // The profile page is finished and the home activity paused and resumed, so the Me tab
        // redraws with the new name.
        controller.pause().resume();
        assertEquals("星际旅人", ((TextView) main.findViewById(R.id.tv_me_name)).getText().toString());
    }

    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        TestEnv.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MeActivity.startForResult(main, MeActivity.MODIFY_INFO);
        MeActivity me = Robolectric.buildActivity(MeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        me.findViewById(R.id.iv_me_modify_photo).performClick();
        Intent pick = shadowOf(me).getNextStartedActivity();
        // The avatar click must ask for content with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker's answer carries one PNG URI as the intent's data; the upload starts from
        // this result with no further click.
        shadowOf(me).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(TestEnv.png(me, "avatar.png")));

        TestEnv.waitFor(() -> me.getString(R.string.modify_success).equals(ShadowToast.getTextOfLatestToast()));
        // The saved URL keeps the picked file's name as its last path segment.
        assertTrue(UserState.iconUrl, UserState.iconUrl.endsWith("/avatar.png"));
        String saved = ApiClient.getInstance().getShopApi().getUserInfo(AccountPrefs.getInstance().getToken())
                .blockingFirst().getData().getIcon_url();
        assertEquals(UserState.iconUrl, saved);
        InputStream in = new URL(saved).openStream();
        // The buffer is one byte longer than TestEnv.PNG, so a response with extra bytes gives a
        // longer read and fails the comparison.
        byte[] got = new byte[TestEnv.PNG.length + 1];
        int n = in.read(got);
        in.close();
        // Only the n bytes actually read are compared with the PNG.
        assertTrue(Arrays.equals(TestEnv.PNG, Arrays.copyOf(got, n)));
    }
}
