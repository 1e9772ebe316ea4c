/*
 * Wraps a page of community topics as two lists, top and list, that share one topic element type.
 * Each topic carries its author, images, counters and flags. liked and like_count are the only
 * fields with setters, so they are the only values that can change after parsing. The element is
 * also reused by the collections response.
 */
package com.belvenor.box.bean;

import java.util.List;

public class ResultCommunityTopics extends ResultContent<ResultCommunityTopics.DataBean> {

    public static class DataBean {

        private List<ListBean> top;
        private List<ListBean> list;

        public List<ListBean> getTop() {
            return top;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;

            private String title;
            private String guide;
            private String created_at_txt;
            private List<String> img_urls;
            private int like_count;
            private int reply_count;
            private boolean is_good;
            private boolean liked;
            private boolean scan_status_ok;
            private AuthorInfoBean author_info;

            public int getId() {
                return id;
            }

            /**
             * Used together with setLike_count so a like can update a topic in place. The caller
             * has to keep both values in step: for example, liked false with 5 likes becomes liked
             * true with 6.
             */
            public void setLiked(boolean liked) {
                this.liked = liked;
            }

            /**
             * Overwrites the parsed count directly; nothing here stops it from going below 0.
             */
            public void setLike_count(int like_count) {
                this.like_count = like_count;
            }

            public String getTitle() {
                return title;
            }

            public String getGuide() {
                return guide;
            }

            public String getCreated_at_txt() {
                return created_at_txt;
            }

            public List<String> getImg_urls() {
                return img_urls;
            }

            public int getLike_count() {
                return like_count;
            }

            public int getReply_count() {
                return reply_count;
            }

            public boolean isIs_good() {
                return is_good;
            }

            public boolean isLiked() {
                return liked;
            }

            public boolean isScan_status_ok() {
                return scan_status_ok;
            }

            public AuthorInfoBean getAuthor_info() {
                return author_info;
            }

            /**
             * Author of the topic: icon address, nickname and an is_admin flag, all read-only.
             */
            public static class AuthorInfoBean {

                private String icon_url;
                private String nickname;
                private boolean is_admin;

                public String getIcon_url() {
                    return icon_url;
                }

                public String getNickname() {
                    return nickname;
                }

                public boolean isIs_admin() {
                    return is_admin;
                }
            }
        }
    }
}
