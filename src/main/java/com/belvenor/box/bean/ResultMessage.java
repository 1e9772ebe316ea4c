/*
 * Wraps a list of messages. Each has a title, content, a display time text, a read time, an int
 * sub_type, sender info and extra data. The sub_type values are not interpreted in this class.
 */
package com.belvenor.box.bean;

import java.util.List;

public class ResultMessage extends ResultContent<List<ResultMessage.DataBean>> {

    public static class DataBean {

        private int id;
        private String title;
        private String content;
        private String created_at_txt;
        /**
         * Kept as a string exactly as sent, not parsed into a time.
         */
        private String read_at;
        private int sub_type;
        private UserInfoBean user_info;
        private ExtraDataBean extra_data;

        public int getId() {
            return id;
        }

        public ExtraDataBean getExtra_data() {
            return extra_data;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at_txt() {
            return created_at_txt;
        }

        public String getRead_at() {
            return read_at;
        }

        public int getSub_type() {
            return sub_type;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        /**
         * Sender of the message: an icon address and a nickname.
         */
        public static class UserInfoBean {

            private String icon_url;
            private String nickname;

            public String getIcon_url() {
                return icon_url;
            }

            public String getNickname() {
                return nickname;
            }
        }

        /**
         * Every field is read-only, and a missing reply_id or item_id reads as 0 while a missing
         * url reads as null.
         */
        public static class ExtraDataBean {

            private int reply_id;
            private int item_id;
            private String url;

            public int getReply_id() {
                return reply_id;
            }

            public int getItem_id() {
                return item_id;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
