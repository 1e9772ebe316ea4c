package com.belvenor.box.api;

import io.reactivex.Observable;

import com.belvenor.box.bean.ResultContent;
import com.belvenor.box.bean.ResultGameDetails;
import com.belvenor.box.bean.ResultGameGiftPack;
import com.belvenor.box.bean.ResultGameGiftPackDetails;
import com.belvenor.box.bean.ResultGameOverview;
import com.belvenor.box.bean.ResultGameType;
import com.belvenor.box.bean.ResultGiftSearch;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.List;

/**
 * Paths are relative, so they resolve against the base URL of the Retrofit instance.
 * getGameOverviews puts the type id after a literal t, so typeId "3" requests game/t3/load.
 */
public interface GameApi {

    // ==================== 游戏类型相关接口 ====================

    /**
     * 查询游戏类型（列表）
     * @param appVersion 应用版本号
     * @return 游戏类型列表
     */
    @GET("game/types")
    Observable<ResultGameType> getGameTypes(@Query("version") String appVersion);

    // ==================== 游戏详情相关接口 ====================

    /**
     * 按类型加载游戏概览
     * @param typeId 游戏类型ID
     * @param gameId 游戏ID
     * @return 游戏概览
     */
    @GET("game/t{id}/load")
    Observable<ResultGameOverview> getGameOverviews(@Path("id") String typeId, @Query("game_id") String gameId);

    // ==================== 游戏主页相关接口 ====================

    /**
     * 根据游戏id获取游戏礼包列表
     * @param gameId 游戏ID
     * @param token 用户令牌
     * @return 礼包列表
     */
    @GET("games/{id}/items")
    Observable<ResultGiftSearch> getGiftList(@Path("id") String gameId, @Query("token") String token);
    /**
     * 根据游戏id获取游戏主页信息
     * @param gameId 游戏ID
     * @param token 用户令牌
     * @return 游戏主页信息
     */
    @GET("games/{id}/main-info")
    Observable<ResultContent<ResultGameDetails>> getGameDetails (@Path("id") String gameId, @Query("token") String token);

    // ==================== 旧版游戏页（gl） ====================

    /** game/types read as type tabs (pid, typeName). */
    @GET("game/types")
    Observable<ResultContent<List<ResultGameType>>> getGameTypeTabs(@Query("version") String appVersion);

    /** game/t{id}/load read as the older game items (appid, appName, …). */
    @GET("game/t{id}/load")
    Observable<ResultContent<List<ResultGameOverview>>> getGameOverviewItems(@Path("id") String typeId, @Query("game_id") String lastGameId);

    /** Games of the type listed before the first one the client holds. */
    @GET("game/load-newer")
    Observable<ResultContent<List<ResultGameOverview>>> getNewerGameOverviewItems(@Query("type_id") String typeId, @Query("game_id") String firstGameId);

    @GET("game/gift-packs")
    Observable<ResultContent<List<ResultGameGiftPack>>> getGameGiftPacks(@Query("game_id") String gameId, @Query("token") String token);

    @GET("game/gift-pack")
    Observable<ResultContent<ResultGameGiftPackDetails>> getGameGiftPackDetails(@Query("id") String giftPackId, @Query("token") String token);
}
