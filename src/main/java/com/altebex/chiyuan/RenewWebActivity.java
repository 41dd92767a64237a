package com.altebex.chiyuan;

/**
 * The renewal payment page: its address comes as "borrow_amount_zong".
 */
public class RenewWebActivity extends WebViewActivity {

    @Override
    String url() {
        return getIntent().getStringExtra("borrow_amount_zong");
    }
}
