/*
 * Coupon bean holding a discount amount and a minimum spend as BigDecimal, a type string that
 * marks a product-limited coupon, the limited product's name, an expiry time string, and expired
 * and used flags. No code here checks these values against an order; they are only held.
 */
package com.zennorix.health.model.shop;

import com.norvivel.core.bean.Entity;

import java.math.BigDecimal;

/**
 * 优惠券
 */
public class Coupon extends Entity {

    private BigDecimal money;//优惠金额
    private BigDecimal fullcut;//满多少元可用
    /**
     * Compared against nothing in this class; any type other than the one described is left to
     * callers to interpret.
     */
    private String type;//part:限购商品
    /**
     * The accessors are getPName/setPName with a capital P, so bean introspection names the
     * property PName, not pName.
     */
    private String pName;//限购商品名
    /**
     * Kept as a String next to the separate expired flag; nothing here derives the flag from this
     * time.
     */
    private String expiredTime;
    private boolean expired;
    private boolean use;//是否已使用

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public BigDecimal getFullcut() {
        return fullcut;
    }

    public void setFullcut(BigDecimal fullcut) {
        this.fullcut = fullcut;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPName() {
        return pName;
    }

    public void setPName(String pName) {
        this.pName = pName;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public boolean isUse() {
        return use;
    }

    public void setUse(boolean use) {
        this.use = use;
    }
}
