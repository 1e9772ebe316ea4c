/*
 * Drives the download manager end to end under Robolectric: games are downloaded from the home
 * screen's game tab, the manager is opened from that tab's entry, and its two lists are checked
 * through a live download, pause, resume, install, open and deletion. Aria's speed cap is the
 * shared lever: a cap of 40 keeps a task running long enough to catch it mid-way, and setting 0
 * before continuing lets it reach the downloaded list. Started intents are read from a queue, so
 * `drainStarted` must empty it before any action whose intent is checked.
 */
package com.belvenor.box.common.download;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestEnv.ShadowFileLenAdapter.class)
public class DownloadManagerTest {

    @Test
    public void managerFromGameTabShowsTasksPausesResumesInstallsAndOpens() {
        MainActivity main = gameTab();
        download(main, 0);
        // slow enough to see the progress and to pause mid-way
        Aria.get(main).getDownloadConfig().setMaxSpeed(40);
        card(main, 1).performClick();
        ActivityController<CommonActivity> controller = manager(main);
        CommonActivity manager = controller.get();
        final RecyclerView running = manager.findViewById(R.id.rv_downloading);
        // The row must exist and its button must show a percentage from 1% to 99%, so the download
        // is known to be under way and not finished.
        TestEnv.waitFor(() -> running.getChildCount() == 1 && button(running, 0).getText().toString().matches("[1-9]\\d?%"));
        String row = TestEnv.screenText(running.getChildAt(0));
        // The row text is the name, bytes done out of 332.00KB with two decimals, then the
        // percentage.
        assertTrue(row, row.matches("极速狂飙\n\\d+\\.\\d\\dKB/332\\.00KB\n\\d+%\n"));
        assertTrue(TestEnv.screenText(manager).contains("已下载\n星际远征\n411.00KB\n"));

        // paused, then shown again from Aria's records with its progress
        button(running, 0).performClick();
        TestEnv.waitFor(() -> button(running, 0).getText().toString().equals("继续"));
        // Pausing and resuming the activity makes it rebuild the rows, so the paused state checked
        // next must come back from Aria's records.
        controller.pause().resume();
        TestEnv.settle();
        row = TestEnv.screenText(running.getChildAt(0));
        assertTrue(row, row.matches("极速狂飙\n\\d+\\.\\d\\dKB/332\\.00KB\n继续\n"));

        // Changes the cap from 40 before the task is continued, so it can run to the end.
        Aria.get(main).getDownloadConfig().setMaxSpeed(0);
        TestEnv.downloadThreadsEnded();
        button(running, 0).performClick();
        final RecyclerView done = manager.findViewById(R.id.rv_downloaded);
        // Two entries: the game downloaded in full at the start plus the one just continued.
        TestEnv.waitFor(() -> done.getAdapter().getItemCount() == 2);
        TestEnv.settle();
        // With nothing left running, the running section is hidden as a whole.
        assertEquals(View.GONE, manager.findViewById(R.id.ll_downloading).getVisibility());

        // Clears intents queued by earlier clicks, so the next one read is the install intent.
        drainStarted();
        done.getChildAt(0).findViewById(R.id.btn_downloaded).performClick();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        installed("com.example.speedrush");
        // After the package is registered, the lifecycle pass rebuilds the rows, and the installed
        // game's button reads "打开".
        controller.pause().resume();
        TestEnv.settle();
        TextView open = done.getChildAt(1).findViewById(R.id.btn_downloaded);
        assertEquals("打开", open.getText().toString());
        open.performClick();
        assertEquals("com.example.speedrush", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getPackage());
    }

    @Test
    public void selectedTasksAreDeletedWithTheirFilesAndTheTipShows() {
        MainActivity main = gameTab();
        download(main, 0);
        Aria.get(main).getDownloadConfig().setMaxSpeed(40);
        card(main, 1).performClick();
        // Only the activity is needed here, so the controller is dropped.
        final CommonActivity manager = manager(main).get();
        final RecyclerView running = manager.findViewById(R.id.rv_downloading);
        RecyclerView done = manager.findViewById(R.id.rv_downloaded);
        TestEnv.waitFor(() -> running.getChildCount() == 1 && button(running, 0).getText().toString().matches("[1-9]\\d?%"));
        List<File> files = new ArrayList<>();
        // The paths are collected while the tasks still exist, because deleting them takes Aria's
        // records with them.
        for (DownloadEntity task : Aria.download(this).getTaskList()) {
            files.add(new File(task.getFilePath()));
        }
        // The first game's APK is on disk before deletion, so its absence later comes from the
        // delete.
        assertTrue(new File(BoxConstants.APK_DIR + "星际远征.apk").exists());

        // The toolbar icon turns on selection mode, and the row clicks below select the running
        // task and the finished one.
        TestEnv.click(manager.findViewById(R.id.iv_toolbar_delete));
        TestEnv.settle();
        running.getChildAt(0).performClick();
        TestEnv.settle();
        done.getChildAt(0).performClick();
        TestEnv.click(manager.findViewById(R.id.tv_toolbar_delete));
        TestEnv.waitFor(() -> manager.findViewById(R.id.tv_download_tips).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, manager.findViewById(R.id.nsv_download).getVisibility());
        for (File file : files) {
            assertFalse(file.getPath(), file.exists());
        }
        Aria.get(main).getDownloadConfig().setMaxSpeed(0);

        // a download that ends while the emptied manager is open brings its lists back
        ((RecyclerView) main.findViewById(R.id.rv_game)).scrollToPosition(2);
        TestEnv.settle();
        download(main, 2);
        TestEnv.waitFor(() -> manager.findViewById(R.id.nsv_download).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, manager.findViewById(R.id.tv_download_tips).getVisibility());
        TestEnv.downloadThreadsEnded();
    }

    /** The game tab, with Aria's task list empty. */
    private MainActivity gameTab() {
        // The test server and download setup come before the activity is built.
        TestEnv.server();
        TestEnv.downloads();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.click(main.findViewById(R.id.tv_main_gl));
        // Both tests use cards 0 and 1, so the wait continues until position 1 is laid out.
        TestEnv.waitFor(() -> ((RecyclerView) main.findViewById(R.id.rv_game)).findViewHolderForAdapterPosition(1) != null);
        return main;
    }

    /**
     * Clicks a card's download button, then waits for it to read "安装", which the tests take as a
     * finished download.
     */
    private static void download(MainActivity main, int position) {
        final TextView button = card(main, position);
        button.performClick();
        TestEnv.waitFor(() -> button.getText().toString().equals("安装"));
    }

    /**
     * The position must already be laid out; otherwise the view holder lookup is null and this
     * throws.
     */
    private static TextView card(MainActivity main, int position) {
        return ((RecyclerView) main.findViewById(R.id.rv_game)).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.btn_game_list_download);
    }

    /** The download manager, opened from the game tab's entry. */
    private static ActivityController<CommonActivity> manager(MainActivity main) {
        // Without this, an intent left in the queue by an earlier click would be read as the
        // manager's.
        drainStarted();
        TestEnv.click(main.findViewById(R.id.rl_game_download));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // A missing flag reads as 0, so the assert fails unless the entry set `TYPE_DOWNLOAD`.
        assertEquals(CommonActivity.TYPE_DOWNLOAD, intent.getIntExtra(CommonActivity.EXTRA_FLAG, 0));
        // The controller is returned instead of the activity so the tests can pause and resume it.
        return Robolectric.buildActivity(CommonActivity.class, intent).setup();
    }

    /**
     * Each `getNextStartedActivity` call takes one intent off the queue, so the empty loop runs
     * until the queue is empty.
     */
    private static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /**
     * `index` counts laid-out child views, not adapter positions.
     */
    private static TextView button(RecyclerView running, int index) {
        return running.getChildAt(index).findViewById(R.id.btn_downloading);
    }

    /**
     * Registers the package and a launcher activity named the package plus ".Main" for a
     * MAIN/LAUNCHER intent limited to that package, so the app finds something to open.
     */
    private static void installed(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
    }
}
