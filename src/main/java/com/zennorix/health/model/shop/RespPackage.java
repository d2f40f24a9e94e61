/*
 * Describes a package offer for display: title, summary, image, price and view count, each stored
 * and returned unchanged by its accessors.
 */
package com.zennorix.health.model.shop;

import com.norvivel.core.bean.Entity;

import java.math.BigDecimal;

/**
 * 套餐
 */
public class RespPackage extends Entity {

    private String title;
    private String summary;
    private String image;
    /**
     * BigDecimal keeps the price exact; compare prices with compareTo, since equals also checks
     * scale, so 1.0 and 1.00 are not equal.
     */
    private BigDecimal price;
    /**
     * Primitive int, so the count is 0 until set.
     */
    private int viewNum;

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

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }
}
