/*
 * Bottom menu dialog. onCreate inflates the menu layout, pins the window to the bottom at full
 * width, and wires three entries to this dialog's onClick. That handler dismisses on cancel and
 * passes the other two entries to the registered listener.
 */
package com.zennorix.health.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.belledex.toutiao.R;

/**
 * Bottom menu of the image viewer: save the image (menu1), copy its address (menu3), cancel.
 * A tap on a menu entry is handed to the OnMenuClickListener with the tapped view.
 */
public class MoreMenuDialog extends Dialog implements View.OnClickListener {

    public interface OnMenuClickListener {
        void onMenuClick(TextView textView);
    }

    private OnMenuClickListener listener;

    public MoreMenuDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, as the platform requires for window features; it
        // removes the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_more_menu);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.menu1).setOnClickListener(this);
        findViewById(R.id.menu3).setOnClickListener(this);
        findViewById(R.id.menu_cancel).setOnClickListener(this);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menu_cancel) {
            dismiss();
        } else if (listener != null) {
            // The listener tells the two entries apart by view id, and both entries must be
            // TextViews for this cast. Without a listener those taps do nothing and the dialog
            // stays open.
            listener.onMenuClick((TextView) v);
        }
    }
}
