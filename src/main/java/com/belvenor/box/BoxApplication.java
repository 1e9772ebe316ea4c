package com.belvenor.box;

import android.app.Application;

import com.arialyy.aria.core.Aria;
import com.belvenor.box.util.AppUtils;
import com.belvenor.box.util.ShareHelper;

import org.litepal.LitePal;

/**
 * Initialises what the app's classes read before any screen opens.
 */
public class BoxApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppUtils.init(this);
        // Aria.download(...) is also called with non-Context objects (fragments, listeners), which
        // needs the application registered first.
        Aria.init(this);
        ShareHelper.initPlatforms();
        LitePal.initialize(this);
    }
}
