/*
 * Holds a guide's detail page, wrapped in a result field of type GuideDetail. The static parse
 * method turns JSON text straight into this wrapper through fastjson, which fills properties by
 * name, so the JSON needs a result object whose keys match GuideDetail's fields. GuideDetail
 * itself only stores text, author, date, links and counters.
 */
package com.zennorix.health.model.tools;

import com.norvivel.core.bean.Entity;

import com.alibaba.fastjson.JSON;

import java.util.Date;

/**
 * 指南详情
 */
public class RespGuideDetail extends Entity {

    /**
     * Null when the JSON has no result key, so check it before reading detail fields.
     */
    private GuideDetail result;

    /**
     * 从JSON文本解析详情
     */
    public static RespGuideDetail parse(String json) {
        // Malformed JSON makes fastjson throw, and nothing here catches it.
        return JSON.parseObject(json, RespGuideDetail.class);
    }

    public GuideDetail getResult() {
        return result;
    }

    public void setResult(GuideDetail result) {
        this.result = result;
    }

    /**
     * 详情内容
     */
    public static class GuideDetail extends Entity {

        private String title;
        private String summary;
        private String body;
        private String author;
        /**
         * Boxed Long, so a missing author id is null while the counters below default to 0.
         */
        private Long authorId;
        /**
         * How fastjson fills this Date depends on the JSON value's form, such as a millisecond
         * number or a date string.
         */
        private Date pubDate;
        private String url;
        private String shareImage;
        /**
         * Counters and state values are primitive ints; praise and praised are separate fields,
         * and nothing here ties one to the other.
         */
        private int favorite;
        private int praise;
        private int praised;
        private int commentCount;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public Long getAuthorId() {
            return authorId;
        }

        public void setAuthorId(Long authorId) {
            this.authorId = authorId;
        }

        public Date getPubDate() {
            return pubDate;
        }

        public void setPubDate(Date pubDate) {
            this.pubDate = pubDate;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getShareImage() {
            return shareImage;
        }

        public void setShareImage(String shareImage) {
            this.shareImage = shareImage;
        }

        public int getFavorite() {
            return favorite;
        }

        public void setFavorite(int favorite) {
            this.favorite = favorite;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public int getPraised() {
            return praised;
        }

        public void setPraised(int praised) {
            this.praised = praised;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }
    }
}
