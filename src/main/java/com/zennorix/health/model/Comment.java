/*
 * Data holder for one comment on an item, identified by type, mid and postTitle. It stores the
 * author, text, date, reply and praise data, and a pinned flag. Replies are a list of the same
 * class, so comments can nest. toNews builds a Post from the target's id, title and type.
 */
package com.zennorix.health.model;

import com.norvivel.core.bean.Entity;
import com.zennorix.health.model.news.Post;

import java.util.Date;
import java.util.List;

/**
 * 评论及其回复
 */
public class Comment extends Entity {

    /**
     * All reference fields, such as the ids, strings, date and lists, are null until set, and the
     * int counters start at 0.
     */
    private String type;//评论对象的类型
    private Long mid;//评论对象的Id
    private String postTitle;//评论对象的标题
    private String content;
    private Long memberId;
    private String member;
    private String portrait;
    private String imei;
    private Date pubDate;
    private int replyFlag;
    private Long replyMemberId;
    private String replyMember;
    private int commentNum;
    /**
     * Each reply is itself a Comment and can hold its own replys list.
     */
    private List<Comment> replys;
    private int praise;
    private int praised;
    private List<String> praisedIds;
    /**
     * Only the value 1 has a stated meaning.
     */
    private int top;//1: 置顶

    /**
     * 评论对象转为列表项，用于打开评论对象的详情
     */
    public Post toNews() {
        // Only mid, postTitle and type are passed to Post, with null as the fourth argument. The
        // comment's own content, author and counts are not carried over.
        return new Post(mid, postTitle, type, null);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getMid() {
        return mid;
    }

    public void setMid(Long mid) {
        this.mid = mid;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public Date getPubDate() {
        return pubDate;
    }

    public void setPubDate(Date pubDate) {
        this.pubDate = pubDate;
    }

    public int getReplyFlag() {
        return replyFlag;
    }

    public void setReplyFlag(int replyFlag) {
        this.replyFlag = replyFlag;
    }

    public Long getReplyMemberId() {
        return replyMemberId;
    }

    public void setReplyMemberId(Long replyMemberId) {
        this.replyMemberId = replyMemberId;
    }

    public String getReplyMember() {
        return replyMember;
    }

    public void setReplyMember(String replyMember) {
        this.replyMember = replyMember;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public List<Comment> getReplys() {
        return replys;
    }

    public void setReplys(List<Comment> replys) {
        this.replys = replys;
    }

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

    public List<String> getPraisedIds() {
        return praisedIds;
    }

    public void setPraisedIds(List<String> praisedIds) {
        this.praisedIds = praisedIds;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }
}
