/*
 * Builds the file paths for downloaded APKs: a hidden ".hyt" folder in the public Downloads
 * directory, one subfolder per package name. Each file is named by the new version's MD5 plus
 * ".apk.tmp" while downloading or ".apk" once complete. deleteFiles with FilenameFilterEndWith
 * removes files with a given suffix whose names do not contain a given string; the dialog uses it
 * to purge files of other versions.
 */
package com.ixnolin.truck.update;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FilenameFilter;

public class UpdateXutil3Config {

    /**
     * Computed once, when the class loads.
     */
    public static final String DIR = Environment.getExternalStorageDirectory().getPath()
            + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + ".hyt";

    public static final String APK_TMP = ".apk.tmp";
    public static final String APK_OK = ".apk";

    /**
     * 下载的app目录
     *
     * @param context
     * @return
     */
    public static String getDirPath(Context context) {
        return DIR + File.separator + context.getPackageName();
    }

    /**
     * 下载过程文件
     *
     * @param context
     * @return
     */
    public static String getTempPath(Context context, String md5) {
        // For example, md5 "abc" gives DIR/<package>/abc.apk.tmp, while getApkPath gives abc.apk
        // in the same folder, so a finished file is the temp name without ".tmp".
        return DIR + File.separator + context.getPackageName()
                + File.separator + md5 + APK_TMP;
    }

    /**
     * 下载好的文件
     *
     * @param context
     * @return
     */
    public static String getApkPath(Context context, String md5) {
        return DIR + File.separator + context.getPackageName()
                + File.separator + md5 + APK_OK;
    }


    /**
     * 删除无用文件
     *
     * @param path
     * @param endWith -是后缀名
     * @param md5     -过滤条件
     */
    public static void deleteFiles(File path, String endWith, String md5) {
        // A null path or suffix does nothing, and a null md5 deletes every file with the suffix.
        // listFiles returns null when path is not a readable directory; that case is skipped, and
        // failed deletes are ignored.
        if (null == path || null == endWith) return;
        File[] files = path.listFiles(new FilenameFilterEndWith(endWith, md5));
        if (null != files) {
            for (File f : files) {
                System.out.println(f.getName());
                f.delete();
            }
        }
    }


    public static class FilenameFilterEndWith implements FilenameFilter {
        private String endWith;
        private String exception;

        /**
         * @param endWith   -需要结尾的String
         * @param exception -不能带有String
         */
        public FilenameFilterEndWith(String endWith, String exception) {
            this.endWith = endWith;
            this.exception = exception;
        }

        @Override
        public boolean accept(File dir, String filename) {
            if (filename.endsWith(endWith)) {
                // Names are matched by suffix, so ".apk" does not match "abc.apk.tmp" and
                // ".apk.tmp" does not match "abc.apk". The exception string is tested with
                // contains, so any name that includes the current MD5 is kept.
                return null == exception || !filename.contains(exception);
            }
            return false;
        }

    }

}
