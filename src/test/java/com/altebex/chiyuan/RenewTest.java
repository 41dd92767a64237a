package com.altebex.chiyuan;

import static com.altebex.chiyuan.TestServer.click;
import static com.altebex.chiyuan.TestServer.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.altebex.chiyuan.view.LocalStorage;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RenewTest {

    ActivityController<RenewActivity> controller;
    RenewActivity renew;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login("13800000001", "123456");
    }

    private void open(String borrowId) {
        Intent intent = new Intent().putExtra("id_borrow_order", borrowId).putExtra("id_borrow_day", "7");
        controller = Robolectric.buildActivity(RenewActivity.class, intent).setup();
        renew = controller.get();
    }

    private void openWithTerms(String borrowId) {
        open(borrowId);
        TestServer.waitFor(() -> renew.renewBj.getText().length() > 0);
    }

    @Test
    public void termsOfAnOverdueLoan() {
        openWithTerms("1001");
        assertEquals("1000.00元", renew.renewBj.getText().toString());
        assertEquals("14天", renew.renewTs.getText().toString());
        assertEquals("70.00元", renew.renewSxf.getText().toString());
        assertEquals(LocalDate.now().minusDays(30).toString(), renew.renewSq.getText().toString());
        assertEquals(LocalDate.now().minusDays(16).toString(), renew.renewHk.getText().toString());
        assertEquals("150.00", renew.renewYf.getText().toString());
        assertEquals("80.00元(已逾期16天）", renew.renewZnj.getText().toString());
    }

    @Test
    public void loanNotOverdueHasNoLateFee() {
        openWithTerms("1002");
        assertEquals("无逾期，暂无产生滞纳金", renew.renewZnj.getText().toString());
        assertEquals("140.00", renew.renewYf.getText().toString());
    }

    @Test
    public void anotherUsersLoanIsRefused() {
        TestServer.login("13800000002", "123456");
        open("1001");
        assertEquals("借款不存在", toast());
    }

    @Test
    public void lateFeePageAndExclusivePayTypes() {
        open("1001");
        click(renew.renewZhinajin);
        WebViewActivity web = TestServer.next(renew);
        assertEquals(TestServer.URL + "home/web?web_id=1", shadowOf(web.webView).getLastLoadedUrl());
        click(renew.renewLian);
        assertTrue(renew.renewLian.isChecked());
        assertFalse(renew.renewZfb.isChecked());
        click(renew.renewZfb);
        assertFalse(renew.renewLian.isChecked());
        assertTrue(renew.renewZfb.isChecked());
    }

    @Test
    public void bankPaymentOpensThePaymentPage() {
        openWithTerms("1002");
        click(renew.renewLian);
        click(renew.renewLiji);
        TestServer.waitFor(() -> shadowOf(renew).peekNextStartedActivity() != null);
        RenewWebActivity page = TestServer.next(renew);
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().startsWith(TestServer.URL + "pay/page?pay_id="));
    }

    @Test
    public void alipayIsCheckedOnReturnUntilPaidThenTheDoneScreenClosesTheFlow() throws Exception {
        openWithTerms("1003");
        click(renew.renewLiji);
        TestServer.waitFor(() -> shadowOf(renew).peekNextStartedActivity() != null);
        Intent pay = shadowOf(renew).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        controller.pause().stop().restart().resume();
        assertEquals("还款失败", toast());

        TestServer.get("pay/mark_paid?pay_id=" + pay.getData().getQueryParameter("pay_id"));
        controller.pause().stop().restart().resume();
        TestServer.waitFor(() -> shadowOf(renew).peekNextStartedActivity() != null);
        LocalStorage.set("tel_mobile", "400-800-1234");
        RenewOkActivity done = TestServer.next(renew);
        assertEquals("支付金额：42.5元", done.renewOkJe.getText().toString());
        assertEquals("400-800-1234", done.renewOkTel.getText().toString());
        controller.pause().stop().restart();
        assertFalse(renew.mHandler.hasMessages(6));

        click(done.renewOkDh);
        Intent dial = shadowOf(done).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:400-800-1234"), dial.getData());
        click(done.renewOkQd);
        assertTrue(done.isFinishing());
        assertTrue(renew.isFinishing());
    }
}
