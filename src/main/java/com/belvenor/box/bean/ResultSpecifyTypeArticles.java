/*
 * Carries the articles for one type as two lists: slide entries and article summaries. Both nested
 * classes are plain string holders with getters and setters. Their toString methods quote text
 * fields and print id-like fields bare. The outer toString delegates to each element's toString.
 */
package com.belvenor.box.bean;

import java.util.List;

/**
 * 指定类型的文章
 */

public class ResultSpecifyTypeArticles {

    private List<ArticleSlide> slide;
    private List<ArticleOverview> list;

    public List<ArticleOverview> getList() {
        return list;
    }

    public void setList(List<ArticleOverview> list) {
        this.list = list;
    }

    public List<ArticleSlide> getSlide() {
        return slide;
    }

    public void setSlide(List<ArticleSlide> slide) {
        this.slide = slide;
    }
    /**
     * One slide entry: a picture address, a content id, a name and a target url.
     */
    public static final class ArticleSlide {
        private String slidePic;
        private String contId;
        private String slideName;
        private String url;

        public String getSlidePic() {
            return slidePic;
        }

        public void setSlidePic(String slidePic) {
            this.slidePic = slidePic;
        }

        public String getContId() {
            return contId;
        }

        public void setContId(String contId) {
            this.contId = contId;
        }

        public String getSlideName() {
            return slideName;
        }

        public void setSlideName(String slideName) {
            this.slideName = slideName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
        /**
         * url is left out and contId prints unquoted, so two slides that differ only in url print
         * the same.
         */
        @Override
        public String toString() {
            return "ArticleSlide{" +
                    "slidePic='" + slidePic + '\'' +
                    ", contId=" + contId +
                    ", slideName='" + slideName + '\'' +
                    '}';
        }

    }
    /**
     * One article summary. Every field, including pv and the ids, is a String, so numeric use
     * needs parsing by the caller.
     */
    public static final class ArticleOverview {
        private String id;
        private String title;
        private String showTime;
        private String articleType;
        private String pv;
        private String limg;
        private String typeId;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShowTime() {
            return showTime;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public String getArticleType() {
            return articleType;
        }

        public void setArticleType(String articleType) {
            this.articleType = articleType;
        }

        public String getPv() {
            return pv;
        }

        public void setPv(String pv) {
            this.pv = pv;
        }

        public String getLimg() {
            return limg;
        }

        public void setLimg(String limg) {
            this.limg = limg;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // id, articleType and pv print bare while text fields are quoted, e.g. id=7,
            // title='News'.
            return "ArticleOverview{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", showTime='" + showTime + '\'' +
                    ", articleType=" + articleType +
                    ", pv=" + pv +
                    ", limg='" + limg + '\'' +
                    ", typeId='" + typeId + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }

    }

    @Override
    public String toString() {
        // Prints list before slide, the reverse of field order.
        return "ResultSpecifyTypeArticles{" +
                "list=" + list +
                ", slide=" + slide +
                '}';
    }
}
