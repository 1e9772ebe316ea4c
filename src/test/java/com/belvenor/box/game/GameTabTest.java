/*
 * Tests the game tab of MainActivity and its presenter. It covers paging and pull-to-refresh of
 * the game list, the entries the tab opens, the presenter's end and empty callbacks, and a card's
 * download button through its waiting, percentage, paused, install and open states.
 * TestEnv.ShadowFileLenAdapter is installed as a shadow for every test in the class. The helpers
 * find the tab's list, the first card's button, the server's download count for game 1 and the
 * next started intent by action or class, and GameDetailTest reuses started() as well.
 */
package com.belvenor.box.game;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.belvenor.box.R;
import com.belvenor.box.TestEnv;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.bean.ResultGameType;
import com.belvenor.box.common.CommonActivity;
import com.belvenor.box.info.InfoActivity;
import com.belvenor.box.main.MainActivity;
import com.belvenor.box.util.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestEnv.ShadowFileLenAdapter.class)
public class GameTabTest {

    @Test
    public void gameTabPagesRefreshesAndOpensEntries() {
        TestEnv.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        final RecyclerView list = gameTab(main);
        // Six cards make the first page, and the loading text must be gone too before the list
        // text is checked.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 6 && !TestEnv.screenText(main).contains("正在加载"));
        assertTrue(TestEnv.screenText(list).startsWith("独家\n驾驶战舰探索无尽星海\n星际远征\n"));

        // load more until the server has no more: 6 + 3, then nothing
        list.scrollToPosition(5);
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 9);
        list.scrollToPosition(8);
        TestEnv.settle();
        TestEnv.settle();
        assertEquals(9, list.getAdapter().getItemCount());

        // The list is scrolled back to the top before the refresh.
        list.scrollToPosition(0);
        TestEnv.settle();
        SwipeRefreshLayout refresh = main.findViewById(R.id.srl_game);
        // a pull ends with the layout spinning and calling its listener (its animation does not
        // run under Robolectric)
        refresh.setRefreshing(true);
        // setRefreshing(true) from code does not notify the listener, so the private mListener is
        // fetched by reflection and called directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // The refresh replaces the list with a single page of 6 and stops the spinner.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertFalse(refresh.isRefreshing());

        // The search box opens CommonActivity with flag 4 and the search_all type, and the
        // download icon opens it with flag 7.
        main.findViewById(R.id.edt_game_search).performClick();
        Intent search = started(CommonActivity.class.getName());
        assertEquals(4, search.getIntExtra(CommonActivity.EXTRA_FLAG, 0));
        assertEquals("search_all", search.getStringExtra("search_type"));
        TestEnv.click(main.findViewById(R.id.rl_game_download));
        assertEquals(7, started(CommonActivity.class.getName()).getIntExtra(CommonActivity.EXTRA_FLAG, 0));
        // the first game has a zone (column 1); the fourth has none and opens its detail
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("1", started(InfoActivity.class.getName()).getStringExtra("column_id"));
        // Card 3 must be scrolled into view and laid out before its holder can be found.
        list.scrollToPosition(3);
        TestEnv.settle();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent detail = started(GameActivity.class.getName());
        assertEquals("4", detail.getStringExtra("game_id"));
    }

    @Test
    public void emptyPageShowsEmptyViewFirstAndEndsLoadMoreLater() {
        TestEnv.server();
        final StringBuilder calls = new StringBuilder();
        // Each callback appends one word, so the order and number of calls can be compared as one
        // string.
        GameListPresenterImpl presenter = new GameListPresenterImpl(new GameListContract.GameListView() {
            public void showGameTypes(List<ResultGameType.DataBean> types) { calls.append("types "); }
            public void showGameOverviews(List<ResultGameOverview.DataBean> games) { calls.append("games "); }
            public void showError(String error) { calls.append("error "); }
            public void showNoMore() { calls.append("end "); }
            public void showEmpty() { calls.append("empty "); }
            public void finishRefresh() { calls.append("stop "); }
            public void finishLoadMore() { calls.append("fail "); }
        });
        // type 1 holds games 1..9; no game has type 99
        presenter.requestGameOverviews(false, "1", "9");
        TestEnv.waitFor(() -> calls.length() > 0);
        presenter.requestGameOverviews(false, "99", "0");
        // The split gives two words once both answers are in, and any third call made before that
        // would show in the exact comparison.
        TestEnv.waitFor(() -> calls.toString().split(" ").length == 2);
        assertEquals("end empty ", calls.toString());
    }

    @Test
    public void downloadFromCardPausesResumesInstallsAndOpens() {
        TestEnv.server();
        TestEnv.downloads();
        // slow enough to see the percentage and to pause mid-way
        Aria.get(RuntimeEnvironment.getApplication()).getDownloadConfig().setMaxSpeed(100);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup().visible();
        final RecyclerView list = gameTab(home.get());
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("下载", button(list).getText().toString());
        // The server's count is read before the tap. Other home screens may report the same start,
        // so only an increase is checked.
        int downloads = downloads();

        button(list).performClick();
        assertEquals("等待中", button(list).getText().toString());
        // [1-9]\d?% accepts 1% to 99%, a point partway through, and rejects 0% and 100%; the tap
        // that follows pauses the download.
        TestEnv.waitFor(() -> button(list).getText().toString().matches("[1-9]\\d?%"));
        button(list).performClick();
        TestEnv.waitFor(() -> "继续".equals(button(list).getText().toString()));
        // Aria reports the stop before the stopped thread has ended; resume once it has, as after any real pause
        TestEnv.downloadThreadsEnded();
        button(list).performClick();
        // \d+% also accepts 0% and 100%, since after resuming any progress counts.
        TestEnv.waitFor(() -> button(list).getText().toString().matches("\\d+%"));
        TestEnv.waitFor(() -> "安装".equals(button(list).getText().toString()));
        // MainActivity reported the start to the server (home screens of earlier tests stay
        // registered with Aria and report too), and its completion handler installs at once; the
        // button installs again
        assertTrue(downloads() > downloads);
        // The completion handler starts an ACTION_VIEW intent with the APK MIME type on its own,
        // before the install button is tapped.
        assertEquals("application/vnd.android.package-archive", started(Intent.ACTION_VIEW).getType());
        // Drains every remaining started intent, so the next started(ACTION_VIEW) can match only
        // the intent the install tap starts, not an older one.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        button(list).performClick();
        assertEquals("application/vnd.android.package-archive", started(Intent.ACTION_VIEW).getType());

        // the package installer returns with the game installed
        ComponentName launcher = new ComponentName("com.example.starquest", "com.example.starquest.Main");
        PackageInfo info = new PackageInfo();
        info.packageName = launcher.getPackageName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = launcher.getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        // Pausing and resuming home makes the list check the installed state again, and the button
        // then reads open.
        home.pause().resume();
        TestEnv.settle();
        assertEquals("打开", button(list).getText().toString());
        button(list).performClick();
        // The open tap starts the registered launcher activity of the game's package.
        assertEquals(launcher.getPackageName(), started(launcher.getClassName()).getComponent().getPackageName());
    }

    private static RecyclerView gameTab(MainActivity main) {
        // Taps the tab label and settles; the returned list may still be loading its first page.
        main.findViewById(R.id.tv_main_gl).performClick();
        TestEnv.settle();
        return main.findViewById(R.id.rv_game);
    }

    private static TextView button(RecyclerView list) {
        // Position 0 must be laid out, or the holder lookup gives null.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_game_list_download);
    }

    /** The first game's download count on the server. */
    private static int downloads() {
        // Asks the API directly for type 1 from 0, blocking until the first answer, and takes game
        // 1's download count from the first entry.
        return ApiClient.getInstance().getUserApi().getGameOverviews("1", "0").blockingFirst().getData().get(0).getDownload_count();
    }

    /** The next started intent for this activity class name or with this action. */
    static Intent started(String name) {
        Intent intent;
        // Discards each started intent until one has this action or a component with this class
        // name. If none matches, getNextStartedActivity returns null and the loop stops with a
        // NullPointerException.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!name.equals(intent.getAction()) && (intent.getComponent() == null || !name.equals(intent.getComponent().getClassName())));
        return intent;
    }
}
