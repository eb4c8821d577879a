/*
 * Shows the protocol layout on a BaseNewActivity, which adds swipe-back and loads the theme color
 * and settings.
 */
package com.raltetix.news.yuhangrb.activity.mine;

import android.os.Bundle;

import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.activity.base.BaseNewActivity;

/**
 * 用户协议
 */
public class ProtocolActivity extends BaseNewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
    }
}
