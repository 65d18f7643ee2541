/*
 * Loads the address passed in the "url" extra into a WebView and puts the page's title in the
 * header once the page has loaded. The back row closes the screen. The share button sends that
 * same address as plain text through the system chooser.
 */
package com.dallavan.hospitalch.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.base.BaseActivity;

/**
 * 分享界面: shows the linked page ("url") and shares its link.
 */
public class ShareActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // url is null when the extra is missing. The load and the share both use this one value,
        // which is captured as final for the listeners.
        final String url = getIntent().getStringExtra("url");
        final TextView tvTitle = findViewById(R.id.tv_title);
        WebView webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // The title is read again each time a page finishes, so the header follows the page now
        // showing. The shared link stays the original extra.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                tvTitle.setText(view.getTitle());
            }
        });
        webview.loadUrl(url);

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, url);
                // createChooser shows the system's app picker on every tap, titled with the given
                // text.
                startActivity(Intent.createChooser(send, "分享到"));
            }
        });
    }
}
