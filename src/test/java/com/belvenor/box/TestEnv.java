package com.belvenor.box;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.manager.ThreadTaskManager;
import com.belvenor.box.bean.ResultLogin;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.config.UserState;
import com.belvenor.box.server.BoxServer;
import com.belvenor.box.util.AccountPrefs;
import com.belvenor.box.util.ApiClient;
import com.belvenor.box.util.Md5Util;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: one server stand-in for the JVM with ApiClient pointed at it, waiting for
 * background work, and reading what a screen shows.
 */
public final class TestEnv {
    private static BoxServer server;
    private static Application application;
    private static MainThread mainThread;

    private TestEnv() {
    }

    public static synchronized BoxServer server() {
        if (server == null) {
            server = BoxServer.start(0);
            System.setProperty("box.api.url", server.baseUrl());
        }
        // A new test (a new application): a call of an earlier test that answers only now is not delivered, as it
        // would reach that test's screens and the account state from inside this test's looper.
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            if (mainThread != null) {
                mainThread.workers.dispose();
            }
            final MainThread current = mainThread = new MainThread();
            RxAndroidPlugins.setMainThreadSchedulerHandler(main -> current);
        }
        // A click that ended the previous test left butterknife's debouncer off (its re-enabling post died with
        // that test's looper), which would swallow every later click.
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /** The main thread's scheduler for one test, which keeps the workers it hands out. */
    private static final class MainThread extends Scheduler {
        final Scheduler looper = AndroidSchedulers.from(Looper.getMainLooper());
        final CompositeDisposable workers = new CompositeDisposable();

        @Override
        public Worker createWorker() {
            Worker worker = looper.createWorker();
            workers.add(worker);
            return worker;
        }
    }

    /** Runs the main looper until the condition holds (network calls run on real threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Idles the main looper for a while, for work that shows nothing to wait for. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The texts of the visible text views, top to bottom in tree order. */
    public static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    public static String screenText(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** Registers a fresh user through the server and keeps its session where the app's login does. */
    public static void login() {
        server();
        String mobile = "139" + (10000000 + new Random().nextInt(90000000));
        ApiClient api = ApiClient.getInstance();
        api.getCommonApi().sendVerificationCode(mobile, "1").blockingFirst();
        ResultLogin login = api.getShopApi().registerForLogin(mobile, server().lastSmsCode(mobile), Md5Util.md5("123456"), "1")
                .blockingFirst().getData();
        AccountPrefs.getInstance().setToken(login.getToken());
        AccountPrefs.getInstance().setRefreshToken(login.getRefresh_token());
        UserState.applyUserInfo(api.getShopApi().getUserInfo(login.getToken()).blockingFirst().getData());
    }

    /**
     * For @Config(shadows): parses only IP literals, as a device does (Robolectric's own shadow resolves any host
     * name, so the OSS SDK would take the server's host name for an IP and want a Host header).
     */
    @Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
    public static class NumericHostsOnly {
        @Implementation
        protected static InetAddress parseNumericAddressNoThrow(String address) {
            try {
                return address.matches("[0-9.]+|.*:.*") ? InetAddress.getByName(address) : null;
            } catch (UnknownHostException e) {
                return null;
            }
        }
    }

    /** Clicks once the click debouncer is on again (butterknife re-enables it by a post after each click). */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The latest toast's text, also of a custom-view toast (its R.id.tv_toast); null before any toast. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        TextView custom = toast == null || toast.getView() == null ? null : (TextView) toast.getView().findViewById(R.id.tv_toast);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * Readies Aria downloads: BoxConstants.APK_DIR is fixed by the first test of the JVM, so the external storage
     * (which the install provider's paths hang on) is set back to it, with free space; the permissions Aria checks
     * are granted (a device grants INTERNET on install and READ with WRITE); no task of an earlier test is left.
     * Test classes that download also take @Config(shadows = TestEnv.ShadowFileLenAdapter.class).
     */
    public static void downloads() {
        File external = new File(BoxConstants.APK_DIR).getParentFile().getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(external.toPath());
        ShadowStatFs.registerStats(external, 100000, 100000, 100000);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Aria.get(app).getDownloadConfig().setMaxSpeed(0);
        Aria.download(app).removeAllTask(true);
        waitFor(() -> Aria.download(app).getTaskList() == null);
    }

    /**
     * Waits until Aria's download threads have ended. Aria reports a stop while the stopped thread may still write
     * its last buffer to the part file; a resume before that thread ends starts from a shorter part file, the block
     * comes out longer than its range and the task fails ("重试").
     */
    public static void downloadThreadsEnded() {
        ThreadPoolExecutor pool = ReflectionHelpers.getField(ThreadTaskManager.getInstance(), "mExePool");
        waitFor(() -> pool.getActiveCount() == 0);
    }

    /**
     * Android's HttpURLConnection gives response headers in a case-insensitive map; the JVM's, which
     * Robolectric leaves in place, keeps the server's spelling ("Content-length" from
     * com.sun.net.httpserver), so Aria's exact look-up of "Content-Length"/"Content-Range" finds no
     * file length. This gives Aria the map as a device would.
     */
    @Implements(className = ShadowFileLenAdapter.ADAPTER, isInAndroidSdk = false)
    public static class ShadowFileLenAdapter {
        static final String ADAPTER = "com.arialyy.aria.http.download.HttpDFileInfoTask$FileLenAdapter";
        @RealObject
        Object real;

        @Implementation
        protected long handleFileLen(Map<String, List<String>> headers) {
            Map<String, List<String>> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null) {
                    map.put(e.getKey(), e.getValue());
                }
            }
            return Shadow.directlyOn(real, ADAPTER, "handleFileLen", ClassParameter.from(Map.class, map));
        }
    }

    /** The next activity this one started, past the intents without a component (permission requests). */
    public static Intent nextStarted(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** A 1x1 PNG. */
    public static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT);

    /** The PNG as a file in the activity's cache, as a picker answers it. */
    public static Uri png(Activity activity, String name) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        return Uri.fromFile(file);
    }

    /** E-coins for the logged-in user: its JQ account is bound (100 JQ coins) and this many are exchanged. */
    public static void coins(int amount) {
        ApiClient api = ApiClient.getInstance();
        String token = AccountPrefs.getInstance().getToken();
        api.getCommonApi().sendVerificationCode(UserState.mobile, "4").blockingFirst();
        api.getShopApi().bindPhone(token, server().lastSmsCode(UserState.mobile)).blockingFirst();
        api.getShopApi().exchangeJqCoin(token, amount).blockingFirst();
        UserState.applyUserInfo(api.getShopApi().getUserInfo(token).blockingFirst().getData());
    }
}
