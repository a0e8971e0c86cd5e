/*
 * Turns an OkHttp response body into a T with Gson, using a Class or a generic Type, and returns
 * null when reading or parsing fails.
 */
package com.cytavex.producer.http;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Gson网络解析类
 */
public class GsonParser<T> implements Parser<T> {

	private Class<T> mClass = null;
	private Type mType;

	public GsonParser(Class<T> clazz) {
		if (clazz == null) {
			throw new IllegalArgumentException("Class can't be null");
		}
		this.mClass = clazz;
	}

	public GsonParser(Type type) {
		this.mType = type;
	}

	@Override
	public T parse(Response response) {
		T datas = null;
		try {
			Gson gson = new Gson();
			// string() reads the whole body once; that single copy is both logged and parsed.
			String content = response.body().string();
			Log.d("片方", content);
			// A Class from the first constructor takes precedence; the Type constructor leaves
			// mClass null.
			if (mClass != null) {
				datas = gson.fromJson(content, mClass);
			} else {
				datas = gson.fromJson(content, mType);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch(Exception e){
            e.printStackTrace();
            Log.d("片方", "数据解析异常");
        }
		return datas;
	}

}
