package com.belvenor.box.api;

import io.reactivex.Observable;

import com.belvenor.box.bean.ResultCommunityTopics;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultECoinRecord;
import com.belvenor.box.bean.ResultExchangeJqCoin;
import com.belvenor.box.bean.ResultLogin;
import com.belvenor.box.bean.ResultMessage;
import com.belvenor.box.bean.ResultMyCollections;
import com.belvenor.box.bean.ResultMyCommunityCount;
import com.belvenor.box.bean.ResultMyGiftNew;
import com.belvenor.box.bean.ResultMyReplys;
import com.belvenor.box.bean.ResultShippingAddress;
import com.belvenor.box.bean.ResultTask;
import com.belvenor.box.bean.ResultUserBind;
import com.belvenor.box.bean.ResultUserInfo;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 用户相关接口定义
 * 包含用户认证、账户管理、任务系统、金币系统、地址管理等功能
 */
public interface UserApi {

    // ==================== 用户认证相关接口 ====================

    /**
     * 登录
     * @param mobile 手机号
     * @param password 密码
     * @return 登录结果
     */
    @POST("user/login")
    Observable<ResultContent<ResultLogin>> loginByPassword(@Query("mobile") String mobile, @Query("password") String password);

    /**
     * 用短信码登录
     * @param mobile 手机号
     * @param smsCode 短信码
     * @return 登录结果
     */
    @POST("user/sms-login")
    Observable<ResultContent<ResultLogin>> loginByPhone(@Query("mobile") String mobile, @Query("keycode") String smsCode);


    /**
     * 注册并登录
     * @param mobile 手机号
     * @param smsCode 短信码
     * @param password 密码
     * @param osType 操作系统类型
     * @return 登录结果
     */
    @POST("user/register")
    Observable<ResultContent<ResultLogin>> registerForLogin(@Query("mobile") String mobile, @Query("keycode") String smsCode, @Query("password") String password, @Query("os_type") String osType);

    /**
     * 刷新登录token
     * @param refreshToken 刷新令牌
     * @return 刷新结果
     */
    @GET("user/refresh-token")
    Observable<ResultContent<ResultLogin>> login(@Query("refresh_token") String refreshToken);

    /**
     * 注册
     * @param mobile 手机号
     * @param smsCode 短信码
     * @param password 密码
     * @param osType 操作系统类型
     * @return 注册结果
     */
    @POST("user/register")
    Observable<ResultContent<ResultUserInfo>> register(@Query("mobile") String mobile, @Query("keycode") String smsCode, @Query("password") String password, @Query("os_type") String osType);

    /**
     * 修改密码
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @param token 用户令牌
     * @return 修改结果
     */
    @POST("user/update-password")
    Observable<ResultContent<String>> updatePassword(@Query("old_password") String oldPassword, @Query("password") String newPassword, @Query("token") String token);

    // ==================== 用户信息相关接口 ====================

    /**
     * 获取用户信息
     * @param token 用户令牌
     * @return 用户信息
     */
    @GET("user/info")
    Observable<ResultContent<ResultUserInfo>> getUserInfo(@Query("token") String token);
    /**
     * 修改用户信息
     * @param token 用户令牌
     * @param nickname 昵称
     * @param iconUrl 头像URL
     * @return 修改结果
     */
    @POST("user/info")
    Observable<ResultContent<ResultUserInfo>> updateUserInfo(@Query("token") String token, @Query("nickname") String nickname, @Query("icon_url") String iconUrl);

    // ==================== 用户礼包相关接口 ====================

    /**
     * 我的礼包（新）
     * @param token 用户令牌
     * @param itemType 礼包类型
     * @param logId 上一条记录ID
     * @return 我的礼包列表
     */
    @GET("user/items/load")
    Observable<ResultMyGiftNew> getMyGifts(@Query("token") String token, @Query("item_type") String itemType, @Query("log_id") String logId);

    /**
     * 销毁订单
     * @param token 用户令牌
     * @param body 请求体
     * @return 操作结果
     */
    @Headers({ "Content-Type: application/json", "Accept: application/json" })
    @POST("user/items/order/destroy")
    Observable<ResultContent<String>> deleteMyGifts(@Query("token") String token, @Body RequestBody body);

    // ==================== 用户任务相关接口 ====================

    /**
     * 全部任务
     * @param token 用户令牌
     * @return 任务信息
     */
    @GET("user/task-info")
    Observable<ResultTask> getTaskInfo(@Query("token") String token);


    // ==================== 用户地址相关接口 ====================

    /**
     * 获取所有物流地址
     * @param token 用户令牌
     * @return 地址列表
     */
    @GET("user/addresses")
    Observable<ResultShippingAddress> getShippingAddressList(@Query("token") String token);

    /**
     * 创建物流地址
     * @param token 用户令牌
     * @param name 收件人姓名
     * @param mobile 手机号
     * @param provinceId 省份ID
     * @param cityId 城市ID
     * @param areaId 区域ID
     * @param detailInfo 详细地址
     * @return 创建结果
     */
    @POST("user/addresses")
    Observable<ResultContent<ResultShippingAddress.DataBean>> addShippingAddress(@Query("token") String token, @Query("realname") String name, @Query("mobile") String mobile, @Query("province_id") String provinceId, @Query("city_id") String cityId, @Query("area_id") String areaId, @Query("detail_info") String detailInfo);

    /**
     * 更新物流地址
     * @param id 地址ID
     * @param token 用户令牌
     * @param name 收件人姓名
     * @param mobile 手机号
     * @param provinceId 省份ID
     * @param cityId 城市ID
     * @param areaId 区域ID
     * @param detailInfo 详细地址
     * @return 更新结果
     */
    @POST("user/addresses/{id}")
    Observable<ResultContent<ResultShippingAddress.DataBean>> updateShippingAddress(@Path("id") int id, @Query("token") String token, @Query("realname") String name, @Query("mobile") String mobile, @Query("province_id") String provinceId, @Query("city_id") String cityId, @Query("area_id") String areaId, @Query("detail_info") String detailInfo);

    /**
     * 删除物流地址
     * @param token 用户令牌
     * @param id 地址ID
     * @return 删除结果
     */
    @GET("Address/deleteAddress")
    Observable<ResultContent<String>> deleteShippingAddress(@Query("token") String token, @Query("id") int id);

    /**
     * 设置默认物流地址
     * @param token 用户令牌
     * @param id 地址ID
     * @param selected 是否选中
     * @return 设置结果
     */
    @GET("Address/updateUserAddress")
    Observable<ResultContent<String>> setDefaultShippingAddress(@Query("token") String token, @Query("id") int id, @Query("selected") int selected);

    // ==================== 用户金币相关接口 ====================

    /**
     * 查询账号绑定情况
     * @param token 用户令牌
     * @return 绑定状态
     */
    @GET("user/bind-status")
    Observable<ResultContent<ResultUserBind>> getBindUser(@Query("token") String token);

    /**
     * 绑定JQ账号
     * @param token 用户令牌
     * @param keycode 验证码
     * @return 绑定结果
     */
    @POST("user/bind-jq-account")
    Observable<ResultContent<String>> bindPhone(@Query("token") String token, @Query("keycode") String keycode);

    /**
     * 货币转换
     * @param token 用户令牌
     * @param count 数量
     * @return 转换结果
     */
    @POST("user/transfer-currency")
    Observable<ResultContent<ResultExchangeJqCoin>> exchangeJqCoin(@Query("token") String token, @Query("amount") int count);

    /**
     * 金币明细（新）
     * @param token 用户令牌
     * @param logType 日志类型
     * @param logId 上一条记录ID
     * @return 金币记录
     */
    @GET("user/coin-logs/load")
    Observable<ResultECoinRecord> getECoinRecords(@Query("token") String token, @Query("change_type") String logType, @Query("log_id") String logId);

    /**
     * 消息列表
     * @param type 1 回复，2 系统
     * @param lastId 上一条消息ID
     */
    @GET("user/messages")
    Observable<ResultMessage> getMessages(@Query("token") String token, @Query("type") int type, @Query("last_id") int lastId);

    /**
     * 标记消息已读
     */
    @POST("user/messages/read")
    Observable<ResultContent<String>> markMessageRead(@Query("id") int id, @Query("token") String token);


    // ==================== 我的论坛 ====================

    @GET("user/forum/counts")
    Observable<ResultMyCommunityCount> getMyCommunityCount(@Query("token") String token);

    @GET("user/forum/topics")
    Observable<ResultContent<List<ResultCommunityTopics.DataBean.ListBean>>> getMyTopics(@Query("token") String token, @Query("topic_id") int lastId);

    @GET("user/forum/replies")
    Observable<ResultMyReplys> getMyReplies(@Query("token") String token, @Query("reply_id") int lastId);

    @GET("user/forum/favorites")
    Observable<ResultMyCollections> getMyCollections(@Query("token") String token, @Query("favorite_id") int lastId);
}
