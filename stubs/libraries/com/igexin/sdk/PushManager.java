/*
 * Stand-in for the Getui push SDK (com.igexin), a push service that can't be had here and reaches
 * no push server. It keeps this install's client id and starts the app's registered service with
 * it, as the SDK does once it has connected.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the push client and names the service that receives its events.
     */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        context.startService(new Intent(context, serviceClass)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, getClientid(context)));
    }

    /**
     * This install's client id, made on the first call and kept.
     */
    public String getClientid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("push_client", Context.MODE_PRIVATE);
        String clientId = preferences.getString("cid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("cid", clientId).apply();
        }
        return clientId;
    }

    /**
     * Records the receipt of a message; there is no push server to send it to.
     */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        Log.d("PushManager", "feedback " + actionid + " for task " + taskid + ", message " + messageid);
        return taskid != null && messageid != null;
    }
}
