package com.belvenor.box.bean;

public class ResultMyCollections {

    public static class DataBean {

        private ResultCommunityTopics.DataBean.ListBean topic;

        public ResultCommunityTopics.DataBean.ListBean getTopic() {
            return topic;
        }
    }
}
