/*
 * Drives EmergencyContactActivity against TestServer: the relation pickers, the save request, the
 * order of field checks, and the server's not-logged-in reply. Every test opens the screen with
 * amount 3000. The success test expects that amount on the loan confirmation page as
 * borrow_amount_zong.
 */
package com.altebex.chiyuan;

import static com.altebex.chiyuan.TestServer.click;
import static com.altebex.chiyuan.TestServer.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.altebex.chiyuan.utils.PickerScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmergencyContactTest {

    EmergencyContactActivity screen;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        Intent intent = new Intent().putExtra("borrow_amount_zong", "3000");
        screen = Robolectric.buildActivity(EmergencyContactActivity.class, intent).setup().get();
    }

    /** Drags the picker by dy pixels and lifts the finger. */
    private void drag(float dy) {
        PickerScrollView picker = screen.pickerScrollView;
        long t = SystemClock.uptimeMillis();
        // Sends DOWN, a single MOVE by dy, then UP at the same point. The one MOVE runs both
        // selection loops once, and UP reports the middle item to the listener.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        // With 48-px rows at density 1, −60 moves one row forward and leaves −12, which UP resets;
        // +60 moves one row back.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 100 + dy, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 100 + dy, 0));
    }

    private void fill(String name1, String mob1, String name2, String mob2) {
        screen.emergencyContactName.setText(name1);
        screen.emergencyContactPon.setText(mob1);
        screen.emergencyContactName2.setText(name2);
        screen.emergencyContactPon2.setText(mob2);
        // Relations are not set here, because they come from the pickers, not from text fields.
        click(screen.emergencyContactXia);
    }

    @Test
    public void pickedContactsAreSavedThenTheLoanPageOpens() {
        // The save only succeeds after a login; the last test shows the server's reply without
        // one.
        TestServer.login("13800000001", "123456");
        click(screen.emergencyContactGx);
        assertTrue(screen.pickerScrollView.isShown());
        // Confirming without a drag keeps the first item, 父母.
        click(screen.pickerScrollView.getRootView().findViewById(R.id.picker_yes));
        assertEquals("父母", screen.emergencyContactGx.getText().toString());
        click(screen.emergencyContactGx);
        // One row forward from 父母 gives 亲人.
        drag(-60);
        assertEquals("亲人", screen.emergencyContactGx.getText().toString());
        click(screen.emergencyContactGx2);
        drag(-60);
        // Two drags from the first item give 同事 for the second contact.
        drag(-60);
        assertEquals("同事", screen.emergencyContactGx2.getText().toString());
        // A drag down moves one row back, so 同学 sits just before 同事.
        drag(60);
        assertEquals("同学", screen.emergencyContactGx2.getText().toString());

        fill("张三", "13912345678", "李四", "13812345678");
        assertEquals("添加成功!", toast());
        // The server prints what it stored: each contact as name, relation and number, the two
        // joined by ';'.
        assertTrue(TestServer.console.contains(
                "Emergency contacts of 13800000001: 张三,亲人,13912345678;李四,同学,13812345678"));
        // After the success toast the loan confirmation page opens, with the amount passed on.
        WebViewActivity web = TestServer.next(screen);
        assertEquals(TestServer.URL + "home/web?web_id=2&borrow_amount_zong=3000",
                shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void eachMissingFieldStopsTheSave() {
        // Each call changes one field of a valid set, so the toasts show the check order: name,
        // relation, number, format, for the first contact and then the second.
        fill("", "13912345678", "李四", "13812345678");
        assertEquals("请输入紧急联系人名字", toast());
        fill("张三", "13912345678", "李四", "13812345678");
        assertEquals("请输入紧急联系人关系", toast());
        screen.emergencyContactGx.setText("父母");
        fill("张三", "", "李四", "13812345678");
        assertEquals("请输入紧急联系人电话", toast());
        // Ten digits are rejected as malformed.
        fill("张三", "1391234567", "李四", "13812345678");
        assertEquals("手机号码格式不正确", toast());
        fill("张三", "13912345678", "", "13812345678");
        assertEquals("请输入紧急联系人名字", toast());
        fill("张三", "13912345678", "李四", "13812345678");
        assertEquals("请输入紧急联系人关系", toast());
        screen.emergencyContactGx2.setText("朋友");
        fill("张三", "13912345678", "李四", "");
        assertEquals("请输入紧急联系人电话", toast());
        // The right length, but with a leading 2, so it is still rejected as malformed.
        fill("张三", "13912345678", "李四", "23812345678");
        assertEquals("手机号码格式不正确", toast());
        // No failed check starts another screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void notLoggedInShowsTheServersMessage() {
        // Every local check passes, but with no login the server's refusal text becomes the toast.
        screen.emergencyContactGx.setText("父母");
        screen.emergencyContactGx2.setText("朋友");
        fill("张三", "13912345678", "李四", "13812345678");
        assertEquals("请先登录", toast());
    }
}
