// Stand-in for the shrunk FlycoDialog centred dialog (library not served): the subclass's view in the middle of the screen.
package com.flyco.dialog.d.a;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public abstract class d<T extends d<T>> extends BaseDialog<T> {

    public d(Context context) {
        super(context);
    }

    public d(Context context, View animateView) {
        super(context, animateView);
    }

    @Override
    protected int windowWidth() {
        return (int) (d_3.getResources().getDisplayMetrics().widthPixels * 0.85f);
    }

    @Override
    protected int windowGravity() {
        return Gravity.CENTER;
    }
}
