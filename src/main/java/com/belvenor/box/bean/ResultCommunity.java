/*
 * Describes a community column with its name, slides and a count of new topics. Unlike most
 * responses here it does not extend ResultContent, and the outer class has no fields of its own.
 */
package com.belvenor.box.bean;

import java.util.List;

public class ResultCommunity {

    public static class DataBean {

        private ColumnBean column;
        private int new_topic_count;

        public ColumnBean getColumn() {
            return column;
        }

        public int getNew_topic_count() {
            return new_topic_count;
        }

        public static class ColumnBean {

            private String name;
            /**
             * Slides reuse the game slide element, with the same resource and target fields.
             */
            private List<ResultGameOverview.DataBean.SlidesBean> slides;

            public String getName() {
                return name;
            }

            public List<ResultGameOverview.DataBean.SlidesBean> getSlides() {
                return slides;
            }
        }
    }
}
