/*
 * Tests RegisterFragment in MeActivity in two steps. First a mobile gets an SMS code and the code
 * is checked, which reveals the password section; then the password pair is submitted, and the
 * user is registered and logged in. screenWithCodeSent prepares the first step for both tests, and
 * codes are read back from the test server rather than from a phone.
 */
package com.belvenor.box.me.login.register;

import android.view.View;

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

import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

    /**
     * Always 11 digits: 139 plus a number in 10000000..99999999. Each test instance draws a new
     * one.
     */
    private final String mobile = "139" + (10000000 + new Random().nextInt(90000000));

    /** The register screen (MeActivity.startForResult from a home screen) with a code sent to the fresh mobile. */
    private RegisterFragment screenWithCodeSent() {
        TestEnv.server();
        UserState.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MeActivity.startForResult(main, MeActivity.REGISTER);
        MeActivity activity = Robolectric.buildActivity(MeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RegisterFragment f = (RegisterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        f.cetPhone.setText(mobile);
        TestEnv.click(f.tvGetVerification);
        // The get-code button turns disabled once the code has been sent and the countdown starts;
        // the test waits on this before reading the code from the server.
        TestEnv.waitFor(() -> !f.tvGetVerification.isEnabled());
        return f;
    }

    @Test
    public void codeCheckedAccountMadeAndLoggedIn() {
        RegisterFragment f = screenWithCodeSent();
        String oldRefreshToken = AccountPrefs.getInstance().getRefreshToken();
        f.edtVerification.setText(TestEnv.server().lastSmsCode(mobile));
        TestEnv.click(f.btnNext);
        // A correct code reveals the password section, llSubmit.
        TestEnv.waitFor(() -> f.llSubmit.getVisibility() == View.VISIBLE);
        f.cetPwd.setText("abc123");
        f.cetRepeatPwd.setText("abc123");
        TestEnv.click(f.getView().findViewById(R.id.btn_me_register_submit));
        TestEnv.waitFor(f.getActivity()::isFinishing);
        // Registration ends the page with 1003, the code the login chooser closes on.
        assertEquals(1003, shadowOf(f.getActivity()).getResultCode());
        assertTrue(UserState.loggedIn);
        assertEquals(mobile, UserState.mobile);
        assertEquals(mobile, AccountPrefs.getInstance().getAccount());
        // A new refresh token shows that registering also logged the user in.
        assertNotEquals(oldRefreshToken, AccountPrefs.getInstance().getRefreshToken());
    }

    @Test
    public void wrongCodeMismatchedPasswordsAndRefusedRegistrationShowTheirMessages() {
        RegisterFragment f = screenWithCodeSent();
        String code = TestEnv.server().lastSmsCode(mobile);
        // Shifting the first digit by one modulo ten gives a code that always differs from the one
        // sent.
        f.edtVerification.setText((code.charAt(0) - '0' + 1) % 10 + code.substring(1));
        TestEnv.click(f.btnNext);
        TestEnv.waitFor(() -> "验证码错误或已过期".equals(TestEnv.toastText()));
        // A refused code keeps the password section hidden; the right code then reveals it.
        assertEquals(View.GONE, f.llSubmit.getVisibility());
        f.edtVerification.setText(code);
        TestEnv.click(f.btnNext);
        TestEnv.waitFor(() -> f.llSubmit.getVisibility() == View.VISIBLE);

        View submit = f.getView().findViewById(R.id.btn_me_register_submit);
        f.cetPwd.setText("abc123");
        f.cetRepeatPwd.setText("abc124");
        TestEnv.click(submit);
        // The mismatch is caught at once: the message is checked right after the click, without
        // waiting.
        assertEquals(f.getString(R.string.twice_pwd_inconsistent), TestEnv.toastText());

        // Meanwhile the number is registered elsewhere with the same code: the server refuses.
        ApiClient.getInstance().getShopApi().registerForLogin(mobile, code, Md5Util.md5("other1"), "1").blockingFirst();
        f.cetRepeatPwd.setText("abc123");
        TestEnv.click(submit);
        // The code check already passed, yet the server refuses the submit because the number is
        // now taken, and the page stays open.
        TestEnv.waitFor(() -> "该手机号已注册".equals(TestEnv.toastText()));
        assertFalse(f.getActivity().isFinishing());
    }
}
