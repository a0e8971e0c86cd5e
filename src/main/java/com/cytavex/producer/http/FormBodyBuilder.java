package com.cytavex.producer.http;

import okhttp3.FormBody;

/**
 * Keeps the shared version code and makes a new form body builder for each request.
 */
public class FormBodyBuilder {

	/**
	 * This build's version code (the manifest's versionCode), compared with the server's newest.
	 */
	public static int versionCode = 1;

	/**
	 * A fresh builder for each request, since callers add their own fields.
	 */
	public static FormBody.Builder initFormEncodingBuilder() {
		// No common fields are added, so every request starts from an empty form.
		return new FormBody.Builder();
	}
}
