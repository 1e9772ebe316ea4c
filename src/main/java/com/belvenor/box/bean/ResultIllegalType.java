/*
 * Wraps a list of reason types. Each entry pairs an int id with its reason_type text, with no
 * other fields.
 */
package com.belvenor.box.bean;

import java.util.List;

public class ResultIllegalType extends ResultContent<List<ResultIllegalType.DataBean>> {

    public static class DataBean {

        private int id;
        private String reason_type;

        public int getId() {
            return id;
        }

        public String getReason_type() {
            return reason_type;
        }
    }
}
