/*
 * Wraps the combined search response. data groups games, items and articles into three lists, each
 * reusing the element type of the matching single-kind response.
 */
package com.belvenor.box.bean;

import java.util.List;

public class ResultCommonSearch extends ResultContent<ResultCommonSearch.DataBean> {

    public static class DataBean {

        private List<ResultGameOverview.DataBean> game_list;
        /**
         * Items use the gift element, so fetch_log and cost_coin are available here as well.
         */
        private List<ResultGift.DataBean> item_list;
        private List<ResultInfoColumnArticles.DataBean> article_list;

        public List<ResultGameOverview.DataBean> getGame_list() {
            return game_list;
        }

        public List<ResultGift.DataBean> getItem_list() {
            return item_list;
        }

        public List<ResultInfoColumnArticles.DataBean> getArticle_list() {
            return article_list;
        }
    }
}
