// Stand-in for the Xiaomi push client (push SDK not served): there is no push service here, so a
// registration is answered at once with a failed "register" command result that carries no token.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

public class MiPushClient {
    /** Result code of a command that no push service answered. */
    public static final long RESULT_NO_SERVICE = 70000001L;

    public static void registerPush(Context context, String appId, String appKey) {
        Intent result = new Intent(PushMessageReceiver.ACTION_COMMAND_RESULT).setPackage(context.getPackageName());
        result.putExtra(PushMessageReceiver.EXTRA_COMMAND, "register");
        result.putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, RESULT_NO_SERVICE);
        context.sendBroadcast(result);
    }
}
