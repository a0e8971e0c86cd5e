/*
 * Wraps the actor and third-party log-in endpoints. Each public method fills a form started by
 * FormBodyBuilder, adds its own fields as strings and hands it to post. post resolves the path
 * with HttpUtil.getUrl and enqueues the call. Each call runs asynchronously, and its result,
 * success or failure, goes to the caller's HttpCallback. Binding a third-party log-in to a phone
 * takes otherLoginSendSms and then otherLoginYanzhengSms with the received code.
 */
package com.cytavex.producer.http;

import com.cytavex.producer.bean.OtherUserEntity;
import com.cytavex.producer.common.UserCenter;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Requests about actors and third-party log-in; each builds one POST request and enqueues it.
 */
public class ActorHttpMethod {

    /**
     * 第三方登录. type: 1 WeChat, 2 QQ, 3 Sina; code is the invite code, empty on the first try.
     */
    public static void otherLogin(OtherUserEntity user, int type, String code, HttpCallback callBack) {
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        // Values are added as given, and FormBody.Builder fails on a null value, so every user
        // field and the code must be non-null, even if empty.
        bodyParams.add("uid", user.uid);
        bodyParams.add("name", user.name);
        bodyParams.add("gender", user.gender);
        bodyParams.add("conurl", user.avaverUrl);
        // Ints become strings through the "" prefix, since form fields take text; the id fields
        // below are handled the same way.
        bodyParams.add("type", "" + type);
        bodyParams.add("code", code);
        post("crew/otherLogin.json", bodyParams, callBack);
    }

    /**
     * 第三方登录绑定手机号的验证码
     */
    public static void otherLoginSendSms(String phone, HttpCallback callBack) {
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        bodyParams.add("mobile", phone);
        post("crew/otherLoginSendSms.json", bodyParams, callBack);
    }

    /**
     * 验证码验证，并把第三方登录 loginId 绑定到手机号
     */
    public static void otherLoginYanzhengSms(String phone, String code, int loginId, HttpCallback callBack) {
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        bodyParams.add("mobile", phone);
        bodyParams.add("code", code);
        bodyParams.add("loginId", "" + loginId);
        post("crew/otherLoginValidate.json", bodyParams, callBack);
    }

    /**
     * 影片类型
     */
    public static void getMovieType(HttpCallback callBack) {
        // Sends only the fields that the starting builder holds.
        post("dMovie/queryMovieTypes.json", FormBodyBuilder.initFormEncodingBuilder(), callBack);
    }

    public static void findOtherActorPhoto(int actorId, HttpCallback callBack) {
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        bodyParams.add("actorId", "" + actorId);
        post("actorPhoto/queryActorPhotos.json", bodyParams, callBack);
    }

    public static void findOtherActorVideo(int actorId, HttpCallback callBack) {
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        bodyParams.add("actorId", "" + actorId);
        post("actorVideo/queryActorVideos.json", bodyParams, callBack);
    }

    /**
     * Takes the id as a String, unlike the photo and video queries, and sends it unchanged.
     */
    public static void getWorks(String actorId, HttpCallback callBack) {
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        bodyParams.add("actorId", actorId);
        post("actorWork/queryActorWorks.json", bodyParams, callBack);
    }

    /**
     * The crew id lets the server say whether the actor is in this crew's collection.
     */
    public static void findOtherActorInfo(int actorId, HttpCallback callBack) {
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        bodyParams.add("actorId", "" + actorId);
        // This is 0 when nobody is logged in, so the query still goes out, just without a real
        // crew.
        bodyParams.add("crewId", "" + UserCenter.getUserId());
        post("actor/queryActorInfo.json", bodyParams, callBack);
    }

    /**
     * Shared by every request here: it builds a new OkHttpClient per call, POSTs to the resolved
     * url and enqueues the call, so the caller's thread is not blocked.
     */
    private static void post(String url, FormBody.Builder bodyParams, HttpCallback callBack) {
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl(url)).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }
}
