// Stand-in for the backend's update check (getApkUpdateInfo) and download server ("/ydypf/<file>"),
// and for its real-time channel: the WebSocket that Service1 opens at /api/websocket.do?userId=..&
// userType=2, over which the backend pushes new goods ("getInforHall") and WeChat payment results
// ("paysuccess"). The JDK's HttpServer can't upgrade a connection, so the channel is a small
// RFC 6455 server (handshake, unmasked text frames out, masked frames in) on a ServerSocket of its
// own; url() of the channel says where it listens.
package com.ixnolin.truck.stub;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnolin.truck.bean.ApkUpdate;
import com.ixnolin.truck.stub.BackendStub.Refused;
import com.ixnolin.truck.stub.Store.Account;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static com.ixnolin.truck.stub.BackendStub.REFUSED;
import static com.ixnolin.truck.stub.BackendStub.ok;
import static com.ixnolin.truck.stub.BackendStub.str;

public final class PushEndpoints {

    /** seed.json "apkRelease": the newest release on the download server. */
    public static final class Release {
        public long versionCode;
        public String versionName;
        public String file;
        public String updateLog;
        public boolean forceUpdate;
        public String createDate;
    }

    /** The file the download server holds for the release (a test may damage it). */
    private static final Map<Store, byte[]> APKS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Store, Channel> CHANNELS = Collections.synchronizedMap(new WeakHashMap<>());

    private PushEndpoints() {
    }

    static void register(BackendStub s) throws IOException {
        Release r = s.store().seed.apkRelease;
        s.serve("/getApkUpdateInfo", false, (b, res) -> {
            ApkUpdate.startApkUpdate(b);
            ApkUpdate.addRes(b, res);
            return ApkUpdate.endApkUpdate(b);
        }, c -> {
            long installed;
            try {
                installed = Long.parseLong(c.field("versionCode"));
            } catch (NumberFormatException e) {
                throw new Refused(REFUSED, "参数错误");
            }
            boolean update = r != null && installed < r.versionCode;
            FlatBufferBuilder b = new FlatBufferBuilder(256);
            int res = ok(b);
            int md5 = 0, version = 0, url = 0, log = 0, force = 0, date = 0;
            double size = 0;
            if (update) {
                byte[] apk = apk(c.store);
                md5 = b.createString(md5(apk));
                version = str(b, r.versionName);
                url = str(b, r.file);
                log = str(b, r.updateLog);
                force = b.createString(String.valueOf(r.forceUpdate));
                date = str(b, r.createDate);
                size = Math.round(apk.length * 100.0 / (1024 * 1024)) / 100.0;
            }
            int flag = b.createString(String.valueOf(update));
            ApkUpdate.finishApkUpdateBuffer(b, ApkUpdate.createApkUpdate(b, res, md5, flag, version, url, log, size, force, date));
            return b.sizedByteArray();
        });
        if (r != null) {
            // The download server: the app appends apkUrl to host + "/ydypf/".
            s.serve("/ydypf/" + r.file, false, null, c -> APKS.get(c.store));
            APKS.put(s.store(), build(r));
        }
        CHANNELS.put(s.store(), new Channel(s.store()));
    }

    /** The release file: its name and version, repeated to a size worth a progress bar. */
    private static byte[] build(Release r) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] line = (r.file + " versionCode " + r.versionCode + " " + r.versionName + "\n").getBytes(StandardCharsets.UTF_8);
        while (out.size() < 200 * 1024) {
            out.write(line, 0, line.length);
        }
        return out.toByteArray();
    }

    private static byte[] apk(Store store) {
        return APKS.get(store);
    }

    /** For tests: the file on the download server loses its second half (a broken upload), or is whole again. */
    public static void damageApk(BackendStub s, boolean damaged) {
        byte[] apk = build(s.store().seed.apkRelease);
        APKS.put(s.store(), damaged ? Arrays.copyOf(apk, apk.length / 2) : apk);
    }

    static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the real-time channel ----

    public static Channel channel(BackendStub s) {
        return CHANNELS.get(s.store());
    }

    static void stop(BackendStub s) {
        Channel c = CHANNELS.remove(s.store());
        if (c != null) {
            c.close();
        }
    }

    /**
     * A shipper publishes the seeded goods source billId: every driver connected to the channel
     * gets it as "getInforHall", its args the list of new sources in the fields of MyInforHallFB.
     */
    public static void publishGoods(BackendStub s, String billId) {
        Store store = s.store();
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (GoodsEndpoints.Waybill w : GoodsEndpoints.state(store).waybills) {
                if (w.billId.equals(billId)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", w.id);
                    o.addProperty("origin", w.origin);
                    o.addProperty("destination", w.destination);
                    o.addProperty("goodsType", w.goodsType);
                    o.addProperty("truckType", w.sendTruckType);
                    o.addProperty("truckLength", Double.parseDouble(w.truckLength()));
                    for (GoodsEndpoints.Consignor c : store.seed.goods.consignors) {
                        if (c.id == w.consignorId) {
                            o.addProperty("consignorName", c.name);
                            o.addProperty("consignorMobile", c.mobile);
                        }
                    }
                    o.addProperty("addTime", w.addTime);
                    o.addProperty("memo", w.memo);
                    o.addProperty("fee", w.fee);
                    o.addProperty("bond", w.bond);
                    o.addProperty("isOpen", w.open);
                    list.add(o);
                }
            }
        }
        if (list.size() == 0) {
            throw new IllegalArgumentException("no goods source " + billId);
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("cmd", "getInforHall");
        msg.add("args", list);
        channel(s).sendToDrivers(null, msg.toString());
    }

    /**
     * WeChat tells the backend how the WeChat order orderNo went; the backend marks it paid (or
     * not), settles the business order it was placed for (PayEndpoints.settle) the first time it is
     * paid, and tells its payer over the channel with "paysuccess", with the points (rtnPoints) and
     * the subsidy (special) that the settlement gave back.
     */
    public static void weChatResult(BackendStub s, String orderNo, boolean paid) {
        PayEndpoints.WxOrder order = null;
        for (PayEndpoints.WxOrder o : PayEndpoints.wxOrders(s.store())) {
            if (o.orderNo.equals(orderNo)) {
                order = o;
            }
        }
        if (order == null) {
            throw new IllegalArgumentException("no WeChat order " + orderNo);
        }
        if (paid && !order.paid) {
            PayEndpoints.settle(s.store(), order);
        }
        order.paid = paid;
        JsonObject args = new JsonObject();
        args.addProperty("success", String.valueOf(paid));
        if (paid) {
            args.addProperty("rtnPoints", String.valueOf(order.rtnPoints));
            args.addProperty("special", String.valueOf(order.special));
        } else {
            args.addProperty("errInfo", "微信支付失败，订单未付款");
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("cmd", "paysuccess");
        msg.add("args", args);
        channel(s).sendToDrivers(order.accountId, msg.toString());
    }

    /** The WebSocket server of one stand-in. */
    public static final class Channel {
        private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

        private final Store store;
        private final ServerSocket server;
        private final List<Conn> conns = Collections.synchronizedList(new ArrayList<>());

        private static final class Conn {
            final Socket socket;
            final long accountId;

            Conn(Socket socket, long accountId) {
                this.socket = socket;
                this.accountId = accountId;
            }
        }

        Channel(Store store) throws IOException {
            this.store = store;
            this.server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread accept = new Thread(this::accept, "stub-websocket");
            accept.setDaemon(true);
            accept.start();
        }

        /** ws://127.0.0.1:port, where Service1's /api/websocket.do is served. */
        public String url() {
            return "ws://127.0.0.1:" + server.getLocalPort();
        }

        /** Whether the account has an open connection. */
        public boolean connected(long accountId) {
            synchronized (conns) {
                return conns.stream().anyMatch(c -> c.accountId == accountId);
            }
        }

        private void accept() {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread t = new Thread(() -> serve(socket), "stub-websocket-conn");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }

        private void serve(Socket socket) {
            Conn conn = null;
            try {
                InputStream in = socket.getInputStream();
                OutputStream out = socket.getOutputStream();
                String[] head = readHead(in).split("\r\n");
                URI uri = URI.create(head[0].split(" ")[1]);
                Map<String, String> headers = new HashMap<>();
                for (int i = 1; i < head.length; i++) {
                    int colon = head[i].indexOf(':');
                    headers.put(head[i].substring(0, colon).trim().toLowerCase(), head[i].substring(colon + 1).trim());
                }
                Map<String, String> query = new HashMap<>();
                for (String pair : uri.getQuery() == null ? new String[0] : uri.getQuery().split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(kv[0], kv.length > 1 ? kv[1] : "");
                }
                Account account = null;
                try {
                    account = store.account(Long.parseLong(query.get("userId")));
                } catch (NumberFormatException e) {
                    // no such user
                }
                String key = headers.get("sec-websocket-key");
                if (!"/api/websocket.do".equals(uri.getPath()) || key == null
                        || !"websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                    reply(out, "404 Not Found");
                    return;
                }
                if (account == null || !"2".equals(query.get("userType"))) {
                    reply(out, "403 Forbidden");
                    return;
                }
                String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                        .digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
                out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                        + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                conn = new Conn(socket, account.id);
                conns.add(conn);
                System.out.println("[stub] websocket open for user " + account.id);
                while (true) {
                    int b0 = in.read();
                    int b1 = in.read();
                    if (b0 < 0 || b1 < 0) {
                        return;
                    }
                    long len = b1 & 0x7F;
                    if (len == 126) {
                        len = (in.read() << 8) | in.read();
                    } else if (len == 127) {
                        len = 0;
                        for (int i = 0; i < 8; i++) {
                            len = (len << 8) | in.read();
                        }
                    }
                    byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
                    byte[] payload = in.readNBytes((int) len);
                    for (int i = 0; mask != null && i < payload.length; i++) {
                        payload[i] ^= mask[i % 4];
                    }
                    int opcode = b0 & 0x0F;
                    if (opcode == 0x8) {
                        frame(socket, 0x8, payload);
                        return;
                    } else if (opcode == 0x9) {
                        frame(socket, 0xA, payload);
                    }
                    // Text frames are the app's "ping"/"pong" heartbeats: nothing to answer.
                }
            } catch (IOException | RuntimeException | NoSuchAlgorithmException e) {
                // the connection broke or was not a WebSocket request
            } finally {
                if (conn != null) {
                    conns.remove(conn);
                }
                try {
                    socket.close();
                } catch (IOException e) {
                    // closed already
                }
            }
        }

        private static String readHead(InputStream in) throws IOException {
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) >= 0) {
                head.write(b);
                byte[] h = head.toByteArray();
                int n = h.length;
                if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') {
                    return new String(h, 0, n - 4, StandardCharsets.ISO_8859_1);
                }
            }
            throw new IOException("connection closed before the request head");
        }

        private static void reply(OutputStream out, String status) throws IOException {
            out.write(("HTTP/1.1 " + status + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }

        private static void frame(Socket socket, int opcode, byte[] payload) throws IOException {
            synchronized (socket) {
                OutputStream out = socket.getOutputStream();
                out.write(0x80 | opcode);
                if (payload.length < 126) {
                    out.write(payload.length);
                } else if (payload.length <= 0xFFFF) {
                    out.write(126);
                    out.write(payload.length >> 8);
                    out.write(payload.length & 0xFF);
                } else {
                    out.write(127);
                    for (int i = 7; i >= 0; i--) {
                        out.write(i >= 4 ? 0 : (payload.length >>> (8 * i)) & 0xFF);
                    }
                }
                out.write(payload);
                out.flush();
            }
        }

        /** A text message to the open connections of accountId (null: of every driver). */
        void sendToDrivers(Long accountId, String text) {
            List<Conn> to;
            synchronized (conns) {
                to = new ArrayList<>(conns);
            }
            for (Conn c : to) {
                if (accountId == null || c.accountId == accountId) {
                    try {
                        frame(c.socket, 0x1, text.getBytes(StandardCharsets.UTF_8));
                        System.out.println("[stub] websocket to user " + c.accountId + ": " + text);
                    } catch (IOException e) {
                        conns.remove(c);
                    }
                }
            }
        }

        void close() {
            try {
                server.close();
            } catch (IOException e) {
                // closed already
            }
            List<Conn> open;
            synchronized (conns) {
                open = new ArrayList<>(conns);
            }
            for (Conn c : open) {
                try {
                    frame(c.socket, 0x8, new byte[]{0x03, (byte) 0xE9}); // 1001: going away
                    c.socket.close();
                } catch (IOException e) {
                    // closed already
                }
            }
        }
    }
}
