package com.altebex.chiyuan;

import android.os.Bundle;
import android.view.View;

/**
 * Password reset: RegisterActivity's screen and binding, with the reset path and no agreement.
 */
public class ForgetPassActivity extends RegisterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        submitPath = "home/reset_password?";
        doneText = "密码重置成功";
        textView8.setText("找回密码");
        editRead.setVisibility(View.GONE);
    }
}
