package com.belvenor.box.api;

import io.reactivex.Observable;

import com.belvenor.box.bean.ResultArticleType;
import com.belvenor.box.bean.ResultCommunityDetail;
import com.belvenor.box.bean.ResultCommunityTopics;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultExchange;
import com.belvenor.box.bean.ResultGameZoneDetail;
import com.belvenor.box.bean.ResultGift;
import com.belvenor.box.bean.ResultGiftSearch;
import com.belvenor.box.bean.ResultIllegalType;
import com.belvenor.box.bean.ResultInfoColumnArticles;
import com.belvenor.box.bean.ResultInfoColumns;
import com.belvenor.box.bean.ResultSpecifyTypeArticles;
import com.belvenor.box.bean.ResultPostTopic;
import com.belvenor.box.bean.ResultReplyLike;
import com.belvenor.box.bean.ResultTopicCollection;
import com.belvenor.box.bean.ResultTopicDetail;
import com.belvenor.box.bean.ResultTopicLike;
import com.belvenor.box.bean.ResultTopicReply;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The items/ prefix takes a type in getGifts and an item id in exchangeGift, so the two path
 * values must not be swapped. Retrofit leaves out a query parameter whose value is null, so
 * passing null as article_id or itemId drops that parameter from the request.
 */
public interface ColumnApi {

    // ==================== 栏目相关接口 ====================

    /**
     * 栏目
     * @param withGame 是否包含游戏
     * @return 栏目信息
     */
    @GET("columns")
    Observable<ResultInfoColumns> getInfoColumns(@Query("with_game") String withGame);

    /**
     * 资讯栏目的图文
     * @param columnId 栏目ID
     * @param article_id 上一条记录ID
     * @param article_type 图文类型
     * @return 栏目图文信息
     */
    @GET("columns/{id}/articles/load")
    Observable<ResultInfoColumnArticles> getColumnArticles(@Path("id") String columnId, @Query("article_id") String article_id, @Query("article_type") String article_type);

    /**
     * 礼包栏目
     * @param itemType 礼包类型
     * @param token 用户令牌
     * @param gameId 游戏ID
     * @param showInColumn 是否在栏目中显示
     * @param itemId 上一条记录ID
     * @return 栏目礼包信息
     */
    @GET("items/{type}/load")
    Observable<ResultGift> getGifts(@Path("type") String itemType, @Query("token") String token, @Query("game_id") String gameId, @Query("show_in_column") String showInColumn, @Query("item_id") String itemId);

    /**
     * 礼包兑换
     * @param itemId 礼包ID
     * @param token 用户令牌
     * @return 兑换结果
     */
    @POST("items/{id}/fetch")
    Observable<ResultContent<ResultExchange>> exchangeGift(@Path("id") String itemId, @Query("token") String token);

    
    // ==================== 专区详情相关接口 ====================

    /**
     * 游戏专区详情
     * @param columnId 栏目ID
     * @param token 用户令牌
     * @return 专区详情
     */
    @GET("columns/{id}")
    Observable<ResultGameZoneDetail> getGameZoneDetail(@Path("id") String columnId, @Query("token") String token);

    /**
     * 专区礼包
     * @param columnId 栏目ID
     * @param token 用户令牌
     * @return 专区礼包信息
     */
    @GET("columns/{id}/items")
    Observable<ResultGiftSearch> getGiftList(@Path("id") String columnId, @Query("token") String token);

    // ==================== 图文类型相关接口 ====================

    /**
     * @return 图文类型
     */
    @GET("articles/types")
    Observable<ResultContent<List<ResultArticleType>>> getArticleTypes();

    /**
     * 指定类型的图文，首页带轮播图
     * @param typeId 图文类型ID
     * @param articleId 上一条记录ID（加载更早的）
     * @param firstId 第一条记录ID（加载更新的）
     */
    @GET("articles/load")
    Observable<ResultContent<ResultSpecifyTypeArticles>> getTypeArticles(@Query("type_id") String typeId, @Query("article_id") String articleId, @Query("first_id") String firstId);


    // ==================== 论坛相关接口 ====================

    @GET("forum/detail")
    Observable<ResultCommunityDetail> getCommunityDetail(@Query("forum_id") String communityId, @Query("token") String token);

    /**
     * @param type 0 全部, 1 精选, 2 标签
     * @param topicId 上一条记录ID
     * @param order 1 发帖时间, 其他 回复时间
     */
    @GET("forum/topics/load")
    Observable<ResultCommunityTopics> getCommunityTopics(@Query("forum_id") String communityId, @Query("token") String token, @Query("type") int type, @Query("label_id") int labelId, @Query("topic_id") int topicId, @Query("order") int order);

    @GET("forum/topics/search")
    Observable<ResultContent<List<ResultCommunityTopics.DataBean.ListBean>>> searchTopics(@Query("token") String token, @Query("keyword") String keyword, @Query("topic_id") int topicId);

    @POST("forum/topic/post")
    Observable<ResultPostTopic> postTopic(@Query("forum_id") String communityId, @Query("token") String token, @Query("label_id") int labelId, @Query("title") String title, @Query("content") String content);

    @GET("forum/topic/detail")
    Observable<ResultTopicDetail> getTopicDetail(@Query("topic_id") String topicId, @Query("token") String token);

    @POST("forum/topic/modify")
    Observable<ResultContent<String>> modifyTopic(@Query("topic_id") String topicId, @Query("token") String token, @Query("label_id") int labelId, @Query("title") String title, @Query("content") String content);

    @POST("forum/topic/like")
    Observable<ResultTopicLike> likeTopic(@Query("topic_id") String topicId, @Query("token") String token);

    @POST("forum/topic/favorite")
    Observable<ResultTopicCollection> favoriteTopic(@Query("topic_id") String topicId, @Query("token") String token);

    /**
     * @param action lock, unlock, delete
     */
    @POST("forum/topic/{action}")
    Observable<ResultContent<String>> changeTopic(@Path("action") String action, @Query("topic_id") String topicId, @Query("token") String token);

    @POST("forum/topic/reply")
    Observable<ResultTopicReply> replyTopic(@Query("topic_id") String topicId, @Query("token") String token, @Query("content") String content);

    @POST("forum/reply/reply")
    Observable<ResultContent<String>> replyReply(@Query("reply_id") String replyId, @Query("token") String token, @Query("content") String content);

    @POST("forum/reply/like")
    Observable<ResultReplyLike> likeReply(@Query("reply_id") String replyId, @Query("token") String token);

    @POST("forum/reply/delete")
    Observable<ResultContent<String>> deleteReply(@Query("reply_id") String replyId, @Query("token") String token);

    /**
     * @param targetType 1 帖子, 2 回复
     */
    @GET("forum/report-reasons")
    Observable<ResultIllegalType> getReportReasons(@Query("target_type") int targetType);

    @POST("forum/reports")
    Observable<ResultContent<String>> report(@Query("token") String token, @Query("target_type") int targetType, @Query("reason_id") int reasonId, @Query("target_id") int targetId, @Query("content") String content);
}
