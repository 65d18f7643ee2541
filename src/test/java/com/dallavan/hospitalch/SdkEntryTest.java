/*
 * Checks the two entry points the push and share SDKs call into. deliver wraps a UTF-8 payload in
 * a GTTransmitMessage and builds DemoIntentService around it. It runs handleIntent once and
 * returns the service, so a test can read its payload field. The tests cover the push service
 * started with the client id at app start, and a JSON payload becoming notification 1 that opens
 * home. They also cover the running suffix on the test text, and that the Weibo callback activity
 * is exported and finishes at once.
 */
package com.dallavan.hospitalch;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dallavan.hospitalch.ui.home.HomeActivity;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the push and share SDKs start: DemoIntentService and WBShareActivity.
 */
public class SdkEntryTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static DemoIntentService deliver(String payload) {
        Intent intent = new Intent().putExtra(GTIntentService.EXTRA_MESSAGE,
                new GTTransmitMessage("app", "task1", "msg1", payload.getBytes(StandardCharsets.UTF_8), "pkg", "cid"));
        IntentServiceController<DemoIntentService> controller = Robolectric.buildIntentService(DemoIntentService.class, intent).create();
        // handleIntent runs onHandleIntent on the test thread, so the payload has been processed
        // when it returns.
        controller.handleIntent();
        return controller.get();
    }

    @Test
    public void theAppStartsThePushServiceWithItsClientId() {
        // The service was started while the app set up, so it is the next started service before
        // the test does anything.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DemoIntentService.class.getName(), started.getComponent().getClassName());
        assertEquals(PushManager.getInstance().getClientid(app), started.getStringExtra(GTIntentService.EXTRA_CLIENT_ID));
    }

    @Test
    public void aPayloadBecomesANotificationThatOpensHome() {
        deliver("{\"title\":\"体检提醒\",\"content\":\"明天上午九点体检\"}");
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("体检提醒", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("明天上午九点体检", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void theTestTextGetsARunningSuffix() {
        String first = deliver("收到一条透传测试消息").payload;
        // The number after the last dash is read back, so the test holds for any starting count;
        // the next delivery must add one.
        int count = Integer.parseInt(first.substring(first.lastIndexOf('-') + 1));
        assertEquals("收到一条透传测试消息-" + (count + 1), deliver("收到一条透传测试消息").payload);
        // Any other text comes through unchanged.
        assertEquals("其他消息", deliver("其他消息").payload);
    }

    @Test
    public void theWeiboCallbackIsDeclaredAndCloses() throws Exception {
        assertTrue(app.getPackageManager().getActivityInfo(new ComponentName(app, WBShareActivity.class), 0).exported);
        assertTrue(Robolectric.buildActivity(WBShareActivity.class).setup().get().isFinishing());
    }
}
