/*
 * Supplies the fixed HTML prefix for detail pages and the color resource ids for read and unread
 * list titles; the three read getters return the same resource, as do the two unread ones.
 */
package com.zennorix.health.utils;

import com.belledex.toutiao.R;

/**
 * 列表已读/未读的文字颜色与详情页 HTML 的头部
 */
public class HtmlUtils {

    /**
     * The body tag is left open for the page content to follow; the viewport blocks zooming,
     * images shrink to the screen width, and the title, authortime and author classes style that
     * content.
     */
    private static final String HEADER = "<!DOCTYPE html><html><head>"
            + "<meta charset=\"utf-8\"/>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"/>"
            + "<style>body{margin:12px;color:#333333;font-size:16px;line-height:1.6;word-wrap:break-word;}"
            + "img{max-width:100%;height:auto;}"
            + ".title{font-size:20px;font-weight:bold;color:#222222;margin-bottom:8px;}"
            + ".authortime{font-size:13px;color:#999999;margin-bottom:12px;}"
            + ".author{color:#3a7bd5;text-decoration:none;}</style>"
            + "</head><body>";

    public static String getHeader() {
        return HEADER;
    }

    public static int getReadColor() {
        return R.color.news_title_read;
    }

    public static int getReadColorRes() {
        return R.color.news_title_read;
    }

    public static int getReadTextColor() {
        return R.color.news_title_read;
    }

    public static int getUnreadColorRes() {
        return R.color.news_title_unread;
    }

    public static int getUnreadTextColor() {
        return R.color.news_title_unread;
    }
}
