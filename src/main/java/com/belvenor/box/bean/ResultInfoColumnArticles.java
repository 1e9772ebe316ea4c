/*
 * Wraps a list of articles and provides the article element reused by search and zone detail.
 * DataBean is Serializable so articles can travel in a Bundle. publish_time stays a string as
 * sent, and view_count is an int.
 */
package com.belvenor.box.bean;

import java.io.Serializable;
import java.util.List;

public class ResultInfoColumnArticles extends ResultContent<List<ResultInfoColumnArticles.DataBean>> {

    public static class DataBean implements Serializable {

        private int id;
        private String title;
        private String url;
        private String image_url;
        private String publish_time;
        private int view_count;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public int getView_count() {
            return view_count;
        }
    }
}
