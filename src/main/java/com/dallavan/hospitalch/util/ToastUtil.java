/*
 * Shows a short toast through the application context, so it needs no activity.
 */
package com.dallavan.hospitalch.util;

import android.widget.Toast;

import com.dallavan.hospitalch.App;

public class ToastUtil {

    public static void showToast(String message) {
        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
