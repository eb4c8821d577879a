/*
 * Adds the pull gesture to a ListView. The header is hidden by a negative top padding equal to its
 * height, and onTouchEvent turns downward finger travel at the top of the list into padding.
 * mRefreshing, set by refresh() and cleared by onRefreshHeaderComplete(), blocks new pulls, so
 * each onRefresh callback must be answered with onRefreshHeaderComplete().
 */
package com.raltetix.news.yuhangrb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raltetix.news.yuhangrb.R;
import com.totyu.lib.view.OnRefreshListener;

/**
 * 下拉刷新列表：第一行是刷新头（列表位置 0）。在顶部下拉超过刷新头的高度再松开即刷新，
 * onRefreshHeaderComplete() 收起刷新头。
 */
public class MyRefreshListView extends ListView {
    private final View mHeader;
    private final TextView mHeaderText;
    private final int mHeaderHeight;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private float mStartY;
    private int mPull;

    public MyRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeader = LayoutInflater.from(context).inflate(R.layout.refresh_header, this, false);
        mHeaderText = (TextView) mHeader.findViewById(R.id.refresh_text);
        // Measuring with 0, an unspecified spec, gives the header's natural height before any
        // layout pass.
        mHeader.measure(0, 0);
        mHeaderHeight = mHeader.getMeasuredHeight();
        mHeader.setPadding(0, -mHeaderHeight, 0, 0);
        // The header is added as not selectable, so its row can't be clicked.
        addHeaderView(mHeader, null, false);
    }

    public void setOnRefreshHeaderListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** Refreshes at once, without a pull. */
    public void instantLoad(Context context) {
        // Sets mRefreshing just as a finished pull does, so further pulls are ignored until
        // onRefreshHeaderComplete().
        refresh();
    }

    public void onRefreshHeaderComplete() {
        mRefreshing = false;
        mHeaderText.setText(R.string.refresh_pull);
        mHeader.setPadding(0, -mHeaderHeight, 0, 0);
    }

    private void refresh() {
        mRefreshing = true;
        mHeaderText.setText(R.string.refresh_loading);
        mHeader.setPadding(0, 0, 0, 0);
        if (mListener != null) {
            mListener.onRefresh(true);
        }
    }

    /** 列表在顶部：刷新头（高为 0 时可能不在子项里）或第一行的顶边不在列表顶边之上 */
    private boolean atTop() {
        return getChildCount() == 0 || getFirstVisiblePosition() <= 1 && getChildAt(0).getTop() >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // While the list is refreshing or scrolled down, the start point follows the
                // finger, so a pull is measured from where the list reached the top.
                if (mRefreshing || !atTop()) {
                    mStartY = ev.getY();
                } else if (mPull > 0 || ev.getY() > mStartY) {
                    // 在顶部下拉：拉出刷新头，列表本身不滚动
                    mPull = Math.max(0, (int) (ev.getY() - mStartY) / 2);
                    // The header moves half as far as the finger. With a 100 px header, 300 px of
                    // travel gives mPull 150, a padding of 50 and the release text.
                    mHeader.setPadding(0, mPull - mHeaderHeight, 0, 0);
                    mHeaderText.setText(mPull > mHeaderHeight ? R.string.refresh_release : R.string.refresh_pull);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPull > 0) {
                    // Only a release past the header height refreshes; a shorter pull, or a
                    // cancel, collapses the header again.
                    if (mPull > mHeaderHeight && ev.getAction() == MotionEvent.ACTION_UP) {
                        refresh();
                    } else {
                        onRefreshHeaderComplete();
                    }
                    mPull = 0;
                    // 下拉不算点击某一行
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
