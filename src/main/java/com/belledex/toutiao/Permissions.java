/*
 * Holds permission name strings; MIPUSH_RECEIVE resolves to
 * com.belledex.toutiao.permission.MIPUSH_RECEIVE by appending a suffix to AppConfig.PACKAGE_NAME.
 */
package com.belledex.toutiao;

public final class Permissions {

    /**
     * 推送相关
     */
    public static final class PushPermission {
        public static final String MIPUSH_RECEIVE = AppConfig.PACKAGE_NAME + ".permission.MIPUSH_RECEIVE";
    }
}
