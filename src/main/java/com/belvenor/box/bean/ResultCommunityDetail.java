/*
 * Wraps the detail of a community column: the column with its slides, good and topic counts, an
 * exclusive flag, and its labels. DataBean and every nested type implement Serializable, so the
 * whole tree can be put into a Bundle or Intent. Any member added without Serializable would make
 * that fail at runtime.
 */
package com.belvenor.box.bean;

import java.io.Serializable;
import java.util.List;

public class ResultCommunityDetail extends ResultContent<ResultCommunityDetail.DataBean> {

    public static class DataBean implements Serializable {

        private int id;
        private ColumnBean column;
        /**
         * good_count and topic_count arrive as strings while id is an int, so any arithmetic on
         * them needs parsing first.
         */
        private String good_count;
        private String topic_count;
        private List<LabelsBean> labels;
        private boolean is_exclusive;

        public int getId() {
            return id;
        }

        public ColumnBean getColumn() {
            return column;
        }

        public String getGood_count() {
            return good_count;
        }

        public String getTopic_count() {
            return topic_count;
        }

        public List<LabelsBean> getLabels() {
            return labels;
        }

        /**
         * Named isIs_ after the is_exclusive field.
         */
        public boolean isIs_exclusive() {
            return is_exclusive;
        }

        public static class ColumnBean implements Serializable {

            private int id;
            private String name;
            /**
             * Reuses the game slide element, which is itself Serializable.
             */
            private List<ResultGameOverview.DataBean.SlidesBean> slides;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ResultGameOverview.DataBean.SlidesBean> getSlides() {
                return slides;
            }
        }

        /**
         * One label of the column, with its own topic count that is also kept as a string.
         */
        public static class LabelsBean implements Serializable {

            private int id;
            private String name;
            private String topic_count;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTopic_count() {
                return topic_count;
            }
        }
    }
}
