/*
 * Activity that only runs BaseActivity's onCreate and sets no layout of its own.
 */
package com.raltetix.news.yuhangrb.page;

import android.os.Bundle;

import com.raltetix.news.yuhangrb.app.BaseActivity;

public class TestActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
