/*
 * Wraps a list of banner entries. Each has resource_url, target_url and title strings: the same
 * first two fields as SlidesBean, but without a resource type.
 */
package com.belvenor.box.bean;

import java.util.List;

public class ResultInfoBanner extends ResultContent<List<ResultInfoBanner.DataBean>> {

    public static class DataBean {

        private String resource_url;
        private String target_url;
        private String title;

        public String getResource_url() {
            return resource_url;
        }

        public String getTarget_url() {
            return target_url;
        }

        public String getTitle() {
            return title;
        }
    }
}
