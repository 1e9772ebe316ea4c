package com.belvenor.box.api;

import io.reactivex.Observable;

import com.belvenor.box.bean.ResultCommonSearch;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultFeedBack;
import com.belvenor.box.bean.ResultFlashImage;
import com.belvenor.box.bean.ResultGetIntegral;
import com.belvenor.box.bean.ResultGiftSearch;
import com.belvenor.box.bean.ResultHotWords;
import com.belvenor.box.bean.ResultInfoBanner;
import com.belvenor.box.bean.ResultQqGroup;
import com.belvenor.box.bean.ResultSearchDetailsInfo;
import com.belvenor.box.bean.ResultSignContent;
import com.belvenor.box.bean.ResultTaskStatus;
import com.belvenor.box.bean.ResultUploadParam;
import com.belvenor.box.bean.ResultVersion;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 盒子相关接口定义
 * 包含文件下载、短信、分享、反馈等通用功能
 */
public interface BoxApi {

    // ==================== 下载相关接口 ====================

    /**
     * 上传下载或安装日志
     * @param osType 操作系统类型
     * @param eventType 事件类型（下载/安装等）
     * @param gameId 游戏ID
     * @return 日志上传结果
     */
    @POST("common/download-log")
    Observable<ResultContent<String>> reportDownload(
            @Query("os_type") String osType,
            @Query("event_type") String eventType,
            @Query("game_id") int gameId
    );

    /**
     * 获取上传签名
     * @param token 用户令牌
     * @param content 待签名内容
     * @return 签名结果
     */
    @POST("upload/signature")
    Observable<ResultContent<ResultSignContent>> getSignContent(@Query("token") String token,@Query("content") String content);

    /**
     * 检查更新
     * @param appVersion 应用版本
     * @param osType 操作系统类型
     * @param appName 应用包名
     * @return 版本更新信息
     */
    @POST("common/version-update")
    Observable<ResultContent<ResultVersion>> checkVersion(
        @Query("version") String appVersion,
        @Query("os_type") String osType,
        @Query("pkg_name") String appName
    );

    // ==================== 短信相关接口 ====================

    /**
     * 发送短信
     * @param mobile 手机号
     * @param type 短信类型
     * @return 发送结果
     */
    @POST("common/send-sms")
    Observable<ResultContent<String>> sendVerificationCode(@Query("mobile") String mobile, @Query("sms_type") String type);

    /**
     * 检验短信码
     * @param mobile 手机号
     * @param smsCode 短信码
     * @param type 短信类型
     * @return 验证结果
     */
    @POST("common/check-sms")
    Observable<ResultContent<String>> checkVerificationCode(@Query("mobile") String mobile, @Query("keycode") String smsCode, @Query("sms_type") String type);

    // ==================== 分享相关接口 ====================

    /**
     * 分享内容
     * @param token 用户令牌
     * @param targetType 目标类型
     * @param targetId 目标ID
     * @param shareType 分享类型
     * @return 分享结果
     */
    @POST("user/share")
    Observable<ResultContent<ResultGetIntegral>> getShareIntegral(@Query("token") String token, @Query("target_type") String targetType, @Query("target_id") String targetId, @Query("share_type") String shareType);

    // ==================== 反馈相关接口 ====================

    /**
     * 提交反馈
     * @param token 用户令牌
     * @param body 反馈内容
     * @return 提交结果
     */
    @Headers({ "Content-Type: application/json", "Accept: application/json" })
    @POST("suggestions")
    Observable<ResultContent<ResultFeedBack>> submitFeedback(@Query("token") String token, @Body RequestBody body);

    // ==================== 首页相关接口 ====================

    /**
     * 首页信息轮播图
     * @return 轮播图列表
     */
    @GET("common/app-slides")
    Observable<ResultInfoBanner> getInfoBanners();

    /**
     * 首页闪屏图片
     * @return 闪屏图片信息
     */
    @GET("common/flash-image")
    Observable<ResultContent<ResultFlashImage>> getFlashImage();

    // ==================== 搜索相关接口 ====================

    /**
     * 搜索礼包
     * @param keyword 搜索关键词
     * @param token 用户令牌
     * @return 搜索结果
     */
    @GET("search/item")
    Observable<ResultGiftSearch> searchGift(@Query("keyword") String keyword, @Query("token") String token);

    /**
     * 根据关键词总搜索
     * @param keyword 搜索关键词
     * @param token 用户令牌
     * @return 通用搜索结果
     */
    @GET("search/common")
    Observable<ResultCommonSearch> search(@Query("keyword") String keyword, @Query("token") String token);

    /**
     * 首页热词
     * @return 热词列表
     */
    @GET("search/hot-words")
    Observable<ResultHotWords> getHotWords();

    // ==================== 栏目相关接口 ====================

    /**
     * 增加栏目log
     * @param infoId 栏目ID
     * @return 操作结果
     */
    @POST("columns/{id}/add-log-count")
    Observable<ResultContent<String>> postTask(@Path("id") String infoId);

    /**
     * 发送按钮log
     * @param index 按钮索引
     * @return 操作结果
     */
    @POST("button/logs")
    Observable<ResultContent<String>> postSign(@Query("index") String index);

    /**
     * Q群
     * @param osType 操作系统类型
     * @return Q群信息
     */
    @GET("common/service-qq-group")
    Observable<ResultContent<ResultQqGroup>> getQqGroup(@Query("os_type") String osType);
    
    /**
     * 获取上传策略
     * @param token 用户令牌
     * @return 上传策略信息
     */
    @GET("upload/policy")
    Observable<ResultContent<ResultUploadParam>> getUploadParam(@Query("token") String token);

    // ==================== 用户任务相关接口 ====================

    /**
     * 获取任务奖励状态
     * @param token 用户令牌
     * @return 任务奖励状态
     */
    @GET("user/task-award-status")
    Observable<ResultContent<ResultTaskStatus>> getTaskStatus(@Query("token") String token);

    /**
     * 获取用户已分享的次数
     * @param token 用户令牌
     * @param shareType 分享类型
     * @return 分享次数
     */
    @GET("user/share-count")
    Observable<ResultContent<Integer>> getGameShareCoin(@Query("token") String token, @Query("share_type") String shareType);

    /**
     * 搜索详情（游戏、礼包、文章）
     */
    @GET("search/details")
    Observable<ResultContent<ResultSearchDetailsInfo>> getSearchDetails(@Query("keyword") String keyword, @Query("type") String type, @Query("user_id") String userId);
}
