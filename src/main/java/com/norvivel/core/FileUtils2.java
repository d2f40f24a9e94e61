/*
 * Resolves files under the app's storage root and keeps key–value settings in a private properties
 * file. root prefers the app-specific external files directory and falls back to internal storage
 * when that is null, so resolved paths depend on external storage being available. AppConfig
 * rereads the whole file on every get and rewrites it on every change, and one class-wide lock
 * makes each read-modify-write step atomic within the process.
 */
package com.norvivel.core;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 应用目录与文件，以及保存在 properties 文件中的应用配置
 */
public class FileUtils2 {

	private static final String CONFIG_DIR = "config";
	private static final String CONFIG_FILE = "config";

	/** 应用根目录：外部存储上的应用目录，没有外部存储时用内部目录 */
	private static File root() {
		// Requires BaseAppContext to be initialised; the context comes from its singleton, not
		// from the caller.
		Context context = BaseAppContext.getInstance();
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		return dir;
	}

	/** 应用目录下的子目录（不存在时创建） */
	public static File getDirectory(String name) {
		File dir = new File(root(), name);
		if (!dir.exists()) {
			// Creates missing parent directories as well.
			dir.mkdirs();
		}
		return dir;
	}

	public static File getDir(String name) {
		return getDirectory(name);
	}

	public static String getDirPath(String name) {
		return getDirectory(name).getAbsolutePath();
	}

	/** 应用目录下的文件 */
	public static File getFile(String name) {
		// Unlike getDirectory, nothing is created here.
		return new File(root(), name);
	}

	/** 应用子目录 dir 下的文件 */
	public static File getFile(String dir, String name) {
		return new File(getDirectory(dir), name);
	}

	public static String getFilePath(String name) {
		return getFile(name).getAbsolutePath();
	}

	public static AppConfig getAppConfig(Context context) {
		// Uses the private internal config directory rather than root, so settings stay off
		// external storage; each call wraps the same file.
		return new AppConfig(new File(context.getDir(CONFIG_DIR, Context.MODE_PRIVATE), CONFIG_FILE));
	}

	/**
	 * 应用配置：每次读写都针对同一个 properties 文件
	 */
	public static class AppConfig {

		/**
		 * Static, so every AppConfig instance shares it, including ones from separate getAppConfig
		 * calls.
		 */
		private static final Object LOCK = new Object();
		private final File file;

		AppConfig(File file) {
			this.file = file;
		}

		public Properties get() {
			synchronized (LOCK) {
				Properties props = new Properties();
				// A missing file yields an empty Properties; a read error is printed and yields
				// whatever was loaded before it.
				if (file.exists()) {
					InputStream in = null;
					try {
						in = new FileInputStream(file);
						props.load(in);
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						close(in);
					}
				}
				return props;
			}
		}

		public String get(String key) {
			// Null when the key is absent.
			return get().getProperty(key);
		}

		/** 合并保存 */
		public void set(Properties properties) {
			synchronized (LOCK) {
				// get takes the same lock again, which Java's reentrant monitors allow; incoming
				// values replace existing ones with the same key.
				Properties props = get();
				props.putAll(properties);
				save(props);
			}
		}

		public void set(String key, String value) {
			synchronized (LOCK) {
				Properties props = get();
				props.setProperty(key, value);
				save(props);
			}
		}

		public void remove(String... keys) {
			synchronized (LOCK) {
				Properties props = get();
				for (String key : keys) {
					props.remove(key);
				}
				save(props);
			}
		}

		private void save(Properties props) {
			OutputStream out = null;
			try {
				out = new FileOutputStream(file);
				// The FileOutputStream truncates, so every change rewrites all keys; a null
				// comment leaves only the timestamp header line.
				props.store(out, null);
				out.flush();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				close(out);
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
}
