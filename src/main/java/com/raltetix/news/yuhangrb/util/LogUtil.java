/*
 * Logging wrappers that write to the platform log only while Settings.DEBUG is true;
 * String.valueOf turns a null message into the text null.
 */
package com.raltetix.news.yuhangrb.util;

import android.util.Log;

import com.raltetix.news.yuhangrb.common.Settings;

public class LogUtil {
    public static void error(String tag, String msg) {
        if (Settings.DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        if (Settings.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
