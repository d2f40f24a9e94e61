/*
 * Result of a like action: the like count, an int flag for whether the item is liked, and the list
 * of ids of those who liked it. Post keeps the same three values under praise, praised and
 * praisedIds, but no code here copies them across.
 */
package com.zennorix.health.model.news;

import com.norvivel.core.bean.Entity;

import java.util.List;

/**
 * 点赞结果
 */
public class RespPraise extends Entity {

    private int praise;//点赞数
    private int praised;//是否已赞
    private List<String> praiseIds;//点赞人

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

    public List<String> getPraiseIds() {
        return praiseIds;
    }

    public void setPraiseIds(List<String> praiseIds) {
        this.praiseIds = praiseIds;
    }
}
