/*
 * Builds a full URL: Constant.NETWORK_URL + "/ysq/admin/" + the relative path.
 */
package com.cytavex.producer.http;

import com.cytavex.producer.common.Constant;

public class HttpUtil {

	public static String getUrl(String url) {
		return Constant.NETWORK_URL + "/ysq/admin/" + url;
	}
}
