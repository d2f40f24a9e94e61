/*
 * Combines one comment with a page of its replies: comment holds the comment itself, and replys
 * holds one page of replies wrapped in Page.
 */
package com.zennorix.health.model;

import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Page;

/**
 * 评论详情：评论及其回复列表
 */
public class RespCommentDetailList extends Entity {

    /**
     * Both fields stay null until set.
     */
    private Comment comment;
    private Page<Comment> replys;

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public Page<Comment> getReplys() {
        return replys;
    }

    public void setReplys(Page<Comment> replys) {
        this.replys = replys;
    }
}
