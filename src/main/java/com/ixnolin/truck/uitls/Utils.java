package com.ixnolin.truck.uitls;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Rect;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.navi.enums.PathPlanningStrategy;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers for numbers, dates, units and device state shared by the screens.
 */
public class Utils {

    /** A start picked for today (or earlier) is moved to now plus 2 h 10 min. */
    private static final long INSURANCE_START_DELAY_MS = 2 * 60 * 60 * 1000 + 10 * 60 * 1000;

    /** Default number of decimals kept by div(double, double). */
    private static final int DEF_DIV_SCALE = 10;

    /** Earth radius in metres used by getDistance. */
    private static final double EARTH_RADIUS = 6378137.0;

    /** dp to px, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** v1 × v2 without binary rounding noise. */
    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /** v1 / v2 kept to 10 decimals. A divisor of 0 gives 0. */
    public static double div(double v1, double v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    /** v1 / v2 rounded half up to scale decimals. A divisor of 0 gives 0. */
    public static double div(double v1, double v2, int scale) {
        if (v2 == 0) {
            return 0;
        }
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** Money text with exactly two decimals, e.g. 12.5 gives "12.50". */
    public static String formatNumber(double value) {
        return get2Decimal(value);
    }

    /** At most two decimals, trailing zeros dropped, e.g. 12.50 gives "12.5" and 3.0 gives "3". */
    public static String formatNumber2DecimalMax(double value) {
        return get2DecimalMax(value);
    }

    /** Exactly two decimals, rounded half up, e.g. 3615 gives "3615.00". */
    public static String get2Decimal(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** At most two decimals, rounded half up, without trailing zeros. */
    public static String get2DecimalMax(double value) {
        return decimalMax(value, "0.##");
    }

    /** At most three decimals, rounded half up, without trailing zeros. */
    public static String get3DecimalMax(double value) {
        return decimalMax(value, "0.###");
    }

    private static String decimalMax(double value, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(BigDecimal.valueOf(value));
    }

    /** The value rounded half up to two decimals. */
    public static double getDouble(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** A mobile number with its middle four digits hidden, e.g. "138****8000". */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** "yyyy-MM-dd HH:mm", the pattern the insurance start-time checks parse. */
    public static String getDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /** A time in milliseconds as "yyyy-MM-dd HH:mm". */
    public static String getDate(long time) {
        return getDate(new Date(time));
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String getDateHHmm(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /** A time in milliseconds as "yyyy-MM-dd". */
    public static String getDateYMD(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /**
     * OCR dates such as "20200131" turned into "2020-01-31".
     *
     * @throws ParseException when the text is not yyyyMMdd
     */
    public static String strToDateFormat(String date) throws ParseException {
        SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd");
        in.setLenient(false);
        Date d = in.parse(date);
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    /**
     * The insurance start for a picked date: a day that is today or earlier starts at now plus
     * 2 h 10 min, any later day starts at 00:00 of that day.
     */
    public static Date getInsuranceSelectDate(Date select, Date now) {
        Calendar picked = Calendar.getInstance();
        picked.setTime(select);
        Calendar today = Calendar.getInstance();
        today.setTime(now);
        boolean laterDay = picked.get(Calendar.YEAR) > today.get(Calendar.YEAR)
                || (picked.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && picked.get(Calendar.DAY_OF_YEAR) > today.get(Calendar.DAY_OF_YEAR));
        if (!laterDay) {
            return new Date(now.getTime() + INSURANCE_START_DELAY_MS);
        }
        picked.set(Calendar.HOUR_OF_DAY, 0);
        picked.set(Calendar.MINUTE, 0);
        picked.set(Calendar.SECOND, 0);
        picked.set(Calendar.MILLISECOND, 0);
        return picked.getTime();
    }

    /** The first number in the text, e.g. "4.2米" gives "4.2"; "" when there is none. */
    public static String getNum(String text) {
        if (text == null) {
            return "";
        }
        Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(text);
        return m.find() ? m.group() : "";
    }

    /** null as "". */
    public static String getStringValue(String value) {
        return value == null ? "" : value;
    }

    /**
     * The third-party (WeChat) action for a request path: its last segment without extension
     * plus "ThirdParty", e.g. "/payThirdMallOrder" gives "payThirdMallOrderThirdParty".
     */
    public static String getUrlKey_ThirdParty(String url) {
        String key = url;
        int q = key.indexOf('?');
        if (q >= 0) {
            key = key.substring(0, q);
        }
        key = key.substring(key.lastIndexOf('/') + 1);
        int dot = key.indexOf('.');
        if (dot >= 0) {
            key = key.substring(0, dot);
        }
        return key + "ThirdParty";
    }

    /** The device's ANDROID_ID. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Great-circle distance in metres between two points given as longitude, latitude. */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /** Route strategy handed to AMapNavi.calculateDriveRoute. */
    public static int getDriveMode() {
        return PathPlanningStrategy.DRIVING_DEFAULT;
    }

    /** Whether the GPS location provider is switched on. */
    public static boolean ismIsGetGPS(Activity activity) {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Whether the soft keyboard covers more than a third of the window. */
    public static boolean isSoftShowing(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int screenHeight = decorView.getHeight();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        return screenHeight * 2 / 3 > rect.bottom;
    }

    /** Whether a process of the given package is running. */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (packageName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether name is a real person's name (see CheckDate.isRealName). When it is not and tips
     * is given, tips is shown as a toast.
     */
    public static boolean isName(Context context, String tips, String name) {
        boolean ok = CheckDate.isRealName(name);
        if (!ok && !TextUtils.isEmpty(tips)) {
            ToastUtil.showToast(context, tips);
        }
        return ok;
    }

    /** H5 page of a gas station scanned from its QR code. */
    public static String getOilDetailUrl(Activity activity, String storeType, String storeId, String operNo) {
        return Contsant.getHost(activity) + "/nodejs/app/gasstation?storeId=" + storeId
                + "&storeType=" + storeType + "&operNo=" + operNo;
    }

    /** H5 payment page of a gas station order. */
    public static String getOilPayUrl(Activity activity, String orderNo) {
        return Contsant.getHost(activity) + "/nodejs/app/gasstation/pay?orderNo=" + orderNo;
    }
}
