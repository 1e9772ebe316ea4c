/*
 * Calls MainRemoteSource.checkVersion against the test server, using the build's own version code
 * and application id, and checks the parsed reply. The observer stores the value it receives in an
 * AtomicReference, which the test thread polls, since delivery may happen on another thread.
 */
package com.belvenor.box.main;

import com.belvenor.box.BuildConfig;
import com.belvenor.box.TestEnv;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultVersion;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class MainRemoteSourceTest {

    @Test
    public void versionCheckReachesTheObserverParsed() {
        TestEnv.server();
        final AtomicReference<ResultContent<ResultVersion>> result = new AtomicReference<>();
        // The version code is concatenated with "" because checkVersion takes it as a String.
        new MainRemoteSource().checkVersion(BuildConfig.VERSION_CODE + "", "1", BuildConfig.APPLICATION_ID,
                new Observer<ResultContent<ResultVersion>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultContent<ResultVersion> value) {
                        result.set(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Turns a failed request into an AssertionError rather than leaving result
                        // empty.
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        TestEnv.waitFor(() -> result.get() != null);
        // Code 0 marks a successful reply, and it must carry version data.
        assertEquals(0, result.get().getCode());
        assertNotNull(result.get().getData().getVersion());
    }
}
