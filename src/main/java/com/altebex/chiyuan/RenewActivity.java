/*
 * Shows the renewal terms of one borrow order and starts payment for them, running every network
 * step through a single Handler keyed by message codes. onCreate reads the order id and day count
 * from the intent and posts code 1, which passes the handler and code 2 to HttpView; case 2 parses
 * the reply, fills the views and keeps fee and late_fee. The pay button sends a renewal request
 * whose reply is handled by case 3 or case 5 depending on zf, and case 5 also stores payid.
 * Whenever the screen starts again with a payid, case 6 asks for the payment status and case 7
 * opens RenewOkActivity once it is paid.
 */
package com.altebex.chiyuan;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.altebex.chiyuan.utils.HttpView;
import com.altebex.chiyuan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RenewActivity extends BaseaActivity {

    @BindView(R.id.renew_zhinajin)
    ImageView renewZhinajin;
    @BindView(R.id.renew_lian)
    CheckBox renewLian;
    @BindView(R.id.renew_zfb)
    CheckBox renewZfb;
    @BindView(R.id.renew_liji)
    Button renewLiji;
    @BindView(R.id.renew_yf)
    TextView renewYf;
    @BindView(R.id.renew_bj)
    TextView renewBj;
    @BindView(R.id.renew_ts)
    TextView renewTs;
    @BindView(R.id.renew_sq)
    TextView renewSq;
    @BindView(R.id.renew_hk)
    TextView renewHk;
    @BindView(R.id.renew_sxf)
    TextView renewSxf;
    @BindView(R.id.renew_znj)
    TextView renewZnj;
    /**
     * borrowId and day come straight from the intent extras and are sent unchanged as borrow_id
     * and days in both the initial and the renewal requests; a missing extra leaves them null.
     */
    String borrowId;
    String day;
    /**
     * fee and late_fee stay null until case 2 parses a reply; case 7 hands them on to
     * RenewOkActivity, which parses both as numbers.
     */
    String fee;
    String late_fee;
    /**
     * "2" by default; "1" selects pay_type yemadai and reply case 3, "2" selects alipay and case
     * 5, and any other value makes the pay button send nothing.
     */
    String zf="2";
    /**
     * Set from the case 5 reply and cleared once case 7 sees it paid. onStart uses its presence to
     * decide whether to query payment status.
     */
    String payid;
    public Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        borrowId = intent.getStringExtra("id_borrow_order");
        day = intent.getStringExtra("id_borrow_day");
        // The no-argument Handler binds to the creating thread's Looper, the main thread here, so
        // every case can touch views directly.
        mHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        List<NameValuePair> list = new ArrayList<NameValuePair>();
                        list.add(new BasicNameValuePair("borrow_id", borrowId));
                        list.add(new BasicNameValuePair("days", day));
                        HttpView httpView = new HttpView(RenewActivity.this,mHandler,"borrow/renewal_init?",list,2);
                        httpView.getHttp();
                        break;
                    case 2:
                        try {
                            // String.valueOf turns a null reply into the text "null", which
                            // JSONObject rejects with a JSONException caught below. Each getString
                            // also throws on a missing key, so views set before that key keep
                            // their new text while the rest stay unchanged.
                            JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
                            String borrow_amount = jsonObject.getString("borrow_amount");
                            renewBj.setText(borrow_amount+"元");  //本金
                            String borrow_days = jsonObject.getString("borrow_days");
                            renewTs.setText(borrow_days+"天"); //天数
                            fee = jsonObject.getString("fee");
                            renewSxf.setText(fee+"元"); //手续费
                            String borrow_time = jsonObject.getString("borrow_time");
                            renewSq.setText(borrow_time); //申请时间
                            String end_time = jsonObject.getString("end_time");
                            renewHk.setText(end_time); //还款时间
                            String pay_amount = jsonObject.getString("pay_amount");
                            renewYf.setText(pay_amount); //应缴金额
                            late_fee = jsonObject.getString("late_fee");
                            String late_days = jsonObject.getString("late_days");
                            // Only the exact string "0" counts as not overdue. Example: late_days
                            // "3" with late_fee "12.5" shows "12.5元(已逾期3天）" in the second colour.
                            if (late_days.equals("0")){
                                renewZnj.setText("无逾期，暂无产生滞纳金");
                                renewZnj.setTextColor(Color.parseColor("#8B6E11"));
                            }else {
                                renewZnj.setText(late_fee+"元(已逾期"+late_days+"天）");
                                renewZnj.setTextColor(Color.parseColor("#D44238"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        try {
                            JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
                            // The reply's pay_data is forwarded to RenewWebActivity under the
                            // extra borrow_amount_zong.
                            String pay_data = jsonObject.getString("pay_data");
                            Intent intent = new Intent(RenewActivity.this, RenewWebActivity.class);
                            intent.putExtra("borrow_amount_zong",pay_data);
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;

                    case 5:  //支付宝的跳转
                        try {
                            JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
                            String pay_data = jsonObject.getString("pay_data");
                            // payid is stored before leaving for the pay_data URI, so onStart on
                            // the way back finds it and posts code 6.
                            payid = jsonObject.getString("pay_id");
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(pay_data));
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 6:
                        List<NameValuePair> list3 = new ArrayList<NameValuePair>();
                        // onStart only posts code 6 when payid is non-empty, so this query always
                        // carries an id.
                        list3.add(new BasicNameValuePair("pay_id", payid));
                        new HttpView(RenewActivity.this,mHandler,"borrow/get_payment_status?",list3,7).getHttp();
                        break;
                    case 7:
                        try {
                            JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
                            String status = jsonObject.getString("status");
                            // Any status other than "haspaid" shows the failure toast and leaves
                            // payid set, so the next return to the screen queries again.
                            if (status.equals("haspaid")){//已付款
                                payid = null;
                                Intent intent = new Intent(RenewActivity.this, RenewOkActivity.class);
                                intent.putExtra("renew_fee",fee);
                                intent.putExtra("renew_late_fee",late_fee);
                                startActivity(intent);
                            }else {//未支付
                                ToastUtils.showShort(RenewActivity.this,"还款失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;

                    case 404:
                        ToastUtils.showShort(RenewActivity.this,"请求失败,网络异常");
                        break;
                    case 888:
                        // This case expects msg.obj to be a String; anything else fails the cast.
                        String errormsg = (String) msg.obj;
                        ToastUtils.showShort(RenewActivity.this,errormsg);
                        break;
                }
            }
        };
        // Posted rather than handled inline, so the first request starts only after onCreate
        // returns.
        mHandler.sendEmptyMessage(1);
        // All four statistics calls run back to back here with page name "16", not in the matching
        // lifecycle callbacks.
        StatService.onResume(this);
        StatService.onPause(this);
        StatService.onPageStart(RenewActivity.this,"16");
        StatService.onPageEnd(RenewActivity.this,"16");
    }

    @Override
    protected void onStart() {
        // Runs each time the screen comes back to the foreground, e.g. after the Alipay link.
        // Until the payment is seen paid, every later return checks the status again.
        if(payid!=null && !"".equals(payid)){
            mHandler.sendEmptyMessage(6);
        }
        super.onStart();
    }

    /**
     * Closes the screen; the View parameter gives it the click-handler signature.
     */
    public void goback(View view){
        finish();
    }

    @OnClick({R.id.renew_zhinajin, R.id.renew_lian, R.id.renew_zfb, R.id.renew_liji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.renew_zhinajin:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("web_id","1");
                startActivity(intent);
                break;
            case R.id.renew_lian:
                // The two checkboxes are kept mutually exclusive by hand, with zf updated to match
                // the one left checked.
                zf="1";
                renewLian.setChecked(true);
                renewZfb.setChecked(false);
                break;
            case R.id.renew_zfb:
                zf="2";
                renewLian.setChecked(false);
                renewZfb.setChecked(true);
                break;
            case R.id.renew_liji:
                if(zf.equals("1")) {
                    List<NameValuePair> list2 = new ArrayList<NameValuePair>();
                    list2.add(new BasicNameValuePair("borrow_id", borrowId));
                    list2.add(new BasicNameValuePair("days", day));
                    list2.add(new BasicNameValuePair("pay_type", "yemadai"));
                    new HttpView(RenewActivity.this,mHandler,"borrow/renewal?",list2,3).getHttp();
                }else if (zf.equals("2")){
                    List<NameValuePair> list4 = new ArrayList<NameValuePair>();
                    list4.add(new BasicNameValuePair("borrow_id", borrowId));
                    list4.add(new BasicNameValuePair("days", day));
                    list4.add(new BasicNameValuePair("pay_type", "alipay"));
                    new HttpView(RenewActivity.this,mHandler,"borrow/renewal?",list4,5).getHttp();
                }
                break;
        }
    }
}
