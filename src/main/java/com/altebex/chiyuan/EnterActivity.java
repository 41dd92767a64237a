/*
 * Login screen. The login button is enabled only while both the phone and the password fields hold
 * text. Pressing it validates the number and posts mobile, password and a device id through
 * HttpView, with mHandler as the callback. On code 1 the handler saves the returned token and
 * closes the screen, and codes 888 and 404 show toasts. The register and forgot-password buttons
 * only start their own activities.
 */
package com.altebex.chiyuan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.altebex.chiyuan.utils.HttpView;
import com.altebex.chiyuan.utils.ToastUtils;
import com.altebex.chiyuan.utils.utils;
import com.altebex.chiyuan.view.Imei;
import com.altebex.chiyuan.view.LocalStorage;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class EnterActivity extends Activity {

    @BindView(R.id.login_user_edit)
    EditText user;
    @BindView(R.id.login_passwd_edit)
    EditText passwd;
    @BindView(R.id.btn_login_login)
    Button btnLoginLogin;
    @BindView(R.id.login_register_btn)
    Button loginRegisterBtn;
    @BindView(R.id.forget_passwd_btn)
    Button forgetPasswdBtn;

    /**
     * HttpView results of this instance's requests reach this handler.
     */
    public Handler mHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter);
        ButterKnife.bind(this);
        // Created before the login listener is attached, so gotoLogin() always passes a non-null
        // handler.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    //请求成功，解析数据，并显示到页面上
                    case 1:
                        try {
                            JSONObject json = new JSONObject(String.valueOf(msg.obj));
                            if (json != null) {
                                // The token is stored under "phone_token". A response without
                                // "token" throws, is logged, shows 登录失败 and leaves the screen
                                // open.
                                LocalStorage.set("phone_token", json.getString("token"));
                                ToastUtils.showShort(EnterActivity.this, "成功登入");
                                // Closes without setting a result, so the stored token is the only
                                // trace of the login this screen leaves.
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort(EnterActivity.this, "登录失败");
                        }
                        break;
                    case 888:
                        // The message object is cast and shown as is, so for code 888 it must be a
                        // String.
                        String errormsg = (String) msg.obj;
                        ToastUtils.showShort(EnterActivity.this,errormsg);
                        break;
                    case 404:
                        ToastUtils.showShort(EnterActivity.this, "请求失败,网络异常");
                        break;
                }
            }
        };
        // enableSubmitIfReady() is not called here. Until the first edit, the login button keeps
        // whatever state the layout gives it.
        init();

        // The login click is set here rather than through @OnClick. setClickable(false) in
        // enableSubmitIfReady() is what blocks it.
        btnLoginLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLogin();
            }
        });

        StatService.onResume(this);
        StatService.onPause(this);
        StatService.onPageStart(this, "5");
        StatService.onPageEnd(this, "5");
    }

    public void goback(View v) {
        finish();
    }

    private void init() {
        // beforeTextChanged sees the old text, so it may briefly set the wrong state.
        // afterTextChanged then corrects it. For example, typing the first digit while a password
        // is present first disables the button and then enables it.
        user.addTextChangedListener(new TextWatcher() {
            // 编辑框内容变化之后会回调该方法
            @Override
            public void afterTextChanged(Editable s) {
                enableSubmitIfReady();
            }

            // 编辑框内容变化之前会回调该方法
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                enableSubmitIfReady();
            }

            // 编辑框内容变化过程中会回调该方法
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

        });
        passwd.addTextChangedListener(new TextWatcher() {
            // 编辑框内容变化之后会回调该方法
            @Override
            public void afterTextChanged(Editable s) {
                enableSubmitIfReady();
            }

            // 编辑框内容变化之前会回调该方法
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                enableSubmitIfReady();
            }

            // 编辑框内容变化过程中会回调该方法
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

        });
    }

    /**
     * Length counts every character, so a field holding only spaces counts as filled. Both fields
     * filled gives the blue enabled button, for example user "138" with password "a". Either field
     * empty gives the grey disabled button.
     */
    public void enableSubmitIfReady() {
        // check to see if both edit texts has some text entered.
        boolean isReady = user.getText().toString().length() > 0;
        boolean passwdIsReady = passwd.getText().toString().length() > 0;
        if (isReady && passwdIsReady) {
            btnLoginLogin.setClickable(true);
            btnLoginLogin.setEnabled(true);
            btnLoginLogin.setBackgroundColor(Color.parseColor("#7ca3fa"));
            btnLoginLogin.setTextColor(Color.parseColor("#ffffff"));

        } else {
            btnLoginLogin.setClickable(false);
            btnLoginLogin.setEnabled(false);
            btnLoginLogin.setBackgroundColor(Color.parseColor("#C3C3C3"));
            btnLoginLogin.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Both targets are started on top of this screen, which stays in the back stack.
     */
    @OnClick({R.id.login_register_btn, R.id.forget_passwd_btn})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.login_register_btn:
                intent = new Intent(EnterActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.forget_passwd_btn:
                intent = new Intent(EnterActivity.this, ForgetPassActivity.class);
                startActivity(intent);
                break;
        }
    }
    /**
     * Runs three checks in order: empty phone, phone format, then empty password. The first
     * failure shows a toast and stops. For example, phone "123" with any password shows 手机号码格式不正确
     * and sends nothing.
     */
    private void gotoLogin() {
        String mob = user.getText().toString();
        String pas = passwd.getText().toString();
        if (mob == null || "".equals(mob)) {
            Toast.makeText(EnterActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!utils.isMobile(mob)) {
            Toast.makeText(EnterActivity.this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        if (pas == null || "".equals(pas)) {
            Toast.makeText(EnterActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("mobile", mob));
        list.add(new BasicNameValuePair("password", pas));
        // The device id is read afresh on every login attempt.
        list.add(new BasicNameValuePair("device_id", Imei.getIMEI(EnterActivity.this)));
        list.add(new BasicNameValuePair("baidu_push_channel_id", ""));
        HttpView httpView = new HttpView(EnterActivity.this, mHandler, "home/login?", list, 1);
        httpView.getHttp();
    }
}
