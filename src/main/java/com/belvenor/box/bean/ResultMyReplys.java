/*
 * Response listing a user's forum replies; each DataBean carries the reply text and ids, like and
 * reply counts, two flags, and the topic and author beans reused from ResultCommunityTopics. Only
 * liked and like_count have setters, and these are exactly the two fields of
 * ResultReplyLike.DataBean, so an item's values can be overwritten in place from a like response
 * without fetching the list again.
 */
package com.belvenor.box.bean;

import java.util.List;

public class ResultMyReplys extends ResultContent<List<ResultMyReplys.DataBean>> {

    public static class DataBean {

        private int id;
        private int floor_id;
        private int to_reply_id;
        private String content;

        public int getId() {
            return id;
        }

        public int getFloor_id() {
            return floor_id;
        }

        public int getTo_reply_id() {
            return to_reply_id;
        }

        /**
         * Writes only the liked flag; like_count is not adjusted to match, so callers set both
         * together.
         */
        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }
        private String created_at_txt;
        private int like_count;
        private int reply_count;
        private boolean liked;
        private boolean scan_status_ok;
        private ResultCommunityTopics.DataBean.ListBean topic;
        private ResultCommunityTopics.DataBean.ListBean.AuthorInfoBean author_info;

        public String getContent() {
            return content;
        }

        public String getCreated_at_txt() {
            return created_at_txt;
        }

        public int getLike_count() {
            return like_count;
        }

        public int getReply_count() {
            return reply_count;
        }

        public boolean isLiked() {
            return liked;
        }

        public boolean isScan_status_ok() {
            return scan_status_ok;
        }

        public ResultCommunityTopics.DataBean.ListBean getTopic() {
            return topic;
        }

        public ResultCommunityTopics.DataBean.ListBean.AuthorInfoBean getAuthor_info() {
            return author_info;
        }
    }
}
