/*
 * Adds no behaviour to CoreDialog; both constructors pass their arguments straight to it.
 */
package com.norvivel.core.widget.dialog;

import android.content.Context;

/**
 * 操作进行中(如删除、提交)显示的加载对话框。
 */
public class LoadingDialog extends CoreDialog {

	public LoadingDialog(Context context) {
		super(context);
	}

	public LoadingDialog(Context context, String message) {
		super(context, message);
	}
}
