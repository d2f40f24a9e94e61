/*
 * A single-value holder: the countdown is a primitive int, so it reads 0 until a setter call gives
 * it a value.
 */
package com.zennorix.health.model.shop;

import com.norvivel.core.bean.Entity;

/**
 * 未付款订单的自动关闭倒计时
 */
public class RespOrderCountdown extends Entity {

    private int countdown;//剩余秒数

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }
}
