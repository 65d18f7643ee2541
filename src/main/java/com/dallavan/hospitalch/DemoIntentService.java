/*
 * Receives push SDK callbacks as a GTIntentService and turns pass-through messages into system
 * notifications. onReceiveMessageData acknowledges each message through PushManager, logs its ids,
 * decodes the payload bytes to text and hands the text to showNotification. showNotification reads
 * the text as JSON with title and content fields and posts a notification; tapping it opens
 * HomeActivity through createLaunchIntent. The payload field and the static receivedCount are the
 * only state kept between calls. The other callbacks only log or do nothing.
 */
package com.dallavan.hospitalch;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.dallavan.hospitalch.ui.home.HomeActivity;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承GTIntentService接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收cid <br>
 * onReceiveOnlineState cid离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class DemoIntentService extends GTIntentService {

    /**
     * Static, so every instance in the process shares it; it grows only when the payload matches
     * the test text.
     */
    private static int receivedCount;
    /**
     * Used both for the channel created on Android O and later and for the builder, so the two ids
     * always match.
     */
    private static final String CHANNEL_ID = "push";
    /**
     * Holds the last decoded payload; each message that carries a payload overwrites it.
     */
    String payload;//透传数据

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    /**
     * context:上下文对象
     * GTTransmitMessage:收到的透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Log.d("GTIntentService", "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Log.d("GTIntentService", "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = "
                + pkg + "\ncid = " + cid);

        if (payload == null) {
            Log.e("GTIntentService", "receiver payload = null");
        } else {
            // Decodes the bytes with the platform default charset.
            this.payload = new String(payload);
            Log.d("GTIntentService", "receiver payload = " + this.payload);

            // A payload equal to the fixed test text gets a running suffix from receivedCount: the
            // first match becomes "<text>-0", the next "<text>-1".
            if (this.payload.equals("收到一条透传测试消息")) {
                this.payload = this.payload + "-" + receivedCount;
                receivedCount++;
            }

            // Runs for every non-null payload, whether or not it is JSON.
            showNotification(this.payload, messageid);

        }

        Log.d("GTIntentService", "----------------------------------------------------------------------------------------------");
    }


    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client id is only logged, not stored.
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }


    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    private void showNotification(String payload, String messageId) {
        // Both start empty, so a payload that is not JSON still produces a notification, with no
        // title and empty text.
        String title = "";
        String content = "";

        try {
            JSONObject object = new JSONObject(payload);
            // optString returns an empty string for a missing key, so a JSON object without a
            // title goes to the untitled branch below.
            title = object.optString("title");
            content = object.optString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        // An empty title leaves out setContentTitle, so only the content text shows. Both branches
        // post with id 1, so each new message replaces the previous notification.
        if (TextUtils.isEmpty(title)) {
            manager.notify(1,
                    builder
                            .setContentText(content)
                            .setContentIntent(createLaunchIntent(Notification.FLAG_AUTO_CANCEL))
                            .setWhen(System.currentTimeMillis())
                            .setSmallIcon(R.mipmap.applogo)
                            .setAutoCancel(true)
                            .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher)).build());
        } else {
            manager.notify(1,
                    builder
                            .setContentTitle(title)
                            .setContentText(content)
                            .setContentIntent(createLaunchIntent(Notification.FLAG_AUTO_CANCEL))
                            .setWhen(System.currentTimeMillis())
                            .setAutoCancel(true)
                            .setSmallIcon(R.mipmap.applogo)
                            .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher)).build());
        }
    }

    /**
     * Builds a launcher-style intent aimed at HomeActivity, with NEW_TASK and
     * RESET_TASK_IF_NEEDED. Request code 0 with FLAG_UPDATE_CURRENT makes every call return the
     * same PendingIntent, updated in place.
     */
    public PendingIntent createLaunchIntent(int flags) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(this, HomeActivity.class));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
