/*
 * Gives subclasses a receiver that finishes the screen on the "com.andly.bro" broadcast. It is
 * registered in onCreate and removed in onDestroy, so each instance listens only while it exists.
 */
package com.altebex.chiyuan;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

/**
 * Base of the emergency-contact and renewal screens: each closes when RenewOkActivity's confirm
 * button broadcasts "com.andly.bro".
 */
public class BaseaActivity extends Activity {

    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter("com.andly.bro");
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 a receiver registered at runtime must state whether it is exported; not
            // exported limits it to broadcasts from this app and the system.
            registerReceiver(closeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(closeReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // This pairs with the registration in onCreate; without it the receiver would stay
        // registered after the activity is gone.
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
