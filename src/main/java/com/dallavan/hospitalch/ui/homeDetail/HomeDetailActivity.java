/*
 * Shows a web page in a full-screen WebView, taking its address and initial heading from the
 * "title" and "url" intent extras. onCreate inflates the layout, binds the views through Butter
 * Knife and attaches a HomeDetailPresenter. It then calls initWebView, which needs the bound views
 * to exist. A WebViewClient keeps navigation inside the view and swaps in a bundled error page on
 * failure. A WebChromeClient replaces the heading with the page's own title and drives the loading
 * text until progress reaches 100, and the back row finishes the activity.
 */
package com.dallavan.hospitalch.ui.homeDetail;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.base.BaseActivity;

public class HomeDetailActivity extends BaseActivity<HomeDetailContract.HomeDetailPresenterContract> implements HomeDetailContract.HomeDetailViewContract {
    @Bind(R.id.text_Loading)
    TextView        textLoading;
    @Bind(R.id.webview)
    WebView         webview;
    @Bind(R.id.ll_back)
    LinearLayout    llBack;
    @Bind(R.id.tv_title)
    TextView        tvTitle;
    WebSettings     webSettings;
    private String  title = "";
    private String  url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_detail);
        ButterKnife.bind(this);

        setPresenter(new HomeDetailPresenter(this, this));

        initWebView();
    }

    private void initWebView() {
        // Either extra can be missing; getStringExtra then yields null, which replaces the
        // empty-string defaults.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");

        tvTitle.setText(title);
        webSettings = webview.getSettings();
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                view.loadUrl(url);
                // Returning true after loading the link in this same view means a tapped link
                // never leaves the app for an external browser.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // Any load error replaces the page with error.html from the app's assets folder.
                view.loadUrl("file:///android_asset/error.html");
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {

            /*
             * 获取网页标题
             * @see android.webkit.WebChromeClient#onReceivedTitle(android.webkit.WebView, java.lang.String)
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                System.out.println("标题在这里");
                tvTitle.setText(title);
            }

            /*
             * 获取加载进度
             * @see android.webkit.WebChromeClient#onProgressChanged(android.webkit.WebView, int)
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: newProgress 42 shows 正在加载：42%. At exactly 100 the text is hidden and
                // the WebView made visible, so the page appears only once loading completes.
                if (newProgress < 100) {
                    String progress = "正在加载：" + newProgress + "%";
                    textLoading.setText(progress);
                } else if (newProgress == 100) {
                    String progress = newProgress + "%";
                    textLoading.setText(progress);
                    textLoading.setVisibility(View.GONE);
                    webview.setVisibility(View.VISIBLE);
                }
            }
        });

        // A wide viewport with overview mode lays the page out at its declared width and then
        // zooms out to fit the screen; the zoom settings below keep the user from changing that.
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(false);

        webSettings.setBuiltInZoomControls(false);

        webSettings.setDisplayZoomControls(false);
        //不获取缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //载入图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置默认文本编码
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setJavaScriptEnabled(true);

        //排版适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // webview加载的地址 此地址为url
        webview.loadUrl(url);
    }

    /**
     * Required by LoadView; this screen hides its loading indicator from onProgressChanged
     * instead.
     */
    @Override
    public void hideLoading() {

    }




    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        // Only the back row is wired to this handler, so any other id falls through and is
        // ignored.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
