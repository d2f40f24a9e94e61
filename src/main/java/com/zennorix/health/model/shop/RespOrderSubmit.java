/*
 * Result of submitting an order: the new order's numeric id, its serial string, its status as text
 * and its creation time, kept in plain fields with a getter and setter each.
 */
package com.zennorix.health.model.shop;

import com.norvivel.core.bean.Entity;

import java.util.Date;

/**
 * 提交订单的结果
 */
public class RespOrderSubmit extends Entity {

    /**
     * Boxed Long, so an unset id reads as null rather than 0.
     */
    private Long orderId;
    private String orderSn;
    private String orderStatus;
    private Date createTime;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
