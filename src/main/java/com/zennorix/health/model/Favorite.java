/*
 * Data holder for one favorite, with a title, a type and its type name, a group, and the date it
 * was saved.
 */
package com.zennorix.health.model;

import com.norvivel.core.bean.Entity;

import java.util.Date;

/**
 * 收藏
 */
public class Favorite extends Entity {

    /**
     * Fields start null until a setter or deserialization fills them.
     */
    private String title;
    private String type;
    private String typename;
    private String group;
    private Date favDate;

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

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public Date getFavDate() {
        return favDate;
    }

    public void setFavDate(Date favDate) {
        this.favDate = favDate;
    }
}
