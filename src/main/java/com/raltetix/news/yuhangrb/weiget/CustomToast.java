/*
 * Makes a short-duration Toast from a string resource; the caller must show it.
 */
package com.raltetix.news.yuhangrb.weiget;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {
    public static Toast makeText(Context context, int resId) {
        return Toast.makeText(context, resId, Toast.LENGTH_SHORT);
    }
}
