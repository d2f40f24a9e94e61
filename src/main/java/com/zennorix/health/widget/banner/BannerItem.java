/*
 * Serializable banner entry. Image-only entries carry just an image URL, while full entries also
 * hold the id, title, type and url that toNews needs to open their content.
 */
package com.zennorix.health.widget.banner;

import com.zennorix.health.model.news.Post;

import java.io.Serializable;

/**
 * 轮播图的一项：图片与点击后打开的内容
 */
public class BannerItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String title;
    /** 内容类型（news、video、…）；image 表示只是图片 */
    private String type;
    private String url;
    private String imgUrl;

    public BannerItem() {
    }

    public BannerItem(String imgUrl) {
        this.imgUrl = imgUrl;
        // Marks the entry as image-only; id, title and url stay null.
        this.type = "image";
    }

    /** 转为列表项，用于打开这一项的内容 */
    public Post toNews() {
        // imgUrl is not passed on, so the Post knows only the content to open, not the banner
        // image.
        return new Post(id, title, type, url);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
