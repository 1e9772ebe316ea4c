/*
 * Wraps the coin history as a list of records. Each record pairs a text line and a time string
 * with an integer change_type and change_amount. This class only reads the two numbers and does
 * not combine or interpret them.
 */
package com.belvenor.box.bean;

import java.util.List;

public class ResultECoinRecord extends ResultContent<List<ResultECoinRecord.DataBean>> {

    public static class DataBean {

        private int id;
        private String log_str;
        private String created_at;
        private int change_type;
        private int change_amount;

        public int getId() {
            return id;
        }

        public String getLog_str() {
            return log_str;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getChange_type() {
            return change_type;
        }

        public int getChange_amount() {
            return change_amount;
        }
    }
}
