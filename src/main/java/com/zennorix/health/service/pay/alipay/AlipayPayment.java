// Stand-in for Alipay payment: no payment service here, every payment answers "not paid".
package com.zennorix.health.service.pay.alipay;

import android.app.Activity;
import android.view.View;

import com.norvivel.core.utils.ToastUtils;

/**
 * Alipay payment of one order. Payment services are not available here: pay() never reports a
 * payment as made (no PAY_COMPLETE broadcast); it only tells the user that Alipay is unavailable.
 */
public class AlipayPayment {

    private final Activity activity;
    private final String subject;
    private final String body;
    private final String amount;
    private final String paymentSn;

    public AlipayPayment(Activity activity, String subject, String body, String amount, String paymentSn) {
        this.activity = activity;
        this.subject = subject;
        this.body = body;
        this.amount = amount;
        this.paymentSn = paymentSn;
    }

    /**
     * Starts the payment; here it answers unpaid.
     */
    public void pay(View v) {
        ToastUtils.show(activity, "支付宝支付不可用，订单未支付");
    }
}
