package com.ixnolin.truck;

import com.ixnolin.truck.server.Service1;
import com.ixnolin.truck.stub.PushEndpoints;
import com.ixnolin.truck.stub.Store;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stands in for the name service and TLS of the backend host that Service1 names literally
 * ("wss://www.truck-service.example"): a request to it goes to the stand-in's WebSocket channel
 * (plain ws on 127.0.0.1) instead. Every other URL is taken as OkHttp takes it. A test using it
 * also instruments okhttp3.Request.
 */
@Implements(Request.Builder.class)
public class ShadowRequestBuilder {

    static final String HOST = "wss://www.truck-service.example";
    /** The stand-in's channel, "ws://127.0.0.1:port". */
    static String channel;

    @RealObject
    private Request.Builder real;

    @Implementation
    protected Request.Builder url(String url) {
        if (channel != null && url.startsWith(HOST + "/")) {
            url = channel + url.substring(HOST.length());
        }
        // As OkHttp does: web socket schemes are their HTTP counterparts.
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            url = "http:" + url.substring(3);
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            url = "https:" + url.substring(4);
        }
        return real.url(HttpUrl.get(url));
    }

    /** Service1, as the home page starts it, connects the logged-in driver to the stand-in's channel. */
    public static void connect(Backend backend, Store.Account driver) {
        channel = PushEndpoints.channel(backend.server()).url();
        Robolectric.buildService(Service1.class).create().startCommand(0, 1);
        Screens.waitFor(() -> PushEndpoints.channel(backend.server()).connected(driver.id));
    }
}
