/*
 * Puts text on the system clipboard as an unlabeled plain-text clip, replacing the current one,
 * via the application context.
 */
package com.belvenor.box.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {

    public static void copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) AppUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
