/*
 * Sends two POST requests that run on OkHttp's threads and return at once, with results going to
 * the given HttpCallback. The version check posts the form that FormBodyBuilder starts. Feedback
 * posts a multipart form that can carry a picture.
 */
package com.cytavex.producer.http;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Requests of the About screens: the newest version and feedback.
 */
public class AboutHttpMethod {
    /**
     * Type given to the uploaded picture part, whatever the file's real format is.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * 最新版本
     */
    public static void systemUpdate(HttpCallback callBack) {
        RequestBody body = FormBodyBuilder.initFormEncodingBuilder().build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("dVersion/getVersion.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 意见反馈. filePath is a picture to send with it, or null for none.
     */
    public static void submitYijian(String userId, String content, String filePath, HttpCallback callBack) {
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        multipartBodyBuilder.addFormDataPart("crewId", userId);
        multipartBodyBuilder.addFormDataPart("content", content);
        // With null, only crewId and content are sent.
        if (filePath != null) {
            File file = new File(filePath);
            // The part is named after the file, and OkHttp reads its bytes from disk when the
            // request is written, not here.
            multipartBodyBuilder.addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        }
        Request request = new Request.Builder().url(HttpUtil.getUrl("feedback/submitOpinion.json")).post(multipartBodyBuilder.build()).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }
}
