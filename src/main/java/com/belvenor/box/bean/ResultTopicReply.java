/*
 * Response to posting a reply to a topic; its data carries only an int id.
 */
package com.belvenor.box.bean;

public class ResultTopicReply extends ResultContent<ResultTopicReply.DataBean> {

    public static class DataBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}
