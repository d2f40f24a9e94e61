/*
 * Wraps system services reached through the BaseAppContext singleton. It covers connectivity
 * checks, device and version info, screen size, the soft keyboard, the clipboard, and intents that
 * open files, the app's market page or the share sheet. Each call fetches its system service again
 * instead of caching it. When no app can handle the file or market intent, a toast is shown
 * instead of an exception.
 */
package com.norvivel.core.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import com.norvivel.core.BaseAppContext;

import java.io.File;

/**
 * 网络、设备、输入法、剪贴板等与系统打交道的工具方法
 */
public class NetworkUtils {

	private static Context app() {
		return BaseAppContext.getInstance();
	}

	/**
	 * Null when the connectivity service or an active network is missing; the callers treat both
	 * cases as offline.
	 */
	private static NetworkInfo activeNetwork() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/** 是否有可用的网络连接 */
	public static boolean isNetworkConnected() {
		NetworkInfo info = activeNetwork();
		return info != null && info.isConnected();
	}

	/**
	 * Same as isNetworkConnected, as is hasInternet.
	 */
	public static boolean isNetworkAvailable() {
		return isNetworkConnected();
	}

	public static boolean hasInternet() {
		return isNetworkConnected();
	}

	/** 当前是否是 WIFI 连接 */
	public static boolean isWifiConnected() {
		NetworkInfo info = activeNetwork();
		// True only when the active network is connected and is of type WIFI.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** 设备标识：ANDROID_ID，取不到时用本应用生成的唯一标识 */
	public static String getDeviceId() {
		String id = Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null or empty ANDROID_ID falls back to BaseAppContext.getUniqueId.
		return StringUtils.isEmpty(id) ? BaseAppContext.getInstance().getUniqueId() : id;
	}

	public static int getVersionCode() {
		return getVersionCode(app().getPackageName());
	}

	public static int getVersionCode(String packageName) {
		try {
			return app().getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package yields 0 instead of an exception.
			return 0;
		}
	}

	public static String getVersionName() {
		try {
			return app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns "" if the package lookup fails.
			return "";
		}
	}

	public static int getScreenWidth() {
		return app().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return app().getResources().getDisplayMetrics().heightPixels;
	}

	// ---------------- 输入法 ----------------

	private static InputMethodManager imm() {
		return (InputMethodManager) app().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static void hideSoftKeyboard(View view) {
		if (view != null) {
			// Closes the soft keyboard through the view's window token; null views are ignored.
			imm().hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void hideInputMethod(View view) {
		hideSoftKeyboard(view);
	}

	public static void hideSoftInput(EditText editText) {
		hideSoftKeyboard(editText);
	}

	public static void showSoftInput(EditText editText) {
		if (editText != null) {
			// Focus is requested first so the keyboard attaches to this field.
			editText.requestFocus();
			imm().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	// ---------------- 剪贴板 ----------------

	/** 复制文本到剪贴板 */
	public static void copyToClipboard(String text) {
		ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip has no label, and null text is stored as "".
		cm.setPrimaryClip(ClipData.newPlainText(null, text == null ? "" : text));
	}

	public static void copyTextToBoard(Object text) {
		copyToClipboard(text == null ? "" : text.toString());
	}

	// ---------------- 外部程序 ----------------

	/** 用系统程序打开文件（如下载好的安装包） */
	public static void openFile(Context context, File file) {
		String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
		String type = "apk".equalsIgnoreCase(ext) ? "application/vnd.android.package-archive"
				: MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets a context that is not an activity start the viewer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ToastUtils.show("没有可以打开该文件的程序");
		}
	}

	/** 打开应用市场中本应用的页面 */
	public static void openMarket(Context context) {
		// Builds the market details URI from this app's own package name.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ToastUtils.show("没有找到应用市场");
		}
	}

	/** 调用系统分享 */
	public static void showSystemShareOption(Activity activity, String text, String title) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// The chooser wraps the intent so the user picks the target app each time.
		activity.startActivity(Intent.createChooser(intent, "分享"));
	}
}
