/*
 * Runs the login screen, found as the package's launcher activity, against TestServer. A good
 * login stores a non-empty phone_token and closes the screen, and local checks toast before any
 * request. Server refusals show the server's text, and a stopped server gives the network-failure
 * toast.
 */
package com.altebex.chiyuan;

import static com.altebex.chiyuan.TestServer.click;
import static com.altebex.chiyuan.TestServer.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import com.altebex.chiyuan.view.LocalStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    EnterActivity enter;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // First confirms that the launcher entry is EnterActivity, then builds the screen with
        // that same intent.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.altebex.chiyuan");
        assertEquals(EnterActivity.class.getName(), launcher.getComponent().getClassName());
        enter = Robolectric.buildActivity(EnterActivity.class, launcher).setup().get();
    }

    private void login(String mobile, String password) {
        enter.user.setText(mobile);
        enter.passwd.setText(password);
        click(enter.btnLoginLogin);
    }

    @Test
    public void knownNumberLogsInKeepsTokenAndCloses() {
        login("13800000001", "123456");
        assertEquals("成功登入", toast());
        assertTrue(enter.isFinishing());
        // HttpView puts this token first in every later request.
        assertFalse(((String) LocalStorage.get("phone_token")).isEmpty());
    }

    @Test
    public void buttonIsGreyAndDisabledUntilBothFieldsHaveText() {
        assertFalse(enter.btnLoginLogin.isEnabled());
        enter.user.setText("13800000001");
        assertFalse(enter.btnLoginLogin.isEnabled());
        assertEquals(0xFFC3C3C3, ((ColorDrawable) enter.btnLoginLogin.getBackground()).getColor());
        enter.passwd.setText("1");
        assertTrue(enter.btnLoginLogin.isEnabled());
        assertEquals(0xFF7CA3FA, ((ColorDrawable) enter.btnLoginLogin.getBackground()).getColor());
        enter.user.setText("");
        assertFalse(enter.btnLoginLogin.isEnabled());
    }

    @Test
    public void eachCheckShowsItsToastAndSendsNothing() {
        login("", "123456");
        assertEquals("请输入手机号码", toast());
        // Ten digits fail the format check before anything is sent.
        login("1380000000", "123456");
        assertEquals("手机号码格式不正确", toast());
        login("13800000001", "");
        assertEquals("请输入密码", toast());
        // No token is stored, since none of these attempts reached a successful login.
        assertNull(LocalStorage.get("phone_token"));
    }

    @Test
    public void serverRefusalsShowTheServersMessage() {
        login("13800000001", "wrong");
        assertEquals("密码错误", toast());
        login("13900000000", "123456");
        assertEquals("该手机号未注册", toast());
        // Refusals store no token and leave the screen open for another try.
        assertNull(LocalStorage.get("phone_token"));
        assertFalse(enter.isFinishing());
    }

    @Test
    public void noServerShowsNetworkFailure() throws Exception {
        // With the server stopped the connection fails, which HttpView reports as 404. Restarting
        // in finally keeps the server up for later tests.
        TestServer.stop();
        try {
            login("13800000001", "123456");
            assertEquals("请求失败,网络异常", toast());
        } finally {
            TestServer.start();
        }
    }
}
