/*
 * Holds compile-time constants for the package name, distribution channel, debug flag, build type
 * and version code and name. Permissions builds its push permission string from PACKAGE_NAME.
 */
package com.belledex.toutiao;

/**
 * 配置文件
 * 
 */
public final class AppConfig {
	public final static String PACKAGE_NAME = "com.belledex.toutiao";
	/** 渠道 */
	public final static String CHANNEL = "CCIN";
	/** 是否为调试模式 */
	public final static boolean DEBUG = false;
	/** 构建类型 */
	public final static String BUILD_TYPE = "release";
	/** 版本编号 */
	public final static int VERSION_CODE = 6;
	/** 版本名称 */
	public final static String VERSION_NAME = "1.2.3";
}
