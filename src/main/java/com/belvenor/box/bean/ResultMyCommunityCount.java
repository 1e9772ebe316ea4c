/*
 * Wraps three counts of the user's community activity: topics, replies and favorites. All three
 * are ints, so a count missing from the response reads as 0 rather than failing.
 */
package com.belvenor.box.bean;

public class ResultMyCommunityCount extends ResultContent<ResultMyCommunityCount.DataBean> {

    public static class DataBean {

        private int forum_topic_count;
        private int forum_reply_count;
        private int forum_favorite_count;

        public int getForum_topic_count() {
            return forum_topic_count;
        }

        public int getForum_reply_count() {
            return forum_reply_count;
        }

        public int getForum_favorite_count() {
            return forum_favorite_count;
        }
    }
}
