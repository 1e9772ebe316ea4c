package com.belvenor.box.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base activity for the app's screens. Fragments cast their host to AppCompatActivity.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Whether this screen may be closed by swiping back. MainActivity returns false.
     */
    public boolean swipeBackPriority() {
        return true;
    }
}
