package com.ixnolin.truck.web_socket;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Events of a WebSocketCall. All run on OkHttp's reader thread.
 */
public abstract class WebSocketListener {

    /** The socket is open; messages may be sent on webSocket. */
    public abstract void onOpen(WebSocket webSocket, Response response);

    /** The connection failed or broke; response is the server's reply when there was one. */
    public abstract void onFailure(IOException e, Response response);

    /** A message arrived: a TEXT body for text frames, a binary body otherwise. */
    public abstract void onMessage(ResponseBody message) throws IOException;

    /**
     * A pong arrived. OkHttp answers and checks pings itself and does not report pongs, so this
     * is not called.
     */
    public abstract void onPong(Buffer payload);

    /** The server closed the socket with code and reason; the close has been answered. */
    public abstract void onClose(int code, String reason);
}
