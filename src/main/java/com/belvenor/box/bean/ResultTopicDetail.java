/*
 * Response for one topic: its data pairs a TopicBean (id, label id, title and content) with the
 * forum the topic belongs to, reused from ResultCommunityDetail.
 */
package com.belvenor.box.bean;

import java.io.Serializable;

public class ResultTopicDetail extends ResultContent<ResultTopicDetail.DataBean> {

    /**
     * Serializable, so the whole detail can travel as one object. Java serialization of a DataBean
     * whose forum is non-null also requires ResultCommunityDetail.DataBean to be Serializable;
     * otherwise it throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private TopicBean topic;
        private ResultCommunityDetail.DataBean forum;

        public TopicBean getTopic() {
            return topic;
        }

        public ResultCommunityDetail.DataBean getForum() {
            return forum;
        }

        public static class TopicBean implements Serializable {

            private int id;
            private int forum_label_id;
            private String title;
            private String content;

            public int getId() {
                return id;
            }

            public int getForum_label_id() {
                return forum_label_id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
