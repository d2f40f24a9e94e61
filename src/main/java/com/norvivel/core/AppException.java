/*
 * Wraps errors such as HTTP failures as checked exceptions and, after init, serves as the
 * process-wide uncaught-exception handler. A crash is first appended to a log file in the app
 * directory by saveErrorLog, then passed on to whichever handler was installed before, so the
 * platform's normal crash handling still runs. saveErrorLog can also be called directly for caught
 * exceptions.
 */
package com.norvivel.core;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 应用程序异常：网络等错误的包装；init() 装上崩溃处理器，把崩溃信息追加到错误日志（由日志上传服务上传）
 */
public class AppException extends Exception implements Thread.UncaughtExceptionHandler {

	private static final long serialVersionUID = 1L;

	/** 错误日志文件名（在应用目录下） */
	public static final String LOG_FILE = "ExampleCo.log";

	/**
	 * Handler that was installed before init replaced it; when it is null, a crash is only logged.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	private AppException(String message) {
		super(message);
	}

	/** HTTP 错误（状态码及说明） */
	public static AppException http(int code, String message) {
		// E.g. code 404 with message "Not Found" gives "HTTP 404: Not Found"; a null message gives
		// just "HTTP 404".
		return new AppException("HTTP " + code + (message == null ? "" : ": " + message));
	}

	/** 装上崩溃处理器 */
	public static void init(Context context) {
		AppException handler = new AppException(null);
		// Captured before replacing, so uncaughtException can chain to it; a second init would
		// chain to the first AppException handler.
		handler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(handler);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Logging comes first because the previous handler may end the process.
		saveErrorLog(ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	/** 把异常信息追加到错误日志 */
	public static void saveErrorLog(Throwable ex) {
		File file = FileUtils2.getFile(LOG_FILE);
		PrintWriter pw = null;
		try {
			// Append mode, so each crash adds a block below earlier ones; an IOException is only
			// printed and the crash still propagates.
			pw = new PrintWriter(new FileWriter(file, true));
			pw.println("--------------------" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())
					+ "---------------------");
			pw.println("Android: " + Build.VERSION.RELEASE + "(" + Build.MODEL + ")");
			ex.printStackTrace(pw);
			pw.println();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (pw != null) {
				pw.close();
			}
		}
	}
}
