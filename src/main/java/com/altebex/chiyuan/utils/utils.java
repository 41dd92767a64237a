package com.altebex.chiyuan.utils;

public class utils {

    /**
     * A mainland China mobile number: 11 digits, starting 13 to 19.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
