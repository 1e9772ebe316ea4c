/*
 * Tests MeActivity's settings pages: the account header, cache clearing, logout, the About page,
 * and the change-password form with its checks. Each page is built from the intent its parent
 * started, so the tests go from MainActivity to settings to the sub-page. openPasswordForm logs in
 * first, and fill rewrites all three password fields before pressing submit. Effects on the server
 * are checked by logging in through the shop API directly.
 */
package com.belvenor.box.me.setting;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.config.UserState;
import com.belvenor.box.main.MainActivity;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void settingsShowTheAccountClearTheCacheAndLogOut() throws Exception {
        TestEnv.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "cached.bin"));
        // 3072 bytes of cache make the size show in kilobytes, 3 KB, before clearing.
        out.write(new byte[3072]);
        out.close();
        main.findViewById(R.id.tv_main_me).performClick();
        TestEnv.settle();
        main.findViewById(R.id.rl_me_setting).performClick();
        MeActivity settings = Robolectric.buildActivity(MeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        String screen = TestEnv.screenText(settings);
        // The header shows the nickname over the masked mobile, beginning with its first three
        // digits and then six asterisks.
        assertTrue(screen, screen.contains(UserState.nickname + "\n" + UserState.mobile.substring(0, 3) + "******"));
        // The size label is the second child of the clear-cache row.
        TextView cacheSize = (TextView) ((RelativeLayout) settings.findViewById(R.id.rl_me_setting_clear_cache)).getChildAt(1);
        assertTrue(cacheSize.getText().toString(), cacheSize.getText().toString().endsWith("KB"));
        settings.findViewById(R.id.rl_me_setting_clear_cache).performClick();
        // Clearing is synchronous: the label reads 0.0Byte straight after the click.
        assertEquals("0.0Byte", cacheSize.getText().toString());

        TestEnv.settle();
        // Logging out finishes the settings page, marks the user logged out and clears the stored
        // token.
        settings.findViewById(R.id.rl_me_account_management_esc).performClick();
        assertTrue(settings.isFinishing());
        assertFalse(UserState.loggedIn);
        assertEquals("", AccountPrefs.getInstance().getToken());
    }

    @Test
    public void aboutOpensFromSettings() {
        TestEnv.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MeActivity.startForResult(main, MeActivity.SETTING);
        MeActivity settings = Robolectric.buildActivity(MeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.rl_me_setting_about).performClick();
        MeActivity about = Robolectric.buildActivity(MeActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // The About page shows exactly its title and one line of text.
        assertEquals("关于我们\n游戏盒子\n", TestEnv.screenText(about));
    }

    @Test
    public void passwordChangedFromSettingsEndsTheSession() {
        MeActivity form = openPasswordForm();
        String mobile = UserState.mobile;
        fill(form, "123456", "654321", "654321");
        TestEnv.waitFor(() -> form.isFinishing());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Changing the password closes the form with result code 1004 and ends the session, so the
        // refresh token is cleared too.
        assertEquals(1004, shadowOf(form).getResultCode());
        assertFalse(UserState.loggedIn);
        assertEquals("", AccountPrefs.getInstance().getRefreshToken());
        // The server now accepts the new password and answers with code 0.
        assertEquals(0, ApiClient.getInstance().getShopApi().loginByPassword(mobile, Md5Util.md5("654321"))
                .blockingFirst().getCode());
    }

    @Test
    public void passwordFormRefusesBadInput() {
        MeActivity form = openPasswordForm();
        String mobile = UserState.mobile;
        // Each of the first four refusals is asserted straight after its click without waiting, so
        // its toast is already shown when the click returns.
        fill(form, "123456", "", "");
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        // Five characters fall below the six-to-twenty range.
        fill(form, "123456", "12345", "12345");
        assertEquals("密码长度为6-20位", ShadowToast.getTextOfLatestToast());
        // A new password equal to the old one is refused.
        fill(form, "123456", "123456", "123456");
        assertEquals("新密码不能与原密码相同", ShadowToast.getTextOfLatestToast());
        // The new and repeated passwords differ by one digit.
        fill(form, "123456", "654321", "654322");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Only the wrong old password is detected by the server, so its message needs a wait; the
        // form stays open and the user stays logged in.
        fill(form, "000000", "654321", "654321");
        TestEnv.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertTrue(UserState.loggedIn);
        // The old password still works on the server, so none of the attempts changed it.
        assertEquals(0, ApiClient.getInstance().getShopApi().loginByPassword(mobile, Md5Util.md5("123456"))
                .blockingFirst().getCode());
    }

    /**
     * Logs in, opens settings with startForResult, then builds the password form from the intent
     * the modify-password row started.
     */
    private static MeActivity openPasswordForm() {
        TestEnv.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MeActivity.startForResult(main, MeActivity.SETTING);
        MeActivity settings = Robolectric.buildActivity(MeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.rl_me_account_management_modify_password).performClick();
        return Robolectric.buildActivity(MeActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    /**
     * Each call overwrites all three fields, so no value carries over from an earlier attempt;
     * TestEnv.settle() runs before the submit click.
     */
    private static void fill(MeActivity form, String old, String password, String repeat) {
        ((EditText) form.findViewById(R.id.edt_me_account_management_modify_password_old_pwd)).setText(old);
        ((EditText) form.findViewById(R.id.edt_me_account_management_modify_password_new_pwd)).setText(password);
        ((EditText) form.findViewById(R.id.edt_me_account_management_modify_password_repeat_pwd)).setText(repeat);
        TestEnv.settle();
        form.findViewById(R.id.btn_me_account_management_modify_password_submit).performClick();
    }
}
