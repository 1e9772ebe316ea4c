/*
 * Drives LoginFragment inside MeActivity through password login, SMS-code login and each refusal.
 * Accounts are made by TestEnv.login() and then logged out with UserState.reset(), so the server
 * knows the user while the app does not. The fragment is found in the activity's frameLayout
 * container, and results and finishing are read through the Robolectric shadow of each activity.
 */
package com.belvenor.box.me.login.login;

import android.content.Intent;
import android.widget.TextView;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.config.UserState;
import com.belvenor.box.main.MainActivity;
import com.belvenor.box.me.MeActivity;
import com.belvenor.box.util.AccountPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    /** A fresh registered user (password 123456), logged out again; returns its mobile. */
    private static String loggedOutUser() {
        TestEnv.login();
        String mobile = UserState.mobile;
        UserState.reset();
        return mobile;
    }

    /** The login screen as MeActivity.startForResult opens it from a home screen. */
    private static MeActivity loginScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // startForResult with LOGIN puts the login flag in the intent, which is then built into a
        // real MeActivity.
        MeActivity.startForResult(main, MeActivity.LOGIN);
        return Robolectric.buildActivity(MeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static LoginFragment fragment(MeActivity activity) {
        // The fragment is looked up by its container id, so this cast holds only while the login
        // page is shown.
        return (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    @Test
    public void passwordLoginStoresTokensClosesChainAndFillsMeTab() {
        TestEnv.login();
        // The first login's token is kept to prove that the new login issued a different one.
        String mobile = UserState.mobile, nickname = UserState.nickname, oldToken = AccountPrefs.getInstance().getToken();
        UserState.reset();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        TestEnv.click(main.findViewById(R.id.tv_main_me));
        TestEnv.settle();
        TestEnv.click(main.findViewById(R.id.tv_me_name));
        MeActivity select = Robolectric.buildActivity(MeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestEnv.click(select.findViewById(R.id.btn_me_select_login_login));
        Intent loginIntent = shadowOf(select).getNextStartedActivity();
        MeActivity login = Robolectric.buildActivity(MeActivity.class, loginIntent).setup().get();

        LoginFragment f = fragment(login);
        f.cetAccount.setText(mobile);
        f.cetPassword.setText("123456");
        TestEnv.click(f.btnLogin);
        TestEnv.waitFor(login::isFinishing);
        // Login ends the page with result 1002, the code the chooser reacts to.
        assertEquals(1002, shadowOf(login).getResultCode());
        assertNotEquals(oldToken, AccountPrefs.getInstance().getToken());
        assertEquals(mobile, AccountPrefs.getInstance().getAccount());
        // Handing 1002 back to the chooser makes it finish too, so both pages close after one
        // login.
        shadowOf(select).receiveResult(loginIntent, 1002, null);
        assertTrue(select.isFinishing());

        // Pausing and resuming the home activity makes the Me tab read the new login state.
        home.pause().resume();
        TestEnv.settle();
        assertEquals(nickname, ((TextView) main.findViewById(R.id.tv_me_name)).getText().toString());
        assertEquals(mobile.substring(0, 3) + "******" + mobile.substring(9), ((TextView) main.findViewById(R.id.tv_me_phone)).getText().toString());
    }

    @Test
    public void smsLoginSendsCodeWithCountdownAndLogsIn() {
        String mobile = loggedOutUser();
        MeActivity login = loginScreen();
        LoginFragment f = fragment(login);
        // This click switches the form so that the phone field, the code field and the phone-login
        // button are the ones used.
        TestEnv.click(login.findViewById(R.id.tv_me_login_pwd_verification));
        f.cetPhone.setText(mobile);
        TestEnv.click(f.tvGetVerificationCode);
        TestEnv.waitFor(() -> !f.tvGetVerificationCode.isEnabled());
        // During the countdown the button is disabled and shows a number, optionally followed by
        // s, such as 59s.
        assertTrue(f.tvGetVerificationCode.getText().toString().matches("[0-9]+s?"));

        // The code is read from the test server for this mobile, so no real SMS is needed.
        f.edtVerificationCode.setText(TestEnv.server().lastSmsCode(mobile));
        TestEnv.click(login.findViewById(R.id.btn_me_login_phone_login));
        TestEnv.waitFor(login::isFinishing);
        assertEquals(1002, shadowOf(login).getResultCode());
        assertTrue(UserState.loggedIn);
        assertEquals(mobile, UserState.mobile);
    }

    @Test
    public void emptyFieldsShortPasswordWrongPasswordAndWrongCodeAreRefused() {
        String mobile = loggedOutUser(), token = AccountPrefs.getInstance().getToken();
        MeActivity login = loginScreen();
        LoginFragment f = fragment(login);
        TestEnv.click(f.btnLogin);
        // With both fields empty, the empty-input message appears before any request is made.
        assertEquals(login.getString(R.string.input_can_not_empty), TestEnv.toastText());
        f.cetAccount.setText(mobile);
        // Five characters are refused by the local length check.
        f.cetPassword.setText("12345");
        TestEnv.click(f.btnLogin);
        assertEquals(login.getString(R.string.pwd_length_tips), TestEnv.toastText());
        f.cetPassword.setText("654321");
        TestEnv.click(f.btnLogin);
        TestEnv.waitFor(() -> "密码错误".equals(TestEnv.toastText()));
        // After the server refuses a wrong password, the login button accepts clicks again.
        assertTrue(f.btnLogin.isClickable());

        TestEnv.click(login.findViewById(R.id.tv_me_login_pwd_verification));
        f.cetPhone.setText(mobile);
        TestEnv.click(f.tvGetVerificationCode);
        TestEnv.waitFor(() -> !f.tvGetVerificationCode.isEnabled());
        String code = TestEnv.server().lastSmsCode(mobile);
        // Adds one to the first digit modulo ten, so 482913 becomes 582913 and 907341 becomes
        // 007341; the result always differs from the code that was sent.
        f.edtVerificationCode.setText((code.charAt(0) - '0' + 1) % 10 + code.substring(1));
        TestEnv.click(login.findViewById(R.id.btn_me_login_phone_login));
        TestEnv.waitFor(() -> "验证码错误或已过期".equals(TestEnv.toastText()));
        assertFalse(login.isFinishing());
        // The failed attempts leave the stored token as it was before they started.
        assertEquals(token, AccountPrefs.getInstance().getToken());
    }
}
