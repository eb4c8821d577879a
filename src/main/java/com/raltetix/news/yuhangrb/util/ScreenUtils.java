/*
 * Returns the display width and height in pixels, taken from the context's current resources.
 */
package com.raltetix.news.yuhangrb.util;

import android.content.Context;

/**
 * 屏幕宽高（像素）
 */
public class ScreenUtils {
    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
