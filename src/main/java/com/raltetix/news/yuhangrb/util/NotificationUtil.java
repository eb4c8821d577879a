/*
 * Checks through NotificationManagerCompat whether this app's notifications are allowed, and opens
 * the system screen where they can be turned on.
 */
package com.raltetix.news.yuhangrb.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationUtil {
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens this app's notification settings (its details page before API 26). */
    public static void openNotificationSettings(Context context) {
        Intent intent;
        // API 26 and later have a per-app notification settings page that takes the package as an
        // extra; older versions offer only the app details page, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        }
        context.startActivity(intent);
    }
}
