/*
 * Works out the soft-keyboard state from the layout's own height in onLayout. The first layout
 * records the height and reports INIT. Later layouts keep the largest height seen and report SHOW
 * or HIDE only when the inferred state flips. The state starts as hidden, so no HIDE is sent until
 * a SHOW has been sent.
 */
package com.norvivel.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 监听软键盘弹出/收起的RelativeLayout(窗口为adjustResize时): 高度明显变小视为键盘弹出,
 * 恢复视为键盘收起, 通过OnKeyboardStateChangedListener通知。
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {

	public static final int KEYBOARD_STATE_INIT = -1;
	public static final int KEYBOARD_STATE_HIDE = -2;
	public static final int KEYBOARD_STATE_SHOW = -3;

	public interface OnKeyboardStateChangedListener {
		void onKeyboardStateChanged(int state);
	}

	private boolean hasInit;
	private boolean hasKeyboard;
	private int initHeight;
	private OnKeyboardStateChangedListener listener;

	public KeyboardListenRelativeLayout(Context context) {
		super(context);
	}

	public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyboardListenRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnKeyboardStateChangedListener(OnKeyboardStateChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		int height = b - t;
		if (!hasInit) {
			hasInit = true;
			initHeight = height;
			notifyState(KEYBOARD_STATE_INIT);
			return;
		}
		// Tracking the maximum keeps the reference correct if the first layout happened while the
		// keyboard was already open.
		if (height > initHeight) {
			initHeight = height;
		}
		// 高度比最大高度少了四分之一以上时认为弹出了键盘
		boolean keyboardNow = initHeight - height > initHeight / 4;
		// Example: with a maximum of 1600 and a new height of 1100, 500 > 1600 / 4 = 400, so SHOW
		// is reported once; later layouts at 1100 report nothing.
		if (keyboardNow != hasKeyboard) {
			hasKeyboard = keyboardNow;
			notifyState(keyboardNow ? KEYBOARD_STATE_SHOW : KEYBOARD_STATE_HIDE);
		}
	}

	private void notifyState(int state) {
		if (listener != null) {
			listener.onKeyboardStateChanged(state);
		}
	}
}
