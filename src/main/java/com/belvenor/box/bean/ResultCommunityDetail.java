package com.belvenor.box.bean;

public class ResultCommunityDetail {

    public static class DataBean {

        public static class LabelsBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
