/*
 * Bean for one message-centre entry: the id of the related object, group and type strings, display
 * text and image, a uri, three Date values, a read flag and a list layout code. Every field is set
 * and read through plain accessors with no checks or derived values.
 */
package com.zennorix.health.model.message;

import com.norvivel.core.bean.Entity;

import java.util.Date;

/**
 * 消息
 */
public class Message extends Entity {

    private Long mId;//消息关联对象的Id
    private String group;
    private String type;
    private String title;
    private String summary;
    private String image;
    private String uri;
    private Date pubDate;
    /**
     * time and acceptTimes are separate Date fields; nothing here keeps any order between them or
     * pubDate.
     */
    private Date time;
    private Date acceptTimes;
    /**
     * Defaults to false, so a message built without setReaded counts as unread. Its getter is
     * getReaded, not isReaded, so only tools that accept a get-prefixed boolean getter find it.
     */
    private boolean readed;
    private int viewMode;//列表中的显示方式

    /**
     * The accessors keep the lowercase m, getmId/setmId, so bean introspection names the property
     * mId.
     */
    public Long getmId() {
        return mId;
    }

    public void setmId(Long mId) {
        this.mId = mId;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public Date getPubDate() {
        return pubDate;
    }

    public void setPubDate(Date pubDate) {
        this.pubDate = pubDate;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public Date getAcceptTimes() {
        return acceptTimes;
    }

    public void setAcceptTimes(Date acceptTimes) {
        this.acceptTimes = acceptTimes;
    }

    public boolean getReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public int getViewMode() {
        return viewMode;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }
}
