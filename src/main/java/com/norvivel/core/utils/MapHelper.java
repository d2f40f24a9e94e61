/*
 * Factory for an empty HashMap typed as Map.
 */
package com.norvivel.core.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Map 工具类
 */
public class MapHelper {

	public static <K, V> Map<K, V> newMap() {
		return new HashMap<K, V>();
	}
}
