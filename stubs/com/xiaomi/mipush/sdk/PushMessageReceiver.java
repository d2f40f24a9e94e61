// Stand-in for the Xiaomi push receiver (push SDK not served): no push service delivers messages here;
// the only broadcast it reads is the command result that the MiPushClient stand-in sends.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_COMMAND_RESULT = "com.xiaomi.mipush.sdk.COMMAND_RESULT";
    static final String EXTRA_COMMAND = "command";
    static final String EXTRA_RESULT_CODE = "resultCode";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_COMMAND_RESULT.equals(intent.getAction())) {
            return;
        }
        MiPushCommandMessage message = new MiPushCommandMessage();
        message.setCommand(intent.getStringExtra(EXTRA_COMMAND));
        message.setResultCode(intent.getLongExtra(EXTRA_RESULT_CODE, -1));
        onCommandResult(context, message);
        if ("register".equals(message.getCommand())) {
            onReceiveRegisterResult(context, message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
