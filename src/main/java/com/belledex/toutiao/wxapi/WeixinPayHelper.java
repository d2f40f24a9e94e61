/*
 * Starts a WeChat app payment for an order whose nonce and prepay id come from a WeixinReturn. pay
 * creates and registers an IWXAPI, then sendPayRequest fills a PayReq with fixed app and merchant
 * ids, the order values and the current time in seconds. genSign joins those fields plus a key
 * into one name=value string and uses its uppercased SHA-1 as the request sign. The api field is
 * replaced on every pay call, and sendPayRequest relies on pay having set it.
 */
package com.belledex.toutiao.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvivel.core.utils.HashUtils;
import com.norvivel.core.utils.LogUtils;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.LinkedList;
import java.util.List;

/**
 * 微信支付
 */
public class WeixinPayHelper {
    private IWXAPI api;

    private Context context;

    public WeixinPayHelper(Context context) {
        this.context = context;
    }

    public void pay(WeixinReturn wr) {
        // A new API object is built on each call, and the app id is registered before sendReq.
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WX_APP_ID");
        sendPayRequest(wr);
    }

    private void sendPayRequest(WeixinReturn wr) {
        List<NameValuePair> pxs = new LinkedList<NameValuePair>();
        pxs.add(new BasicNameValuePair("appid", "YOUR_WX_APP_ID"));
        pxs.add(new BasicNameValuePair("noncestr", wr.getNonce_str()));
        pxs.add(new BasicNameValuePair("package", "Sign=WXPay"));
        pxs.add(new BasicNameValuePair("partnerid", "YOUR_WX_MCH_ID"));
        pxs.add(new BasicNameValuePair("prepayid", wr.getPrepay_id()));
        pxs.add(new BasicNameValuePair("timestamp", String
                .valueOf(currentTimeSeconds())));
        // The key goes last so it ends the signed string; it feeds only the sign and is never set
        // on req.
        pxs.add(new BasicNameValuePair("key", "YOUR_WX_API_KEY"));

        PayReq req = new PayReq();
        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = "YOUR_WX_MCH_ID";
        req.prepayId = wr.getPrepay_id();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wr.getNonce_str();
        req.timeStamp = String.valueOf(currentTimeSeconds());
        req.sign = genSign(pxs);
        api.sendReq(req);
    }

    private String genSign(List<NameValuePair> pxs) {
        StringBuilder sb = new StringBuilder();

        // i is declared outside the loop so that afterwards it indexes the last pair, which is
        // appended without a trailing '&'. An empty list makes get(0) throw
        // IndexOutOfBoundsException.
        int i = 0;
        for (i = 0; i < pxs.size() - 1; i++) {
            sb.append(pxs.get(i).getName());
            sb.append('=');
            sb.append(pxs.get(i).getValue());
            sb.append('&');
        }
        sb.append(pxs.get(i).getName());
        sb.append('=');
        sb.append(pxs.get(i).getValue());

        String sha1 = HashUtils.sha1(sb.toString().getBytes()).toUpperCase();
        LogUtils.log("genSign, sha1 = " + sha1);

        return sha1;
    }

    private long currentTimeSeconds() {
        // Integer division truncates, e.g. 12345678 ms gives 12345 s.
        return System.currentTimeMillis() / 1000l;
    }
}
