/*
 * Checks the form on each button press and sends one of two requests through HttpView: the code
 * request answers as what 1 and the final submit as what 2. submitPath and doneText are read only
 * when a button is pressed or a reply arrives, so a subclass can replace them after
 * super.onCreate. Server refusals arrive as 888 with the server's text and network failures as
 * 404. Only a successful submit closes the screen.
 */
package com.altebex.chiyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.altebex.chiyuan.utils.HttpView;
import com.altebex.chiyuan.utils.ToastUtils;
import com.altebex.chiyuan.utils.utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Registration: an SMS code for the mobile number, then the account with its password.
 * ForgetPassActivity reuses this screen with the reset path.
 */
public class RegisterActivity extends Activity {

    @BindView(R.id.edit_register_mobile)
    EditText editRegisterMobile;
    @BindView(R.id.edit_register_valid)
    EditText editRegisterValid;
    @BindView(R.id.edit_register_validcode)
    Button editRegisterValidcode;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.edit_register_password)
    EditText editRegisterPassword;
    @BindView(R.id.edit_ok_password)
    EditText editOkPassword;
    @BindView(R.id.edit_read)
    LinearLayout editRead;
    @BindView(R.id.edit_register_ok)
    Button editRegisterOk;
    /**
     * Endpoint for the submit button; the code request always goes to home/send_code? whatever
     * this holds.
     */
    String submitPath = "home/register?";
    /**
     * The toast shown on a successful submit, just before the screen closes.
     */
    String doneText = "注册成功";
    public Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Bound to the main looper because onCreate runs there, so its cases may show toasts and
        // finish.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1: //验证码已发送
                        ToastUtils.showShort(RegisterActivity.this, "验证码已发送");
                        break;
                    case 2:
                        ToastUtils.showShort(RegisterActivity.this, doneText);
                        // Only this case closes the screen; the failure cases leave the form
                        // filled so the user can correct it and resubmit.
                        finish();
                        break;
                    case 888:
                        String errormsg = (String) msg.obj;
                        ToastUtils.showShort(RegisterActivity.this, errormsg);
                        break;
                    case 404:
                        ToastUtils.showShort(RegisterActivity.this, "请求失败,网络异常");
                        break;
                }
            }
        };
        StatService.onResume(this);
        StatService.onPause(this);
        StatService.onPageStart(this, "6");
        StatService.onPageEnd(this, "6");
    }

    public void goback(View v) {
        finish();
    }

    /**
     * Shows a toast and returns null when the mobile number is empty or malformed.
     */
    private String checkedMobile() {
        // Both buttons use this, so the code request and the submit apply the same checks in the
        // same order: empty first, then utils.isMobile. For example "2391111000" fails the format
        // check and "13911110002" passes.
        String mob = editRegisterMobile.getText().toString();
        if ("".equals(mob)) {
            ToastUtils.showShort(this, "请输入手机号码");
            return null;
        }
        if (!utils.isMobile(mob)) {
            ToastUtils.showShort(this, "手机号码格式不正确");
            return null;
        }
        return mob;
    }

    @OnClick({R.id.edit_register_validcode, R.id.edit_read, R.id.edit_register_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_register_validcode: {
                String mob = checkedMobile();
                if (mob == null) {
                    // Return rather than break: the toast is already shown and nothing is sent.
                    return;
                }
                List<NameValuePair> list = new ArrayList<>();
                list.add(new BasicNameValuePair("mobile", mob));
                // The what 1 reply only shows a toast; the code itself is neither shown nor kept
                // here.
                new HttpView(this, mHandler, "home/send_code?", list, 1).getHttp();
                break;
            }
            case R.id.edit_read:
                Intent intent = new Intent(this, WebViewActivity.class);
                // With web_id 3, WebViewActivity loads the agreement page; ForgetPassActivity
                // hides this row.
                intent.putExtra("web_id", "3");
                startActivity(intent);
                break;
            case R.id.edit_register_ok: {
                String mob = checkedMobile();
                if (mob == null) {
                    return;
                }
                // Checks run in screen order and stop at the first failure, so each press shows
                // one toast. The code is only tested for being non-empty; the server decides
                // whether it matches.
                String code = editRegisterValid.getText().toString();
                if ("".equals(code)) {
                    ToastUtils.showShort(this, "请输入验证码");
                    return;
                }
                String pas = editRegisterPassword.getText().toString();
                if ("".equals(pas)) {
                    ToastUtils.showShort(this, "请输入密码");
                    return;
                }
                // The comparison is exact with no trimming, so "a" against "a " counts as a
                // mismatch.
                if (!pas.equals(editOkPassword.getText().toString())) {
                    ToastUtils.showShort(this, "两次输入的密码不一致");
                    return;
                }
                List<NameValuePair> list = new ArrayList<>();
                list.add(new BasicNameValuePair("mobile", mob));
                list.add(new BasicNameValuePair("code", code));
                list.add(new BasicNameValuePair("password", pas));
                // With what 2, the reply reaches the case that shows doneText and finishes.
                new HttpView(this, mHandler, submitPath, list, 2).getHttp();
                break;
            }
        }
    }
}
