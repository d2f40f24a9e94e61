/*
 * Factory methods for mutable ArrayLists; a null collection or array yields an empty list.
 */
package com.norvivel.core.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * List 工具类
 */
public class ListUtils {

	public static <T> ArrayList<T> newArrayList() {
		return new ArrayList<T>();
	}

	public static <T> ArrayList<T> newArrayList(Collection<? extends T> items) {
		return items == null ? new ArrayList<T>() : new ArrayList<T>(items);
	}

	@SafeVarargs
	public static <T> ArrayList<T> newArrayList(T... items) {
		ArrayList<T> list = new ArrayList<T>();
		if (items != null) {
			Collections.addAll(list, items);
		}
		return list;
	}

	public static <T> List<T> newList() {
		return new ArrayList<T>();
	}

	/**
	 * Returns a new ArrayList instead of a shared immutable list, so callers can add to it.
	 */
	public static <T> List<T> emptyList() {
		return new ArrayList<T>();
	}

	@SafeVarargs
	public static <T> List<T> asList(T... items) {
		// Copies into an ArrayList so the result can grow, unlike the fixed-size Arrays.asList
		// view.
		return new ArrayList<T>(Arrays.asList(items));
	}
}
