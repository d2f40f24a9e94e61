/*
 * Holds one reading-history entry as a plain bean on top of Entity. It carries a title, group and
 * type codes with their display names, the owning member id, a creation time, a counter and a
 * deleted flag. Each field is read and written only through its own getter and setter, and nothing
 * here keeps the codes and the names in step.
 */
package com.zennorix.health.model.news;

import com.norvivel.core.bean.Entity;

import java.util.Date;

/**
 * 阅读记录
 */
public class RespReadingHistory extends Entity {
    private Long mId;
    private String title;
    private String group;
    private String type;
    private Long memberId;
    private Date createTime;
    /**
     * Starts at 1, so getNum on a new instance returns 1 until setNum changes it; setNum(null)
     * still leaves it null.
     */
    private Integer num = 1;
    /**
     * Starts at false, so getDeleted returns a non-null value on a fresh instance until a setter
     * replaces it.
     */
    private Boolean deleted = false;
    private String groupName;
    private String typeName;

    public Long getmId() {
        return mId;
    }

    public void setmId(Long mId) {
        this.mId = mId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
