/*
 * Stores the Application for static access and registers DemoIntentService with the push SDK at
 * start; getContext returns null until onCreate has run.
 */
package com.dallavan.hospitalch;

import android.app.Application;
import android.content.Context;

import com.igexin.sdk.PushManager;

public class App extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        PushManager.getInstance().registerPushIntentService(this, DemoIntentService.class);
    }
}
