/*
 * Follows one game's zone button through its states: download, waiting, a percentage, install, and
 * finally open once the package exists. The zone is reached from the home screen's zone list. The
 * Aria downloader is throttled so a percentage can be caught, and the saved APK is measured on
 * disk. The shadow package manager is then given the game's package and a launcher activity, and a
 * pause and resume lets the page re-check the state. The whole class runs with the
 * ShadowFileLenAdapter shadow.
 */
package com.belvenor.box.info.gamezone;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.info.InfoActivity;
import com.belvenor.box.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestEnv.ShadowFileLenAdapter.class)
public class GameZoneTest {

    @Test
    public void zoneShowsGameAndItsButtonDownloadsInstallsAndOpens() {
        // Called for its effect before the home screen is built, since the home lists load from
        // the server.
        TestEnv.server();
        Application app = RuntimeEnvironment.getApplication();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.waitFor(() -> TestEnv.screenText(main).contains("三国群英传专区"));
        ((RecyclerView) main.findViewById(R.id.rv_info_game_zone)).findViewHolderForAdapterPosition(2).itemView.performClick();
        ActivityController<InfoActivity> controller = Robolectric.buildActivity(InfoActivity.class, shadowOf(main).getNextStartedActivity());
        final InfoActivity zone = controller.setup().get();
        TestEnv.waitFor(() -> TestEnv.screenText(zone).contains("三国群英传"));
        // The second argument is the failure message, so a mismatch prints the whole screen text.
        assertTrue(TestEnv.screenText(zone), TestEnv.screenText(zone).startsWith("三国群英传\n独家\n三国\n策略\n策略\n453KB\n"));
        final TextView button = zone.findViewById(R.id.btn_info_game_zone_download);
        assertEquals("下载", button.getText().toString());

        // INTERNET and READ come with the install and with the storage group on a device
        TestEnv.downloads();
        // slow enough to see the percentage
        Aria.get(app).getDownloadConfig().setMaxSpeed(100);
        // Pressed while the label reads download, the button starts the download.
        button.performClick();
        // The label changes to waiting at once, and the unread mark on the download-manager icon
        // becomes visible.
        assertEquals("等待中", button.getText().toString());
        assertEquals(View.VISIBLE, zone.findViewById(R.id.iv_info_game_zone_title_download_manage_unread).getVisibility());
        // The regex accepts 1% to 99%: a non-zero digit plus an optional second digit. So 0%, 100%
        // and a bare number are not taken as progress.
        TestEnv.waitFor(() -> button.getText().toString().matches("[1-9]\\d?%"));
        TestEnv.waitFor(() -> "安装".contentEquals(button.getText()));
        // 400 * 1024 = 409600 bytes, just under the 453KB the zone lists. This shows a
        // near-complete file was written, not an empty one.
        assertTrue(new File(BoxConstants.APK_DIR + "三国群英传.apk").length() > 400 * 1024);
        // installing hands the file to the system installer and keeps the state
        button.performClick();
        assertEquals("安装", button.getText().toString());

        TestEnv.click(zone.findViewById(R.id.iv_info_game_zone_title_download_manage));
        Intent next = shadowOf(zone).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), next.getComponent().getClassName());
        // Flag 7 is the CommonActivity page the download-manager icon opens.
        assertEquals(7, next.getIntExtra(CommonActivity.EXTRA_FLAG, 0));

        // once the game is installed the button opens it
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.threekingdoms";
        shadowOf(app.getPackageManager()).installPackage(game);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = game.packageName;
        launcher.activityInfo.name = game.packageName + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(game.packageName), launcher);
        // The package state is re-read on resume, so the pause and resume make the label switch to
        // open.
        controller.pause().resume();
        assertEquals("打开", button.getText().toString());
        // Drains the Intents already queued on the application, so the next read returns only the
        // launch Intent.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the installer requests above
        }
        button.performClick();
        // Open launches the package's launcher activity that was registered above.
        assertEquals(game.packageName, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }
}
