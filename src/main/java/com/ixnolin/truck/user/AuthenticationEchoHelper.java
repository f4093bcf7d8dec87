/*
 * Turns image paths from the server into loadable URLs and authentication status codes into labels
 * for the certification screens. showDetailStatus reads a status field from the echo JSON. If the
 * status is 0 but the matching sub-object holds any key, it treats the status as 1 (pending
 * review). It then hides the label for 0, or shows the text from statusLabel. The class keeps no
 * state.
 */
package com.ixnolin.truck.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.uitls.Contsant;

import org.json.JSONObject;

/**
 * 认证回显工具（图片绝对路径、状态文案），供各认证页复用。
 */
public final class AuthenticationEchoHelper {

	private AuthenticationEchoHelper() {
	}

	/**
	 * 将后端返回的图片地址转为可加载的 URL（已是 http/https 则原样返回，相对路径则经 {@link Contsant#appendRequesturl} 拼接）。
	 */
	public static String fullImageUrl(Context context, String url) {
		if (TextUtils.isEmpty(url)) {
			// Callers get null, not an empty string, for null or empty input, so they must check
			// before loading.
			return null;
		}
		String u = url.trim();
		if (u.startsWith("http://") || u.startsWith("https://")) {
			return u;
		}
		if (u.startsWith("/")) {
			return Contsant.appendRequesturl(context, u);
		}
		// A relative path without a leading slash gets one, so "img/a.jpg" and "/img/a.jpg" both
		// reach appendRequesturl as "/img/a.jpg".
		return Contsant.appendRequesturl(context, "/" + u);
	}

	/** 认证状态文案：1 待审核，2 已认证，其余未提交 */
	public static String statusLabel(Context ctx, int status) {
		switch (status) {
		case 1:
			return ctx.getString(R.string.auth_status_pending_review);
		case 2:
			return ctx.getString(R.string.auth_status_certified);
		default:
			return ctx.getString(R.string.auth_status_not_submitted);
		}
	}

	/**
	 * 展示车主/司机/整车认证状态标签。
	 * 状态 0 但同类回显对象有数据时，按「待审核」显示。
	 * 非 0 状态始终显示；状态 0 且无回显数据则隐藏。
	 */
	public static void showDetailStatus(TextView tvCertDetailStatus, JSONObject echo, String statusField) {
		if (tvCertDetailStatus == null || echo == null) {
			return;
		}
		// A missing status field reads as 0.
		int st = echo.optInt(statusField, 0);
		if (st == 0) {
			JSONObject block = null;
			// Only these three field names map to a sub-object; any other name keeps a 0 status at
			// 0, which hides the label.
			if ("ownerAuthenticationStatus".equals(statusField)) {
				block = echo.optJSONObject("ownerAuthentication");
			} else if ("driverAuthenticationStatus".equals(statusField)) {
				block = echo.optJSONObject("driverAuthentication");
			} else if ("vehicleAuthenticationStatus".equals(statusField)) {
				block = echo.optJSONObject("vehicleAuthentication");
			}
			if (block != null && hasMeaningfulEcho(block)) {
				st = 1;
			}
		}
		if (st == 0) {
			tvCertDetailStatus.setVisibility(View.GONE);
			return;
		}
		tvCertDetailStatus.setVisibility(View.VISIBLE);
		tvCertDetailStatus.setText(statusLabel(tvCertDetailStatus.getContext(), st));
	}

	/** 该 JSON 对象是否视为「有回显数据」（至少含一个字段）。 */
	private static boolean hasMeaningfulEcho(JSONObject block) {
		if (block == null) {
			return false;
		}
		// Any key counts, even with an empty value, so {"ownerName":""} turns status 0 into
		// pending review.
		return block.keys().hasNext();
	}

}
