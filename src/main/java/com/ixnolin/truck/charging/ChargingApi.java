/*
 * Posts a JSON body to the charging endpoint named by action and turns the reply into one callback
 * on the main thread. The URL is PATH plus the action passed through Contsant.appendRequesturl,
 * and the stored token goes in a token header. A reply envelope with code 0 passes its data object
 * to onSuccess; any other code sends the server msg to onError, and network or parse failures send
 * fixed messages.
 */
package com.ixnolin.truck.charging;

import android.content.Context;
import android.os.Handler;

import com.ixnolin.truck.uitls.Contsant;
import com.ixnolin.truck.uitls.OkHttpUtil;
import com.ixnolin.truck.uitls.SettingsPerf;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public final class ChargingApi {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String PATH = "/hyt/api/ykc/";

    private ChargingApi() {
    }

    /**
     * Both methods run through a Handler on the main looper of the context given to post, not on
     * the network thread.
     */
    public interface ResultCallback {
        void onSuccess(JSONObject data);

        void onError(String message);
    }

    public static void post(Context context, String action, JSONObject body, final ResultCallback callback) {
        String url = Contsant.appendRequesturl(context, PATH + action);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", SettingsPerf.getToken(context))
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        // Created here so every outcome below reaches the main thread, whichever thread runs the
        // OkHttp callback.
        final Handler mainHandler = new Handler(context.getMainLooper());
        OkHttpUtil.enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(mainHandler, callback, "网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    // A null body becomes empty text, which the JSON parse below rejects, so the
                    // caller gets the data-error message.
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliverError(mainHandler, callback, "网络连接失败，请稍后重试");
                    return;
                }
                try {
                    final JSONObject json = new JSONObject(text);
                    if (json.optInt("code", -1) == 0) {
                        // A missing or non-object data field becomes an empty object, so onSuccess
                        // never receives null.
                        final JSONObject data = json.optJSONObject("data") == null
                                ? new JSONObject() : json.optJSONObject("data");
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(data);
                            }
                        });
                    } else {
                        deliverError(mainHandler, callback, json.optString("msg", "请求失败"));
                    }
                } catch (Exception e) {
                    deliverError(mainHandler, callback, "服务返回数据异常");
                }
            }
        });
    }

    /**
     * Posts onError through the given handler so failures arrive on the same thread as successes.
     */
    private static void deliverError(Handler handler, final ResultCallback callback, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(message);
            }
        });
    }
}
