/*
 * Carries order-confirmation data: a shipping cost plus receiver and coupon lists, each set and
 * read through plain accessors.
 */
package com.zennorix.health.model.shop;

import com.norvivel.core.bean.Entity;

import java.util.List;

/**
 * 确认订单：运费、收货人和可用优惠券
 */
public class RespOrderConfirm extends Entity {

    /**
     * Boxed Integer, so the cost stays null when nothing was set, unlike a primitive field that
     * would read 0.
     */
    private Integer cost;//运费
    private List<Receiver> receivers;
    private List<Coupon> coupons;

    public Integer getCost() {
        return cost;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public List<Receiver> getReceivers() {
        return receivers;
    }

    public void setReceivers(List<Receiver> receivers) {
        this.receivers = receivers;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }
}
