/*
 * Wraps a list of items a user can receive, each with a coin cost, a type and subtype, a value and
 * a per-user fetch limit. DataBean is Serializable and is also the item element of the search and
 * zone responses. fetch_log is the only field with a setter.
 */
package com.belvenor.box.bean;

import java.io.Serializable;
import java.util.List;

public class ResultGift extends ResultContent<List<ResultGift.DataBean>> {

    /**
     * fetch_log is not null once the user has received the item.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String name;
        private String icon_url;
        private String introduction;
        /**
         * An int count of coins, read as 0 when the key is missing.
         */
        private int cost_coin;
        /**
         * Typed Object, so any JSON value parses into it. That value must also be Serializable for
         * DataBean to serialize.
         */
        private Object fetch_log;
        private int item_type;
        private int item_sub_type;
        private String item_value;
        private int user_total_fetch_count_limit;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getCost_coin() {
            return cost_coin;
        }

        public Object getFetch_log() {
            return fetch_log;
        }

        /**
         * Lets the item be marked as received in place by storing any non-null value; storing null
         * marks it as not received again.
         */
        public void setFetch_log(Object fetch_log) {
            this.fetch_log = fetch_log;
        }

        public int getItem_type() {
            return item_type;
        }

        public int getItem_sub_type() {
            return item_sub_type;
        }

        public String getItem_value() {
            return item_value;
        }

        public int getUser_total_fetch_count_limit() {
            return user_total_fetch_count_limit;
        }
    }
}
