package com.ixnolin.truck.web_socket;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.ByteString;

/**
 * A web socket connection to be opened with OkHttp's newWebSocket, reporting to a
 * WebSocketListener.
 */
public class WebSocketCall {

    private static final MediaType BINARY = MediaType.parse("application/vnd.okhttp.websocket+binary");

    private final OkHttpClient client;
    private final Request request;
    private okhttp3.WebSocket webSocket;

    private WebSocketCall(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    public static WebSocketCall create(OkHttpClient client, Request request) {
        return new WebSocketCall(client, request);
    }

    /** Connects in the background; the outcome and every message go to listener. */
    public void enqueue(final WebSocketListener listener) {
        webSocket = client.newWebSocket(request, new okhttp3.WebSocketListener() {
            @Override
            public void onOpen(okhttp3.WebSocket webSocket, Response response) {
                listener.onOpen(new WebSocket(webSocket), response);
            }

            @Override
            public void onMessage(okhttp3.WebSocket webSocket, String text) {
                deliver(listener, ResponseBody.create(WebSocket.TEXT, text));
            }

            @Override
            public void onMessage(okhttp3.WebSocket webSocket, ByteString bytes) {
                deliver(listener, ResponseBody.create(BINARY, bytes));
            }

            @Override
            public void onClosing(okhttp3.WebSocket webSocket, int code, String reason) {
                // The server's close is answered right away, then reported.
                webSocket.close(1000, null);
                listener.onClose(code, reason);
            }

            @Override
            public void onFailure(okhttp3.WebSocket webSocket, Throwable t, Response response) {
                listener.onFailure(t instanceof IOException ? (IOException) t : new IOException(t), response);
            }
        });
    }

    private static void deliver(WebSocketListener listener, ResponseBody body) {
        try {
            listener.onMessage(body);
        } catch (IOException e) {
            listener.onFailure(e, null);
        }
    }

    /** Drops the connection at once, without a closing handshake. */
    public void cancel() {
        if (webSocket != null) {
            webSocket.cancel();
        }
    }
}
