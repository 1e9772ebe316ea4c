package com.belvenor.box.main;

import android.content.Intent;

import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.game.GameFragment;
import com.belvenor.box.info.InfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesHomeWhoseTabsShowServerData() {
        TestEnv.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestEnv.waitFor(() -> TestEnv.screenText(main).contains("星际远征全新资料片"));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(InfoFragment.class.getName()).isVisible());

        main.findViewById(R.id.tv_main_gl).performClick();
        TestEnv.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(GameFragment.class.getName()).isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag(InfoFragment.class.getName()).isVisible());
    }
}
