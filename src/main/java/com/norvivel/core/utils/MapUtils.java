/*
 * Factories that each return a new, empty HashMap; the three methods differ only in name and
 * declared return type.
 */
package com.norvivel.core.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Map 工具类
 */
public class MapUtils {

	public static <K, V> HashMap<K, V> newHashMap() {
		return new HashMap<K, V>();
	}

	public static <K, V> Map<K, V> newMap() {
		return new HashMap<K, V>();
	}

	public static <K, V> Map<K, V> createMap() {
		return new HashMap<K, V>();
	}
}
