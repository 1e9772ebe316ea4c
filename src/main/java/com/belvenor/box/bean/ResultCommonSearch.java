package com.belvenor.box.bean;

import java.util.List;

public class ResultCommonSearch {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ResultGameOverview.DataBean> game_list;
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
