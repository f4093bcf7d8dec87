package com.ixnolin.truck.web_socket;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * An open web socket, on top of OkHttp's okhttp3.WebSocket. A message body of type TEXT is sent
 * as a text frame, any other body as a binary frame.
 */
public class WebSocket {

    public static final MediaType TEXT = MediaType.parse("application/vnd.okhttp.websocket+text; charset=utf-8");

    private final okhttp3.WebSocket webSocket;

    WebSocket(okhttp3.WebSocket webSocket) {
        this.webSocket = webSocket;
    }

    /**
     * Queues the body as one message.
     *
     * @throws IOException when the body cannot be read or the socket is closed or closing
     */
    public void sendMessage(RequestBody message) throws IOException {
        Buffer buffer = new Buffer();
        message.writeTo(buffer);
        MediaType type = message.contentType();
        boolean sent;
        if (type != null && TEXT.type().equals(type.type()) && TEXT.subtype().equals(type.subtype())) {
            sent = webSocket.send(buffer.readUtf8());
        } else {
            sent = webSocket.send(buffer.readByteString());
        }
        if (!sent) {
            throw new IOException("web socket closed");
        }
    }

    /** Starts the closing handshake with code and reason. */
    public void close(int code, String reason) throws IOException {
        webSocket.close(code, reason);
    }
}
