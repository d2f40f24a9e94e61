/*
 * A static shortcut that puts the member id under the key "id" and opens the MYHOME simple page
 * through AppNavigator.
 */
package com.zennorix.health.ui;

import android.content.Context;
import android.os.Bundle;

import com.zennorix.health.model.SimpleBackPage;

/**
 * 界面跳转的助手类，转交给AppNavigator
 */
public class UIHelper {

	/**
	 * 打开用户的主页
	 *
	 * @param context
	 * @param memberId 用户Id
	 */
	public static void showMemberHome(Context context, Long memberId) {
		Bundle args = new Bundle();
		// putLong unboxes memberId, so a null id throws NullPointerException here.
		args.putLong("id", memberId);
		AppNavigator.openSimplePage(context, SimpleBackPage.MYHOME, args);
	}
}
