/*
 * Shows the amount paid for a renewal and a contact number, with a call button and a confirm
 * button. onCreate parses the fee and late fee passed by RenewActivity, adds them through
 * BigDecimal and shows the total; the number comes from LocalStorage under "tel_mobile". Confirm
 * sends a broadcast with action "com.andly.bro" and does not close the screen itself.
 */
package com.altebex.chiyuan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.altebex.chiyuan.utils.call;
import com.altebex.chiyuan.view.LocalStorage;

import java.math.BigDecimal;

public class RenewOkActivity extends BaseaActivity {

    @BindView(R.id.renew_ok_je)
    TextView renewOkJe;
    @BindView(R.id.renew_ok_dh)
    ImageView renewOkDh;
    @BindView(R.id.renew_ok_tel)
    TextView renewOkTel;
    @BindView(R.id.renew_ok_qd)
    Button renewOkQd;
    String fee;
    String l_fee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew_ok);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        fee = intent.getStringExtra("renew_fee");
        l_fee = intent.getStringExtra("renew_late_fee");
        // Double.parseDouble throws on a null or non-numeric extra and nothing catches it, so both
        // extras must hold numbers. Example: "30" and "12.5" give a shown total of 42.5.
        double renew_fee = Double.parseDouble(fee);
        double renew_late_fee = Double.parseDouble(l_fee);
        double v = add(renew_late_fee, renew_fee);
        renewOkJe.setText("支付金额："+ String.valueOf(v)+"元");
       String  tel_mobile = (String) LocalStorage.get("tel_mobile");
        renewOkTel.setText(tel_mobile);
        StatService.onResume(this);
        StatService.onPause(this);
        StatService.onPageStart(RenewOkActivity.this,"17");
        StatService.onPageEnd(RenewOkActivity.this,"17");

    }

    public static Double add(Double v1,Double v2) {
        // Going through each value's decimal string keeps the sum exact to the printed digits: 0.1
        // and 0.2 give 0.3, not 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.add(b2).doubleValue();
    }
    @OnClick({R.id.renew_ok_dh, R.id.renew_ok_qd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.renew_ok_dh:  //点击打电话
                new call(RenewOkActivity.this).call();
                break;
            case R.id.renew_ok_qd: //点击确定发送广播
                Intent intent1 =new Intent();
                intent1.setAction("com.andly.bro");
                sendBroadcast(intent1);
                break;
        }
    }
}
