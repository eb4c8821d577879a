/*
 * Stand-in for the outside library com.totyu.lib (served by no registry): a click listener that
 * passes one click on to doOnClick and ignores a second one that comes too soon after it.
 */
package com.totyu.lib.view;

import android.os.SystemClock;
import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000;
    private long lastClick = -MIN_INTERVAL;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick >= MIN_INTERVAL) {
            lastClick = now;
            doOnClick(v);
        }
    }

    public abstract void doOnClick(View v);
}
