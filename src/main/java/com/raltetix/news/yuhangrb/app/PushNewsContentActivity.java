/*
 * Displays a pushed NewsContent from the "INTENT_PUSH_NEWS" extra, rendering its content as HTML.
 * PushPhotoNewsActivity inherits this screen unchanged. String.valueOf turns a null content into
 * the text "null" instead of passing null on.
 */
package com.raltetix.news.yuhangrb.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.data.NewsContent;

/**
 * 推送的文字新闻：标题和内容
 */
public class PushNewsContentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_news);
        NewsContent news = (NewsContent) getIntent().getSerializableExtra("INTENT_PUSH_NEWS");
        ((TextView) findViewById(R.id.push_title)).setText(news.getTitle());
        ((TextView) findViewById(R.id.push_content)).setText(Html.fromHtml(String.valueOf(news.getContent())));
    }
}
