/*
 * Drives the app's push receivers by broadcasting intents to its own package. Through the shadow
 * notification manager, it checks which notifications appear and which screen each one's content
 * intent opens. Api.start gives every test the test news API server and runs AsyncTasks at once.
 * Each broadcast is followed by idling the main looper, so receivers and their background work
 * finish before the assertions.
 */
package com.raltetix.news.yuhangrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.raltetix.news.yuhangrb.app.LoadingActivity;
import com.raltetix.news.yuhangrb.app.PushActivity;
import com.raltetix.news.yuhangrb.app.PushNewsContentActivity;
import com.raltetix.news.yuhangrb.app.PushPhotoNewsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

/** Push broadcasts sent as the push services send them, the notifications they give and the screens those open. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        Api.start();
        // The shadow records every notification posted, so size() counts them within a test.
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private void pushMessage(int action, String key, String value) {
        Bundle extras = new Bundle();
        extras.putInt("action", action);
        // Action 10001 sends its value as a byte array; any other action sends it as a plain
        // string.
        if (action == 10001) extras.putByteArray(key, value.getBytes()); else extras.putString(key, value);
        app.sendBroadcast(new Intent("com.raltetix.news.yuhangrb.action.PUSH_MESSAGE").setPackage(app.getPackageName()).putExtras(extras));
        // Runs the main looper until idle, so the receiver has posted before the caller asserts.
        Api.idle();
    }

    private void pushNotification(String uri) {
        app.sendBroadcast(new Intent("com.raltetix.news.yuhangrb.action.SHOW_NOTIFICATION").setPackage(app.getPackageName())
                .putExtra("NOTIFICATION_TITLE", "余杭日报").putExtra("NOTIFICATION_MESSAGE", "新闻推送").putExtra("NOTIFICATION_URI", uri));
        Api.idle();
    }

    private static String text(Notification n, String key) {
        // String.valueOf makes a missing extra read "null" instead of throwing.
        return String.valueOf(n.extras.getCharSequence(key));
    }

    /** Taps the notification: the screen that its intent opens. */
    private static Activity tap(Notification n, Class<? extends Activity> expected) {
        // The target class of the saved intent inside the notification's PendingIntent is checked
        // before that screen is built from the intent.
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void jsonPayloadNotifiesAndOpensTheArticle() {
        pushMessage(10001, "payload", "{\"NotifyTitle\":\"突发\",\"NotifyDesc\":\"良渚大桥通车\",\"Url\":\"http://news.example/a/9.html\",\"Type\":1,\"Title\":\"良渚大桥今日通车\",\"Id\":\"9\"}");
        List<Notification> all = notifications.getAllNotifications();
        // One JSON push posts one notification, titled by NotifyTitle and described by NotifyDesc.
        assertEquals(1, all.size());
        assertEquals("突发", text(all.get(0), Notification.EXTRA_TITLE));
        assertEquals("良渚大桥通车", text(all.get(0), Notification.EXTRA_TEXT));
        Activity article = tap(all.get(0), PushActivity.class);
        assertEquals("良渚大桥今日通车", shown(article, R.id.push_title));
        // The article shows the payload's Title and loads its Url in the WebView.
        assertEquals("http://news.example/a/9.html", shadowOf((WebView) article.findViewById(R.id.push_web)).getLastLoadedUrl());

        pushMessage(10001, "payload", "{\"Url\":\"http://news.example/a/10.html\",\"Title\":\"快讯\",\"Id\":\"\"}");
        // A payload with no notify fields and an empty Id still posts a second notification.
        assertEquals(2, notifications.size());
    }

    @Test
    public void plainFormAndPlainTextNotify() {
        pushMessage(10001, "payload", "http://news.example/a.html#Type=1&Title=Hello&Id=7");
        Notification n = notifications.getAllNotifications().get(0);
        // In the URL form, the title comes from the fragment's Title field, and the WebView then
        // loads the URL without the fragment.
        assertEquals("Hello", text(n, Notification.EXTRA_TITLE));
        Activity article = tap(n, PushActivity.class);
        assertEquals("Hello", shown(article, R.id.push_title));
        assertEquals("http://news.example/a.html", shadowOf((WebView) article.findViewById(R.id.push_web)).getLastLoadedUrl());

        pushMessage(10001, "payload", "今晚有雨");
        assertEquals(2, notifications.size());
        // Either notification may hold the plain text, so the check doesn't depend on the order of
        // the list.
        assertTrue(text(notifications.getAllNotifications().get(0), Notification.EXTRA_TEXT).equals("今晚有雨")
                || text(notifications.getAllNotifications().get(1), Notification.EXTRA_TEXT).equals("今晚有雨"));

        pushMessage(10001, "payload", "http://news.example/b.html Title: 停水通知");
        // The url-then-"Title:" form also posts, making three.
        assertEquals(3, notifications.size());
    }

    @Test
    public void clientIdIsStoredAndPushOffNotifiesNothing() {
        pushMessage(10002, "clientid", "cid-123");
        // The client id is stored in the AppContents preferences.
        assertEquals("cid-123", app.getSharedPreferences("AppContents", Context.MODE_PRIVATE).getString("BaiduUid", null));

        // commit() writes synchronously, so push is off before the next broadcasts.
        app.getSharedPreferences("AppContents", Context.MODE_PRIVATE).edit().putBoolean("PullService", false).commit();
        pushMessage(10001, "payload", "今晚有雨");
        pushNotification("http://cms.example/news/1001.xml");
        // With push off, neither a payload nor a notification broadcast posts anything.
        assertEquals(0, notifications.size());
    }

    @Test
    public void newsUriNotifiesByTypeAndOpensTheNews() {
        // The proxy now points at a closed port, so the news fetch fails and nothing is posted.
        Api.unreachable();
        pushNotification("http://cms.example/news/1001.xml");
        assertEquals(0, notifications.size());

        Api.start();
        pushNotification("http://cms.example/news/1001.xml");
        // The notification id is the number in the news file name, 1001 here.
        Activity news = tap(notifications.getNotification(1001), PushNewsContentActivity.class);
        assertEquals("余杭区新增三条公交线路", shown(news, R.id.push_title));
        assertEquals("下周一起，三条新线路连接未来科技城与良渚。", shown(news, R.id.push_content).trim());

        pushNotification("http://cms.example/news/1002.xml");
        // 1002.xml opens the photo screen instead of the text one.
        assertEquals("图集：塘栖枇杷节", shown(tap(notifications.getNotification(1002), PushPhotoNewsActivity.class), R.id.push_title));

        pushNotification("http://cms.example/news/1003.xml");
        // 1003.xml posts nothing, so the count stays at two.
        assertEquals(2, notifications.size());
    }

    @Test
    public void withoutUriNotifiesToTheStart() {
        pushNotification(null);
        // Without a URI, the notification uses id 0 and the broadcast's own title and message, and
        // it opens the start screen.
        Notification n = notifications.getNotification(0);
        assertEquals("余杭日报", text(n, Notification.EXTRA_TITLE));
        assertEquals("新闻推送", text(n, Notification.EXTRA_TEXT));
        assertTrue(tap(n, LoadingActivity.class) != null);
    }
}
