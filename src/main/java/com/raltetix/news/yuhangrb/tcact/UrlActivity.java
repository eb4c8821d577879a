/*
 * Shows the page named by the starting intent in a WebView and sends some navigations elsewhere:
 * video and package links go to outside viewers, snap-up links open OrderActivity, comment links
 * open MoreCommentActivity, and other links load in place. When a finished page shares scheme,
 * host and port with the starting link, the user name, session and device id are passed into it
 * through a JavaScript call. The select button runs a collection request in the background, but
 * only when a session exists; otherwise the login screen opens. The intent's id and getImei both
 * feed that request.
 */
package com.raltetix.news.yuhangrb.tcact;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.app.LoginActivity;
import com.raltetix.news.yuhangrb.common.AppContents;
import com.raltetix.news.yuhangrb.tcparam.GetSelectParam;
import com.raltetix.news.yuhangrb.tcparam.GetSelectResult;
import com.totyu.lib.communication.http.JSONAccessor;
import com.totyu.lib.view.OnSingleClickListener;

import java.net.URL;

public class UrlActivity extends Activity {

	private WebView mWebService;
	private String mLinkUrl;
	private static final String TAG = "UrlActivity";
	private ImageView h5_url_back;
	private ImageView h5_url_select;
	private ImageView h5_url_share;
	private String link_url;
	private int id;
	private int max;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.urllinkst);
		// These are the link to load and the id sent with a collection request; the id is -1 when
		// the intent has no shopId.
		mLinkUrl = getIntent().getStringExtra("INTENT_LINK_URL");
		id = getIntent().getIntExtra("shopId", -1);
		Log.d(TAG, mLinkUrl + ">>hhhhhhhhhhhhhh");
		findViews();
		initViews();
	}

	/**
	 * Opens the login screen when there is no session, but returns true whether or not a session
	 * exists.
	 */
	private boolean isLogin(int requestCode) {
		if (AppContents.getUserInfo().getSessionId() == null
				|| AppContents.getUserInfo().getSessionId().length() <= 0) {
			Intent it = new Intent(UrlActivity.this, LoginActivity.class);
			this.startActivityForResult(it, requestCode);
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
		}
		return true;
	}

	private void findViews() {
		mWebService = (WebView) findViewById(R.id.web_service);
		h5_url_back = (ImageView) findViewById(R.id.h5_back);
		h5_url_select = (ImageView) findViewById(R.id.h5_select);
		h5_url_share = (ImageView) findViewById(R.id.h5_share);
	}

	private void initViews() {
		h5_url_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		h5_url_select.setOnClickListener(new OnSingleClickListener() {

			@Override
			public void doOnClick(View v) {

				collection();
			}
		});

		// The dialog is shown before the first load and dismissed in onPageFinished, so any page
		// that finishes hides it.
		final ProgressDialog mDialog = new ProgressDialog(UrlActivity.this);
		mDialog.cancel();
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setTitle(R.string.app_name);
		mDialog.setMessage(getText(R.string.loading));

		// 开始加载时显出加载提示
		mDialog.show();

		WebSettings webSettings = mWebService.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 支持缩放
		webSettings.setBuiltInZoomControls(true);
		// 调整到适合webview大小
		webSettings.setUseWideViewPort(true);
		// 缩放至屏幕的大小
		webSettings.setLoadWithOverviewMode(true);

		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

		mWebService.loadUrl(mLinkUrl);
		Log.d(TAG, mLinkUrl + ">走loadUrl>mLinkUrl");
		// The WebView does not save downloads itself; their URL goes to whatever app handles
		// ACTION_VIEW for it.
		mWebService.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		mWebService.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// For the video and package branches, isOk stays false, so the WebView still goes
				// on with those URLs after the outside app is started. Every other branch returns
				// true and handles the load itself.
				boolean isOk = false;
				if (url.endsWith(".mp4") || url.endsWith(".MP4")) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.parse(url), "video/*");
					startActivity(intent);
				} else if (url.endsWith(".apk") || url.endsWith(".APK")) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} else if (url.contains("SnapUp") && url.contains("GoodsID")) {
					String goodsId;
					// The goods id is the text after the last '='. For example, a URL ending in
					// GoodsID=42 gives 42. parseInt throws if that text is not a whole number.
					int t1 = url.lastIndexOf("=");
					int t2 = url.length();

					goodsId = url.substring(t1 + 1, t2);

					Log.d(TAG, url + ">>111111111111111");
					Intent intent = new Intent(getApplicationContext(),
							OrderActivity.class);
					intent.putExtra("promotions_Idx", Integer.parseInt(goodsId));
					startActivity(intent);
					isOk = true;
				} else if (url.contains("MoreComments") && url.contains("Type")){
					Intent intent = new Intent(UrlActivity.this,MoreCommentActivity.class);
					startActivity(intent);
					isOk = true;
				}

				else {

					// Loading into the same view keeps ordinary links inside this screen.
					view.loadUrl(url);
					isOk = true;
				}
				return isOk;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				mDialog.dismiss();
				// The page gets the user data only when it has the same origin as the starting
				// link.
				if (isLinkOrigin(url)) {
					setVoteConfig();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

		});
		mWebService.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);

			}

		});

	}



	protected void collection() {

		// With no session, isLogin starts the login screen and returns false, so no request is
		// sent on this press.
		boolean islogin = isLogin();
		if (islogin) {
			new GetSelectTask().execute();
		}

	}

	private boolean isLogin() {
		boolean islogin = false;
		if (AppContents.getUserInfo().getSessionId() != null
				&& AppContents.getUserInfo().getSessionId().length() > 0) {
			islogin = true;
		} else {
			Intent it = new Intent(UrlActivity.this, LoginActivity.class);
			this.startActivityForResult(it, 0);
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
		}
		return islogin;
	}

	private class GetSelectTask extends
			AsyncTask<URL, Void, GetSelectResult> {

		@Override
		protected GetSelectResult doInBackground(URL... urls) {
			// Type value 1 and the intent's id, sent as text, say what is collected. The user
			// name, session token and device id say who collects it.
			GetSelectParam param = new GetSelectParam();
			param.setTypeValue(1L);
			param.setTypeIndex(String.valueOf(id));
			param.setUserIdx(AppContents.getUserInfo().getUserName());
			param.setToken(AppContents.getUserInfo().getSessionId());
			param.setDeviceKey(getImei());

			JSONAccessor accessor = new JSONAccessor(UrlActivity.this, 1);
			String url = "https://cmswebv3.news.example/api/Article/PostCollection";
			return accessor.execute(url, param, GetSelectResult.class);
		}

		@Override
		protected void onPostExecute(GetSelectResult result) {
			super.onPostExecute(result);
		}

	}

	private boolean isLinkOrigin(String url) {
		if (url == null || mLinkUrl == null) {
			return false;
		}
		Uri page = Uri.parse(url);
		Uri link = Uri.parse(mLinkUrl);
		String pageHost = page.getHost();
		String linkHost = link.getHost();
		return page.getScheme() != null
				&& page.getScheme().equalsIgnoreCase(link.getScheme())
				&& (pageHost == null ? linkHost == null : pageHost.equalsIgnoreCase(linkHost))
				&& page.getPort() == link.getPort();
	}

	private void setVoteConfig() {
		String strUser = String.valueOf(AppContents.getUserInfo().getUserName());
		String strSession = AppContents.getUserInfo().getSessionId();
		String strDeviceId = getImei();
		// Calls the page's SetConfig function with the three values, each inside double quotes. A
		// null user name or session becomes the text null.
		mWebService.loadUrl("javascript:SetConfig(\""+strUser+"\",\""+strSession+"\",\""+strDeviceId+"\")");
	}
	/**
	 * Returns the TelephonyManager device id, or a fixed fallback string when that id is null.
	 */
	private String getImei() {
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		if(tm.getDeviceId()!=null)
		{
			return tm.getDeviceId();
		}
		else
		{
			return "000000000000000";
		}
}
}
