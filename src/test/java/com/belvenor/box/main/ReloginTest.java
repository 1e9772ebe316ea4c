/*
 * Checks that a stored refresh token alone logs the user back in when MainActivity starts. After a
 * normal login, the in-memory user state is reset and the access token is blanked, so only the
 * refresh token remains. Opening the Me tab must then show the same nickname, and the stored token
 * and refresh token must both have been renewed.
 */
package com.belvenor.box.main;

import android.Manifest;
import android.widget.TextView;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.config.UserState;
import com.belvenor.box.util.AccountPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReloginTest {

    @Test
    public void storedRefreshTokenLogsInAtStartAndFillsMeTab() {
        TestEnv.login();
        // Both values are captured before the reset, since reset wipes the in-memory nickname.
        String nickname = UserState.nickname, refreshToken = AccountPrefs.getInstance().getRefreshToken();
        UserState.reset();
        AccountPrefs.getInstance().setToken("");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The nickname is read from the Me tab, so that tab must be opened.
        TestEnv.click(main.findViewById(R.id.tv_main_me));
        TestEnv.waitFor(() -> nickname.equals(((TextView) main.findViewById(R.id.tv_me_name)).getText().toString()));
        assertTrue(UserState.loggedIn);
        assertNotEquals("", AccountPrefs.getInstance().getToken());
        // A successful relogin replaces the refresh token as well as the access token.
        assertNotEquals(refreshToken, AccountPrefs.getInstance().getRefreshToken());
        // The granted storage also cached the splash image: drop it so later launches go straight home.
        TestEnv.waitFor(() -> !AccountPrefs.getInstance().getAdPic().isEmpty());
        // Clearing it keeps later tests that expect no splash picture from seeing one.
        AccountPrefs.getInstance().setAdPic("");
    }
}
