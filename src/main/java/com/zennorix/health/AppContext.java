/*
 * Adds this app's push registration and a set of static shortcuts to the shared application base.
 * Most static helpers reach the app through getInstance() and wrap one of three stores: the
 * default SharedPreferences, a named SharedPreferences file, or the base class's config
 * properties. Many public methods are plain aliases of one another. onCreate sets instance2 and
 * registers for push when the stored notification switch is on.
 */
package com.zennorix.health;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.widget.Toast;

import com.norvivel.core.BaseAppContext;
import com.norvivel.core.bean.User;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 应用程序：登录状态、偏好设置与配置的读写、首次启动标志、提示
 */
public class AppContext extends BaseAppContext {

    /** 推送开关等处用到的实例（onCreate 中赋值） */
    public static AppContext instance2;

    @Override
    public void onCreate() {
        super.onCreate();
        instance2 = this;
        // The switch defaults to true, so a fresh install registers before the user ever changes
        // it.
        if (get("KEY_NOTIFICATION", true)) {
            registerPush();
        }
    }

    public static AppContext getInstance() {
        return (AppContext) BaseAppContext.getInstance();
    }

    /**
     * 向小米推送注册（推送开关打开时），注册结果由 MessageReceiver 收到
     */
    public void registerPush() {
        MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
    }

    // ---------------- 登录 ----------------

    public boolean isLogin() {
        return isLoggedIn();
    }

    public static AppContext getUserState() {
        return getInstance();
    }

    public Long getLoginUid() {
        Long id = getUserId2();
        // A missing id is reported as 0 instead of null, so callers can compare it without a null
        // check.
        return id == null ? 0L : id;
    }

    public User getLoginUser() {
        return loadUser();
    }

    public void saveUserInfo(User user) {
        saveUser(user);
    }

    public PackageInfo getPackageInfo() {
        return getPackageInfo2();
    }

    public Long getCategoryId() {
        String value = getProperty("category_id");
        try {
            // A missing or non-numeric property gives 0 instead of throwing.
            return value == null ? 0L : Long.valueOf(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public void clearAppCache() {
        clearTempData();
    }

    // ---------------- 首次启动 ----------------

    public static boolean isFirstLaunch() {
        return isFirstStart();
    }

    public static void setFirstLaunch(boolean first) {
        // AppStart reads this flag through isFirstLaunch to choose between the wizard and the main
        // screen.
        setFirstStart(first);
    }

    // ---------------- 偏好设置（默认文件） ----------------

    private static SharedPreferences prefs() {
        return getPreferences();
    }

    private static SharedPreferences prefs(String file) {
        // Goes through getInstance() so static callers can use it; the file is private to the app.
        return getInstance().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static boolean get(String key, boolean defValue) {
        // SharedPreferences throws ClassCastException when a key was stored as another type, so
        // each key must be read with the type it was written with.
        return prefs().getBoolean(key, defValue);
    }

    public static long get(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void set(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after already sees the new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void set(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        // The public methods from here to the named-file section only forward to get, set or the
        // string and int helpers, so they share the same default store and keys.
        return get(key, defValue);
    }

    public static boolean getPrefBoolean(String key, boolean defValue) {
        return get(key, defValue);
    }

    public static void setPrefLong(String key, long value) {
        set(key, value);
    }

    public static String getPrefString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void setPrefString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getPreference(String key, String defValue) {
        return getPrefString(key, defValue);
    }

    public static void setPreference(String key, String value) {
        setPrefString(key, value);
    }

    public static int getPreferenceInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void setPreferenceInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    // ---------------- 偏好设置（指定文件） ----------------

    public static String getPrefString(String file, String key, String defValue) {
        return prefs(file).getString(key, defValue);
    }

    public static void setPrefString(String file, String key, String value) {
        prefs(file).edit().putString(key, value).apply();
    }

    public static String getPreference(String file, String key, String defValue) {
        return getPrefString(file, key, defValue);
    }

    public static void setPreference(String file, String key, String value) {
        setPrefString(file, key, value);
    }

    /** 在文件 file 中记下 key（如已读标记） */
    public static void setProperty(String file, String key, String value) {
        setPrefString(file, key, value);
    }

    /** key 是否在文件 file 中记为已读 */
    public static boolean isRead(String file, String key) {
        // Only the exact stored string "true" counts; a missing key reads as null and gives false.
        return "true".equals(getPrefString(file, key, null));
    }

    // ---------------- 配置（properties） ----------------

    public static String getProperty(String key) {
        return getInstance().getConfigValue(key);
    }

    public static void setProperty(String key, String value) {
        getInstance().setConfig(key, value);
    }

    /** 列表最后刷新时间 */
    public static void setRefreshTime(String key, Object time) {
        // The key gets a prefix, so setRefreshTime("news", 1500L) stores "1500" under
        // refresh_time_news; a null time is stored as the text "null".
        setProperty("refresh_time_" + key, String.valueOf(time));
    }

    public static void putLastRefreshTime(String key, Object time) {
        setRefreshTime(key, time);
    }

    public static String getRefreshTime(String key) {
        return getProperty("refresh_time_" + key);
    }

    // ---------------- 提示 ----------------

    public static void showToast(String message) {
        // A null message is dropped without showing anything.
        if (message != null) {
            Toast.makeText(getInstance(), message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showToast(int resId) {
        // getString throws Resources.NotFoundException for an unknown id before any toast is
        // built.
        showToast(getInstance().getString(resId));
    }

    public static void showToastShort(String message) {
        if (message != null) {
            Toast.makeText(getInstance(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToastShort(int resId) {
        showToastShort(getInstance().getString(resId));
    }

    public static void showToastRes(int resId) {
        showToast(resId);
    }

    public static void showShortToast(String message) {
        showToastShort(message);
    }

    public static void showMessage(String message) {
        showToast(message);
    }
}
