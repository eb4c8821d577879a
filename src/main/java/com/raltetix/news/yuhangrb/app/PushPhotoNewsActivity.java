package com.raltetix.news.yuhangrb.app;

/**
 * 推送的图集新闻：标题和内容，显示方式同文字新闻
 */
public class PushPhotoNewsActivity extends PushNewsContentActivity {
}
