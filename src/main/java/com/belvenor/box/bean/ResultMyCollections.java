/*
 * Wraps the user's collected entries. Each pairs its own id with a target_id and the collected
 * topic, which reuses the community topic element, so that topic's like setters apply here too.
 */
package com.belvenor.box.bean;

import java.util.List;

public class ResultMyCollections extends ResultContent<List<ResultMyCollections.DataBean>> {

    public static class DataBean {

        private int id;
        private int target_id;
        private ResultCommunityTopics.DataBean.ListBean topic;

        public int getId() {
            return id;
        }

        public int getTarget_id() {
            return target_id;
        }

        public ResultCommunityTopics.DataBean.ListBean getTopic() {
            return topic;
        }
    }
}
