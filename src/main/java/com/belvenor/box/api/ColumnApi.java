package com.belvenor.box.api;

import io.reactivex.Observable;

import com.belvenor.box.bean.ResultArticleType;
import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultExchange;
import com.belvenor.box.bean.ResultGameZoneDetail;
import com.belvenor.box.bean.ResultGift;
import com.belvenor.box.bean.ResultGiftSearch;
import com.belvenor.box.bean.ResultInfoColumnArticles;
import com.belvenor.box.bean.ResultInfoColumns;
import com.belvenor.box.bean.ResultSpecifyTypeArticles;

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

}
