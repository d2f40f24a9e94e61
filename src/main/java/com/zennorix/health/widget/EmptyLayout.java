/*
 * A full-size overlay that shows one page state: a spinner while loading, an error text that
 * retries on tap, no-data texts with or without a button, or nothing. setErrorType is the one
 * place that maps a state code to the spinner, the button, the message and whether a tap reaches
 * the listener; the other setters lead into it or update the text of the current state. Taps
 * anywhere on the content area go to one listener, which receives the EmptyLayout itself.
 */
package com.zennorix.health.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belledex.toutiao.R;

/**
 * 列表/页面的状态层：加载中、网络错误（点击重试）、暂无数据，或隐藏。
 */
public class EmptyLayout extends FrameLayout implements View.OnClickListener {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;
    /** 暂无数据，带一个按钮（setNoDataButton） */
    public static final int NODATA_WITH_BUTTON = 7;
    /** 暂无内容，点击不重试 */
    public static final int NODATA_NO_CLICK = 8;

    private final LinearLayout content;
    private final ProgressBar progress;
    private final TextView message;
    private final Button button;
    private OnClickListener listener;
    private String noDataContent = "暂无数据，点击刷新";
    /**
     * Last code passed to setErrorType, unknown codes included.
     */
    private int errorState = NETWORK_LOADING;
    private boolean clickEnable = true;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setId(R.id.pageerrLayout);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.WHITE);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        message.setTextColor(Color.GRAY);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        message.setPadding(pad, pad, pad, pad);
        button = new Button(context);
        button.setVisibility(GONE);
        content.addView(progress, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        content.addView(message, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        content.addView(button, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Taps are caught on the inner content, which fills the frame; the overridden
        // setOnClickListener below only stores the listener and never attaches it to the frame.
        content.setOnClickListener(this);
        // setErrorType forces VISIBLE, so the visibility declared in the layout, such as gone, is
        // saved and restored around it.
        int declared = getVisibility();
        setErrorType(NETWORK_LOADING);
        setVisibility(declared);
    }

    @Override
    public void onClick(View v) {
        // clickEnable is set per state in setErrorType, so taps while loading or in the button and
        // no-click states are ignored.
        if (clickEnable && listener != null) {
            listener.onClick(this);
        }
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // A listener set the usual way is routed through onClick and the clickEnable check instead
        // of firing on every tap.
        this.listener = l;
    }

    public int getErrorState() {
        return errorState;
    }

    public void setNoDataContent(String noDataContent) {
        this.noDataContent = noDataContent;
        // Only the plain NODATA state shows the new text at once; NODATA_WITH_BUTTON keeps the old
        // text until setErrorType runs again.
        if (errorState == NODATA) {
            message.setText(noDataContent);
        }
    }

    public void setEmptyLayoutDoDataStr(String text) {
        setNoDataContent(text);
    }

    /** 暂无数据并显示一个按钮 */
    public void setNoDataButton(int type, String text, OnClickListener buttonListener) {
        button.setText(text);
        button.setOnClickListener(buttonListener);
        // A type other than NODATA_WITH_BUTTON leaves the button set up but hidden.
        setErrorType(type);
    }

    public void setErrorType(int type) {
        errorState = type;
        // Shown first; HIDE_LAYOUT and unknown codes then set it back to GONE.
        setVisibility(VISIBLE);
        button.setVisibility(type == NODATA_WITH_BUTTON ? VISIBLE : GONE);
        switch (type) {
            case NETWORK_ERROR:
                progress.setVisibility(GONE);
                message.setText("网络不给力，点击重新加载");
                clickEnable = true;
                break;
            case NETWORK_LOADING:
                progress.setVisibility(VISIBLE);
                message.setText("加载中…");
                clickEnable = false;
                break;
            case NODATA:
            case NODATA_WITH_BUTTON:
                progress.setVisibility(GONE);
                message.setText(noDataContent);
                // With a button only the button reacts, and a tap on the content area does
                // nothing.
                clickEnable = type == NODATA;
                break;
            case NODATA_NO_CLICK:
                progress.setVisibility(GONE);
                message.setText("这里还没有内容");
                clickEnable = false;
                break;
            case HIDE_LAYOUT:
            // Any unknown code hides the layout like HIDE_LAYOUT, and clickEnable keeps its
            // previous value.
            default:
                setVisibility(GONE);
                break;
        }
    }
}
