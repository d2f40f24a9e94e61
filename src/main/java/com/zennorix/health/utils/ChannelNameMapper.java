/*
 * Keeps one process-wide map from channel codes to the names used in statistics events; put fills
 * it, and getChannelName falls back to the code itself for any code not stored.
 */
package com.zennorix.health.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 频道代码 → 统计事件中的频道名
 */
public class ChannelNameMapper {

    private static ChannelNameMapper instance;

    /**
     * A later put with the same code replaces the earlier name.
     */
    private final Map<String, String> names = new HashMap<String, String>();

    private ChannelNameMapper() {
    }

    public static synchronized ChannelNameMapper getInstance() {
        if (instance == null) {
            instance = new ChannelNameMapper();
        }
        return instance;
    }

    /** 记下频道代码对应的名称 */
    public void put(String code, String name) {
        names.put(code, name);
    }

    /** 已知代码返回其名称，未知代码原样返回 */
    public String getChannelName(String code) {
        String name = names.get(code);
        return name != null ? name : code;
    }
}
