package com.ixnolin.truck.pay.utils;

/**
 * Base64 for the RSA keys and signatures of Rsa.
 */
public final class Base64 {

    /** Standard Base64 on one line, with padding. */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /** Standard Base64; line breaks inside the text (as in PEM keys) are skipped. */
    public static byte[] decode(String str) {
        return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
    }
}
