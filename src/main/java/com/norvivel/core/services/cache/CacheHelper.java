package com.norvivel.core.services.cache;

import android.content.Context;

import java.io.Serializable;

/**
 * 页面使用的数据缓存（读写 CacheManager）
 */
public class CacheHelper {

	private final CacheManager cacheManager;

	private CacheHelper(CacheManager cacheManager) {
		this.cacheManager = cacheManager;
	}

	public static CacheHelper getInstance(Context context) {
		return new CacheHelper(CacheManager.get(context));
	}

	public Object getAsObject(String key) {
		return cacheManager.get(key);
	}

	public Object getCache(String key) {
		return cacheManager.get(key);
	}

	public void put(String key, Serializable value, int seconds) {
		cacheManager.put(key, value, seconds);
	}

	public void saveCache(String key, Serializable value, int seconds) {
		cacheManager.put(key, value, seconds);
	}
}
