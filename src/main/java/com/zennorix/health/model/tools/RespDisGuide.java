/*
 * Carries guide data in three levels: the outer object lists subtype names and their images side
 * by side, then a list of GuidResult categories, each with a title, image, share URL and its
 * entries both as a plain list of Gdata and as a Page of Gdata. Gdata is a single entry whose
 * fields cover title, type, content, source, flags and counters. All types are plain holders with
 * getters and setters that store and return values unchanged.
 */
package com.zennorix.health.model.tools;

import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Page;

import java.util.List;

/**
 * 数智化指南的分类和内容
 */
public class RespDisGuide extends Entity {

    /**
     * Paired by index with subtypesImgs; nothing here checks that the two lists have the same
     * length, so readers should bound loops by the shorter one.
     */
    private List<String> subtypes;
    private List<String> subtypesImgs;
    private List<GuidResult> result;

    public List<String> getSubtypes() {
        return subtypes;
    }

    public void setSubtypes(List<String> subtypes) {
        this.subtypes = subtypes;
    }

    public List<String> getSubtypesImgs() {
        return subtypesImgs;
    }

    public void setSubtypesImgs(List<String> subtypesImgs) {
        this.subtypesImgs = subtypesImgs;
    }

    public List<GuidResult> getResult() {
        return result;
    }

    public void setResult(List<GuidResult> result) {
        this.result = result;
    }

    /**
     * 指南的一个分类
     */
    public static class GuidResult extends Entity {

        private String title;
        private String image;
        private String shareUrl;
        /**
         * Entries may arrive in datas, in page, or both; the class neither fills one from the
         * other nor keeps them in sync.
         */
        private List<Gdata> datas;
        private Page<Gdata> page;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public List<Gdata> getDatas() {
            return datas;
        }

        public void setDatas(List<Gdata> datas) {
            this.datas = datas;
        }

        public Page<Gdata> getPage() {
            return page;
        }

        public void setPage(Page<Gdata> page) {
            this.page = page;
        }
    }

    /**
     * 指南内容
     */
    public static class Gdata extends Entity {

        /**
         * Gdata is also the item type of RespDisIndex's questions and liuyans lists, so field
         * changes here affect those lists too.
         */
        private String title;
        private String type;
        private String image;
        private String content;
        private String source;
        /**
         * Two flags with different types: newFlag is text, while flag is a boxed Integer that
         * stays null when unset.
         */
        private String newFlag;
        private Integer flag;
        /**
         * Primitive ints, so viewMode, answerCount and viewCount all read 0 when absent.
         */
        private int viewMode;
        private int answerCount;
        private int viewCount;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getNewFlag() {
            return newFlag;
        }

        public void setNewFlag(String newFlag) {
            this.newFlag = newFlag;
        }

        public Integer getFlag() {
            return flag;
        }

        public void setFlag(Integer flag) {
            this.flag = flag;
        }

        public int getViewMode() {
            return viewMode;
        }

        public void setViewMode(int viewMode) {
            this.viewMode = viewMode;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(int answerCount) {
            this.answerCount = answerCount;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }
    }
}
