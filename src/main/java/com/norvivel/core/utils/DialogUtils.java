/*
 * Builds alert, choice, loading and wait dialogs without showing them, so callers must call show()
 * on the returned builder or dialog. Several methods are alternate names that delegate to one
 * builder method or construct the same dialog type, so behaviour does not depend on which name is
 * used.
 */
package com.norvivel.core.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import com.norvivel.core.widget.dialog.LoadingDialog;
import com.norvivel.core.widget.dialog.WaitDialog;

/**
 * 对话框工具类：创建（不显示）各种对话框
 */
public class DialogUtils {

	/** 对话框按钮的主题色 */
	public static int themeColor = Color.parseColor("#1E88E5");

	/**
	 * Each call returns a fresh builder, and nothing is shared between dialogs.
	 */
	public static AlertDialog.Builder createDialogBuilder(Context context) {
		return new AlertDialog.Builder(context);
	}

	/** 带自定义视图、标题和“确定”“取消”按钮的对话框 */
	public static AlertDialog.Builder buildViewDialog(Context context, View view, String title,
			DialogInterface.OnClickListener okListener) {
		// The 取消 button has no listener, so it only closes the dialog.
		return createDialogBuilder(context).setTitle(title).setView(view)
				.setPositiveButton("确定", okListener).setNegativeButton("取消", null);
	}

	/**
	 * Same result as buildViewDialog.
	 */
	public static AlertDialog.Builder createViewDialog(Context context, View view, String title,
			DialogInterface.OnClickListener okListener) {
		return buildViewDialog(context, view, title, okListener);
	}

	/**
	 * Another name for buildViewDialog.
	 */
	public static AlertDialog.Builder createDialog(Context context, View view, String title,
			DialogInterface.OnClickListener okListener) {
		return buildViewDialog(context, view, title, okListener);
	}

	/** 带消息和“确定”“取消”按钮的确认对话框 */
	public static AlertDialog.Builder createConfirmDialog(Context context, String message,
			DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		return createDialogBuilder(context).setMessage(message).setPositiveButton("确定", okListener)
				.setNegativeButton("取消", cancelListener);
	}

	/** 单选对话框，checkedItem 为选中项 */
	public static AlertDialog.Builder createSingleChoiceDialog(Context context, String[] items, int checkedItem,
			DialogInterface.OnClickListener listener) {
		// Under the AlertDialog API, a checkedItem of -1 leaves no item selected, and the listener
		// receives the index that was tapped.
		return createDialogBuilder(context).setSingleChoiceItems(items, checkedItem, listener);
	}

	public static AlertDialog.Builder getSingleChoiceDialog(Context context, String[] items, int checkedItem,
			DialogInterface.OnClickListener listener) {
		return createSingleChoiceDialog(context, items, checkedItem, listener);
	}

	/** 列表选择对话框 */
	public static AlertDialog.Builder getSelectDialog(Context context, String[] items,
			DialogInterface.OnClickListener listener) {
		// The listener's which argument is the index of the tapped entry in items.
		return createDialogBuilder(context).setItems(items, listener);
	}

	/** 进度对话框 */
	public static LoadingDialog createProgressDialog(Context context, String message) {
		// Builds a new LoadingDialog on every call, exactly as getLoadingDialog does.
		return new LoadingDialog(context, message);
	}

	public static LoadingDialog getLoadingDialog(Context context, String message) {
		return new LoadingDialog(context, message);
	}

	/** 等待对话框 */
	public static WaitDialog createWaitDialog(Context context, String message) {
		// Builds a new WaitDialog on each call, the same as getWaitDialog.
		return new WaitDialog(context, message);
	}

	public static WaitDialog getWaitDialog(Context context, String message) {
		return new WaitDialog(context, message);
	}
}
