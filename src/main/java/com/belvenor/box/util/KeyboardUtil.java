/*
 * Hides or shows the soft keyboard through the activity's InputMethodManager; hiding needs only a
 * window token, while showing needs the view to hold focus.
 */
package com.belvenor.box.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    /**
     * Hides the soft keyboard of the activity's window, whichever view has focus.
     */
    public static void hideKeyboard(Activity activity) {
        hideKeyboard(activity.getWindow().getDecorView(), activity);
    }

    public static void hideKeyboard(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view, Activity activity) {
        // The input method shows only for the focused view, so focus comes first; SHOW_IMPLICIT
        // lets the system decline the request.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
