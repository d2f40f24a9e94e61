// Stand-in for the shrunk FlycoDialog bubble popup (library not served): a full-screen see-through window whose content the subclass places next to an anchor view in e().
package com.flyco.dialog.d.b;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.flyco.dialog.d.a.BaseDialog;

public abstract class b extends BaseDialog<b> {
    /** The anchor view. */
    protected View a;
    /** Anchor centre x on screen. */
    protected int b_4;
    /** y (below the status bar) where the popup meets the anchor. */
    protected int m;
    /** Gravity.TOP puts the popup above the anchor, otherwise below. */
    protected int n_3 = Gravity.BOTTOM;
    protected DisplayMetrics e;

    public b(Context context) {
        super(context);
        e = context.getResources().getDisplayMetrics();
    }

    /** Sets the anchor the popup points at. */
    public b b(View anchor) {
        a = anchor;
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            b_4 = location[0] + anchor.getWidth() / 2;
            m = location[1] - com.flyco.dialog.c.b.a(d_3) + (n_3 == Gravity.TOP ? 0 : anchor.getHeight());
        }
        return this;
    }

    /** Places the content once it has been laid out. */
    public void e() {
    }

    @Override
    protected int windowWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int windowGravity() {
        return Gravity.TOP;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        getContentView().post(new Runnable() {
            @Override
            public void run() {
                e();
            }
        });
    }
}
