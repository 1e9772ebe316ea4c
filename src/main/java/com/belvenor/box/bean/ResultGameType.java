package com.belvenor.box.bean;

import java.util.List;

public class ResultGameType extends ResultContent<List<ResultGameType.DataBean>> {

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
