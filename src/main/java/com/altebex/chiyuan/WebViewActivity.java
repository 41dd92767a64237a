/*
 * Loads one backend page in a WebView whose address comes from url(), which subclasses can
 * override. JavaScript is on, and the plain WebViewClient keeps navigation inside the view.
 */
package com.altebex.chiyuan;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.mobstat.StatService;

/**
 * Shows the backend's page number "web_id" (1 late fees, 2 loan confirmation, 3 registration
 * agreement, 4 online service), with "borrow_amount_zong" passed on when the intent has it.
 */
public class WebViewActivity extends Activity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a client, a link tapped in the page would hand the address to an outside
        // browser; the default client loads it here.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url());
        StatService.onResume(this);
        StatService.onPause(this);
        StatService.onPageStart(this, "9");
        StatService.onPageEnd(this, "9");
    }

    String url() {
        String url = getString(R.string.server_url) + "home/web?web_id=" + getIntent().getStringExtra("web_id");
        String amount = getIntent().getStringExtra("borrow_amount_zong");
        // Only the amount is percent-encoded; web_id is appended as given. Example: web_id "2"
        // with amount "3000" gives server_url + "home/web?web_id=2&borrow_amount_zong=3000".
        return amount == null ? url : url + "&borrow_amount_zong=" + Uri.encode(amount);
    }

    public void goback(View v) {
        finish();
    }
}
