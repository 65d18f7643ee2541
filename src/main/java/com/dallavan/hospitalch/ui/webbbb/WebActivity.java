/*
 * Shows a web page whose URL and title come from the launching Intent, with a back button and a
 * progress bar, and lets the page's JavaScript call into the activity. The first load sends an
 * access-pin header holding the stored uid. Links the page follows open ShareActivity instead of
 * loading in place. When the page calls call_Android, the activity sends the user to login or
 * member selection, or passes the stored member id to the page's postInfo function. onResume
 * repeats that last step each time the activity comes back.
 */
package com.dallavan.hospitalch.ui.webbbb;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dallavan.hospitalch.R;
import com.dallavan.hospitalch.base.BaseActivity;
import com.dallavan.hospitalch.ui.login.LoginActivity;
import com.dallavan.hospitalch.ui.memberlist.MemberListActivity;
import com.dallavan.hospitalch.ui.share.ShareActivity;
import com.dallavan.hospitalch.util.AppUtils;
import com.dallavan.hospitalch.util.SharedDataUtil;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends BaseActivity {

	@Bind(R.id.ll_back)
	LinearLayout llBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.webview)
	WebView webview;
	@Bind(R.id.progressBar)
	ProgressBar progressBar;

	private String pageTitle;
	private String memberId;
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_healthweb);
		ButterKnife.bind(this);
		initWebView();
	}
	private Map<String, String> headers;
	String uid;
	private void initWebView() {
		final Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		tvTitle.setText(intent.getStringExtra("title"));
		// Read once at setup with an empty default, so the header value is empty rather than
		// missing when no user is stored.
		uid = (String) SharedDataUtil.get(this, "uid", "");


		webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		String ua = webview.getSettings().getUserAgentString();
		// Puts XJBrowser and the app version in front of the stock user agent string.
		webview.getSettings().setUserAgentString(
				"XJBrowser/" + AppUtils.getVersionName(this) + " " + ua);

		//能够和js交互
		webview.getSettings().setJavaScriptEnabled(true);

		// Exposes this activity to page scripts under the name android; only methods marked
		// JavascriptInterface can be called.
		webview.addJavascriptInterface(this, "android");//添加js监听 这样html就能调用客户端

		webview.getSettings().setBlockNetworkImage(false);
		webview.getSettings().setSupportMultipleWindows(false);
		webview.getSettings().setSupportZoom(true);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setDisplayZoomControls(false);
		//设置默认编码格式
		webview.getSettings().setDefaultTextEncodingName("utf-8");
		//不使用缓存
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);


		webview.setWebChromeClient(new WebChromeClient());
		// Replaces the plain client set on the line before, so only this one takes effect.
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				System.out.println("标题在这里");
				//设置顶部标题
				tvTitle.setText("" + title);
				pageTitle = title;
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is hidden, and nothing here shows it again, so later loads in
				// this view show no progress.
				if (newProgress < 100) {
					progressBar.setProgress(newProgress);
				} else if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);
				}
			}
		});
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every navigation the page starts opens ShareActivity with the target URL;
				// returning true keeps the web view on its current page.
				Intent mIntent = new Intent(WebActivity.this, ShareActivity.class);  //分享界面
				mIntent.putExtra("url", url);
				startActivity(mIntent);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				//当加载错误的时候，将html内容改为相应的报错信息
				view.loadUrl("file:///android_asset/error.html");
			}
		});

		headers = new HashMap<String, String>();
		headers.put("access-pin",uid);
		// Only this initial request carries the header, because later navigations are handed to
		// ShareActivity.
		webview.loadUrl(url,headers);

		llBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
	@Override
	protected void onDestroy() {
		// Blanks the page and clears history before detaching and destroying the view; the field
		// is set to null afterwards.
		if (webview != null) {
			webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			webview.clearHistory();
			((ViewGroup) webview.getParent()).removeView(webview);
			webview.destroy();
			webview = null;
		}
		super.onDestroy();
	}

	@JavascriptInterface
	public void call_Android(){
		// Script calls arrive off the UI thread, so the preference reads, activity starts and web
		// view call are posted to it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				userId = (String) SharedDataUtil.get(WebActivity.this, "uid", "");
				memberId = (String) SharedDataUtil.get(WebActivity.this, "mid", "");

				// No stored user opens login; a user without a member opens the member list. Both
				// use request code 100, and only when both ids are set does the page receive the
				// member id.
				if (TextUtils.isEmpty(userId)) {
					Intent intent = new Intent(WebActivity.this, LoginActivity.class);
					intent.putExtra("isComeFrom", 1221);
					startActivityForResult(intent, 100);
				} else {
					if (TextUtils.isEmpty(memberId)) {
						Intent intent = new Intent(WebActivity.this, MemberListActivity.class);
						intent.putExtra("tag", "1");
						startActivityForResult(intent, 100);
					} else {
						memberId = (String) SharedDataUtil.get(WebActivity.this, "mid", "");
						if (!TextUtils.isEmpty(memberId)) {
							webview.loadUrl("javascript:postInfo('" + memberId + "')");
						}
					}

				}
			}
		});
	}

	@JavascriptInterface
	public void call_back(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {//覆盖默认的后退键功能
		// Back first steps through the web history and leaves the activity only when no earlier
		// page remains.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack();   //后退
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from login or the member list, so a newly
		// stored member id reaches the page.
		memberId = (String) SharedDataUtil.get(WebActivity.this, "mid", "");
		if(!TextUtils.isEmpty(memberId)){
			webview.loadUrl("javascript:postInfo('" + memberId + "')");
		}
	}


}
