/*
 * Pairs a payment serial string with a WeixinReturn object, both stored and read back through
 * plain accessors.
 */
package com.zennorix.health.model.shop;

import com.norvivel.core.bean.Entity;
import com.belledex.toutiao.wxapi.WeixinReturn;

/**
 * 支付信息
 */
public class RespPayment extends Entity {

    /**
     * Null until setPaymentSn is called; nothing here checks its format.
     */
    private String paymentSn;
    private WeixinReturn weixinUnified;//微信统一下单结果

    public String getPaymentSn() {
        return paymentSn;
    }

    public void setPaymentSn(String paymentSn) {
        this.paymentSn = paymentSn;
    }

    public WeixinReturn getWeixinUnified() {
        return weixinUnified;
    }

    public void setWeixinUnified(WeixinReturn weixinUnified) {
        this.weixinUnified = weixinUnified;
    }
}
