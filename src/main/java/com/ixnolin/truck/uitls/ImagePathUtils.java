/*
 * Converts image references between a stored relative form and a URL that can be displayed. The
 * stored form drops "/hyt/" and everything before it, and the display form adds it back through
 * Contsant.appendRequesturl unless the value is already an http(s) URL.
 */
package com.ixnolin.truck.uitls;

import android.content.Context;
import android.text.TextUtils;

public final class ImagePathUtils {

    private ImagePathUtils() {
    }

    /**
     * 将绝对 URL 或路径转为存库格式：去掉 /hyt/ 及之前的部分，以及开头的斜杠。
     */
    public static String toStoredPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        String p = path.trim();
        int idx = p.indexOf("/hyt/");
        if (idx >= 0) {
            p = p.substring(idx + "/hyt/".length());
        } else if (p.startsWith("hyt/")) {
            p = p.substring("hyt/".length());
        } else if (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    /**
     * 将存库路径或 http 路径转为可展示 URL。
     */
    public static String toDisplayUrl(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        String p = path.trim();
        if (p.startsWith("http://") || p.startsWith("https://")) {
            return p;
        }
        return Contsant.appendRequesturl(context, "/hyt/" + toStoredPath(p));
    }
}
