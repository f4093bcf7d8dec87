// Stand-in for the backend endpoints the home screen calls right after log-in (HomePageActivity,
// HomepageFragment, MyFragment): adverts, unread counts, wallet, membership expiry, certification,
// regions, the freight-platform account and the token refresh; plus the advert pictures and pages
// and the plain web pages of the seed.
package com.ixnolin.truck.stub;

import com.google.flatbuffers.FlatBufferBuilder;
import com.ixnolin.truck.bean.AdvertInfo;
import com.ixnolin.truck.bean.AdvertList;
import com.ixnolin.truck.bean.FBRegion;
import com.ixnolin.truck.bean.FBRegionList;
import com.ixnolin.truck.bean.TruckCertification;
import com.ixnolin.truck.bean.UpdateToken;
import com.ixnolin.truck.bean.UserMsgCount;
import com.ixnolin.truck.bean.WalletInfo;
import com.ixnolin.truck.stub.BackendStub.Call;
import com.ixnolin.truck.stub.BackendStub.Refused;
import com.ixnolin.truck.stub.Store.Account;
import com.ixnolin.truck.stub.Store.Seed;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static com.ixnolin.truck.stub.BackendStub.REFUSED;
import static com.ixnolin.truck.stub.BackendStub.ok;
import static com.ixnolin.truck.stub.BackendStub.result;
import static com.ixnolin.truck.stub.BackendStub.str;

final class HomeEndpoints {

    static void register(BackendStub s) {
        s.serve("/getAdverts", true, (b, res) -> {
            AdvertList.startAdvertList(b);
            AdvertList.addRes(b, res);
            return AdvertList.endAdvertList(b);
        }, HomeEndpoints::adverts);

        // Counts of messages not yet fetched: the app adds them to the counts it keeps.
        s.serve("/getUserMsgCount", true, (b, res) -> UserMsgCount.createUserMsgCount(b, res, 0, 0), c -> {
            Account a = c.account;
            FlatBufferBuilder b = new FlatBufferBuilder(64);
            int root = UserMsgCount.createUserMsgCount(b, ok(b), a.waybillMsgCount, a.orderMsgCount);
            UserMsgCount.finishUserMsgCountBuffer(b, root);
            a.waybillMsgCount = 0;
            a.orderMsgCount = 0;
            return b.sizedByteArray();
        });

        s.serve("/getWalletInfo", true, (b, res) -> {
            WalletInfo.startWalletInfo(b);
            WalletInfo.addRes(b, res);
            return WalletInfo.endWalletInfo(b);
        }, c -> {
            AccountEndpoints.ownId(c, c.field("truckId"));
            Account a = c.account;
            FlatBufferBuilder b = new FlatBufferBuilder(128);
            int res = ok(b);
            int driverName = str(b, a.driverName);
            WalletInfo.startWalletInfo(b);
            WalletInfo.addRes(b, res);
            WalletInfo.addBalance(b, a.balance);
            WalletInfo.addPoints(b, a.points);
            WalletInfo.addCreditBalance(b, a.creditBalance);
            WalletInfo.addOrderBalance(b, a.orderBalance);
            WalletInfo.addAuthStep(b, a.authStep);
            WalletInfo.addDriverName(b, driverName);
            WalletInfo.finishWalletInfoBuffer(b, WalletInfo.endWalletInfo(b));
            return b.sizedByteArray();
        });

        // MyFragment shows any text without "操作成功" as the overdue banner.
        s.serve("/checkDriverExpTime", true, null,
                c -> result(0, c.account.paid ? BackendStub.OK : "会员已到期"));

        s.serve("/getTruckCertification", true, (b, res) -> {
            TruckCertification.startTruckCertification(b);
            TruckCertification.addRes(b, res);
            return TruckCertification.endTruckCertification(b);
        }, c -> {
            FlatBufferBuilder b = new FlatBufferBuilder(64);
            int root = TruckCertification.createTruckCertification(b, ok(b), c.account.isCheck, c.account.driverIdentity);
            TruckCertification.finishTruckCertificationBuffer(b, root);
            return b.sizedByteArray();
        });

        BackendStub.Wrap regionList = (b, res) -> {
            FBRegionList.startFBRegionList(b);
            FBRegionList.addRes(b, res);
            return FBRegionList.endFBRegionList(b);
        };
        s.serve("/getProvince", false, regionList, c -> regions(c.store.seed.regions, 1));
        s.serve("/getCity", false, regionList, c -> regions(children(c.store.seed.regions, c.field("provinceId")), 2));
        s.serve("/getArea", false, regionList, c -> {
            for (Seed.Region province : c.store.seed.regions) {
                List<Seed.Region> areas = children(province.children, c.field("citiesId"));
                if (areas != null) {
                    return regions(areas, 3);
                }
            }
            throw new Refused(REFUSED, "地区不存在");
        });

        // errMsg carries "senderCode|appSecurity" of the platform's freight-monitoring account.
        s.serve("/getWlhyAccount", true, null, c -> {
            Seed.WlhyAccount w = c.store.seed.wlhyAccount;
            return result(0, w.senderCode + "|" + w.appSecurity);
        });

        // A new token for the session's user; the old one stops working.
        s.serve("/updateToken", true, (b, res) -> {
            UpdateToken.startUpdateToken(b);
            UpdateToken.addRes(b, res);
            return UpdateToken.endUpdateToken(b);
        }, c -> {
            AccountEndpoints.ownId(c, c.field("userId"));
            String token = c.store.newSession(c.account);
            FlatBufferBuilder b = new FlatBufferBuilder(64);
            int root = UpdateToken.createUpdateToken(b, ok(b), c.account.id, b.createString(token));
            UpdateToken.finishUpdateTokenBuffer(b, root);
            return b.sizedByteArray();
        });
    }

    private static byte[] adverts(Call c) {
        String host = "http://127.0.0.1:" + c.exchange.getLocalAddress().getPort();
        List<Seed.Advert> adverts = c.store.seed.adverts;
        FlatBufferBuilder b = new FlatBufferBuilder(256);
        int res = ok(b);
        int[] items = new int[adverts.size()];
        for (int i = 0; i < items.length; i++) {
            Seed.Advert ad = adverts.get(i);
            items[i] = AdvertInfo.createAdvertInfo(b, ad.id, b.createString(ad.title),
                    b.createString(local(host, ad.adUrl)), b.createString(local(host, ad.imageUrl)));
        }
        int list = AdvertList.createAdListVector(b, items);
        AdvertList.finishAdvertListBuffer(b, AdvertList.createAdvertList(b, res, list));
        return b.sizedByteArray();
    }

    private static String local(String host, String url) {
        return url.startsWith("/") ? host + url : url;
    }

    private static List<Seed.Region> children(List<Seed.Region> regions, String parentId) {
        for (Seed.Region r : regions) {
            if (String.valueOf(r.id).equals(parentId)) {
                return r.children;
            }
        }
        return null;
    }

    private static byte[] regions(List<Seed.Region> regions, int type) throws Refused {
        if (regions == null) {
            throw new Refused(REFUSED, "地区不存在");
        }
        FlatBufferBuilder b = new FlatBufferBuilder(512);
        int res = ok(b);
        int[] items = new int[regions.size()];
        for (int i = 0; i < items.length; i++) {
            Seed.Region r = regions.get(i);
            items[i] = FBRegion.createFBRegion(b, r.id, b.createString(r.name), b.createString(String.valueOf(type)), r.lng, r.lat);
        }
        int list = FBRegionList.createRegionListVector(b, items);
        FBRegionList.finishFBRegionListBuffer(b, FBRegionList.createFBRegionList(b, res, list));
        return b.sizedByteArray();
    }

    /**
     * A plain web page of the seed, served at "/" + name: the app's web screens load the string
     * resources with full URLs http://127.0.0.1:8080/<name> (help centre, agreements, clauses).
     */
    static final class Page {
        String name;
        String title;
        String body;
    }

    /** A plain web page (the stand-in's pages are these). */
    static byte[] page(String title, String body) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    /** The seed's plain pages and the advert pictures and pages with local paths; null if none. */
    static byte[] staticPage(BackendStub s, String path) throws IOException {
        for (Page page : s.store().seed.pages) {
            if (path.equals("/" + page.name)) {
                return page(page.title, page.body);
            }
        }
        for (Seed.Advert ad : s.store().seed.adverts) {
            if (path.equals(ad.adUrl)) {
                return page(ad.title, "<h1>" + ad.title + "</h1>");
            }
            if (path.equals(ad.imageUrl)) {
                BufferedImage image = new BufferedImage(720, 300, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(Color.getHSBColor((ad.id % 6) / 6f, 0.5f, 0.9f));
                g.fillRect(0, 0, 720, 300);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                return out.toByteArray();
            }
        }
        return null;
    }
}
