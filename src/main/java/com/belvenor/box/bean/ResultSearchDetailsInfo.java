/*
 * Groups search results into three lists (games, gift packs and articles) and reuses the bean
 * types of the game overview, gift pack and article results. A list stays null until it is set.
 */
package com.belvenor.box.bean;

import java.util.List;

/**
 * 搜索的结果
 */

public class ResultSearchDetailsInfo {

        private List<ResultGameOverview.DataBean> gameList;
        private List<ResultGameGiftPack> giftList;
        /**
         * Articles are stored under the name topicList but typed as ArticleOverview, so they share
         * that bean with the article-type results.
         */
        private List<ResultSpecifyTypeArticles.ArticleOverview> topicList;

        public List<ResultGameOverview.DataBean> getGameList() {
            return gameList;
        }

        public void setGameList(List<ResultGameOverview.DataBean> gameList) {
            this.gameList = gameList;
        }

        public List<ResultGameGiftPack> getGiftList() {
            return giftList;
        }

        public void setGiftList(List<ResultGameGiftPack> giftList) {
            this.giftList = giftList;
        }

        public List<ResultSpecifyTypeArticles.ArticleOverview> getTopicList() {
            return topicList;
        }

        public void setTopicList(List<ResultSpecifyTypeArticles.ArticleOverview> topicList) {
            this.topicList = topicList;
        }

        @Override
        public String toString() {
            return "ResultSearchDetailsInfo{" +
                    "gameList=" + gameList +
                    ", giftList=" + giftList +
                    ", topicList=" + topicList +
                    '}';
        }
    }
