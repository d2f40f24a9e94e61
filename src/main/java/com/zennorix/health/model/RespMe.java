/*
 * Profile summary that combines a User with two counters, the sign-in days and the coupon count.
 * It also holds an OrderVo with order counts for four order stages. The outer class and the nested
 * class are plain holders with getters and setters.
 */
package com.zennorix.health.model;

import com.norvivel.core.bean.Entity;
import com.norvivel.core.bean.User;

/**
 * 我的信息
 */
public class RespMe extends Entity {

    /**
     * user and orderInfo are null until set, and the int counters default to 0.
     */
    private User user;
    private int days;//签到天数
    private int coupon;//优惠券数量
    private OrderVo orderInfo;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public OrderVo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderVo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * 各状态订单的数量
     */
    public static class OrderVo extends Entity {

        /**
         * Four separate counters, one per order stage. They are stored independently, and nothing
         * here adds them up or checks them against each other.
         */
        private int paid;//待付款
        private int shipping;//待发货
        private int shipped;//待收货
        private int evaluated;//待评价

        public int getPaid() {
            return paid;
        }

        public void setPaid(int paid) {
            this.paid = paid;
        }

        public int getShipping() {
            return shipping;
        }

        public void setShipping(int shipping) {
            this.shipping = shipping;
        }

        public int getShipped() {
            return shipped;
        }

        public void setShipped(int shipped) {
            this.shipped = shipped;
        }

        public int getEvaluated() {
            return evaluated;
        }

        public void setEvaluated(int evaluated) {
            this.evaluated = evaluated;
        }
    }
}
