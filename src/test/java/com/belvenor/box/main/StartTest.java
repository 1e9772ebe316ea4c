/*
 * Covers the launch path: the splash screen, the home tabs, tab switches requested by Intent, the
 * back-key warning and the cached splash picture. AccountPrefs values outlive a test, so each test
 * sets or clears the splash picture it depends on. The first test clears it so the splash moves on
 * at once. The last test caches one through MainActivity and later has the server withdraw it.
 * Activities are built in the order the app would start them, following each Intent from
 * getNextStartedActivity.
 */
package com.belvenor.box.main;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.game.GameFragment;
import com.belvenor.box.info.InfoFragment;
import com.belvenor.box.me.MeFragment;
import com.belvenor.box.util.AccountPrefs;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesHomeWhoseTabsShowServerData() {
        TestEnv.server();
        // First run: no splash image cached (the store outlives a test in this JVM).
        AccountPrefs.getInstance().setAdPic("");
        // With no cached picture, the splash starts MainActivity and finishes during setup.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestEnv.waitFor(() -> TestEnv.screenText(main).contains("星际远征全新资料片"));
        // The Info tab is the one shown after launch.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(InfoFragment.class.getName()).isVisible());

        // After switching to the game tab, the Info fragment is still found by its tag, so it is
        // kept but hidden.
        main.findViewById(R.id.tv_main_gl).performClick();
        TestEnv.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(GameFragment.class.getName()).isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag(InfoFragment.class.getName()).isVisible());
    }

    @Test
    public void pagesJumpToTabsAndOneBackPressOnlyWarns() {
        TestEnv.server();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // newIntent delivers MAIN_FLAG the way another page asks for a tab, so MainActivity must
        // switch tabs without being rebuilt.
        controller.newIntent(new Intent().putExtra(MainActivity.MAIN_FLAG, MainActivity.FLAG_ME));
        TestEnv.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MeFragment.class.getName()).isVisible());
        controller.newIntent(new Intent().putExtra(MainActivity.MAIN_FLAG, MainActivity.FLAG_INFO));
        TestEnv.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(InfoFragment.class.getName()).isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag(MeFragment.class.getName()).isVisible());

        // A single back press only shows the quit hint toast and leaves the activity running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.double_click_quit_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void splashImageIsCachedAtStartAndShownNextTime() {
        TestEnv.server();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(MainActivity.class).setup();
        // With the granted permissions, MainActivity downloads the splash picture. The test waits
        // until the file has bytes and its path is saved in the prefs.
        TestEnv.waitFor(() -> new File(BoxConstants.AD_IMAGE_PATH).length() > 0);
        assertFalse(AccountPrefs.getInstance().getAdPic().isEmpty());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.isFinishing());
        // The skip button shows a count starting at 3.
        assertEquals(splash.getString(R.string.splash_skip, 3), splash.btSkip.getText().toString());
        // Skipping starts MainActivity at once and finishes the splash.
        splash.btSkip.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // left with back during the count, the splash opens nothing when the count ends
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        left.get().onBackPressed();
        // After back, the activity is destroyed. Idling 4 seconds runs past the 3-second count,
        // and the count's end must start nothing.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        // the server withdraws the picture: the next start forgets it and the splash goes straight on
        JsonObject settings = ReflectionHelpers.getField(TestEnv.server(), "cfg");
        // An empty flash_image tells MainActivity to forget the cached picture.
        settings.addProperty("flash_image", "");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestEnv.waitFor(() -> AccountPrefs.getInstance().getAdPic().isEmpty());
        // The value is set back before building the splash. The cached picture is already empty,
        // so the splash finishes at once instead of showing the count.
        settings.addProperty("flash_image", "purple");
        assertTrue(Robolectric.buildActivity(SplashActivity.class).setup().get().isFinishing());
    }
}
