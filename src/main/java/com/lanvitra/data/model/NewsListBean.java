/*
 * Wraps a page of news results: a response header, a flag for whether further items exist, and a
 * list of NewsBean entries whose fields are all plain strings passed through unchanged.
 */
package com.lanvitra.data.model;

import java.util.List;

public class NewsListBean {

    private ResponseHeaderBean responseHeader;
    /**
     * Defaults to false when never set, since it is a primitive boolean.
     */
    private boolean moreNewsAvailable;
    private List<NewsBean> news;

    public ResponseHeaderBean getResponseHeader() {
        return responseHeader;
    }

    public void setResponseHeader(ResponseHeaderBean responseHeader) {
        this.responseHeader = responseHeader;
    }

    public boolean isMoreNewsAvailable() {
        return moreNewsAvailable;
    }

    public void setMoreNewsAvailable(boolean moreNewsAvailable) {
        this.moreNewsAvailable = moreNewsAvailable;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    public static class NewsBean {

        /**
         * The field cannot be named abstract in lower case because that is a reserved word in
         * Java; each capitalized field pairs with its accessors by the part after get or set, as
         * getAbstract and setAbstract read and write Abstract.
         */
        private String Abstract;
        private String author;
        private String accessLevel;
        /**
         * PublishDate and PublishDateForDisplay are both kept as text; the class does not derive
         * one from the other, so callers must set both.
         */
        private String PublishDate;
        private String headLine;
        /**
         * Kept as text, so identifiers compare with equals rather than ==.
         */
        private String newsID;
        private String SourceType;
        private String PublishDateForDisplay;
        /**
         * Kept as an unvalidated string.
         */
        private String Url;
        private String Source;

        public String getAbstract() {
            return Abstract;
        }

        public void setAbstract(String Abstract) {
            this.Abstract = Abstract;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getAccessLevel() {
            return accessLevel;
        }

        public void setAccessLevel(String accessLevel) {
            this.accessLevel = accessLevel;
        }

        public String getHeadLine() {
            return headLine;
        }

        public void setHeadLine(String headLine) {
            this.headLine = headLine;
        }

        public String getNewsID() {
            return newsID;
        }

        public void setNewsID(String newsID) {
            this.newsID = newsID;
        }

        public String getPublishDate() {
            return PublishDate;
        }

        public void setPublishDate(String PublishDate) {
            this.PublishDate = PublishDate;
        }

        public String getSourceType() {
            return SourceType;
        }

        public void setSourceType(String SourceType) {
            this.SourceType = SourceType;
        }

        public String getPublishDateForDisplay() {
            return PublishDateForDisplay;
        }

        public void setPublishDateForDisplay(String PublishDateForDisplay) {
            this.PublishDateForDisplay = PublishDateForDisplay;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getSource() {
            return Source;
        }

        public void setSource(String Source) {
            this.Source = Source;
        }
    }
}
