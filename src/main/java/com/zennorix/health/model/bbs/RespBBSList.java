/*
 * Carries a forum board's post listing: a header holding the board itself (Catalog) and its pinned
 * posts, plus one page of ordinary posts. The outer class only links the two parts, and both
 * nested types are plain Entity beans filled through setters, so nothing is computed or checked
 * here.
 */
package com.zennorix.health.model.bbs;

import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Page;
import com.zennorix.health.model.news.Post;

import java.util.List;

/**
 * 论坛版块的帖子列表
 */
public class RespBBSList extends Entity {

    /**
     * Board info and pinned posts are kept apart from the paged list and set independently, so
     * either part stays null until its setter is called.
     */
    private BBSListHeader bbsListHeader;
    /**
     * The board's regular posts as a Page of Post items; the pinned posts in the header use the
     * same Post type but sit in a plain List.
     */
    private Page<Post> page;

    public BBSListHeader getBbsListHeader() {
        return bbsListHeader;
    }

    public void setBbsListHeader(BBSListHeader bbsListHeader) {
        this.bbsListHeader = bbsListHeader;
    }

    public Page<Post> getPage() {
        return page;
    }

    public void setPage(Page<Post> page) {
        this.page = page;
    }

    /**
     * 版块头部：版块信息和置顶帖子
     */
    public static class BBSListHeader extends Entity {

        /**
         * The board's title, image and body, shown alongside the pinned posts.
         */
        private Catalog catalog;
        private List<Post> topn;//置顶帖子

        public Catalog getCatalog() {
            return catalog;
        }

        public void setCatalog(Catalog catalog) {
            this.catalog = catalog;
        }

        public List<Post> getTopn() {
            return topn;
        }

        public void setTopn(List<Post> topn) {
            this.topn = topn;
        }
    }

    /**
     * 论坛版块
     */
    public static class Catalog extends Entity {

        /**
         * Title, image and body are plain strings with no format checked here.
         */
        private String title;
        private String image;
        private String body;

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

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }
    }
}
