package com.belvenor.box.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so ResultGameOverview.DataBean and ResultGift.DataBean must also be serializable,
 * or writing this object fails.
 */
public class ResultGameDetails implements Serializable {

    private ResultGameOverview.DataBean game;
    /**
     * Either list may be null if it was never set, so check before iterating.
     */
    private List<ResultGift.DataBean> items;
    private List<ResultGameOverview.DataBean> rand_games;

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
