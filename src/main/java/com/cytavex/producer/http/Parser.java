/*
 * One step that turns an OkHttp Response into a typed result; GsonParser implements it.
 */
package com.cytavex.producer.http;

import okhttp3.Response;

public interface Parser<T> {
	public T parse(Response response);
}
