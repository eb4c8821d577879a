/*
 * Posts a notification for a broadcast carrying title, message and URI extras, only while the
 * pull-service preference is on. With no URI it shows at once, opening LoadingActivity. With a
 * URI, GetPushnewsContentTask fetches a NewsContent from it and, for news type 1 or 2, posts a
 * notification opening the matching push activity. onReceive saves the extras in fields before
 * starting the task, which reads them after onReceive returns.
 */
package com.raltetix.news.yuhangrb.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.app.LoadingActivity;
import com.raltetix.news.yuhangrb.app.PushNewsContentActivity;
import com.raltetix.news.yuhangrb.app.PushPhotoNewsActivity;
import com.raltetix.news.yuhangrb.common.AppContents;
import com.raltetix.news.yuhangrb.data.NewsContent;
import com.raltetix.news.yuhangrb.net.StaticAccessor;

public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = PushReceiver.class.getName();

    /**
     * These fields are written in onReceive and read later by GetPushnewsContentTask, both in the
     * background and in onPostExecute.
     */
    private Context mContext;

    private String notificationTitle;

    private String notificationMessage;

    private String notificationUri;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        notificationTitle = intent.getStringExtra("NOTIFICATION_TITLE");
        notificationMessage = intent.getStringExtra("NOTIFICATION_MESSAGE");
        notificationUri = intent.getStringExtra("NOTIFICATION_URI");
        if (AppContents.getPreferences().isPullService()) {
            // An empty URI counts as none.
            if (notificationUri != null && notificationUri.length() > 0) {
                new GetPushnewsContentTask().execute();
            } else {
                NotificationManager notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                Notification notification = new Notification(R.drawable.ic_launcher,
                        notificationTitle, System.currentTimeMillis());
                notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's
                // context.
                Intent notificationIntent = new Intent(context, LoadingActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
                        | Notification.DEFAULT_LIGHTS;

                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every plain
                // notification.
                notification.setLatestEventInfo(context, notificationTitle, notificationMessage,
                        PendingIntent.getActivity(context, 0, notificationIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT));

                // The fixed id 0 makes each plain notification replace the previous one.
                notificationManager.notify(0, notification);
            }
        }
    }

    private class GetPushnewsContentTask extends AsyncTask<Void, Void, NewsContent> {

        @Override
        protected NewsContent doInBackground(Void... params) {
            StaticAccessor accessor = new StaticAccessor(mContext);
            accessor.setToastError(false);

            // A null result skips the notification in onPostExecute.
            return accessor.execute(notificationUri, null, NewsContent.class);
        }

        @Override
        protected void onPostExecute(NewsContent newsContent) {
            super.onPostExecute(newsContent);
            // Nothing is posted when the fetch returned null.
            if (newsContent != null) {
                NotificationManager notificationManager = (NotificationManager) mContext
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                Notification notification = new Notification(R.drawable.ic_launcher,
                        notificationTitle, System.currentTimeMillis());
                notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
                Intent notificationIntent = null;
                if (newsContent.getNewsType() == 2) {
                    notificationIntent = new Intent(mContext, PushPhotoNewsActivity.class);
                } else if (newsContent.getNewsType() == 1) {
                    notificationIntent = new Intent(mContext, PushNewsContentActivity.class);
                }
                // Only photo (2) and text (1) news can be opened
                if (notificationIntent == null) {
                    return;
                }
                
                // The opened activity gets both the parsed content and the URI it came from.
                notificationIntent.putExtra("INTENT_PUSH_NEWS", newsContent);
                notificationIntent.putExtra("INTENT_PUSH_URL", notificationUri);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
                        | Notification.DEFAULT_LIGHTS;
                // Example: ".../news/12345.xml" gives "12345", used as both request code and
                // notification id. Each article therefore has its own notification, and a repeat
                // push of it replaces the old one. A name that is not an int, or a URI without
                // ".xml", throws here.
                String newsId = notificationUri.substring(
                        notificationUri.lastIndexOf("/") + 1, notificationUri.lastIndexOf(".xml"));
                notification.setLatestEventInfo(mContext, notificationTitle, notificationMessage,
                        PendingIntent.getActivity(mContext, Integer.parseInt(newsId),
                                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));

                notificationManager.notify(Integer.parseInt(newsId), notification);
            }
        }

    }
}
