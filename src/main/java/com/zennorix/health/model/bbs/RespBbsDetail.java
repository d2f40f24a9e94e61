/*
 * Pairs one Post, used for either a forum post or a news article, with a Page of its Comment
 * objects; both are returned exactly as they were set.
 */
package com.zennorix.health.model.bbs;

import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.Page;
import com.zennorix.health.model.Comment;
import com.zennorix.health.model.news.Post;

/**
 * 帖子(资讯)详情及评论
 */
public class RespBbsDetail extends Entity {

    private Post post;
    private Page<Comment> comments;

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public Page<Comment> getComments() {
        return comments;
    }

    public void setComments(Page<Comment> comments) {
        this.comments = comments;
    }
}
