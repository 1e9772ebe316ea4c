/*
 * Response whose data is a list of gift records; each DataBean holds an id, a code, a shipping
 * company and number, an update time and a nested ItemInfoBean that describes the item. Every
 * field is private and read only through its getter, with no setters anywhere in the file.
 */
package com.belvenor.box.bean;

import java.util.List;

public class ResultMyGiftNew extends ResultContent<List<ResultMyGiftNew.DataBean>> {

    public static class DataBean {

        private int id;
        private String code;
        private ItemInfoBean item_info;
        private String post_company;
        private String post_no;
        private String updated_at;

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public ItemInfoBean getItem_info() {
            return item_info;
        }

        public String getPost_company() {
            return post_company;
        }

        public String getPost_no() {
            return post_no;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public static class ItemInfoBean {

            private String name;
            private String icon_url;
            private String introduction;
            /**
             * item_type and item_sub_type are plain ints whose values are not interpreted in this
             * class; they read 0 when nothing sets them.
             */
            private int item_type;
            private int item_sub_type;
            /**
             * start_time and end_time are kept as raw strings, so any parsing or comparison of the
             * validity window is left to the caller.
             */
            private String start_time;
            private String end_time;

            public String getName() {
                return name;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public String getIntroduction() {
                return introduction;
            }

            public int getItem_type() {
                return item_type;
            }

            public int getItem_sub_type() {
                return item_sub_type;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }
        }
    }
}
