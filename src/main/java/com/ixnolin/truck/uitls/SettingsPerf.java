package com.ixnolin.truck.uitls;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static accessors over one preferences file. Every write uses commit(), which writes to disk
 * synchronously on the calling thread. Older keys open the file with MULTI_PROCESS_MODE, newer
 * ones with MODE_PRIVATE, but the file name is the same.
 */
public class SettingsPerf {

	private static final String SETTINGS = "SettingsPref.xml";
	private static final String USER = "user";
	private static final String USER_ID = "userId";
	private static final String TOKEN = "token";
	private static final String LATITUDE = "latitude";
	private static final String LONGITUDE = "longitude";
	private static final String Start_LATITUDE = "start_latitude";
	private static final String Start_LONGITUDE = "start_longitude";
	private static final String ADDRESS = "address";
	private static final String ADVERTISEMENT = "showAdvertisement";
	private static final String CITY = "city";
	private static final String PROVINCE = "Province";
	private static final String IS_GUIDANCE = "IsGuidanc";
	private static final String IS_GUIDE = "isguide";
	private static final String orderMsgCount = "orderMsgCount";
	private static final String waybillMsgCount = "waybillMsgCount";
	private static final String SOUND = "sound";
	private static final String GOOD_NAMES = "good_names";
	private static final String INSURANCE_USER_NAME = "insurance_name";// 投保人
	private static final String INSURANCE_USER_PHONE = "insurance_phone";// 投保人电话
	private static final String INSURANCE_USER_ID = "insurance_ID";// 投保人证件
	private static final String DATE = "date";
	private static final String HSOT = "host";

	public static void putId(Context context, String id) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		sp.edit().putString(USER_ID, id).commit();
	}

	public static String getId(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		// "-1" is returned when no user id has been stored.
		return sp.getString(USER_ID, "-1");
	}

	public static void putLongitude(Context context, String longitude) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		sp.edit().putString(LONGITUDE, longitude).commit();
	}

	public static String getLongitude(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		// Current coordinates are strings defaulting to "0". Start coordinates are floats under
		// separate keys. Each key must keep a single type, because reading it as another type
		// throws ClassCastException.
		return sp.getString(LONGITUDE, "0");
	}

	public static void putStartLongitude(Context context, float longitude) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		sp.edit().putFloat(Start_LONGITUDE, longitude).commit();
	}

	public static float getStartLongitude(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		return sp.getFloat(Start_LONGITUDE, 0);
	}

	public static void putStartLatitude(Context context, float latitude) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		sp.edit().putFloat(Start_LATITUDE, latitude).commit();
	}

	public static float getStartLatitude(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		return sp.getFloat(Start_LATITUDE, 0);
	}

	public static void putLatitude(Context context, String latitude) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		sp.edit().putString(LATITUDE, latitude).commit();
	}

	public static String getLatitude(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		return sp.getString(LATITUDE, "0");
	}

	public static void putAddress(Context context, String address) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		sp.edit().putString(ADDRESS, address).commit();
	}

	public static String getAddress(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		return sp.getString(ADDRESS, "");
	}

	public static void putCity(Context context, String city) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		sp.edit().putString(CITY, city).commit();
	}

	public static String getCity(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		return sp.getString(CITY, "");
	}

	public static void putProvince(Context context, String province) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		sp.edit().putString(PROVINCE, province).commit();
	}

	public static String getProvince(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		return sp.getString(PROVINCE, "");
	}

	public static void putToken(Context context, String token) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		sp.edit().putString(TOKEN, token).commit();
	}

	public static String getToken(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		return sp.getString(TOKEN, "");
	}

	public static String getUser(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		return sp.getString(USER, "");
	}

	public static void putUser(Context context, String user) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		sp.edit().putString(USER, user).commit();
	}

	public static void setIsGuidance(Context context, boolean value) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		sp.edit().putBoolean(IS_GUIDANCE, value).commit();
	}

	public static boolean isGuidance(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		return sp.getBoolean(IS_GUIDANCE, false);
	}

	public static boolean isFirst(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		// Reports true until setIsFirst(false) has been stored.
		return sp.getBoolean("is_first", true);
	}

	public static void setIsFirst(Context context, boolean value) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		sp.edit().putBoolean("is_first", value).commit();
	}

	public static boolean getGuide(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		return sp.getBoolean(IS_GUIDE, true);
	}

	public static void setGuide(Context context, boolean value) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		sp.edit().putBoolean(IS_GUIDE, value).commit();
	}

	public static long getWaybillMsgCount(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		// Both message counters default to 0 and are stored as longs.
		return sp.getLong(waybillMsgCount, 0l);
	}

	public static void setWybillMsgCount(Context context, long value) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		sp.edit().putLong(waybillMsgCount, value).commit();
	}

	public static long getOrderMsgCount(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		return sp.getLong(orderMsgCount, 0l);
	}

	public static void setOrderMsgCount(Context context, long value) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		sp.edit().putLong(orderMsgCount, value).commit();
	}

	public static void setSound(Context context, boolean isOpen) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		sp.edit().putBoolean(SOUND, isOpen).commit();
	}

	public static Boolean getSound(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_MULTI_PROCESS);
		return sp.getBoolean(SOUND, false);
	}

	public static void putGoodNames(Context context, String goodNames) {
		// From here on the same file is opened with MODE_PRIVATE.
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		sp.edit().putString(GOOD_NAMES, goodNames).commit();
	}

	public static String getGoodNames(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		return sp.getString(GOOD_NAMES, "");
	}

	public static void putInsuranceNames(Context context, String Name) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		// Insurance keys get the current user id appended, e.g. "insurance_name" + "123" gives
		// "insurance_name123", so each user keeps separate values. With no user the suffix is
		// empty, and the keys are shared by everyone not logged in.
		String userId = MyApplication.getUser_2() != null ? MyApplication.getUser_2().getUsreId() : "";
		sp.edit().putString(INSURANCE_USER_NAME + userId, Name).commit();
	}

	public static String getInsuranceNames(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		String userId = MyApplication.getUser_2() != null ? MyApplication.getUser_2().getUsreId() : "";
		return sp.getString(INSURANCE_USER_NAME + userId, "");
	}

	public static void putInsurancePhones(Context context, String Phone) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		String userId = MyApplication.getUser_2() != null ? MyApplication.getUser_2().getUsreId() : "";
		sp.edit().putString(INSURANCE_USER_PHONE + userId, Phone).commit();
	}

	public static String getInsurancePhones(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		String userId = MyApplication.getUser_2() != null ? MyApplication.getUser_2().getUsreId() : "";
		return sp.getString(INSURANCE_USER_PHONE + userId, "");
	}

	public static void putInsuranceIDs(Context context, String ID) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		String userId = MyApplication.getUser_2() != null ? MyApplication.getUser_2().getUsreId() : "";
		sp.edit().putString(INSURANCE_USER_ID + userId, ID).commit();
	}

	public static String getInsuranceIDs(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		String userId = MyApplication.getUser_2() != null ? MyApplication.getUser_2().getUsreId() : "";
		return sp.getString(INSURANCE_USER_ID + userId, "");
	}

	public static void putTipsTime(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		// Stored as an eight-digit yyyyMMdd string in the device's local time zone. Two values are
		// equal only on the same local day.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String time = sdf.format(new Date());
		sp.edit().putString("time", time).commit();
	}

	public static String getTipsTime(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		return sp.getString("time", "");
	}

	public static void putAdvertisement(Context context, Long time) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		sp.edit().putLong(ADVERTISEMENT, time).commit();
	}

	public static long getAdvertisement(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		return sp.getLong(ADVERTISEMENT, 0l);
	}

	public static void putDate(Context context, int date) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		sp.edit().putInt(DATE, date).commit();
	}

	public static int getDate(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		return sp.getInt(DATE, 0);
	}

	public static void putHost(Context context, String host) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		sp.edit().putString(HSOT, host).commit();
	}

	public static String getHost(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		String host = sp.getString(HSOT, context.getString(R.string.host));
		if (TextUtils.isEmpty(host.trim())) {
			return context.getString(R.string.host);
		}
		if (host.startsWith("http://")) {
			return context.getString(R.string.host);
		}
		return host;
	}

	public static void setDebugUrl(String url, Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		sp.edit().putString("debugc_url", url).commit();
	}

	public static String getDebugUrl(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		return sp.getString("debugc_url", "");
	}

	/**
	 * Seconds since the epoch, written in base 30 with the last digit dropped. Dropping it equals
	 * integer division by 30, so the hash stays the same for a 30-second window. Example: 900 s
	 * gives "100", which becomes "10", and 929 s also gives "10"; 930 s gives "110", which becomes
	 * "11". Upper-casing matters because Long.toString writes digits above 9 as lowercase letters.
	 */
	public static String getR() {
		long current_time = System.currentTimeMillis() / 1000;
		String S_time = Long.toString(current_time, 30);
		S_time = S_time.substring(0, S_time.length() - 1);
		S_time = S_time.toUpperCase();
		return ShaUtils.getSHA256(S_time);
	}

	public static void setScreenOn(int value, Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		sp.edit().putInt("sreenOn", value).commit();
	}

	public static int getScreenOn(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		// Defaults to 1 when never set.
		return sp.getInt("sreenOn", 1);
	}

	public static void setPushOff(int value, Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		sp.edit().putInt("pushOff", value).commit();
	}

	public static int getPushOff(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
		// Defaults to 2 when never set.
		return sp.getInt("pushOff", 2);
	}
}
