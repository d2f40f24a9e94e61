/*
 * Holds a title and a follow flag; the flag defaults to false until setHasFocus(true) is called.
 */
package com.zennorix.health.model.news;

import com.norvivel.core.bean.Entity;

/**
 * 关注或粉丝
 */
public class RespFocus extends Entity {

    private String title;
    private boolean hasFocus;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Read through isHasFocus, while Post reads its hasFocus field through getHasFocus.
     */
    public boolean isHasFocus() {
        return hasFocus;
    }

    public void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }
}
