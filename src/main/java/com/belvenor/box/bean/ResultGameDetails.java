/*
 * Serializable container for a game's detail: the main game entry, a list of gift entries, a list
 * of other game entries, and a set of flat descriptive fields. Only game, items and rand_games
 * have setters. The flat fields have getters only, so they can be filled only by writing the
 * fields directly, for example through reflection. Java serialization of an instance succeeds only
 * if the nested DataBean types and the list contents are serializable as well.
 */
package com.belvenor.box.bean;

import java.io.Serializable;
import java.util.List;

public class ResultGameDetails implements Serializable {

    /**
     * Reuses the overview bean for the main game, so the detail and list screens share one entry
     * type.
     */
    private ResultGameOverview.DataBean game;
    private List<ResultGift.DataBean> items;
    private List<ResultGameOverview.DataBean> rand_games;

    // Older gl game detail: "1" in status means slide holds the intro video's URL.
    private String status;
    /**
     * Kept together with status as described above; neither field is checked or interpreted in
     * this class.
     */
    private List<String> slide;
    private String appName;
    private String engName;
    private String createTime;
    private String gameInfo;
    private String down;
    /**
     * int, so it reads 0 when never filled, which cannot be told apart from a real count of zero.
     */
    private int giftsCount;
    private String webUrl;
    private String limg;
    private String description;
    private String androidUrl;

    public String getStatus() {
        return status;
    }

    public List<String> getSlide() {
        return slide;
    }

    public String getAppName() {
        return appName;
    }

    public String getEngName() {
        return engName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGameInfo() {
        return gameInfo;
    }

    public String getDown() {
        return down;
    }

    public int getGiftsCount() {
        return giftsCount;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getLimg() {
        return limg;
    }

    public String getDescription() {
        return description;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public ResultGameOverview.DataBean getGame() {
        return game;
    }

    public void setGame(ResultGameOverview.DataBean game) {
        this.game = game;
    }

    public List<ResultGift.DataBean> getItems() {
        return items;
    }

    public void setItems(List<ResultGift.DataBean> items) {
        this.items = items;
    }

    public List<ResultGameOverview.DataBean> getRand_games() {
        return rand_games;
    }

    public void setRand_games(List<ResultGameOverview.DataBean> rand_games) {
        this.rand_games = rand_games;
    }

}
