/*
 * Keeps one instance per cache directory; each key maps to a file named by the MD5 hex of the key,
 * holding a serialized Entry with expiry time and value. Writes, reads and deletes are
 * synchronized on the instance, and get deletes a file whose entry has expired or cannot be read,
 * so stale data is removed lazily. The many put, save, get and read variants all forward to write
 * or get.
 */
package com.norvivel.core.services.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;

/**
 * 数据缓存：对象序列化后按键保存到应用缓存目录下的文件，可带有效期（秒）；过期的条目读不到并被删除
 */
public class CacheManager {

	private static final String CACHE_DIR = "data_cache";
	/**
	 * Expiry used by the static saveObject; no clock value exceeds it, so such entries never
	 * expire.
	 */
	private static final long NEVER = Long.MAX_VALUE;

	private static CacheManager instance;

	private final File dir;

	private CacheManager(Context context) {
		dir = new File(context.getCacheDir(), CACHE_DIR);
	}

	public static synchronized CacheManager get(Context context) {
		File wanted = new File(context.getCacheDir(), CACHE_DIR);
		// Rebuilt when the context's cache directory differs from the one held, otherwise reused;
		// the directory itself is only created by write.
		if (instance == null || !instance.dir.equals(wanted)) {
			instance = new CacheManager(context);
		}
		return instance;
	}

	public static CacheManager getInstance(Context context) {
		return get(context);
	}

	/** 条目 */
	private static class Entry implements Serializable {
		private static final long serialVersionUID = 1L;
		final long expiresAt;
		final Serializable value;

		Entry(long expiresAt, Serializable value) {
			this.expiresAt = expiresAt;
			this.value = value;
		}
	}

	// ---------------- 写 ----------------

	/**
	 * 保存，seconds 秒后过期
	 */
	public void put(String key, Serializable value, int seconds) {
		// The 1000L makes the product a long: 3,000,000 seconds is 3e9 ms, which overflows int but
		// fits here. With 0 seconds the entry lasts until the clock passes the current
		// millisecond.
		write(key, value, System.currentTimeMillis() + seconds * 1000L);
	}

	public void putCache(String key, Serializable value, int seconds) {
		put(key, value, seconds);
	}

	public void saveCache(String key, Serializable value, int seconds) {
		put(key, value, seconds);
	}

	public void saveObject(String key, Serializable value, int seconds) {
		put(key, value, seconds);
	}

	/** 不过期地保存 */
	public static void saveObject(Context context, Serializable value, String key) {
		get(context).write(key, value, NEVER);
	}

	private synchronized void write(String key, Serializable value, long expiresAt) {
		if (value == null) {
			// A null value deletes the key instead of storing it.
			remove(key);
			return;
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(new FileOutputStream(file(key)));
			out.writeObject(new Entry(expiresAt, value));
		} catch (IOException e) {
			e.printStackTrace();
			// Removes a partly written file so later reads do not meet a truncated entry.
			file(key).delete();
		} finally {
			close(out);
		}
	}

	// ---------------- 读 ----------------

	/**
	 * 读取未过期的值，没有或已过期时为 null
	 */
	public synchronized Object get(String key) {
		File f = file(key);
		if (!f.exists()) {
			return null;
		}
		ObjectInputStream in = null;
		Entry entry = null;
		try {
			in = new ObjectInputStream(new FileInputStream(f));
			entry = (Entry) in.readObject();
		} catch (Exception e) {
			// Any failure, such as a truncated file or a class that cannot be deserialized, counts
			// as no entry.
			entry = null;
		} finally {
			close(in);
		}
		// Strictly less than, so an entry is still returned in the very millisecond it expires;
		// the delete happens under the same lock.
		if (entry == null || entry.expiresAt < System.currentTimeMillis()) {
			f.delete();
			return null;
		}
		return entry.value;
	}

	public Object getAsObject(String key) {
		return get(key);
	}

	public Object getCache(String key) {
		return get(key);
	}

	public Object getObject(String key) {
		return get(key);
	}

	public Object readCache(String key) {
		return get(key);
	}

	public Serializable readObject(String key) {
		// The cast holds for anything stored, because write only accepts Serializable values.
		return (Serializable) get(key);
	}

	public static Serializable readObject(Context context, String key) {
		return get(context).readObject(key);
	}

	public static boolean isCacheExist(Context context, String key) {
		// Reads the whole entry, so checking also deletes an expired file.
		return get(context).get(key) != null;
	}

	public static boolean isCached(Context context, String key) {
		return isCacheExist(context, key);
	}

	// ---------------- 删除 ----------------

	public synchronized void remove(String key) {
		file(key).delete();
	}

	/** 清空全部缓存 */
	public synchronized void clear() {
		// Deletes only files directly in the cache directory; if the directory is missing,
		// listFiles gives null and nothing happens.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}

	private File file(String key) {
		// Hashing turns any key, even one containing slashes, into a 32-character hex file name.
		return new File(dir, md5(key));
	}

	private static String md5(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff makes the byte unsigned before formatting, so -1 becomes ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Fallback name is the decimal hashCode, which can be negative and can be the same for
			// different keys.
			return String.valueOf(key.hashCode());
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
