package com.ixnolin.truck.wxapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixnolin.truck.uitls.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * WeChat payment and sharing through the WeChat SDK, and sharing to QQ through QQ's share screen.
 */
public class WxUtil {

    /** The app id registered with WeChat, the same one WXPayEntryActivity handles results for. */
    private static final String APP_ID = "YOUR_WX_APP_ID";

    /** Side in pixels of the thumbnail sent with a shared page. */
    private static final int THUMB_SIZE = 120;

    /**
     * Starts a WeChat payment from the "weixindata" object of the weixinPayCode reply, which holds
     * the app pay parameters of WeChat's unified order: appid, partnerid, prepayid, package,
     * noncestr, timestamp and sign. The result comes back to WXPayEntryActivity.
     */
    public static void sendJsonReq(Activity activity, JSONObject json) {
        PayReq req = new PayReq();
        req.appId = json.optString("appid");
        req.partnerId = json.optString("partnerid");
        req.prepayId = json.optString("prepayid");
        req.packageValue = json.optString("package");
        req.nonceStr = json.optString("noncestr");
        req.timeStamp = json.optString("timestamp");
        req.sign = json.optString("sign");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast(activity, "请先安装微信");
            return;
        }
        api.registerApp(req.appId);
        api.sendReq(req);
    }

    /**
     * Shares a web page to a WeChat chat, or to Moments when timeline is true. The picture at
     * imagePath, when given, becomes the thumbnail.
     */
    public static void share(Context context, String title, String description, String url, String imagePath,
                             boolean timeline) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast(context, "请先安装微信");
            return;
        }
        api.registerApp(APP_ID);
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = title;
        msg.description = description;
        if (imagePath != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap != null) {
                msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Shares title, description and url as text through QQ's share screen (Qzone's when qzone is
     * true). There is no QQ SDK in the app, so picUrl is not sent.
     */
    public static void ShareQQ(Context context, String title, String description, String url, String picUrl,
                               boolean qzone) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url);
        intent.setPackage(qzone ? "com.qzone" : "com.tencent.mobileqq");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, qzone ? "请先安装QQ空间" : "请先安装QQ");
        }
    }
}
