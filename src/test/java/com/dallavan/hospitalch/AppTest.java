package com.dallavan.hospitalch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallavan.hospitalch.backend.BackendServer;
import com.dallavan.hospitalch.util.AppUtil;
import com.dallavan.hospitalch.util.SharedDataUtil;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once, on a free port of 127.0.0.1, and points Api.baseUrl at it
 * before the app's classes read it; helpers to drive the screens as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        backend();
    }

    private static BackendServer backend;
    private static int phones;
    private static final List<Activity> started = new ArrayList<>();

    /**
     * Ends what would outlive the test and post to the next one: the code screens' 60 s countdown
     * timers, and answers still on their way.
     */
    @After
    public void settle() throws Exception {
        for (Activity activity : started) {
            for (Field field : activity.getClass().getDeclaredFields()) {
                if (field.getType() == Timer.class) {
                    field.setAccessible(true);
                    if (field.get(activity) != null) {
                        ((Timer) field.get(activity)).cancel();
                    }
                }
            }
        }
        started.clear();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static synchronized BackendServer backend() {
        if (backend == null) {
            try {
                backend = BackendServer.start(0, "stubs/backend/data.json");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.baseUrl", backend.baseUrl());
        }
        return backend;
    }

    /** Runs the main looper until the condition holds, as answers come from the server. */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }

    /** Waits until the screen's loading dialog has closed. */
    public static void idleUntilLoaded() {
        idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog == null || !dialog.isShowing();
        });
    }

    /** Taps a view and lets the main looper run, which also re-arms ButterKnife's click debounce. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller.get());
        return controller.setup().get();
    }

    /** What the launcher starts: MAIN/LAUNCHER, resolved through the manifest. */
    public static Intent launcher() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        return launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** Whether Glide has put an image that it loaded into the view (over its placeholder, if any). */
    public static boolean loadedImage(View view) {
        Drawable drawable = ((ImageView) view).getDrawable();
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        return drawable instanceof GlideBitmapDrawable;
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a view inside the view with the given id. */
    public static String text(Activity activity, int id, int innerId) {
        return ((TextView) activity.findViewById(id).findViewById(innerId)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Every view of a type under root, in layout order. */
    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> views(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add((T) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    public static <T extends View> T view(View root, Class<T> type) {
        return views(root, type, new ArrayList<T>()).get(0);
    }

    /** A phone number that no account has yet. */
    public static synchronized String newPhone() {
        return String.format("1860000%04d", ++phones);
    }

    public static void put(String key, String value) {
        SharedDataUtil.put(RuntimeEnvironment.getApplication(), key, value);
    }

    public static String stored(String key) {
        return (String) SharedDataUtil.get(RuntimeEnvironment.getApplication(), key, "");
    }

    /** Registers an account on the server and returns its uid. */
    public static String account(String phone, String password) {
        String token = sendCode(phone, "SIGNUP");
        post("api/user/register", "head", token, "pin", phone, "pwd", password, "vcode", backend().lastCode(phone, "SIGNUP"));
        return post("api/user/login", "pin", phone, "pwd", password).getAsJsonObject("data").get("uid").getAsString();
    }

    /** Binds the card to the account on the server. */
    public static void bind(String uid, String cardNum, String cardPhone) {
        String token = sendCode(cardPhone, "BIND");
        post("api/member/add", "acuid", uid, "head", token, "uid", uid, "cardNum", cardNum,
                "mobilePhone", cardPhone, "vcode", backend().lastCode(cardPhone, "BIND"));
    }

    /** A logged-in account with card C2018001 (child m1001) bound, stored as LoginActivity stores it. */
    public static String loggedInWithChild() {
        String phone = newPhone();
        String uid = account(phone, "abc123");
        bind(uid, "C2018001", "13800138000");
        put("uid", uid);
        put("mphone", phone);
        put("mid", "m1001");
        return uid;
    }

    private static String sendCode(String phone, String opt) {
        Request request = new Request.Builder().url(backend().baseUrl() + "api/sms/send")
                .header("lang", AppUtil.buildAuthHeader("r", System.currentTimeMillis(), phone, opt))
                .post(new FormBody.Builder().add("pin", phone).add("opt", opt).build()).build();
        return call(request).get("accessToken").getAsString();
    }

    static JsonObject post(String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        return call(new Request.Builder().url(backend().baseUrl() + path).post(body.build()).build());
    }

    private static JsonObject call(Request request) {
        try {
            return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
