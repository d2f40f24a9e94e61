/*
 * Compile-time constants only; Java inlines them into the code that uses them, so changing one
 * means rebuilding those users.
 */
package com.zennorix.health;

/**
 * 应用常量：缓存时长（秒）、偏好设置与配置的键名
 */
public class AppConstants {

    // 缓存时长，单位：秒
    public static final int FIVE_MINUTES = 5 * 60;
    /**
     * These evaluate to 900, 1800, 3600 and 86400 seconds.
     */
    public static final int FIFTEEN_MINUTES = 15 * 60;
    public static final int HALF_HOUR = 30 * 60;
    public static final int ONE_HOUR = 60 * 60;
    public static final int ONE_DAY = 24 * 60 * 60;

    /**
     * CACHE_TIME, CACHE_TIME_DEFAULT and CACHE_DURATION all equal 3600 but are separate constants,
     * so changing one leaves the others as they are.
     */
    public static final int CACHE_TIME = ONE_HOUR;
    public static final int CACHE_TIME_DEFAULT = ONE_HOUR;
    public static final int CACHE_DURATION = ONE_HOUR;
    public static final int CACHE_EXPIRE_TIME = HALF_HOUR;
    public static final int CACHE_TIME_VIDEO_TYPES = ONE_DAY;

    // 定位得到的城市、省份（配置文件中的键）
    public static final String LOCATION_CITY_KEY = "location_city";
    public static final String LOCATION_PROVINCE_KEY = "location_province";

    // 偏好设置的键
    public static final String CHECK_TIME_PREF_KEY = "check_upgrade_time";
    public static final String IGNORE_UPDATE_PREF_KEY = "ignore_update";
    public static final String READ_TIME_KEY = "read_time";

    // 偏好设置文件名
    public static final String HISTORY_PREFS_NAME = "search_history";
    public static final String READ_NEWS_PREF_FILE = "read_news";

    // 搜索历史列表最后一行：清空全部
    public static final String CLEAR_HISTORY_LABEL = "清除搜索记录";

    // 分享标题后缀与专题中的视频推荐标记
    public static final String HEADLINE_LABEL_ONE = "健康头条";
    public static final String HEADLINE_LABEL_TWO = "推荐视频";
}
