/*
 * Keeps a bounded list of strings, newest last, in one SharedPreferences entry joined by newlines.
 */
package com.norvivel.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 保存在 SharedPreferences 中的有限条目集合（如已读记录），超过容量时丢弃最早的条目
 */
public class PreferenceStore {

	private static final String KEY_ITEMS = "items";
	private static final String SEPARATOR = "\n";

	private final SharedPreferences preferences;
	private final int capacity;

	private PreferenceStore(SharedPreferences preferences, int capacity) {
		this.preferences = preferences;
		this.capacity = capacity;
	}

	/**
	 * Returns a new instance on each call; instances that share a name read and write the same
	 * preferences.
	 */
	public static PreferenceStore create(Context context, String name, int capacity) {
		return new PreferenceStore(context.getSharedPreferences(name, Context.MODE_PRIVATE), capacity);
	}

	/**
	 * Re-reads and splits the stored string on every call; an empty value yields an empty list.
	 */
	private List<String> items() {
		String saved = preferences.getString(KEY_ITEMS, "");
		List<String> list = new ArrayList<String>();
		if (saved.length() > 0) {
			list.addAll(Arrays.asList(saved.split(SEPARATOR)));
		}
		return list;
	}

	/**
	 * synchronized orders calls only within this instance.
	 */
	public synchronized void add(String value) {
		if (value == null) {
			return;
		}
		List<String> list = items();
		// Removing an existing copy before appending moves a repeated value to the newest end.
		// With capacity 3, [a,b,c] plus b gives [a,c,b], and then adding d drops a, giving
		// [c,b,d].
		list.remove(value);
		list.add(value);
		while (list.size() > capacity) {
			list.remove(0);
		}
		// apply saves asynchronously.
		preferences.edit().putString(KEY_ITEMS, StringUtils.join(list, SEPARATOR)).apply();
	}

	public void add(long value) {
		add(String.valueOf(value));
	}

	public synchronized boolean contains(String value) {
		return value != null && items().contains(value);
	}

	public boolean contains(long value) {
		return contains(String.valueOf(value));
	}
}
