package com.belvenor.box.bean;

public class ResultIllegalType {

    public static class DataBean {

        private String reason_type;

        public String getReason_type() {
            return reason_type;
        }
    }
}
