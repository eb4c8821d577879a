/*
 * Downloads a file from the "url" extra into update.apk under Settings.APK_SAVE while running in
 * the foreground, then opens the system screen for allowing installs. The AsyncTask's
 * onPostExecute runs on the main thread. It stops the foreground state and the service, saves the
 * file path in the "PrefsFile" preferences, and starts the settings screen from the application's
 * mainActivity for a result with INSTALL_REQUEST_CODE.
 */
package com.raltetix.news.yuhangrb.requestnet.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;

import com.raltetix.news.yuhangrb.AheadNews2Application;
import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.common.Settings;
import com.raltetix.news.yuhangrb.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本 APK，下载完成后请用户允许安装（主界面的 onActivityResult 再安装）
 */
public class DownLoadService extends Service {
    private static final String CHANNEL_ID = "download";
    private static final int INSTALL_REQUEST_CODE = 0x55;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels are required from API 26; creating one again with an existing
            // id does not replace it.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        // Notification id 1 keeps the service in the foreground during the download;
        // stopForeground(true) later removes this notification.
        startForeground(1, builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.downloading)).build());
        new DownloadTask().execute(intent.getStringExtra("url"));
        // If the process is killed, the service is not restarted and the download does not resume.
        return START_NOT_STICKY;
    }

    private class DownloadTask extends AsyncTask<String, Void, File> {
        @Override
        protected File doInBackground(String... urls) {
            File file = new File(Settings.APK_SAVE, "update.apk");
            HttpURLConnection conn = null;
            try {
                file.getParentFile().mkdirs();
                conn = (HttpURLConnection) new URL(urls[0]).openConnection();
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(file);
                byte[] buf = new byte[8192];
                // read on a non-empty buffer returns at least one byte or -1, so the > 0 test
                // stops exactly at end of stream.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                out.close();
                in.close();
                return file;
            } catch (Exception e) {
                LogUtil.error("DownLoadService", urls[0] + ": " + e);
                return null;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(File file) {
            // Service and notification stop before the result is checked, so they also end on
            // failure.
            stopForeground(true);
            stopSelf();
            if (file == null) {
                return;
            }
            getSharedPreferences("PrefsFile", Context.MODE_PRIVATE).edit()
                    .putString("PREF_KEY_INSTALL_APK_UIL", file.getPath()).commit();
            Intent intent;
            // From Android O the per-app unknown-sources screen opens for this package; older
            // versions get the general security settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + getPackageName()));
            } else {
                intent = new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS);
            }
            AheadNews2Application.getInstance().mainActivity.startActivityForResult(intent, INSTALL_REQUEST_CODE);
        }
    }
}
