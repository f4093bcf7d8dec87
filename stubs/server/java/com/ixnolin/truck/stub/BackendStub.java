// Stand-in for the app's backend server (the host behind Contsant.getHost): a small HTTP server on
// 127.0.0.1 that answers the app's endpoints with flatbuffers built by the app's own bean classes.
// Each endpoint path is "/" + the R.string name Business uses for it (or the literal path Business
// uses); the answers come from the in-memory Store, filled by what the app sends and by seed.json.
package com.ixnolin.truck.stub;

import com.google.flatbuffers.FlatBufferBuilder;
import com.ixnolin.truck.bean.Result;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class BackendStub {

    /** errCode for a missing or invalid session token (Business.SESSION_ERROR). */
    public static final long SESSION_ERROR = 1073741831L;
    /** errCode for any other refusal; the app shows errMsg for every non-zero code. */
    public static final long REFUSED = 1L;
    /** errMsg of a plain success (the text MyFragment looks for in checkDriverExpTime). */
    public static final String OK = "操作成功";

    /** Builds the endpoint's answer table holding only res (used for refusals). Null: a bare Result. */
    public interface Wrap {
        int table(FlatBufferBuilder b, int res);
    }

    /** Builds the endpoint's answer from a request; throws Refused to refuse it. */
    public interface Answer {
        byte[] answer(Call call) throws Refused;
    }

    /** A refusal with the errCode/errMsg the app reads. */
    public static final class Refused extends Exception {
        final long code;

        public Refused(long code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request as the app sent it: form fields, headers, the session's account (if any). */
    public static final class Call {
        public final Store store;
        public final Map<String, String> fields;
        public final HttpExchange exchange;
        public final byte[] body;
        public Store.Account account;

        Call(Store store, HttpExchange exchange, byte[] body) {
            this.store = store;
            this.exchange = exchange;
            this.body = body;
            this.fields = parseForm(body);
        }

        /** A call the stand-in makes itself (the settlement of a paid WeChat order): no exchange. */
        Call(Store store, Store.Account account, Map<String, String> fields) {
            this.store = store;
            this.exchange = null;
            this.body = new byte[0];
            this.fields = fields;
            this.account = account;
        }

        /** A form field, "" when absent. */
        public String field(String name) {
            String v = fields.get(name);
            return v == null ? "" : v;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    private static final class Endpoint {
        final boolean session;
        final Wrap wrap;
        final Answer answer;

        Endpoint(boolean session, Wrap wrap, Answer answer) {
            this.session = session;
            this.wrap = wrap;
            this.answer = answer;
        }
    }

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Store store;
    private HttpServer server;

    private BackendStub(Store store) {
        this.store = store;
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port) with stubs/server/seed.json. */
    public static BackendStub start(int port) throws IOException {
        return start(port, Paths.get("stubs/server/seed.json"));
    }

    public static BackendStub start(int port, Path seed) throws IOException {
        BackendStub stub = new BackendStub(new Store(Store.Seed.read(seed)));
        AccountEndpoints.register(stub);
        HomeEndpoints.register(stub);
        ChargeEndpoints.register(stub);
        MapEndpoints.register(stub);
        PushEndpoints.register(stub);
        PayEndpoints.register(stub);
        CertEndpoints.register(stub);
        GoodsEndpoints.register(stub);
        GroupEndpoints.register(stub);
        CardEndpoints.register(stub);
        InsuranceEndpoints.register(stub);
        WalletEndpoints.register(stub);
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.server.createContext("/", stub::handle);
        stub.server.start();
        return stub;
    }

    /** Runs the stand-in until killed: args = [port (default 8080)] [seed file]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendStub stub = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("backend stand-in listening on " + stub.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        PushEndpoints.stop(this);
    }

    public Store store() {
        return store;
    }

    /**
     * Adds an endpoint. session: the request must carry a valid "token" header (Business.postHttp
     * sends SettingsPerf.getToken there), else it is answered with SESSION_ERROR.
     */
    public void serve(String path, boolean session, Wrap wrap, Answer answer) {
        endpoints.put(path, new Endpoint(session, wrap, answer));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        Endpoint endpoint = endpoints.get(path);
        byte[] answer;
        String contentType = "application/octet-stream";
        if (endpoint == null) {
            byte[] page = HomeEndpoints.staticPage(this, path);
            if (page == null) {
                System.out.println("[stub] " + path + " -> 404");
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            answer = page;
            contentType = path.endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
        } else {
            synchronized (store) {
                Call call = new Call(store, exchange, body);
                try {
                    if (endpoint.session) {
                        call.account = store.accountByToken(call.header("token"));
                        if (call.account == null) {
                            throw new Refused(SESSION_ERROR, "登录已失效，请重新登录");
                        }
                    }
                    answer = endpoint.answer.answer(call);
                    if (new String(answer, 0, Math.min(6, answer.length), StandardCharsets.ISO_8859_1).equals("<html>")) {
                        contentType = "text/html; charset=utf-8"; // the web pages some endpoints build
                    }
                    System.out.println("[stub] " + path + " " + call.fields.keySet() + " -> ok");
                } catch (Refused r) {
                    System.out.println("[stub] " + path + " -> " + r.code + " " + r.getMessage());
                    answer = refusal(endpoint.wrap, r.code, r.getMessage());
                }
            }
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] refusal(Wrap wrap, long code, String msg) {
        FlatBufferBuilder b = new FlatBufferBuilder(64);
        int res = res(b, code, msg);
        b.finish(wrap == null ? res : wrap.table(b, res));
        return b.sizedByteArray();
    }

    /** A Result table inside b. */
    public static int res(FlatBufferBuilder b, long code, String msg) {
        int m = b.createString(msg);
        return Result.createResult(b, code, m);
    }

    /** A Result of plain success inside b. */
    public static int ok(FlatBufferBuilder b) {
        return res(b, 0, OK);
    }

    /** A whole answer that is a bare Result root. */
    public static byte[] result(long code, String msg) {
        FlatBufferBuilder b = new FlatBufferBuilder(64);
        Result.finishResultBuffer(b, res(b, code, msg));
        return b.sizedByteArray();
    }

    /** A string offset, 0 (field left out) for null. */
    public static int str(FlatBufferBuilder b, String s) {
        return s == null ? 0 : b.createString(s);
    }

    private static Map<String, String> parseForm(byte[] body) {
        Map<String, String> fields = new HashMap<>();
        String text = new String(body, StandardCharsets.UTF_8);
        if (text.isEmpty() || text.startsWith("{") || text.startsWith("--")) {
            return fields;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }
}
