// Stand-in for the shrunk FlycoDialog status bar helper (library not served): a(context) gives the status bar height in px.
package com.flyco.dialog.c;

import android.content.Context;

public class b {
    public static int a(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
