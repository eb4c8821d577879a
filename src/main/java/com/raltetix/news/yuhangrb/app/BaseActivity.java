/*
 * Adds nothing to BaseNewActivity, so subclasses get its theme, preferences and swipe-back.
 */
package com.raltetix.news.yuhangrb.app;

import com.raltetix.news.yuhangrb.activity.base.BaseNewActivity;

public class BaseActivity extends BaseNewActivity {
}
