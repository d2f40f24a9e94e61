/*
 * Acts as the Android application object: it keeps one static instance, restores the login state
 * from stored configuration at startup, sets up service management, the image loader and error
 * handling, and gives the rest of the app access to a key/value configuration store. User profile
 * data is written to and read back from that store under "user." keys. The userId and loggedIn
 * fields mirror the stored user and change only through saveUser, restoreLoginState, clearUser and
 * logout. Small preference flags and per-key read-state caches are reached through static helpers.
 */
package com.norvivel.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Vibrator;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.norvivel.core.base.BaseApplication;
import com.norvivel.core.bean.User;
import com.norvivel.core.services.api.ServiceManager;
import com.norvivel.core.services.data.DataSyncHelper;
import com.norvivel.core.utils.Encryptor;
import com.norvivel.core.utils.ContextUtils;
import com.norvivel.core.utils.PreferenceStore;
import com.norvivel.core.utils.StringUtils;
import com.norvivel.core.widget.manager.WidgetManager;

import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.UUID;

/**
 * * 全局应用程序类： 用于保存和调用全局应用程序配置
 */
public class BaseAppContext extends BaseApplication {
	
    private static final String CONFIG_READ_STATE_PREFIX = "CONFIG_READ_STATE_PRE_";
	
	/**
	 * Set in onCreate; before that runs, getInstance() returns null.
	 */
	private static BaseAppContext instance;
	
	public final static int DEFAULT_PAGE_SIZE = 20;// 默认分页大小
	
	private boolean loggedIn = false;// 是否已登录
	private Long userId;// 用户ID

	/**
	 * Filled lazily by getChannel() and reused after that.
	 */
	private String channel;
	
	//震动
	public Vibrator vibrator;

	@Override
	public void onCreate() {
		super.onCreate();

		// Set before the other startup steps so that any getInstance() call made during the rest
		// of startup sees this object.
		instance = this;
		
		// 恢复登录用户
		restoreLoginState();

        // 初始化服务管理类
        ServiceManager.init(this);

        // 初始化UIL
        initImageLoader(this);

        // 初始化AppException
		AppException.init(this);
	}
	
	public void initImageLoader(Context context) {
		// The disk cache below uses this directory with MD5-named files and a limit of 100 * 1024
		// * 1024 = 104,857,600 bytes.
		File cacheDir = FileUtils2.getDirectory("imageloader/cache");// 获取到缓存的目录地址
		//创建配置ImageLoader，设置为全局的配置参数
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		config.threadPriority(3);
		config.denyCacheImageMultipleSizesInMemory();
		config.threadPoolSize(3);
		config.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
		config.diskCacheSize(100 * 1024 * 1024); // 100 Mb sd卡(本地)缓存的最大值
		// With LIFO order, the most recently queued image request is handled first, which suits
		// lists that scroll past older items.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.memoryCache(new WeakMemoryCache());
		// If the LRU disk cache can't be created, the error is printed and the builder keeps its
		// earlier disk-cache settings.
		try {
			config.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache(cacheDir,
					new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator(), 100 * 1024 * 1024));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		ImageLoader.getInstance().init(config.build());
	}

	private void restoreLoginState() {
		User user = loadUser();
		// loadUser never returns null, so the id check decides the outcome: a stored id that is
		// missing or not positive counts as logged out, and any leftover user keys are removed.
		if (user != null && user.getId() != null && user.getId() > 0) {
			loggedIn = true;
			userId = user.getId();
		} else {
			clearUser();
		}
	}
	
	public static BaseAppContext getInstance() {
		return instance;
	}

	/**
	 * 检测是已经有该配置
	 * 
	 * @param key
	 * @return boolean
	 */
	public boolean hasConfig(String key) {
		return getConfig().containsKey(key);
	}

	/**
	 * 保存配置
	 * 
	 * @param properties
	 */
	public void saveConfig(Properties properties) {
		FileUtils2.getAppConfig(this).set(properties);
	}

	/**
	 * 获取配置
	 * 
	 * @return
	 */
	public Properties getConfig() {
		return FileUtils2.getAppConfig(this).get();
	}

	public void setConfig(String key, String value) {
		FileUtils2.getAppConfig(this).set(key, value);
	}

	public String getConfigValue(String key) {
		return FileUtils2.getAppConfig(this).get(key);
	}

	public void removeConfig(String... key) {
		FileUtils2.getAppConfig(this).remove(key);
	}

	/**
	 * 获取App唯一标识
	 * 
	 * @return
	 */
	public String getUniqueId() {
		// The id is created once, saved under APP_UNIQUEID and returned unchanged on later calls
		// until that key is removed.
		String uniqueID = getConfigValue("APP_UNIQUEID");
		if (StringUtils.isEmpty(uniqueID)) {
			uniqueID = UUID.randomUUID().toString();
			setConfig("APP_UNIQUEID", uniqueID);
		}
		return uniqueID;
	}

	public boolean isEcareChannel() {
		return StringUtils.equals(getChannel(), "ecare");
	}
	
	public boolean isVivoChannel() {
		return StringUtils.equals(getChannel(), "vivo");
	}

	public String getChannel() {
		// A blank cached value triggers a new lookup. "APPVENDOR.EXAMPLE" is kept only if the
		// metadata lookup throws NameNotFoundException. Otherwise the value comes from the
		// manifest meta-data entry and may be null, in which case the lookup runs again next time.
		if (StringUtils.isBlank(channel)) {
			channel = "APPVENDOR.EXAMPLE";
			try {
				channel = getPackageManager()
						.getApplicationInfo(getPackageName(),
								PackageManager.GET_META_DATA).metaData
						.getString("UMENG_CHANNEL");
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return channel;
	}

	/**
	 * Never returns null: if the lookup fails, an empty PackageInfo with default fields is
	 * returned instead.
	 */
	public PackageInfo getPackageInfo2() {
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		if (info == null) {
			info = new PackageInfo();
		}
		return info;
	}

	// 保存登录当前的用户信息
	public void saveUser(final User user) {
		// The in-memory state is updated before anything is written, so isLoggedIn() returns true
		// even if saving the properties fails.
		userId = user.getId();
		loggedIn = true;
		final Properties props = new Properties() {
			{
				setProperty("user.uid", String.valueOf(user.getId()));
				setProperty("user.username", user.getUsername());
				setProperty("user.realName", user.getRealName());
				setProperty("user.nickName", user.getNickname());
				setProperty("user.sex", user.getSex());
				setProperty("user.signature", user.getSignature());
				setProperty("user.face", user.getPortraitUrl());
				setProperty("user.point", String.valueOf(user.getPoint()));
				setProperty("user.province", user.getProvince());
				setProperty("user.city", user.getCity());
				setProperty("user.isRememberMe",
						String.valueOf(user.isRememberMe()));
				setProperty("user.isOpenIDX", user.isOpenID() ? "true" : "false");
				// The password is stored only in encrypted form, and only when it is non-empty, so
				// saving a user without a password leaves any earlier user.pwd value as it was.
				if (StringUtils.isNotEmpty(user.getPassword())) {
					setProperty(
							"user.pwd",
							Encryptor.encrypt("ENCRYPTION_KEY_PLACEHOLDER",
									user.getPassword()));
				}
				if (StringUtils.isNotEmpty(user.getIdPhone())) {
					setProperty("user.idPhone", user.getIdPhone());
				}
			}
		};
		// 存于本地
		this.saveConfig(props);
	}
	
	/**
	 * Writes only profile fields. It doesn't change userId or loggedIn, and it writes no uid,
	 * password, remember-me or open-id keys.
	 */
	public void updateUser(final User user) {
		final Properties props = new Properties() {
			{
				setProperty("user.username", user.getUsername());
				setProperty("user.realName", user.getRealName());
				setProperty("user.nickName", user.getNickname());
				setProperty("user.sex", user.getSex());
				setProperty("user.signature", user.getSignature());
				setProperty("user.face", user.getPortraitUrl());
				setProperty("user.point", String.valueOf(user.getPoint()));
				setProperty("user.province", user.getProvince());
				setProperty("user.city", user.getCity());
				if (StringUtils.isNotEmpty(user.getIdPhone())) {
					setProperty("user.idPhone", user.getIdPhone());
				}
			}
		};
		// 存于本地
		this.saveConfig(props);
	}

	/**
	 * Fields are read back from the same keys saveUser writes, except user.pwd, which is never
	 * loaded. A missing or unparsable point value becomes 0.
	 */
	public User loadUser() {
		final User user = new User();

		user.setId(StringUtils.toLong(this.getConfigValue("user.uid")));
		user.setUsername(this.getConfigValue("user.username"));
		user.setRealName(this.getConfigValue("user.realName"));
		user.setIdPhone(this.getConfigValue("user.idPhone"));
		user.setNickname(this.getConfigValue("user.nickName"));
		user.setSex(this.getConfigValue("user.sex"));
		user.setSignature(this.getConfigValue("user.signature"));
		user.setPortraitUrl(this.getConfigValue("user.face"));
		user.setPoint(StringUtils.toInt(this.getConfigValue("user.point"), 0));
		user.setProvince(this.getConfigValue("user.province"));
		user.setCity(this.getConfigValue("user.city"));
		user.setIsRememberMe(StringUtils.toBool(this.getConfigValue("user.isRememberMe")));
		user.setIsOpenID(StringUtils.toBool(this.getConfigValue("user.isOpenIDX")));
		
		return user;
	}

	public void clearUser() {
		// userId becomes 0L, not null, so getUserId2() after a clear returns 0.
		userId = 0L;
		loggedIn = false;
		
		// Removes all fourteen keys saveUser can write, including the encrypted password.
		removeConfig("user.uid", "user.username", "user.realName", "user.nickName", "user.sex", "user.signature", "user.face", 
				"user.point", "user.province", "user.city", "user.isRememberMe", "user.isOpenIDX", 
				"user.idPhone", "user.pwd");
	}

	public Long getUserId2() {
		return userId;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	/**
	 * The stored user, the service cache and the cookie are cleared before ServiceManager.reset().
	 * The two change broadcasts go out before the LOGOUT broadcast, even though the LOGOUT intent
	 * is built first.
	 */
	public void logout() {
		clearUser();
		ServiceManager.clearCache();
		
		// 清除Cookie
		clearCookie();
		
		loggedIn = false;
		userId = 0L;
		
		ServiceManager.reset();
		
		Intent intent = new Intent("com.zennorix.health.action.LOGOUT");
		sendBroadcast(new Intent("com.zennorix.health.action.change.index"));
		sendBroadcast(new Intent("com.zennorix.health.action.change.healthcenter"));
		sendBroadcast(intent);
	}

	/**
	 * 清除Cookie
	 */
	public void clearCookie() {
		removeConfig("cookie");
	}

	/**
	 * 清除保存的缓存
	 */
	public void clearTempData() {
		DataSyncHelper.clearDatabases(this);
		DataSyncHelper.clearInternalCache(this);
		// Level 8 is FROYO; on older systems the external cache is left alone.
		if (isSdkAtLeast(8))
			DataSyncHelper.clearCustomCache(ContextUtils.getExternalCacheDir(this));
		// Only configuration keys that start with "temp" are removed. For example, "temp_list" is
		// deleted while "user.temp" is kept.
		for (Object key : this.getConfig().keySet()) {
			String _key = key.toString();
			if (_key.startsWith("temp"))
				this.removeConfig(_key);
		}
		WidgetManager.getInstance().clearCache(this);
	}

	/**
	 * @param isLoadImage
	 *            the isLoadImage to set
	 */
	public static void setLoadImage(final boolean isLoadImage) {
		setPreference("KEY_LOAD_IMAGE", isLoadImage);
	}

	/**
	 * 是否版本号OS大于指定版本
	 * 
	 * @param v
	 *            如Build.VERSION_CODES.FROYO
	 * @return
	 */
	public static boolean isSdkAtLeast(int v) {
		return Build.VERSION.SDK_INT >= v;
	}
	
	/**
	 * 是否是首次启动
	 */
	public static boolean isFirstStart() {
		// Defaults to true, so this returns true until setFirstStart(false) has been saved.
		return getPreferences().getBoolean("KEY_FRIST_START", true);
	}
	
	/**
	 * 设置是否首次启动的标志
	 */
	public static void setFirstStart(final boolean isFirst) {
		setPreference("KEY_FRIST_START", isFirst);
	}
	
	/**
	 * 是否夜间模式
	 */
	public static boolean isNightMode() {
		return getPreferences().getBoolean("night_mode_switch", false);
	}
	
	/**
	 * 设置是否夜间模式的标志
	 */
	public static void setNightMode(final boolean isNight) {
		setPreference("night_mode_switch", isNight);
	}

	/**
	 * Each cache key gets its own store. For example, "news" opens the store named
	 * "CONFIG_READ_STATE_PRE_news", created with the size argument 100.
	 */
	public static ConfigCache getConfigCache(String cacheKey) {
		PreferenceStore pref = PreferenceStore.create(
				BaseAppContext.getInstance(), CONFIG_READ_STATE_PREFIX + cacheKey, 100);
		return new ConfigCache(pref);
	}

	/**
	 * Wraps one PreferenceStore. The write methods add values to it, and putLong and putString
	 * only test whether a value is already present; they store nothing.
	 */
	public static class ConfigCache {
		private PreferenceStore preferences;

		ConfigCache(PreferenceStore preferences) {
			this.preferences = preferences;
		}

		public void writeLong(long entityId) {
			preferences.add(entityId);
		}

		public void writeString(String type) {
			preferences.add(type);
		}

		public boolean putLong(long value) {
			return preferences.contains(value);
		}

		public boolean putString(String key) {
			return preferences.contains(key);
		}
	}
}
