package com.ixnolin.truck.uitls;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class SSLUtils {

	/**
	 * 使用系统默认的主机名校验器，按请求的主机名校验证书
	 */
	public static class TrustXHostnameVerifier implements HostnameVerifier {

		/**
		 * Read once when the class loads. A default verifier installed later through
		 * HttpsURLConnection is not picked up here.
		 */
		private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

		@Override
		public boolean verify(String hostname, SSLSession session) {
			HostnameVerifier hv = DEFAULT_VERIFIER;
			// The default verifier's answer is returned as is; the log lines do not change it.
			boolean verified =hv.verify(hostname, session);
			LogUtil.e("HHHTEST", "hostname："+hostname);
			LogUtil.e("HHHTEST", "verify："+verified);
			return verified;
		}
	}

}
