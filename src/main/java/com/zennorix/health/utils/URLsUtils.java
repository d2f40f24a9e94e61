/*
 * Parses a link's query into a jump code, an object id and an object key; a null address gives an
 * empty result, and bad numbers are caught rather than thrown.
 */
package com.zennorix.health.utils;

import android.net.Uri;

/**
 * 解析应用内链接：查询参数 objType（跳转代码）、objId、objKey。
 * 没有 objKey 的地址不是应用内链接。
 */
public class URLsUtils {

    /**
     * objType stays 0 when the parameter is absent; objId and objKey stay null.
     */
    private int objType;
    private Long objId;
    private String objKey;

    public static URLsUtils parseURL(String url) {
        URLsUtils result = new URLsUtils();
        if (url == null) {
            return result;
        }
        try {
            Uri uri = Uri.parse(url);
            result.objKey = uri.getQueryParameter("objKey");
            String type = uri.getQueryParameter("objType");
            if (type != null) {
                result.objType = Integer.parseInt(type);
            }
            String id = uri.getQueryParameter("objId");
            if (id != null) {
                result.objId = Long.valueOf(id);
            }
        } catch (RuntimeException e) {
            // A bad number clears the key so the link counts as not in-app, though objType may
            // already have been set.
            result.objKey = null;
        }
        return result;
    }

    public int getObjType() {
        return objType;
    }

    public Long getObjId() {
        return objId;
    }

    public String getObjKey() {
        return objKey;
    }
}
