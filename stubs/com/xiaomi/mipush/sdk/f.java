// Stand-in for the shrunk Xiaomi push client (push SDK not served): g(context) turns push off; there is no push service to tell.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class f {
    public static void g(Context context) {
    }
}
