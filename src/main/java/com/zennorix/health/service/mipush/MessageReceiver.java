/*
 * Receives Xiaomi push callbacks and routes them into the app. A pass-through message whose
 * isNotify check passes has its problemId added to the cached list. While the app is in the
 * background it then becomes a system notification; in the foreground it becomes a local
 * APPWIDGET_UPDATE broadcast, which MainActivity turns into a reply alert. Otherwise a global
 * DOCTOR_PUSH_MSG broadcast carries it. A tapped notification opens a screen chosen by its ctype
 * extra, and successful command results are kept in the instance fields, as are the topic, alias
 * or account of arriving notifications.
 */
package com.zennorix.health.service.mipush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.zennorix.health.AppContext;
import com.zennorix.health.AppConstants;
import com.zennorix.health.ui.AppNavigator;
import com.zennorix.health.ui.SimpleNoActionBarActivity;
import com.zennorix.health.utils.AvatarUtils;
import com.zennorix.health.utils.NotificationHelper;
import com.norvivel.core.AppManager;
import com.norvivel.core.utils.LogUtils;
import com.norvivel.core.utils.StringUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class MessageReceiver extends PushMessageReceiver {

    /**
     * Content of the latest message seen by any of the three message callbacks.
     */
    private String mMessage;
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;
    /**
     * mAlias and mTopic are written both by command results and by arriving notifications,
     * whichever came last.
     */
    private String mAlias;
    private String mTopic;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        Map<String,String> extra = message.getExtra();
        String title = message.getTitle();
        String content = message.getContent();
        // problemId and chatCode are each optional; a missing key gives null, and both can be
        // present at once.
        String pIdStr = extra.get("problemId");
        String chatCode = extra.get("chatCode");
        LogUtils.log("onReceivePassThroughMessage-------->" + title);
        // A present problemId must parse as a long, or Long.valueOf throws NumberFormatException
        // before anything is sent.
        if(isNotify(pIdStr!=null?Long.valueOf(pIdStr):null, chatCode)) {
            // The id is cached before either delivery path, so the pending-reply list includes it
            // whether a notification or an alert follows.
            if(pIdStr!=null)
                cachePid(pIdStr);
            // Background gets a system notification; foreground gets a local broadcast, which only
            // receivers registered through LocalBroadcastManager in this process, such as
            // MainActivity's, receive.
            if(AvatarUtils.isInBackground(context)) {
                notification(context, pIdStr, chatCode, title, content);
                LogUtils.log("notification(通知)----------->" + chatCode);
            }else {
                Intent noticIntent = new Intent("com.zennorix.health.action.APPWIDGET_UPDATE");
                if (pIdStr != null) {
                    noticIntent.putExtra("problemId", pIdStr);
                }
                if (chatCode != null) {
                    noticIntent.putExtra("chatCode", chatCode);
                }
                LocalBroadcastManager.getInstance(context).sendBroadcast(noticIntent);
                LogUtils.log("INTENT_ACTION_NOTIC(全局alert弹出)----------->" + chatCode);
            }
        }else {
            // This broadcast goes through the Context, not LocalBroadcastManager, and its content
            // comes from the extras map rather than the message body.
            Intent intent = new Intent("com.zennorix.health.action.DOCTOR_PUSH_MSG");
            if(pIdStr!=null)
                intent.putExtra("problemId", pIdStr);
            if(chatCode!=null)
                intent.putExtra("chatCode", chatCode);
            intent.putExtra("content", extra.get("content"));
            context.sendBroadcast(intent);
            LogUtils.log("INTENT_ACTION_DOCTOR_PUSH_MSG(对话窗口内)----------->" + chatCode);
        }
    }

    /**
     * Tells DOCTOR_NEW_TASK listeners about the new reply, then shows a notification whose tap
     * opens SimpleNoActionBarActivity with an empty argument bundle and isPush set to 1.
     */
    private void notification(Context context, String pIdStr, String chatCode, String title, String content){
        context.sendBroadcast(new Intent("com.zennorix.health.action.DOCTOR_NEW_TASK"));
        Intent intent = new Intent(context,SimpleNoActionBarActivity.class);
        // The receiver's Context is not an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK
        // to start an activity from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle args = new Bundle();
        intent.putExtra("BUNDLE_KEY_ARGS", args);
        intent.putExtra("isPush", 1);
        NotificationHelper.showNotification(context, title, content, intent);
    }

    /**
     * Builds a comma-separated list of problem ids with new replies. If the stored list is
     * non-empty and does not already list pid as an entry, pid is appended; otherwise pid alone is
     * stored. For example, "12" and then "34" gives "12,34".
     */
    private void cachePid(String pid){
        String oldPid = AppContext.getPrefString("doctor_msg_new_pid", "");
        // Wrapping both sides in commas makes the match whole-entry. With stored "12,34", pid "2"
        // is not found in ",12,34," and gives "12,34,2", while pid "34" is found, so the stored
        // value becomes just "34".
        String _pid = (StringUtils.isNotEmpty(oldPid) && !(","+oldPid+",").contains(","+pid+","))
                ?oldPid.concat(",").concat(pid):pid;
        AppContext.setPrefString("doctor_msg_new_pid",_pid);
    }

    private boolean isNotify(Long pId,String cCode){
        boolean flag=true;
        Activity activity = AppManager.getInstance().currentActivity();
        if(activity!=null && activity instanceof SimpleNoActionBarActivity){
            SimpleNoActionBarActivity baseActivity = (SimpleNoActionBarActivity) activity;
        }
        LogUtils.log("isNotify--------" + flag + "--->" + cCode);
        return flag;
    }

    /**
     * Routes a tapped notification by the ctype extra; news, video, bbs, wikidetail and topic need
     * mid to parse as a long, or parseLong throws.
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        message.getTitle();
        Map<String,String> extra = message.getExtra();
        String mid = extra.get("mid");
        String ctype = extra.get("ctype");
        String url = extra.get("url");
        // The tap time is saved under READ_TIME_KEY before routing, so it is recorded even when no
        // branch opens anything.
        AppContext.setPrefLong(AppConstants.READ_TIME_KEY,new Date().getTime());
        if(StringUtils.isEqual(ctype, "news")){
            AppNavigator.openNewsDetail(context, Long.valueOf(Long.parseLong(mid)), "news", 1);
        }else if(StringUtils.isEqual(ctype, "video")){
            AppNavigator.openNewsDetail(context, Long.valueOf(Long.parseLong(mid)), "video", 1);
        }else if(StringUtils.isEqual(ctype, "bbs")){
            AppNavigator.openBbsDetail(context, Long.valueOf(Long.parseLong(mid)), 1);
        }else if(StringUtils.isEqual(ctype, "wikidetail")){
            AppNavigator.openDetailWithFlags(context, Long.valueOf(Long.parseLong(mid)), url, 1);
        }else if(StringUtils.isEqual(ctype, "other")){
            AppNavigator.openBrowser(context, url, false, true, 1);
        }else if(StringUtils.isEqual(ctype, "wiki")){
            // A wiki url must hold two parts split on '|', so "x|y" passes "x" and "y" to
            // openGuideType; without '|' nothing opens.
            if(StringUtils.contains(url,"|")){
                String[] other = StringUtils.split(url, "|");
                AppNavigator.openGuideType(context, mid, other[0], other[1],1);
            }
        }else if(StringUtils.isEqual(ctype, "topic")){
            AppNavigator.openTopic(context, Long.valueOf(Long.parseLong(mid)), 1);
        }else if(StringUtils.isNotEmpty(url) && StringUtils.contains(url, "http")){
            AppNavigator.openLink(context, url, true, 1,true);
        }
    }
    /**
     * Keeps only the first non-empty of topic, alias and user account; the other two fields keep
     * their earlier values.
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
    }

    /**
     * Stores each command's arguments only when the result code is 0; failed commands leave the
     * fields untouched.
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Missing arguments become null, so a command with one argument leaves cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }

    }

    /**
     * Handles only the register command here, recording and logging the registration id on result
     * code 0.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0) {
                mRegId = cmdArg1;
                LogUtils.log("Mi Push successfully,RegId:" + mRegId);
            }
        }
    }

}
