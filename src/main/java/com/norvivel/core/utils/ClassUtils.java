/*
 * Null-tolerant lookup of a class's fully qualified name.
 */
package com.norvivel.core.utils;

/**
 * 类工具类
 */
public class ClassUtils {

	/** 类的完整名称 */
	public static String getName(Class<?> clazz) {
		return clazz == null ? null : clazz.getName();
	}
}
