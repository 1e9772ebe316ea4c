/*
 * Response to liking a reply: the resulting liked state and like count, the same two values that
 * ResultMyReplys.DataBean's setters take.
 */
package com.belvenor.box.bean;

public class ResultReplyLike extends ResultContent<ResultReplyLike.DataBean> {

    public static class DataBean {

        private boolean liked;
        private int like_count;

        public boolean isLiked() {
            return liked;
        }

        public int getLike_count() {
            return like_count;
        }
    }
}
