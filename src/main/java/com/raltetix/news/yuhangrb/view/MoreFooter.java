/*
 * List footer view that inflates its layout into itself and keeps its text view, whose label
 * loading() switches to the loading string; nothing in the class switches it back.
 */
package com.raltetix.news.yuhangrb.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetix.news.yuhangrb.R;

/**
 * 列表底部的“加载更多”
 */
public class MoreFooter extends LinearLayout {
    private final TextView mText;

    public MoreFooter(Context context) {
        super(context);
        inflate(context, R.layout.more_footer, this);
        mText = (TextView) findViewById(R.id.more_text);
    }

    /** Shows that the next page is being loaded. */
    public void loading() {
        mText.setText(R.string.more_loading);
    }
}
