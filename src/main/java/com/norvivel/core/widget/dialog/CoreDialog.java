package com.norvivel.core.widget.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 框架的基础对话框: 转圈加提示文字。showDialog/dismissDialog在宿主Activity已结束时什么也不做,
 * 避免窗口泄漏或BadTokenException。
 */
public class CoreDialog extends ProgressDialog {

	public CoreDialog(Context context) {
		super(context);
		setCanceledOnTouchOutside(false);
		setIndeterminate(true);
	}

	public CoreDialog(Context context, String message) {
		this(context);
		setMessage(message);
	}

	public void showDialog() {
		if (!isShowing() && isHostAlive()) {
			show();
		}
	}

	public void dismissDialog() {
		if (isShowing() && isHostAlive()) {
			dismiss();
		}
	}

	public void hideDialog() {
		dismissDialog();
	}

	private boolean isHostAlive() {
		Context context = getContext();
		while (context instanceof ContextWrapper && !(context instanceof Activity)) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return !(context instanceof Activity) || !((Activity) context).isFinishing();
	}
}
