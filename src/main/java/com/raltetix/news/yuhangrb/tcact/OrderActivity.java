/*
 * Fills the title view of order_layout by formatting order_title with the "promotions_Idx" extra.
 * When the extra is absent, the value shown is -1.
 */
package com.raltetix.news.yuhangrb.tcact;

import android.os.Bundle;
import android.widget.TextView;

import com.raltetix.news.yuhangrb.R;
import com.raltetix.news.yuhangrb.app.BaseActivity;

/**
 * 订单：抢购商品（promotions_Idx）的下单页
 */
public class OrderActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_layout);
        int promotionsIdx = getIntent().getIntExtra("promotions_Idx", -1);
        ((TextView) findViewById(R.id.order_title)).setText(getString(R.string.order_title, promotionsIdx));
    }
}
