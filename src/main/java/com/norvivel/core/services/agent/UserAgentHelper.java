/*
 * Builds an identifier string from the app's package name, version name and version code.
 */
package com.norvivel.core.services.agent;

import android.content.Context;
import android.content.pm.PackageManager;

import com.norvivel.core.BaseAppContext;

/**
 * 本应用的 User-Agent 标识（接口请求和内嵌网页使用）
 */
public class UserAgentHelper {

	/** 形如 包名/版本名 (版本号) */
	public static String getUserAgent(Object context) {
		// Any argument that is not a Context, including null, falls back to the application
		// singleton.
		Context ctx = context instanceof Context ? (Context) context : BaseAppContext.getInstance();
		String versionName = "";
		// If the package lookup fails, these defaults are what end up in the result.
		int versionCode = 0;
		try {
			android.content.pm.PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			versionName = info.versionName;
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// E.g. version name 2.1 and code 21 give the package name followed by /2.1 (21).
		return ctx.getPackageName() + "/" + versionName + " (" + versionCode + ")";
	}

	/** 内嵌网页 User-Agent 末尾追加的部分 */
	public static String getUserAgentSuffix(Object context) {
		// Returns the same string as getUserAgent.
		return getUserAgent(context);
	}
}
