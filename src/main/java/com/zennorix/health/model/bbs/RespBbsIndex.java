/*
 * Holds the forum home's list of hot posts, reusing the Post item type of the board and detail
 * responses.
 */
package com.zennorix.health.model.bbs;

import com.norvivel.core.bean.Entity;
import com.zennorix.health.model.news.Post;

import java.util.List;

/**
 * 论坛首页
 */
public class RespBbsIndex extends Entity {

    private List<Post> hots;//热门帖子

    public List<Post> getHots() {
        return hots;
    }

    public void setHots(List<Post> hots) {
        this.hots = hots;
    }
}
