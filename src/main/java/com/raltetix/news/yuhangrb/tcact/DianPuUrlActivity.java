/*
 * Reads the "Title" and "INTENT_LINK_URL" string extras from the starting intent and shows them in
 * a text view and a WebView, with BaseActivity's swipe-back.
 */
package com.raltetix.news.yuhangrb.tcact;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.app.BaseActivity;

/**
 * 商户简介：标题下的网页（INTENT_LINK_URL）
 */
public class DianPuUrlActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dianpu_url);
        ((TextView) findViewById(R.id.dianpu_title)).setText(getIntent().getStringExtra("Title"));
        ((WebView) findViewById(R.id.dianpu_web)).loadUrl(getIntent().getStringExtra("INTENT_LINK_URL"));
    }
}
