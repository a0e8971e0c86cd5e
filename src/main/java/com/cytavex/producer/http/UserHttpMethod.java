/*
 * Sends account and identity requests asynchronously with OkHttp. Each static method builds a POST
 * body and targets a path passed through HttpUtil.getUrl. The body is form-encoded from
 * FormBodyBuilder.initFormEncodingBuilder, or multipart when files are sent. Each method then
 * enqueues the request with the supplied HttpCallback, which OkHttp calls on its own worker
 * thread. No state is shared between methods: each creates its own OkHttpClient, and the two
 * upload methods configure longer timeouts. Every method returns at once, so results arrive only
 * through the callback.
 */
package com.cytavex.producer.http;

import android.text.TextUtils;

import com.cytavex.producer.common.UserCenter;
import com.cytavex.producer.common.UserEntity;
import com.cytavex.producer.tools.Ulog;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class UserHttpMethod {
	/**
	 * Every file part is labelled image/png, whatever the file's actual format.
	 */
	private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

	/**
	 * Posts only the mobile field; getForgotPwdCode sends the same single field to a different
	 * path.
	 */
	public static void getCode(String phone, HttpCallback callBack) {
		FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
		bodyParams.add("mobile", phone);
		RequestBody body = bodyParams.build();
		Request request = new Request.Builder().url(HttpUtil.getUrl("actorValidate/crewVerification.json")).post(body).build();
		OkHttpClient client = new OkHttpClient();
		client.newCall(request).enqueue(callBack);
	}

	/**
	 * Sends code and code2 as separate form fields beside mobile and password; the caller decides
	 * what each holds.
	 */
	public static void register(String phone, String password, String code, String code2, HttpCallback callBack) {
		FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
		bodyParams.add("mobile", phone);
		bodyParams.add("password", password);
		bodyParams.add("code", code);
		bodyParams.add("code2", code2);
		RequestBody body = bodyParams.build();
		Request request = new Request.Builder().url(HttpUtil.getUrl("crew/register.json")).post(body).build();
		OkHttpClient client = new OkHttpClient();
		client.newCall(request).enqueue(callBack);
	}

	/**
	 * Same form shape as register, without the two code fields.
	 */
	public static void login(String phone, String pwd, HttpCallback callBack) {
		FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
		bodyParams.add("mobile", phone);
		bodyParams.add("password", pwd);
		RequestBody body = bodyParams.build();
		Request request = new Request.Builder().url(HttpUtil.getUrl("crew/login.json")).post(body).build();
		OkHttpClient client = new OkHttpClient();
		client.newCall(request).enqueue(callBack);
	}
	
	/**
	 * The new password goes under the key newUserPass, not password as in register and login.
	 */
	public static void forgotPwd(String phone, String code, String newUserPass, HttpCallback callBack) {
		FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
		bodyParams.add("mobile", phone);
		bodyParams.add("code", code);
		bodyParams.add("newUserPass", newUserPass);
		RequestBody body = bodyParams.build();
		Request request = new Request.Builder().url(HttpUtil.getUrl("crew/doRetrieve.json")).post(body).build();
		OkHttpClient client = new OkHttpClient();
		client.newCall(request).enqueue(callBack);
	}
	
	public static void getForgotPwdCode(String phone, HttpCallback callBack) {
		FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
		bodyParams.add("mobile", phone);
		RequestBody body = bodyParams.build();
		Request request = new Request.Builder().url(HttpUtil.getUrl("actorValidate/doUpdateCrew.json")).post(body).build();
		OkHttpClient client = new OkHttpClient();
		client.newCall(request).enqueue(callBack);
	}
	
	/**
	 * id and sex are turned into strings by concatenation with an empty string, so a number 42
	 * becomes "42".
	 */
	public static void updateUserInfo(UserEntity userEntity, HttpCallback callBack) {
		Ulog.d(userEntity.toString());
		FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
		bodyParams.add("id", ""+userEntity.getId());
		bodyParams.add("mobile", userEntity.getMobile());
		bodyParams.add("realName", userEntity.getRealName());
		bodyParams.add("sex", ""+userEntity.getSex());
		RequestBody body = bodyParams.build();
		Request request = new Request.Builder().url(HttpUtil.getUrl("crew/crewPerfect.json")).post(body).build();
		OkHttpClient client = new OkHttpClient();
		client.newCall(request).enqueue(callBack);
	}

	/**
	 * Parts are named file1, file2 and so on in list order; for example, two paths give file1 and
	 * file2. A null list sends only actorId. File contents are read when OkHttp writes the body,
	 * not here, so an unreadable path surfaces through onFailure rather than as an exception from
	 * this method.
	 */
	public static void uploadPhoto(String actorId, List<String> files, HttpCallback callBack) {
		MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
		multipartBodyBuilder.setType(MultipartBody.FORM);
		multipartBodyBuilder.addFormDataPart("actorId", actorId);
		if (files != null) {
			for (int i = 0; i < files.size(); i++) {
				File file = new File(files.get(i));
				multipartBodyBuilder.addFormDataPart("file" + (i + 1), file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
			}
		}

		RequestBody requestBody = multipartBodyBuilder.build();
		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.url(HttpUtil.getUrl("actorPhoto/doUploadPhotos.json"));
		requestBuilder.post(requestBody);
		Request request = requestBuilder.build();

		OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();

		// A fresh client with a 10 s connect and a 30 s write timeout, so uploads get their own
		// limits instead of the plain clients used by the form requests.
		OkHttpClient okHttpClient = httpBuilder.connectTimeout(10, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).build();// 设置超时
		okHttpClient.newCall(request).enqueue(callBack);
	}
	
	/**
	 * id is sent only when positive, so 0 or a negative value omits it. actorId goes out under the
	 * key crewId. Either image part is skipped when its path is null or empty.
	 */
	public static void realAuth(int id,String actorId, String name, String cardNo, String file1Path, String file2Path, HttpCallback callBack) {
		MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
		multipartBodyBuilder.setType(MultipartBody.FORM);
		if (id>0) multipartBodyBuilder.addFormDataPart("id", ""+id);
		multipartBodyBuilder.addFormDataPart("crewId", actorId);
		multipartBodyBuilder.addFormDataPart("cardNo", cardNo);
		multipartBodyBuilder.addFormDataPart("realName", name);
		if (!TextUtils.isEmpty(file1Path)) {
			File file1 = new File(file1Path);
			multipartBodyBuilder.addFormDataPart("file1", file1.getName(), RequestBody.create(MEDIA_TYPE_PNG, file1));
		}
		if (!TextUtils.isEmpty(file2Path)) {
			File file2 = new File(file2Path);
			multipartBodyBuilder.addFormDataPart("file2", file2.getName(), RequestBody.create(MEDIA_TYPE_PNG, file2));
		}
		RequestBody requestBody = multipartBodyBuilder.build();
		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.url(HttpUtil.getUrl("crewCard/doIdentificationFace.json"));
		requestBuilder.post(requestBody);
		Request request = requestBuilder.build();

		OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();

		// Limits here, 30 s connect and 60 s write, are longer than in uploadPhoto.
		OkHttpClient okHttpClient = httpBuilder.connectTimeout(30, TimeUnit.SECONDS).writeTimeout(60,TimeUnit.SECONDS).build();// 设置超时
		okHttpClient.newCall(request).enqueue(callBack);
	}
	
	/**
	 * Reads the id from UserCenter at call time rather than taking it as a parameter.
	 */
	public static void getRealAuth(HttpCallback callBack) {
		FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
		bodyParams.add("crewId", ""+UserCenter.getUserId());
		RequestBody body = bodyParams.build();
		Request request = new Request.Builder().url(HttpUtil.getUrl("crewCard/queryCrewCard.json")).post(body).build();
		OkHttpClient client = new OkHttpClient();
		client.newCall(request).enqueue(callBack);
	}
	
	/**
	 * Overload of getCode that takes no phone: it sends crewId from UserCenter to a different
	 * path, dCode/getCode.json.
	 */
	public static void getCode(HttpCallback callBack){
		FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
		bodyParams.add("crewId", ""+UserCenter.getUserId());
		RequestBody body = bodyParams.build();
		Request request = new Request.Builder().url(HttpUtil.getUrl("dCode/getCode.json")).post(body).build();
		OkHttpClient client = new OkHttpClient();
		client.newCall(request).enqueue(callBack);
	}
}
