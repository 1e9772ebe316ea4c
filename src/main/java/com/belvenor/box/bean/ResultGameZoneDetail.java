/*
 * Wraps the detail of a game zone: zone info with its game and slides, plus lists of items, news,
 * game news, pictures, open servers and other games. It reuses the Serializable element types of
 * ResultGift, ResultInfoColumnArticles and ResultGameOverview, and its own nested types are
 * Serializable too. The whole tree must stay that way, because any non-Serializable member would
 * make saving it fail.
 */
package com.belvenor.box.bean;

import java.io.Serializable;
import java.util.List;

public class ResultGameZoneDetail extends ResultContent<ResultGameZoneDetail.DataBean> {

    /**
     * Serializable: the welfare page gets it through its arguments.
     */
    public static class DataBean implements Serializable {

        private InfoBean info;
        private List<ResultGift.DataBean> items;
        /**
         * news and game_news share the article element but are filled as separate lists.
         */
        private List<ResultInfoColumnArticles.DataBean> news;
        private List<ResultInfoColumnArticles.DataBean> game_news;
        private List<ResultGameOverview.DataBean.SlidesBean> game_pics;
        private List<OpenServerListBean> open_server_list;
        /**
         * Reuses the game element, including the download state fields it inherits.
         */
        private List<ResultGameOverview.DataBean> rand_games;

        public InfoBean getInfo() {
            return info;
        }

        public List<ResultGift.DataBean> getItems() {
            return items;
        }

        public List<ResultInfoColumnArticles.DataBean> getNews() {
            return news;
        }

        public List<ResultInfoColumnArticles.DataBean> getGame_news() {
            return game_news;
        }

        public List<ResultGameOverview.DataBean.SlidesBean> getGame_pics() {
            return game_pics;
        }

        public List<OpenServerListBean> getOpen_server_list() {
            return open_server_list;
        }

        public List<ResultGameOverview.DataBean> getRand_games() {
            return rand_games;
        }

        public static class InfoBean implements Serializable {

            private int id;
            /**
             * The full game element of the zone, carrying the same fields as list entries.
             */
            private ResultGameOverview.DataBean game;
            private List<ResultGameOverview.DataBean.SlidesBean> slides;

            public int getId() {
                return id;
            }

            public ResultGameOverview.DataBean getGame() {
                return game;
            }

            public List<ResultGameOverview.DataBean.SlidesBean> getSlides() {
                return slides;
            }
        }

        /**
         * open_time is kept as a string and is_opened as the flag sent by the server. Nothing here
         * compares the time with the clock.
         */
        public static class OpenServerListBean implements Serializable {

            private String server_name;
            private String open_time;
            private boolean is_opened;

            public String getServer_name() {
                return server_name;
            }

            public String getOpen_time() {
                return open_time;
            }

            public boolean isIs_opened() {
                return is_opened;
            }
        }
    }
}
