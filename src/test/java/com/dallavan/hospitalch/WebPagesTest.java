/*
 * Tests the three web-page screens under Robolectric. Each test starts a screen with a title and
 * URL, then reads what its WebView loaded through ShadowWebView. The shadow loads no real page, so
 * the tests call the web clients' callbacks themselves and check how the screen reacts.
 */
package com.dallavan.hospitalch;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.dallavan.hospitalch.ui.homeDetail.HomeDetailActivity;
import com.dallavan.hospitalch.ui.login.LoginActivity;
import com.dallavan.hospitalch.ui.memberlist.MemberListActivity;
import com.dallavan.hospitalch.ui.share.ShareActivity;
import com.dallavan.hospitalch.ui.webbbb.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web-page screens: HomeDetailActivity, WebActivity and ShareActivity.
 */
public class WebPagesTest extends AppTest {

    /**
     * Returns the Robolectric shadow of the screen's R.id.webview. The shadow records the last
     * loaded URL, the installed clients, the canGoBack answer and each goBack call.
     */
    private static ShadowWebView web(android.app.Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webview));
    }

    @Test
    public void homeDetailShowsTitleProgressAndTheErrorPage() {
        HomeDetailActivity detail = start(HomeDetailActivity.class, new Intent()
                .putExtra("title", "春季儿童保健").putExtra("url", backend().baseUrl() + "api/article/page?aid=1"));
        assertEquals("春季儿童保健", text(detail, R.id.tv_title));
        assertEquals(backend().baseUrl() + "api/article/page?aid=1", web(detail).getLastLoadedUrl());

        WebView webview = (WebView) detail.findViewById(R.id.webview);
        // The shadow never reports progress on its own, so the test plays the chrome client: 40
        // should show the percent label, and 100 should hide it.
        web(detail).getWebChromeClient().onProgressChanged(webview, 40);
        assertEquals("正在加载：40%", text(detail, R.id.text_Loading));
        web(detail).getWebChromeClient().onProgressChanged(webview, 100);
        assertEquals(View.GONE, detail.findViewById(R.id.text_Loading).getVisibility());
        // -2 is WebViewClient.ERROR_HOST_LOOKUP. After a load error the screen is expected to swap
        // in the bundled asset page.
        web(detail).getWebViewClient().onReceivedError(webview, -2, "down", "x");
        assertEquals("file:///android_asset/error.html", web(detail).getLastLoadedUrl());
    }

    @Test
    public void webActivityCallsFromThePage() {
        // With no user id, the page's native call should open login for a result, marked with the
        // 1221 origin code.
        put("uid", "");
        WebActivity page = start(WebActivity.class, new Intent().putExtra("title", "优惠").putExtra("url", "http://127.0.0.1/p"));
        assertEquals("优惠", text(page, R.id.tv_title));
        assertEquals("http://127.0.0.1/p", web(page).getLastLoadedUrl());

        page.call_Android();
        Intent login = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1221, login.getIntExtra("isComeFrom", 0));

        // With a user but no chosen child, the call should open the member list instead.
        put("uid", "u1");
        put("mid", "");
        page.call_Android();
        Intent list = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MemberListActivity.class.getName(), list.getComponent().getClassName());
        // Creating the member list from that intent only checks that its onCreate accepts it
        // without throwing.
        Robolectric.buildActivity(MemberListActivity.class, list).create();

        // Once a child id is stored, the call should hand it to the page's postInfo script through
        // a javascript: URL.
        put("mid", "m1001");
        page.call_Android();
        assertEquals("javascript:postInfo('m1001')", web(page).getLastLoadedUrl());

        // With history reported, the back key should step back in the WebView once, whereas
        // call_back should close the screen.
        web(page).setCanGoBack(true);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web(page).getGoBackInvocations());
        page.call_back();
        assertTrue(page.isFinishing());
    }

    @Test
    public void shareShowsThePageAndSharesItsLink() {
        ShareActivity share = start(ShareActivity.class, new Intent().putExtra("url", "http://127.0.0.1/a"));
        assertEquals("http://127.0.0.1/a", web(share).getLastLoadedUrl());
        click(share, R.id.tv_share);
        // Share goes through a chooser, so the ACTION_SEND intent sits in the chooser's
        // EXTRA_INTENT.
        Intent chooser = nextStarted();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://127.0.0.1/a", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
