/*
 * Response whose data carries a single favorited flag for a topic, read through isFavorited.
 */
package com.belvenor.box.bean;

public class ResultTopicCollection extends ResultContent<ResultTopicCollection.DataBean> {

    public static class DataBean {

        private boolean favorited;

        public boolean isFavorited() {
            return favorited;
        }
    }
}
