/*
 * Checks against TestServer that the contact screen fetches and shows the service number, that the
 * dial button dials it, and that online service opens web page 4. It also checks that the renewal
 * confirmation screen shows the same number.
 */
package com.altebex.chiyuan;

import static com.altebex.chiyuan.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    @Test
    public void showsAndDialsTheServiceNumberAndOpensOnlineService() throws Exception {
        TestServer.start();
        ContactUsActivity contact = Robolectric.setupActivity(ContactUsActivity.class);
        // The reply comes from HttpView's thread, so the test waits until the handler has filled
        // the text.
        TestServer.waitFor(() -> contact.contactUsTel.getText().length() > 0);
        assertEquals("400-800-1234", contact.contactUsTel.getText().toString());

        click(contact.contactUsDh);
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the number as stored, with the dashes kept.
        assertEquals(Uri.parse("tel:400-800-1234"), dial.getData());
        click(contact.zaixianKefu);
        WebViewActivity web = TestServer.next(contact);
        // web_id 4 with no amount, so nothing follows the id.
        assertEquals(TestServer.URL + "home/web?web_id=4", shadowOf(web.webView).getLastLoadedUrl());

        Intent done = new Intent().putExtra("renew_fee", "1").putExtra("renew_late_fee", "0");
        // Built directly rather than started from this screen, after the number was fetched and
        // stored above.
        RenewOkActivity ok = Robolectric.buildActivity(RenewOkActivity.class, done).setup().get();
        assertEquals("400-800-1234", ok.renewOkTel.getText().toString());
    }
}
