/*
 * Wraps a list of info columns, each with an icon, an introduction, counts of gifts, online users
 * and topics, and a list of tags. Unlike most element types in this package these are not
 * Serializable, so they cannot be put into a Bundle as they are.
 */
package com.belvenor.box.bean;

import java.util.List;

public class ResultInfoColumns extends ResultContent<List<ResultInfoColumns.DataBean>> {

    public static class DataBean {

        private int id;
        private String name;
        private String icon_url;
        private String introduction;
        private int gift_count;
        private int online_count;
        private int topic_count;
        private List<TagArrBean> tag_arr;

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

        public int getGift_count() {
            return gift_count;
        }

        public int getOnline_count() {
            return online_count;
        }

        public int getTopic_count() {
            return topic_count;
        }

        public List<TagArrBean> getTag_arr() {
            return tag_arr;
        }

        /**
         * index is an int kept apart from the tag's position in tag_arr, and nothing here checks
         * that the two agree.
         */
        public static class TagArrBean {

            private int index;
            private String name;

            public int getIndex() {
                return index;
            }

            public String getName() {
                return name;
            }
        }
    }
}
