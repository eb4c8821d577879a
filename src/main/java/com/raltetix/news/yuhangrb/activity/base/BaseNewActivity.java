/*
 * Base screen whose onCreate loads themeColor and the private "settings" preferences, so
 * subclasses may use them only after super.onCreate. Its dispatchTouchEvent closes the screen on a
 * left-edge swipe.
 */
package com.raltetix.news.yuhangrb.activity.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.raltetix.news.yuhangrb.R;

/**
 * 页面基类：主题色、偏好设置和从左边缘右滑返回
 */
public class BaseNewActivity extends FragmentActivity {
    protected String themeColor;
    protected SharedPreferences settings;
    private boolean swipeBackEnable = true;
    private float swipeStartX = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeColor = getString(R.string.theme_color);
        settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            int width = getWindow().getDecorView().getWidth();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // A press starts a swipe only within the leftmost twentieth of the window, for
                // example under 54 px when the width is 1080. A later release more than a third of
                // the width to the right, 360 px here, finishes the screen.
                swipeStartX = ev.getX() < width / 20f ? ev.getX() : -1;
            } else if (ev.getAction() == MotionEvent.ACTION_UP && swipeStartX >= 0
                    && ev.getX() - swipeStartX > width / 3f) {
                finish();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
