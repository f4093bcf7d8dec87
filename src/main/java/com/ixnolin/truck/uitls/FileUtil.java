package com.ixnolin.truck.uitls;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUtil {

    /** Authority of the app's FileProvider (res/xml/file_paths.xml). */
    public static final String AUTHORITY = "com.ixnolin.truck.fileprovider";

    /**
     * A Uri another app may open for file: a content Uri through the FileProvider from Android 7
     * on, a file Uri before. null when the file lies outside the provider's paths.
     */
    public static Uri getUriByFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return FileProvider.getUriForFile(context, AUTHORITY, file);
            } catch (IllegalArgumentException e) {
                LogUtil.e("FileUtil", e.toString());
                return null;
            }
        }
        return Uri.fromFile(file);
    }
}
