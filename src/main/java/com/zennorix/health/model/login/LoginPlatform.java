/*
 * String codes for the three third-party login platforms: Weibo, QQ, WeChat.
 */
package com.zennorix.health.model.login;

/**
 * Description：登录的平台类别
 *
 */
public class LoginPlatform {
    public static final String WEIBO = "weibo";
    public static final String QQ = "qq";
    public static final String WECHAT = "wechat";
}
