/*
 * Static helpers shared across the app: resource lookup, network and package checks, cache sizing
 * and clearing, hashing, toasts, launching apps and installing APKs, count formatting and EventBus
 * notifications. Most helpers depend on the context stored by init, so init must run before any of
 * them; getContext throws a NullPointerException with a message when it has not, while helpers
 * that read appContext directly fail with a plain null pointer instead. getCacheSize and
 * clearCache work on the same directories: the internal cache plus the external cache when storage
 * is mounted. Several helpers read or write the shared UserState fields.
 */
package com.belvenor.box.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvenor.box.R;
import com.belvenor.box.config.BoxConstants;
import com.belvenor.box.config.IntHolder;
import com.belvenor.box.config.UserState;
import com.belvenor.box.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
    /**
     * Holds whatever context init received for the life of the process, which is why the lint
     * warning about static context fields is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public static void init(Context context) {
        AppUtils.appContext = context;
    }

    public static Context getContext() {
        if (appContext == null) {
            throw new NullPointerException("please invoke the init method first");
        }
        return appContext;
    }

    public static float getDimen(@DimenRes int id) {
        return getContext().getResources().getDimension(id);
    }

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    @NonNull
    public static String getString(@StringRes int id) {
        return getContext().getString(id);
    }

    public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static boolean isWifiConnected() {
        ConnectivityManager m = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = m.getActiveNetworkInfo();
        // False when there is no active network at all, as well as when the active one is not
        // Wi-Fi.
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static PackageInfo getPackageInfo() {
        PackageManager packageManager = getContext().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Null when the package manager cannot find this app's own package; callers must check for
        // it.
        return packageInfo;
    }

    public static String getMaskedPhone() {
        if (TextUtils.isEmpty(UserState.mobile))
            return "";
        // Keeps characters 0 to 2 and 9 to 10, so an 11-digit number such as 13812345678 becomes
        // 138******78.
        return UserState.mobile.substring(0, 3) + "******" + UserState.mobile.substring(9, 11);
    }

    /**
     * 取得缓存大小
     */
    public static String getCacheSize(Context context) throws Exception {
        long fileSize = 0;
        //取得当前应用程序的缓存文件夹
        File filesDir = context.getCacheDir();
        fileSize += getFileSize(filesDir);
        //外部存储已挂载时，再加上外部缓存文件夹
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalCacheDir = context.getExternalCacheDir();
            fileSize += getFileSize(externalCacheDir);
        }
        String cacheSize = formatSize(fileSize);
        return cacheSize;
    }

    /**
     * Divides by 1024 per unit and stops at the first unit below 1; for example 1536 bytes gives
     * 1.5 KB and returns "1.50KB", while 512 stays in bytes and returns "512.0Byte" because the
     * double is printed as is.
     */
    public static String formatSize(double fileSize) {
        double kiloByte = fileSize / 1024;
        if (kiloByte < 1) {
            return fileSize + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString keeps the decimal form of the double, so rounding to
            // two places works on, for example, 1.5 rather than on its binary expansion.
            BigDecimal result = new BigDecimal(Double.toString(kiloByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(megaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gigaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result = new BigDecimal(teraByte);
        return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * 取得文件夹大小
     */
    public static long getFileSize(File f) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a path that is not a readable directory; the exception
            // this causes is caught below, and the size counted so far is returned.
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    // Subdirectories are summed recursively, so the result is the total length of
                    // all files in the tree.
                    size = size + getFileSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static boolean isPhoneNumber(@NonNull String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber))
            return false;
        else
            return phoneNumber.matches("^(1)\\d{10}$");
    }


    /**
     * 弹出自定义Toast
     *
     * @param message 提示信息
     */
    public static void showToast(Activity activity, String message) {
        Toast toast = new Toast(activity);
        View toastLayout = activity.getLayoutInflater().inflate(R.layout.me_toast_pwd_error, null);
        TextView toastView = toastLayout.findViewById(R.id.tv_toast);
        toastView.setText(message);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastLayout);
        toast.show();
    }

    public static void clearCache(Context context) {
        File dir = context.getCacheDir();
        deleteRecursive(dir);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursive(context.getExternalCacheDir());
        }

    }

    /**
     * Children are deleted before their parent because File.delete fails on a non-empty directory;
     * the first failure stops the walk and returns false, leaving the rest in place.
     */
    private static boolean deleteRecursive(File f) {
        if (f != null && f.isDirectory()) {
            String[] value = f.list();
            for (int i = 0; i < value.length; i++) {
                File child = new File(f, value[i]);
                if (!deleteRecursive(child)) return false;
            }
        }
        // Deletes f itself too, so clearCache also removes the cache directories, not just their
        // contents.
        return f != null && f.delete();
    }

    public static String sha1(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            // getBytes uses the platform default charset, so the hash of non-ASCII input depends
            // on that charset.
            md.update(input.getBytes());
            byte[] data = md.digest();
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < data.length; i++) {
                String tmp = Integer.toHexString(data[i] & 0xff);
                // Pads single-digit bytes, so 0x0a becomes "0a" and the result is always 40 hex
                // characters for SHA-1.
                if (tmp.length() < 2) {
                    buf.append(0);
                }
                buf.append(tmp);
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String removeIllegalChars(String input) {
        // After Java and regex unescaping, the class matches / : * ? < > | " newline and tab; each
        // match is removed, not replaced.
        String regEx = "[/\\:*?<>|\"\n\t]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(input);
        String rslt = m.replaceAll("");
        return rslt;
    }

    public static int getInteger(@IntegerRes int id) {
        return getContext().getResources().getInteger(id);
    }

    /**
     * 用手机QQ打开 qm.qq.com 的二维码链接，无法跳转时返回 false
     */
    public static boolean openQQScan(Context context) {
        String ket = "DEmEmd_QlSOtZfN-9FKVo3vqQwQ3u3oz";
        // A non-empty UserState.lastError is used in place of the built-in k parameter of the QR
        // link.
        if (!TextUtils.isEmpty(UserState.lastError)) {
            ket = UserState.lastError;
        }
        Intent intent = new Intent();
        // The inner web address is URL-encoded because it travels as the url query parameter of
        // the mqqopensdkapi link.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + ket));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getTimestamp() {
        String timestampSlow = String.valueOf(new Date().getTime());
        // Drops the last three digits of the millisecond time, giving whole seconds; for example
        // "12345678" becomes "12345".
        timestampSlow = timestampSlow.substring(0, timestampSlow.length() - 3);
        return timestampSlow;
    }

    public static boolean launchApp(String packageName) {
        try {
            PackageManager packageManager = appContext.getPackageManager();
            if (isAppInstalled(packageName)) {
                // getLaunchIntentForPackage can return null for a package with no launcher
                // activity; the exception startActivity then throws is caught below and gives
                // false.
                Intent intent = packageManager.getLaunchIntentForPackage(packageName);//该应用的包名
                appContext.startActivity(intent);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断App是否安装
     */
    public static boolean isAppInstalled(String pkgName) {
        PackageInfo packageInfo = null;
        try {
            // A missing package throws NameNotFoundException, which leaves packageInfo null and so
            // returns false.
            packageInfo = appContext.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 安装Apk
     */
    public static boolean installApk(String filePath) {
        File apkFile = new File(filePath);
        if (!apkFile.exists()) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= 24) {
                Uri contentUri = FileProvider.getUriForFile(appContext,
                        appContext.getPackageName() + ".installprovider", apkFile);
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from appContext
                // rather than from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
                        "application/vnd.android.package-archive");
            }
            appContext.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断文件是否存在
     *
     * @param filePath 路径
     */
    public static boolean fileExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    public static void postRefreshEvent() {
        // The flag is set before posting so that any component checking UserState.pendingSync
        // later still sees a refresh is due.
        UserState.pendingSync = true;
        IntHolder intHolder = new IntHolder();
        intHolder.setValue(0);
        // Subscribers to IntHolder on the default bus receive a holder whose value is 0.
        EventBus.getDefault().post(intHolder);
    }

    /**
     * Counts of 10000 and up are shown in units of 10000 with one truncated decimal; for example
     * 123456 gives 12 and (3456 / 1000) = 3, so "12.3万".
     */
    public static String formatCount(int n) {
        if (n < 10000) {
            return "" + n;
        }
        String baiwan = "." + (n % 10000) / 1000;
        int tenThousand = n / 10000;
        return "" + tenThousand + baiwan + "万";
    }

    /**
     * 指定功能是否可用
     */
    public static boolean isFeatureEnabled() {
        // Enabled when UserState.showGuide is set or when debug mode is off.
        return UserState.showGuide || !BoxConstants.debugEnabled;
    }

    // ---------------- 论坛 ----------------

    /**
     * Editor HTML counts as empty when nothing but tags, &nbsp; and whitespace is left and it holds no image.
     */
    public static boolean isHtmlEmpty(String html) {
        // && binds before ||, so null is empty, and otherwise the text is empty only if it has no
        // <img and nothing is left after stripping tags, &nbsp; and whitespace; "<p>&nbsp;</p>" is
        // therefore empty.
        return html == null || !html.contains("<img") && html.replaceAll("<[^>]*>|&nbsp;|\\s", "").isEmpty();
    }

    public static Uri getUriFromFile(File file) {
        return Uri.fromFile(file);
    }

    public static void deleteDir(String path) {
        deleteRecursive(new File(path));
    }

    //标题输入框获取焦点，光标置于末尾
    public static void setupEditText(Activity activity, EditText editText) {
        editText.requestFocus();
        // Places the cursor after the last character already in the field.
        editText.setSelection(editText.length());
    }

    //全屏预览图片，点击关闭
    public static void showImagePreview(Activity activity, List<String> urls, int index) {
        // Returns without showing anything when the list is null or the index is past its end.
        if (urls == null || index >= urls.size()) return;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Tapping anywhere on the full-screen image closes the dialog.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ImageUtil.loadImageFromContext(activity, urls.get(index), R.drawable.gl_placeholder_and_error_big_iv, imageView);
        dialog.setContentView(imageView);
        dialog.show();
    }

    public static void notifyTopicDeleted(int topicId) {
        // Subscribers tell event kinds apart by MessageEvent's first argument; this one carries
        // the topic id as the second.
        EventBus.getDefault().post(new MessageEvent(2, topicId));
    }

    public static void onContentDeleted() {
        // Uses a different first argument from notifyTopicDeleted and passes 0 as the second.
        EventBus.getDefault().post(new MessageEvent(3, 0));
    }
}
