package com.altebex.chiyuan.view;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class Imei {

    /**
     * The telephony device id where the system gives it; current Android refuses it to ordinary
     * apps, and then ANDROID_ID stands in.
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            if (id != null) {
                return id;
            }
        } catch (SecurityException e) {
            // no privileged permission
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
