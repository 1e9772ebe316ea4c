package com.belvenor.box;

import android.content.Intent;

import com.belvenor.box.main.MainActivity;
import com.belvenor.box.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example (README): Robolectric plays the device. It starts the server stand-in, points
 * ApiClient at it, launches the manifest's launcher, follows it to MainActivity and prints what
 * each of the three tabs shows. Its name keeps it out of the test command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        System.out.println("server stand-in at " + TestEnv.server().baseUrl());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        int[] tabs = {R.id.tv_main_new_info, R.id.tv_main_gl, R.id.tv_main_me};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            TestEnv.settle();
            TestEnv.settle();
            System.out.println("===== tab: " + main.getResources().getResourceEntryName(tab) + " =====");
            System.out.println(TestEnv.screenText(main));
        }
    }
}
