/*
 * Bean for one article in a list, holding a title, a type label, a creation time and a view count.
 */
package com.zennorix.health.model.news;

import com.norvivel.core.bean.Entity;

/**
 * 化工号文章
 */
public class MpPost extends Entity {

    private String title;
    private String typeLabel;
    /**
     * createTime is a String here, not a Date as in Post, so no date parsing or comparison happens
     * in this bean.
     */
    private String createTime;
    /**
     * Defaults to 0 until setViewNum is called.
     */
    private int viewNum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public void setTypeLabel(String typeLabel) {
        this.typeLabel = typeLabel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }
}
