package com.altebex.chiyuan.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.altebex.chiyuan.view.LocalStorage;

/**
 * Opens the dialer on the service number that ContactUsActivity keeps under "tel_mobile".
 */
public class call {

    private final Context context;

    public call(Context context) {
        this.context = context;
    }

    public void call() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + LocalStorage.get("tel_mobile")));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
