package com.belvenor.box.util;

import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Short system toasts on the application context, so callers need no Context.
 */
public class ToastUtil {

    public static void showToast(@StringRes int resId) {
        Toast.makeText(AppUtils.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        Toast.makeText(AppUtils.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
