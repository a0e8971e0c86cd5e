package com.cytavex.producer.http;

import java.io.IOException;

import okhttp3.Response;

/**
 * Hands on the body as text; null when it can't be read.
 */
public class StringParser implements Parser<String> {

	@Override
	public String parse(Response response) {
		try {
			// string() reads the whole body into memory and closes it.
			return response.body().string();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
