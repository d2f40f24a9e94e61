/*
 * Adds no behaviour to LoadingDialog; both constructors pass their arguments straight to it.
 */
package com.norvivel.core.widget.dialog;

import android.content.Context;

/**
 * 等待服务器返回时显示的对话框。
 */
public class WaitDialog extends LoadingDialog {

	public WaitDialog(Context context) {
		super(context);
	}

	public WaitDialog(Context context, String message) {
		super(context, message);
	}
}
