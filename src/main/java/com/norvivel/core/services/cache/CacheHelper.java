/*
 * Thin wrapper over the CacheManager instance; readCache replays a cached value through an
 * ApiCallback as though it had come from the network.
 */
package com.norvivel.core.services.cache;

import android.content.Context;

import com.norvivel.core.services.callback.ApiCallback;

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
		// A new wrapper each call, all sharing the instance CacheManager.get returns for that
		// cache directory.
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

	/**
	 * 缓存项 key 没有或已过期（id 是调用方的缓存编号）
	 */
	public boolean isExpired(String key, long id) {
		// True when no unexpired entry exists for key; reading an expired entry also deletes its
		// file.
		return cacheManager.get(key) == null;
	}

	/**
	 * 把缓存项 key 交给回调，如同服务器的回答；没有时报告失败
	 */
	@SuppressWarnings("unchecked")
	public <T> void readCache(String key, long id, ApiCallback<T> callback) {
		Object value = cacheManager.get(key);
		if (value != null) {
			// The exact-arity onSuccess(int, T) is chosen here, so onSuccessWithArgs and onResult
			// are skipped; the cast is unchecked, so the stored value must be a T.
			callback.onSuccess(0, (T) value);
		} else {
			callback.onFailure("没有缓存");
		}
		// Runs in both cases, so onComplete fires just as it does after a request.
		callback.onFinish();
	}
}
