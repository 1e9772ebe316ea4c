package com.belvenor.box.bean;

import java.io.Serializable;
import java.util.List;

public class ResultGameOverview extends ResultContent<List<ResultGameOverview.DataBean>> {

    /**
     * Also the extend field of a download task (Gson). No constructor is declared, so Gson keeps
     * state = -1 from DownLoadStateBean.
     */
    public static class DataBean extends DownLoadStateBean implements Serializable {

        private int id;
        private String name;
        private String icon_url;
        private String android_url;
        private String android_pkgname;
        private String android_size;
        private String category_name;
        private ColumnBean column;
        private int download_count;
        private int follow_count;
        private List<SlidesBean> game_pics;
        private String gameinfo;
        private String introduction;
        private String list_image_url;
        private List<SlidesBean> slides;
        private List<String> tags;
        private boolean is_exclusive;
        private String h5_url;
        private String image_url;
        private String title;
        private int cost_coin;
        private Object fetch_log;
        private int item_type;
        private int item_sub_type;
        private int user_total_fetch_count_limit;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getAndroid_url() {
            return android_url;
        }

        public String getAndroid_pkgname() {
            return android_pkgname;
        }

        public String getAndroid_size() {
            return android_size;
        }

        public String getCategory_name() {
            return category_name;
        }

        public ColumnBean getColumn() {
            return column;
        }

        public int getDownload_count() {
            return download_count;
        }

        public int getFollow_count() {
            return follow_count;
        }

        public List<SlidesBean> getGame_pics() {
            return game_pics;
        }

        public String getGameinfo() {
            return gameinfo;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getList_image_url() {
            return list_image_url;
        }

        public List<SlidesBean> getSlides() {
            return slides;
        }

        public List<String> getTags() {
            return tags;
        }

        public boolean isIs_exclusive() {
            return is_exclusive;
        }

        public String getH5_url() {
            return h5_url;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getTitle() {
            return title;
        }

        public int getCost_coin() {
            return cost_coin;
        }

        public Object getFetch_log() {
            return fetch_log;
        }

        public int getItem_type() {
            return item_type;
        }

        public int getItem_sub_type() {
            return item_sub_type;
        }

        public int getUser_total_fetch_count_limit() {
            return user_total_fetch_count_limit;
        }

        public static class ColumnBean implements Serializable {

            private String id;

            public String getId() {
                return id;
            }
        }

        public static class SlidesBean implements Serializable {

            private int resource_type;
            private String resource_url;
            private String target_url;

            public int getResource_type() {
                return resource_type;
            }

            public String getResource_url() {
                return resource_url;
            }

            public String getTarget_url() {
                return target_url;
            }
        }
    }
}
