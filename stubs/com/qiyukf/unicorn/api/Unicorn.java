// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn.api): only the members this app calls.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Needs no init. openServiceActivity opens {@link ServiceActivity}, which shows the consultation
 * and the user info last set; there is no service connection and no cache.
 */
public class Unicorn {

    private static YSFUserInfo userInfo;

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(context, ServiceActivity.class);
        intent.putExtra(ServiceActivity.EXTRA_TITLE, title);
        intent.putExtra(ServiceActivity.EXTRA_SOURCE, source.title + "\n" + source.custom);
        if (userInfo != null) {
            intent.putExtra(ServiceActivity.EXTRA_USER, userInfo.userId + "\n" + userInfo.data);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void setUserInfo(YSFUserInfo info) {
        userInfo = info;
    }

    public static void clearCache() {
    }
}
