// Stand-in for the shrunk FlycoDialog bottom dialog (library not served): the subclass's view across the bottom of the screen.
package com.flyco.dialog.d.a;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public abstract class b<T extends b<T>> extends BaseDialog<T> {

    public b(Context context) {
        super(context);
    }

    public b(Context context, View animateView) {
        super(context, animateView);
    }

    @Override
    protected int windowWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int windowGravity() {
        return Gravity.BOTTOM;
    }
}
