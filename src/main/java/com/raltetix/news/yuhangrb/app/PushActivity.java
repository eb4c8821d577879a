/*
 * Displays a pushed Article received as a Serializable extra under "NEWS_DATA_LIST". Its title
 * goes into a text view, and the WebView loads its page only when a URL is set; otherwise the web
 * view stays blank.
 */
package com.raltetix.news.yuhangrb.app;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.data.Article;

/**
 * 推送的文章：标题和文章页面
 */
public class PushActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        Article article = (Article) getIntent().getSerializableExtra("NEWS_DATA_LIST");
        ((TextView) findViewById(R.id.push_title)).setText(article.getTitle());
        if (article.getUrl() != null) {
            ((WebView) findViewById(R.id.push_web)).loadUrl(article.getUrl());
        }
    }
}
