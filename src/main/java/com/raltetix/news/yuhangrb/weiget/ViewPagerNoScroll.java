/*
 * Never intercepts or handles touches, so swipes reach the pages' children and never change the
 * page; the page changes only through calls such as setCurrentItem.
 */
package com.raltetix.news.yuhangrb.weiget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能左右滑动的 ViewPager：页面只随底部 tab 切换
 */
public class ViewPagerNoScroll extends ViewPager {
    public ViewPagerNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
