package com.raltetix.news.yuhangrb.tcact;

import com.raltetix.news.yuhangrb.app.BaseActivity;

/**
 * 更多评论
 */
public class MoreCommentActivity extends BaseActivity {
}
