/*
 * Gathers fixed values the app sends to or compares with the server: page links, the API base, the
 * Android os_type code, SMS, share, task, status and item type codes, activity request codes and
 * storage paths under external storage. Callers read all of them as plain static fields.
 * debugEnabled and the download status ints are not final, so any code can reassign them.
 */
package com.belvenor.box.config;

import android.os.Environment;

public class BoxConstants {

    /**
     * 服务器基础域名
     */
    private final static String BASE_URL = "https://server.example/";

    /**
     * These links write out the host instead of using BASE_URL, so changing BASE_URL alone leaves
     * them unchanged.
     */
    public final static String SIGN_IN_URL = "https://server.example/h5/sign_in.html";
    public final static String TASK_LIST_URL = "https://server.example/h5/task_list.html";
    /**
     * Ends with itemId= so the id is appended directly, e.g. id 7 gives gift_detail.html?itemId=7.
     */
    public final static String GIFT_DETAIL_URL = "https://server.example/h5/gift_detail.html?itemId=";

    /**
     * 服务器域名
     */
    public final static String API_URL = BASE_URL + "api/";

    /**
     * A non-final flag that starts false.
     */
    public static boolean debugEnabled;

    public final static String OS_TYPE_ANDROID  = "2";

    /**
     * 0x3e9 equals 1001, so the four request codes run consecutively from 1001 to 1004.
     */
    public final static int REQUEST_LOGIN = 0x3e9;
    public final static int REQUEST_ADDRESS = 1002;
    public static final int REQUEST_SHARE = 1003;
    public static final int REQUEST_PAY = 1004;

    //更新状态
    public final static int RESULT_OK     = 0;
    public final static int RESULT_ERROR  = -1;
    public final static int RESULT_FAILED = -2;

    // 接口返回码：成功
    public final static int SUCCESS_CODE = 0;

    // 排序
    public final static int SORT_DEFAULT = 0;//默认排序

    /*分享类型*/
    public final static int SHARE_TYPE_MOMENT = 0x01;
    public final static int SHARE_TYPE_LINK   = 0x02;
    public final static int SHARE_TYPE_QQ     = 0x03;
    public final static int SHARE_TYPE_WEIBO  = 0x04;

    /*任务类型*/
    public static final String TASK_TYPE_DAILY  = "1";   // 每日任务
    public static final String TASK_TYPE_WEEKLY = "2";   // 周任务

    public final static int MAX_RETRY_COUNT     = 2;
    public final static String SMS_TYPE_LOGIN    = "1";
    public final static String SMS_TYPE_REGISTER = "2";

    /*通用状态值*/
    public final static String STATUS_DISABLED = "0";   // 禁用/下线
    /**
     * These string codes share the STATUS_ prefix with the int download states below but are a
     * separate set of a different type, so the two must not be mixed.
     */
    public final static String STATUS_ENABLED  = "1";   // 启用/上线
    public final static String STATUS_PENDING  = "2";   // 待处理/预上线

    public final static String ITEM_TYPE_GIFT    = "1";
    public final static String ITEM_TYPE_COIN    = "2";
    public final static String ITEM_TYPE_CARD    = "3";
    /**
     * VOUCHER is 5 and COUPON is 4, so declaration order does not follow numeric order.
     */
    public final static String ITEM_TYPE_VOUCHER = "5";
    public final static String ITEM_TYPE_COUPON  = "4";

    public final static String LOG_CHANGE_GAIN = "1";

    // APK 存储目录
    public static final String APK_DIR = Environment.getExternalStorageDirectory() + "/AppData/APK/";
    /** 广告缓存图片名 */
    public static final String AD_IMAGE_PATH = Environment.getExternalStorageDirectory() + "/AppData/AD/adImage.png";
    /** .nomedia：避免媒体扫描 AD 目录下的图片 */
    public static final String AD_NOMEDIA_PATH = Environment.getExternalStorageDirectory() + "/AppData/AD/.nomedia";

    /**
     * 下载状态定义
     */
    // 待下载（初始状态）
    public static int STATUS_IDLE        = 0;
    // 下载中
    public static int STATUS_DOWNLOADING = 100;
    // 已暂停
    public static int STATUS_PAUSED      = 101;
    // 下载完成
    public static int STATUS_COMPLETED   = 102;
    // 下载失败
    public static int STATUS_FAILED      = 103;
    // 已取消
    public static int STATUS_CANCELLED   = 104;
    // 安装中
    public static int STATUS_INSTALLING  = 105;
    // 已安装
    public static int STATUS_INSTALLED   = 106;

}
