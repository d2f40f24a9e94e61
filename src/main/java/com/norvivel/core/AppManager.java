/*
 * Keeps one static stack of live activities, so code can find the newest one, finish activities of
 * an exact class, or finish all of them and then kill background processes to exit. Activities
 * must register with addActivity and unregister with removeActivity; nothing here does that
 * automatically.
 */
package com.norvivel.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用程序 Activity 管理类：用于 Activity 管理和应用程序退出
 */
public class AppManager {

	/**
	 * Shared by the singleton and the static getActivity; insertion order, so the last element is
	 * the most recently added.
	 */
	private static final Stack<Activity> activityStack = new Stack<Activity>();
	private static final AppManager instance = new AppManager();

	private AppManager() {
	}

	public static AppManager getInstance() {
		return instance;
	}

	/** 添加 Activity 到堆栈 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/** 从堆栈移除 Activity */
	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/** 当前 Activity（堆栈中最后压入的），没有时为 null */
	public Activity currentActivity() {
		return activityStack.isEmpty() ? null : activityStack.lastElement();
	}

	/** 结束指定类名的 Activity */
	public void finishActivity(Class<?> cls) {
		// Iterates over a copy because the loop removes from the stack; the class match is exact,
		// so subclasses are not finished.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (activity.getClass().equals(cls)) {
				activityStack.remove(activity);
				activity.finish();
			}
		}
	}

	/** 结束所有 Activity */
	public void finishAllActivity() {
		for (Activity activity : activityStack) {
			if (activity != null) {
				activity.finish();
			}
		}
		// Cleared after the loop instead of during it, so the iteration is not disturbed by
		// removal.
		activityStack.clear();
	}

	/** 堆栈中指定类的 Activity，没有时为 null */
	public static Activity getActivity(Class<?> cls) {
		for (Activity activity : activityStack) {
			if (activity.getClass().equals(cls)) {
				return activity;
			}
		}
		return null;
	}

	/** 退出应用程序 */
	public void exit(Context context) {
		finishAllActivity();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am != null) {
			am.killBackgroundProcesses(context.getPackageName());
		}
	}
}
