package com.belvenor.box.bean;

public class ResultMessage {

    public static class DataBean {

        private String title;
        private String content;
        private String created_at_txt;
        private String read_at;
        private int sub_type;
        private UserInfoBean user_info;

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
    }
}
