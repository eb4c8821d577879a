/*
 * Turns push broadcasts into notifications, choosing by the integer "action" extra. For 10001 the
 * byte payload is read as a string. When the pull-service preference is on, it is parsed first as
 * JSON and otherwise as "url#Type=..&Title=..&Id=.." text into an Article. showNotify then posts a
 * notification that opens PushActivity with that Article. For 10002 the client id extra is saved
 * in preferences, and 10006 only logs its fields.
 */
package com.raltetix.news.yuhangrb.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.raltetix.news.yuhangrb.AheadNews2Application;
import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.app.PushActivity;
import com.raltetix.news.yuhangrb.data.Article;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMsgReceiver extends BroadcastReceiver {
	Context mContext;

	@Override
	public void onReceive(Context context, Intent intent) {
		AheadNews2Application application = AheadNews2Application
				.getInstance();
		mContext = context;
		Bundle bundle = intent.getExtras();

		Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");
			if (payload != null) {
				String data = new String(payload);
				Log.d("GetuiSdkDemo", "Got Payload:" + data);
				Article article = new Article();
				// With the pull-service preference off, the payload is logged and dropped without
				// a notification.
				if (AppContents.getPreferences().isPullService()) {
					if (data != null) {
						String strNotifyTitle = "";
						String strNotifyDesc = "";
						try {
							// Each key is copied only when present and not JSON null, so missing
							// keys leave the defaults: empty notify texts and unset Article
							// fields.
							JSONObject customJson = new JSONObject(data);

							if (!customJson.isNull("NotifyTitle")) {
								strNotifyTitle = customJson.getString("NotifyTitle");
							}

							if (!customJson.isNull("NotifyDesc")) {
								strNotifyDesc = customJson.getString("NotifyDesc");
							}

							if (!customJson.isNull("Url")) {
								article.setUrl(customJson.getString("Url"));
							}
							if (!customJson.isNull("Type")) {
								article.setType(customJson.getInt("Type"));
							}
							if (!customJson.isNull("Title")) {
								article.setTitle(customJson.getString("Title"));
							}
							if (!customJson.isNull("Id")) {
								try {
									article.setId(Long.parseLong(customJson
											.getString("Id")));
								} catch (NumberFormatException e) {
									// An empty or non-numeric Id leaves the article without one
								}
							}
							// A JSON payload without Url posts nothing, even when it has titles.
							if (article.getUrl() != null) {
								showNotify(application, strNotifyTitle, strNotifyDesc,
										article);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// Not JSON: parse the plain "url#Type=..&Title=..&Id=.." form
							if (data.indexOf("http://") != -1
									&& data.indexOf("Title") != -1) {
								try {
									String[] parts = data.split("#");
									String first = parts[0];
									article.setUrl(first);
									String second = parts[1];
									parts = second.split("&");
									first = parts[0];
									article.setType(Integer.parseInt(first.substring(5)));
									int f = parts[1].indexOf("Title");
									strNotifyTitle = parts[1].substring(f + 6);
									f = parts[2].indexOf("Id");
									article.setTitle(strNotifyTitle);
									article.setId(Long.parseLong(parts[2].substring(f + 3)));
								} catch (IndexOutOfBoundsException | NumberFormatException ex) {
									// Not the whole "url#Type=..&Title=..&Id=.." form: shown as plain text
									article = new Article();
									strNotifyTitle = data;
								}
								// The parsed title serves as notification title, ticker and
								// Article title alike.
								showNotify(application, strNotifyTitle,
										strNotifyTitle, article);
							} else {
								strNotifyTitle = data;
								showNotify(application, strNotifyTitle,
										strNotifyTitle, article);
							}

						}
					}
				}
			}
			break;

		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			Log.e("aaa", cid);
			AppContents.getPreferences().setmBaiduUid(cid);

			break;

		case 10006:
			// Fields of this action are only logged; nothing else happens.
			String appid = bundle.getString("appid");
			String taskid = bundle.getString("taskid");
			String actionid = bundle.getString("actionid");
			String result = bundle.getString("result");
			long timestamp = bundle.getLong("timestamp");

			Log.d("GetuiSdkDemo", "appid = " + appid);
			Log.d("GetuiSdkDemo", "taskid = " + taskid);
			Log.d("GetuiSdkDemo", "actionid = " + actionid);
			Log.d("GetuiSdkDemo", "result = " + result);
			Log.d("GetuiSdkDemo", "timestamp = " + timestamp);
			break;

		default:
			break;
		}
	}

	/**
	 * Returns the given article unchanged; data is not read.
	 */
	private Article setArticle(String data, Article article) {
		return article;

	}

	/**
	 * Posts an auto-cancelling notification with the default sound and the description as ticker.
	 * Tapping it opens PushActivity with CLEAR_TOP and the Article serialized under
	 * "NEWS_DATA_LIST".
	 */
	private void showNotify(AheadNews2Application application, String title,
			String description, Article article) {
		NotificationManager manager = application.getNotificationManager();
		Notification notification = new Notification();
		notification.icon = R.drawable.push;
		notification.tickerText = description;
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.contentView = null;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// 为每条通知分配不同的请求码，避免每条通知的pendingIntent都相同，导致多个通知之间意图覆盖的问题。
		Random random = new Random();
		Intent intent = new Intent(application, PushActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("NEWS_DATA_LIST", article);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		PendingIntent contentIntent = PendingIntent.getActivity(
				application, random.nextInt(),
				intent,
				0);
		notification.setLatestEventInfo(application, title, description,
				contentIntent);
		// The id is a second random draw, so each push adds a notification instead of replacing an
		// earlier one.
		manager.notify(
				random.nextInt(),
				notification);
	}

}
