/*
 * Opens registration and password reset from the login screen's buttons and drives them against
 * TestServer, which exposes each sent SMS code through TestServer.code. Covers a first
 * registration and a refused repeat, a reset that changes the password, each local check's toast,
 * a wrong code, a reset of an unknown number, and the agreement link.
 */
package com.altebex.chiyuan;

import static com.altebex.chiyuan.TestServer.click;
import static com.altebex.chiyuan.TestServer.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** Opens the screen that the login screen's button starts. */
    private RegisterActivity open(int button) {
        EnterActivity enter = Robolectric.setupActivity(EnterActivity.class);
        click(enter.findViewById(button));
        // Returns the activity the click started, typed as RegisterActivity so both screens share
        // the helpers below.
        return TestServer.next(enter);
    }

    private void fill(RegisterActivity screen, String mobile, String code, String password, String confirm) {
        screen.editRegisterMobile.setText(mobile);
        screen.editRegisterValid.setText(code);
        screen.editRegisterPassword.setText(password);
        screen.editOkPassword.setText(confirm);
        click(screen.editRegisterOk);
    }

    private void sendCode(RegisterActivity screen, String mobile) {
        screen.editRegisterMobile.setText(mobile);
        click(screen.editRegisterValidcode);
        // Each use must get the code-sent toast, so the number passed both local checks and the
        // server accepted it.
        assertEquals("验证码已发送", toast());
    }

    @Test
    public void newNumberRegistersAndLogsInButOnlyOnce() {
        RegisterActivity register = open(R.id.login_register_btn);
        sendCode(register, "13911110001");
        // The code comes from the server, as the user would read it from the SMS.
        fill(register, "13911110001", TestServer.code("13911110001"), "pw1", "pw1");
        assertEquals("注册成功", toast());
        assertTrue(register.isFinishing());
        // Confirms at the server that the new password works.
        TestServer.login("13911110001", "pw1");

        register = open(R.id.login_register_btn);
        sendCode(register, "13911110001");
        fill(register, "13911110001", TestServer.code("13911110001"), "pw2", "pw2");
        // For the same number the code request still succeeds, but the server refuses the second
        // registration.
        assertEquals("该手机号已注册", toast());
    }

    @Test
    public void resetChangesThePassword() {
        RegisterActivity reset = open(R.id.forget_passwd_btn);
        // The forgot-password button starts the subclass, which hides the agreement row.
        assertTrue(reset instanceof ForgetPassActivity);
        assertEquals(View.GONE, reset.editRead.getVisibility());
        sendCode(reset, "13800000003");
        fill(reset, "13800000003", TestServer.code("13800000003"), "newpw", "newpw");
        assertEquals("密码重置成功", toast());
        TestServer.login("13800000003", "newpw");
        EnterActivity enter = Robolectric.setupActivity(EnterActivity.class);
        enter.user.setText("13800000003");
        enter.passwd.setText("123456");
        click(enter.btnLoginLogin);
        // The old password 123456 is now refused.
        assertEquals("密码错误", toast());
    }

    @Test
    public void checksShowTheirToasts() {
        RegisterActivity register = open(R.id.login_register_btn);
        fill(register, "", "1", "a", "a");
        assertEquals("请输入手机号码", toast());
        // The code button shares the empty-number check with the submit button.
        click(register.editRegisterValidcode);
        assertEquals("请输入手机号码", toast());
        fill(register, "2391111000", "1", "a", "a");
        assertEquals("手机号码格式不正确", toast());
        fill(register, "13911110002", "", "a", "a");
        assertEquals("请输入验证码", toast());
        fill(register, "13911110002", "1", "", "");
        assertEquals("请输入密码", toast());
        fill(register, "13911110002", "1", "a", "b");
        assertEquals("两次输入的密码不一致", toast());
        sendCode(register, "13911110002");
        // A leading x makes the code wrong while every other field is valid.
        fill(register, "13911110002", "x" + TestServer.code("13911110002"), "a", "a");
        assertEquals("验证码错误", toast());
        RegisterActivity reset = open(R.id.forget_passwd_btn);
        sendCode(reset, "13911110003");
        fill(reset, "13911110003", TestServer.code("13911110003"), "a", "a");
        // The code request succeeds for an unregistered number, but the server refuses the reset.
        assertEquals("该手机号未注册", toast());
    }

    @Test
    public void agreementOpensInWebView() {
        RegisterActivity register = open(R.id.login_register_btn);
        click(register.editRead);
        WebViewActivity web = TestServer.next(register);
        // web_id 3 with no amount, so nothing follows the id.
        assertEquals(TestServer.URL + "home/web?web_id=3", shadowOf(web.webView).getLastLoadedUrl());
    }
}
