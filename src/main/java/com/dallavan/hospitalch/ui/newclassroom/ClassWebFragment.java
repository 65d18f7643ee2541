/*
 * Shows a server news page in an embedded web view for the stored user. initViews reads the user
 * id, adjusts the browser's user agent and settings, and installs two clients. The chrome client
 * moves the progress bar while the page loads. The view client sends every link the page follows
 * to ShareActivity, and replaces a failed load with a local error page. The first request carries
 * the user id in an "access-pin" header. onDestroyView clears the page and tears the web view down
 * before the base class releases the rest of the view.
 */
package com.dallavan.hospitalch.ui.newclassroom;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.api.Api;
import com.dallavan.hospitalch.base.BaseFragment;
import com.dallavan.hospitalch.ui.share.ShareActivity;
import com.dallavan.hospitalch.util.AppUtils;
import com.dallavan.hospitalch.util.SharedDataUtil;

import java.util.HashMap;
import java.util.Map;

public class ClassWebFragment extends BaseFragment {
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.webview)
    WebView webview;
    private Map<String, String> headers;
    String userId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_class;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initViews() {

        // Falls back to an empty string when no "uid" is stored, so the header built below then
        // carries an empty value.
        userId = (String) SharedDataUtil.get(getContext(), "uid", "");

        String ua = webview.getSettings().getUserAgentString();
        // Prefixes the default user agent with "XJBrowser/" and the app version name, keeping the
        // original string after a space.
        webview.getSettings().setUserAgentString("XJBrowser/" + AppUtils.getVersionName(getContext()) + " " + ua);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.addJavascriptInterface(this.getContext(), "android");
        webview.getSettings().setBlockNetworkImage(false);//显示网络上的图片
        webview.getSettings().setSupportMultipleWindows(false);//设置了是否支持多窗口。
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setDisplayZoomControls(false);//去掉缩放按钮
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.getSettings().setDefaultTextEncodingName("utf-8");
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Below 100 the bar tracks the percentage; at exactly 100 it is hidden.
                if (newProgress < 100) {
                    progressBar.setProgress(newProgress);
                } else if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);

                }
            }

        });
        webview.setWebViewClient(new WebViewClient() {
            // Links open in ShareActivity instead of this view
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(getContext(), ShareActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Replaces the failed page with the bundled error page.
                view.loadUrl("file:///android_asset/error.html");
            }
        });
        headers = new HashMap<>();
        // The header goes only with the request made on the next line.
        headers.put("access-pin",userId);
        webview.loadUrl(Api.baseUrl + "api/article/news",headers);
    }


    @Override
    public void onDestroyView() {
        if (webview != null) {
            // Blanks the page and history before detaching the view from its parent and destroying
            // it. Setting the field to null makes a repeated call skip this block.
            webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webview.clearHistory();
            ((ViewGroup) webview.getParent()).removeView(webview);
            webview.destroy();
            webview = null;
        }

        super.onDestroyView();
    }

}
