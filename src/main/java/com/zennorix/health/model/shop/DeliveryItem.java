/*
 * One logistics tracking entry: a text description and the Date it happened, both set and read
 * without checks.
 */
package com.zennorix.health.model.shop;

import com.norvivel.core.bean.Entity;

import java.util.Date;

/**
 * 物流信息
 */
public class DeliveryItem extends Entity {

    private String description;
    private Date time;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
