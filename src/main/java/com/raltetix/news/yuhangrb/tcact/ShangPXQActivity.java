package com.raltetix.news.yuhangrb.tcact;

import com.raltetix.news.yuhangrb.app.BaseActivity;

/**
 * 商品详细
 */
public class ShangPXQActivity extends BaseActivity {
}
