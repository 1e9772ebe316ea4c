/*
 * Response to posting a topic; its data carries only an int id, read through getId.
 */
package com.belvenor.box.bean;

public class ResultPostTopic extends ResultContent<ResultPostTopic.DataBean> {

    public static class DataBean {

        private int id;

        public int getId() {
            return id;
        }
    }
}
