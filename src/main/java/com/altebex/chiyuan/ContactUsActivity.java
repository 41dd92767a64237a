/*
 * Fetches the service number when the screen opens, shows it, and stores it under "tel_mobile" for
 * the dial button. HttpView's worker thread posts its result to mHandler, which runs on the main
 * thread: what 1 carries the data JSON, 888 the server's message and 404 a network failure. The
 * dial button reads the stored value, not the text view. A tap before the reply arrives therefore
 * uses whatever value was stored last.
 */
package com.altebex.chiyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.altebex.chiyuan.utils.HttpView;
import com.altebex.chiyuan.utils.ToastUtils;
import com.altebex.chiyuan.utils.call;
import com.altebex.chiyuan.view.LocalStorage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contact us: the service number, kept under "tel_mobile" for the dial buttons, and the online
 * service page.
 */
public class ContactUsActivity extends Activity {

    @BindView(R.id.contact_us_dh)
    LinearLayout contactUsDh;
    @BindView(R.id.contact_us_tel)
    TextView contactUsTel;
    @BindView(R.id.zaixian_kefu)
    LinearLayout zaixianKefu;
    public Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ButterKnife.bind(this);
        // Created in onCreate on the main thread, so the no-argument Handler uses the main looper
        // and its cases can change views.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        try {
                            JSONObject json = new JSONObject(String.valueOf(msg.obj));
                            String tel = json.getString("tel_mobile");
                            // Stored first because call() reads LocalStorage, not the text view. A
                            // reply without tel_mobile throws here and leaves both the stored
                            // value and the text unchanged.
                            LocalStorage.set("tel_mobile", tel);
                            contactUsTel.setText(tel);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 888:
                        ToastUtils.showShort(ContactUsActivity.this, (String) msg.obj);
                        break;
                    case 404:
                        ToastUtils.showShort(ContactUsActivity.this, "请求失败,网络异常");
                        break;
                }
            }
        };
        // The request has no parameters of its own; HttpView still adds the login token when one
        // is stored. The 1 routes the reply to case 1.
        new HttpView(this, mHandler, "home/get_tel?", new ArrayList<>(), 1).getHttp();
        StatService.onResume(this);
        StatService.onPause(this);
        StatService.onPageStart(this, "20");
        StatService.onPageEnd(this, "20");
    }

    public void goback(View v) {
        finish();
    }

    @OnClick({R.id.contact_us_dh, R.id.zaixian_kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contact_us_dh:
                // Dials the value stored under "tel_mobile" through the system dialer, without
                // placing the call.
                new call(this).call();
                break;
            case R.id.zaixian_kefu:
                Intent intent = new Intent(this, WebViewActivity.class);
                // With web_id 4, WebViewActivity loads home/web?web_id=4 and no amount.
                intent.putExtra("web_id", "4");
                startActivity(intent);
                break;
        }
    }
}
