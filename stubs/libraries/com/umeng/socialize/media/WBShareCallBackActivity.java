/*
 * Stand-in for the Umeng share SDK (com.umeng), a share service that can't be had here: the
 * screen that Weibo returns to after a share. With no SDK to hand the result to, it closes.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
