/*
 * A serializable bean of string fields for a payment order response: return and result codes, app
 * and merchant ids, nonce, sign, prepay id, trade type, packages, and also trade number,
 * transaction id and end time. Each field has a plain getter and setter with no validation, and
 * the accessor names use underscores while the fields use camel case. WeixinPayer and
 * WeixinPayHelper read only the nonce and the prepay id when they build a PayReq.
 */
package com.belledex.toutiao.wxapi;

import com.norvivel.core.utils.StringUtils;

import java.io.Serializable;

/**
 *
 * 后台开放的 微信 统一下单 接口
 * 对应Return所有的参数
 */
public class WeixinReturn implements Serializable {

    private String returnCode;
    private String returnMsg;
    private String appid;
    private String mchId;
    private String nonceStr;
    private String sign;
    private String resultCode;
    private String prepayId;
    private String tradeType;
    private String packages;


    private String outTradeNo;
    private String transactionId;
    private String timeEnd;



    public String getReturn_code() {
        return returnCode;
    }
    public String getReturn_msg() {
        return returnMsg;
    }
    public String getAppid() {
        return appid;
    }
    public String getMch_id() {
        return mchId;
    }
    public String getNonce_str() {
        return nonceStr;
    }
    public String getSign() {
        return sign;
    }
    public String getResult_code() {
        return resultCode;
    }
    public String getPrepay_id() {
        return prepayId;
    }
    public String getTrade_type() {
        return tradeType;
    }

    public String getOut_trade_no() {
        return outTradeNo;
    }

    public void setOut_trade_no(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getTransaction_id() {
        return transactionId;
    }

    public void setTransaction_id(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTime_end() {
        return timeEnd;
    }

    public void setTime_end(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public void setReturn_code(String returnCode) {
        this.returnCode = returnCode;
    }
    public void setReturn_msg(String returnMsg) {
        this.returnMsg = returnMsg;
    }
    public void setAppid(String appid) {
        this.appid = appid;
    }
    public void setMch_id(String mchId) {
        this.mchId = mchId;
    }
    public void setNonce_str(String nonceStr) {
        this.nonceStr = nonceStr;
    }
    public void setSign(String sign) {
        this.sign = sign;
    }
    public void setResult_code(String resultCode) {
        this.resultCode = resultCode;
    }
    public void setPrepay_id(String prepayId) {
        this.prepayId = prepayId;
    }
    public void setTrade_type(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getPackages() {
        return packages;
    }
    public void setPackages(String packages) {
        this.packages = packages;
    }

    /**
     * The output omits packages, outTradeNo, transactionId and timeEnd, and its label differs from
     * this class name.
     */
    @Override
    public String toString() {
        return "UnifiedorderReturn [return_code=" + returnCode + ", return_msg="
                + returnMsg + ", appid=" + appid + ", mch_id=" + mchId
                + ", nonce_str=" + nonceStr + ", sign=" + sign
                + ", result_code=" + resultCode + ", prepay_id=" + prepayId
                + ", trade_type=" + tradeType + "]";
    }
    /**
     * Returns true only when returnCode equals "SUCCESS"; resultCode is not consulted, so a
     * response may pass this check while its result code says otherwise.
     */
    public boolean isSucces() {
        return StringUtils.equals(returnCode, "SUCCESS");
    }

    /**
     * A fixed stream identifier, so recompiling with field changes does not alter the serialized
     * class identity.
     */
    private static final long serialVersionUID = 6575552449556150842L;

}
