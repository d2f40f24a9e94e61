// Stand-in for the shrunk AndroidPicker unit converter (library not served): a(context, dp) gives px.
package cn.qqtheme.framework.b;

import android.content.Context;

public class b {
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
