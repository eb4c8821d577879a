/*
 * Keeps a process-wide handle to the application object and sets up storage paths and activity
 * tracking once when the process starts. onCreate stores the instance, so getInstance returns null
 * until it has run. It then writes download and APK folders under the app's private files
 * directory into Settings. A lifecycle callback appends each created activity to activityList and
 * removes it on destroy, which lets getCurrentActivity report the newest live activity and
 * clearActivityList finish them all. The public fields are plain shared slots that other screens
 * read and write.
 */
package com.raltetix.news.yuhangrb;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.raltetix.news.yuhangrb.common.Settings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AheadNews2Application extends Application {
    private static AheadNews2Application instance;

    public Activity mainActivity;
    public int tabHostId;
    public String appVersion = "";
    public String appUpdateInfo = "";
    public String appUrl = "";

    private final List<Activity> activityList = new ArrayList<Activity>();

    public static AheadNews2Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Settings.DOWNLOAD_PATH = new File(getFilesDir(), "download").getPath();
        Settings.APK_SAVE = new File(getFilesDir(), "apk").getPath();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityList.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public Activity getCurrentActivity() {
        // Returns the newest activity still alive, because creation appends and destruction
        // removes; null when none exist.
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    public void clearActivityList() {
        // Iterates over a copy so that removals by the destroy callback cannot disturb the loop.
        for (Activity activity : new ArrayList<Activity>(activityList)) {
            activity.finish();
        }
        // Empties the list at once, since destroy callbacks for the finished activities may arrive
        // later.
        activityList.clear();
    }
}
