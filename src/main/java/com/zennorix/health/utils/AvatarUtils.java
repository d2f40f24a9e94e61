/*
 * Gathers static UI helpers with no state of their own: theme choice, window flags, a reply alert,
 * a foreground check, avatar and image address helpers, and checks for installed share apps. The
 * theme, status-bar color and main theme style all derive from isDefaultTheme, so the stored
 * KEY_THEME value alone decides them. The remaining helpers stand apart from one another.
 */
package com.zennorix.health.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.belledex.toutiao.R;
import com.bumptech.glide.Glide;
import com.zennorix.health.AppConstants;
import com.zennorix.health.AppContext;
import com.zennorix.health.ui.MainActivity;
import com.norvivel.core.bean.User;
import com.norvivel.core.utils.StringUtils;

import java.util.List;

/**
 * 界面杂项：主题、头像地址、状态栏、选择器样式、应用状态
 */
public class AvatarUtils {

    /** 偏好设置中的主题：blue（默认）或 red */
    public static final String KEY_THEME = "KEY_THEME";

    private static final String AVATAR_URL = "http://news.example/api/portrait/";

    // ---------------- 主题 ----------------

    public static boolean isDefaultTheme() {
        // Any stored value other than "red", including a missing one (read as "blue"), counts as
        // the default theme.
        return !"red".equals(AppContext.getPrefString(KEY_THEME, "blue"));
    }

    public static boolean isBlueTheme() {
        return isDefaultTheme();
    }

    /** 在 setContentView 之前设置主界面主题 */
    public static void applyTheme(MainActivity activity) {
        // Picks between the two main theme styles; it must run before the layout is inflated,
        // since a theme set later does not restyle views already built.
        activity.setTheme(isDefaultTheme() ? R.style.AppTheme_Main : R.style.AppTheme_Main_Red);
    }

    public static int getStatusBarColor() {
        // Returns a color resource id, not a resolved color value.
        return isDefaultTheme() ? R.color.theme_blue : R.color.theme_red;
    }

    public static void applyWindowStyle(FragmentActivity activity) {
        // The window pans rather than resizes when the keyboard opens, and the keyboard starts
        // hidden.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /** 图片浏览：全屏，须在 super.onCreate 之前调用 */
    public static void setStatusBar(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** 选择器的样式由选择器自身决定 */
    public static void setPickerStyle(Context context, Object picker) {
    }

    public static void setPickerTheme(Activity activity, Object picker) {
    }

    public static void stylePicker(Context context, Object picker) {
    }

    // ---------------- 主界面 ----------------

    /** 主界面启动后：定位所在城市 */
    public static void initMain(MainActivity activity) {
        activity.startLocation();
    }

    /** 今天还没检查过更新 */
    public static boolean isUpgradeCheckDue() {
        // An absent check-time key reads as an empty string, so a check is due unless the stored
        // date string equals today's.
        return !StringUtils.equals(StringUtils.currentDate(),
                AppContext.getPrefString(AppConstants.CHECK_TIME_PREF_KEY, ""));
    }

    /** 问诊回复（pid）或客服回复（chatCode）提示 */
    public static void showReplyAlert(Activity activity, String title, Long pid, String chatCode) {
        // A finishing activity can no longer show a dialog, so the alert is dropped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The message is chosen only by whether pid is null: a pid means a doctor's reply,
        // otherwise a customer-service reply.
        String message = pid != null ? "医生回复了您的问题，请到消息中查看" : "客服回复了您的消息，请到消息中查看";
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("知道了", null).show();
    }

    public static boolean isInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        // When the activity manager or its process list is unavailable the app is reported as in
        // the background.
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())) {
                // Only the exact FOREGROUND importance counts as foreground; visible or service
                // importance counts as background.
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // If the app's own process is not in the list it is treated as in the background.
        return true;
    }

    // ---------------- 头像与图片 ----------------

    public static String getAvatarUrl(Long uid) {
        // The uid is appended as is, so a null uid gives the text "null" at the end.
        return AVATAR_URL + uid;
    }

    /** 预先加载登录用户的头像 */
    public static void preloadAvatar(FragmentActivity activity) {
        User user = AppContext.getInstance().getLoginUser();
        if (user != null && StringUtils.isNotEmpty(user.getPortraitUrl())) {
            // Loads the portrait into Glide's cache ahead of time so later views show it without
            // waiting.
            Glide.with(activity).load(user.getPortraitUrl()).preload();
        }
    }

    /** 图片地址带 h 参数时返回该高度，否则 null */
    public static Integer getImageHeight(String url) {
        if (url == null) {
            return null;
        }
        try {
            String h = Uri.parse(url).getQueryParameter("h");
            // A query of h=300 gives 300; a non-numeric h throws NumberFormatException, which the
            // catch below turns into null.
            return h == null ? null : Integer.valueOf(h);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** 给地址加一个查询参数 */
    public static String appendParam(Object url, String key, String value) {
        String base = url == null ? "" : url.toString();
        // The separator is & when the base already has a ?, else ?; only the value is encoded and
        // null becomes empty. Example: base "a?x=1", key "k", value "b c" gives "a?x=1&k=b%20c".
        return base + (base.contains("?") ? "&" : "?") + key + "=" + Uri.encode(value == null ? "" : value);
    }

    // ---------------- 分享 ----------------

    public static boolean checkQQInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean checkWeChatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when no package with that name is
            // installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
