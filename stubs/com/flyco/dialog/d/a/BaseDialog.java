// Stand-in for the FlycoDialog base dialog (library not served): shows the view a subclass builds in a(), then a(View) and b() before each show.
package com.flyco.dialog.d.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    /** The context the dialog was made with. */
    protected Context d_3;
    /** When true the dialog closes by itself a(long) ms after showing. */
    protected boolean f_3 = false;
    private long autoDismissDelay = 1500;
    private boolean dimEnabled = true;
    private com.flyco.a.a_2 showAnim;
    private View animateView;
    private View content;

    public BaseDialog(Context context) {
        this(context, null);
    }

    public BaseDialog(Context context, View animateView) {
        super(context);
        this.d_3 = context;
        this.animateView = animateView;
    }

    /** Builds the dialog's content view. */
    public abstract View a();

    /** Called once the content view is in place. */
    public void a(View view) {
    }

    /** Called before every show: wire up the views. */
    public abstract void b();

    /** Width of the window (a LayoutParams size or px) and its gravity. */
    protected abstract int windowWidth();

    protected abstract int windowGravity();

    @SuppressWarnings("unchecked")
    public T a(com.flyco.a.a_2 showAnim) {
        this.showAnim = showAnim;
        return (T) this;
    }

    /** Animation for closing; this stand-in closes at once. */
    @SuppressWarnings("unchecked")
    public T b(com.flyco.a.a_2 dismissAnim) {
        return (T) this;
    }

    /** Whether the screen behind is dimmed. */
    @SuppressWarnings("unchecked")
    public T b(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
        return (T) this;
    }

    /** Delay before closing by itself when f_3 is set. */
    @SuppressWarnings("unchecked")
    public T a(long autoDismissDelay) {
        this.autoDismissDelay = autoDismissDelay;
        return (T) this;
    }

    /** dp to px. */
    public int j(float dp) {
        return (int) (dp * d_3.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        content = a();
        setContentView(content);
        a(content);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(windowWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(windowGravity());
            if (dimEnabled) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        b();
        if (showAnim != null) {
            showAnim.a(animateView != null ? animateView : content);
        }
        if (f_3) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }, autoDismissDelay);
        }
    }

    protected View getContentView() {
        return content;
    }
}
