package com.ixnolin.truck.uitls;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Compares the certificate the installed app is signed with against the expected SHA-1
 * fingerprint, written as uppercase hex pairs joined by ":" (as keytool prints it).
 */
public class SignCheck {

    private Context context;
    private String cer;

    public SignCheck(Context context, String cer) {
        this.context = context;
        this.cer = cer;
    }

    /** SHA-1 fingerprint of the app's first signing certificate, or null if it cannot be read. */
    private String getCertificateSHA1Fingerprint() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02X", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogUtil.e("SignCheck", e.toString());
            return null;
        }
    }

    /** true only when the app's certificate has the expected fingerprint. */
    public boolean check() {
        String fingerprint = getCertificateSHA1Fingerprint();
        return fingerprint != null && fingerprint.equals(cer.trim().toUpperCase());
    }
}
