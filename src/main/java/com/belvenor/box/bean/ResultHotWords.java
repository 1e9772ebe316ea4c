/*
 * Wraps the hot search words as a list whose entries each hold one keyword string.
 */
package com.belvenor.box.bean;

import java.util.List;

public class ResultHotWords extends ResultContent<List<ResultHotWords.DataBean>> {

    public static class DataBean {

        private String keyword;

        public String getKeyword() {
            return keyword;
        }
    }
}
