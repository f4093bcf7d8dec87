package com.ixnolin.truck.uitls;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

public class XUtil {

    /**
     * Downloads url to filepath with xUtils; an interrupted download resumes. The result is the
     * saved File.
     */
    public static Callback.Cancelable DownLoadFile(String url, String filepath, MyCallBack<File> callback) {
        RequestParams params = new RequestParams(url);
        params.setAutoResume(true);
        params.setSaveFilePath(filepath);
        return x.http().get(params, callback);
    }
}
