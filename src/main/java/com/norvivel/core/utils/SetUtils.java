/*
 * Factory for an empty LinkedHashSet, which iterates in insertion order.
 */
package com.norvivel.core.utils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Set 工具类
 */
public class SetUtils {

	/** 保持加入顺序的 Set */
	public static <T> Set<T> newSet() {
		return new LinkedHashSet<T>();
	}
}
