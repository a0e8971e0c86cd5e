/*
 * Wraps backend endpoints for crews, roles, the square feed and collections, one static method
 * each, that build a POST request and enqueue it without blocking. Most methods fill a url-encoded
 * form started by FormBodyBuilder.initFormEncodingBuilder(), turn ints into strings, and leave out
 * optional fields whose value is a sentinel. The relative endpoint path is resolved through
 * HttpUtil.getUrl. sendTopic and uploadGroupPic send multipart forms with file parts and their own
 * timeouts. Besides the MEDIA_TYPE_PNG constant, several methods read the current user id from
 * UserCenter.getUserId() and send it as crewId or actorId; every method builds its own
 * OkHttpClient and hands the outcome to the caller's HttpCallback.
 */
package com.cytavex.producer.http;

import android.text.TextUtils;

import com.cytavex.producer.bean.RoleEntity;
import com.cytavex.producer.common.UserCenter;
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

public class GroupHttpMethod {
    /**
     * Content type put on every file part in sendTopic and uploadGroupPic, whatever the file's
     * real format is.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * 拍戏列表
     */
    public static void getMovies(int curPage, int movieId, String shotPlace, HttpCallback callBack){
        // movieId is added only when positive and shotPlace only when non-empty, so getMovies(1,
        // 0, "") posts just curPage=1 on top of the base form.
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        if (movieId > 0)
            bodyParams.add("movieId",""+movieId);
        bodyParams.add("curPage",""+curPage);
        if (!TextUtils.isEmpty(shotPlace))
            bodyParams.add("shotPlace",shotPlace);
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("crewMessage/queryCrewMessageList.json")).post(body).build();
        // A new client with OkHttp's default timeouts; enqueue returns at once, and OkHttp reports
        // the response or failure to callBack later, on its own thread.
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 角色列表
     */
    public static void getRoles(int messageId, HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        // messageId is always sent, even when it is 0 or negative.
        bodyParams.add("messageId",""+messageId);
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("crewRole/queryCrewRoleList.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 广场动态
     */
    public static void getSquareData(int curPage, int orderBy, HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        bodyParams.add("curPage",""+curPage);
        // orderBy is passed through as given; no value is treated specially here.
        bodyParams.add("orderBy",""+orderBy);
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("square/querySquare.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    public static void sendTopic(String actorId, String content, List<String> imgs, HttpCallback callBack) {
        // Builds a multipart/form-data body: the two text fields first, then one part named "file"
        // for each path in imgs, in list order.
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        multipartBodyBuilder.addFormDataPart("actorId", actorId);
        multipartBodyBuilder.addFormDataPart("content", content);

        // A null or empty imgs list posts the topic text alone; a list of three paths gives three
        // parts, all named "file", each wrapped in a File without checking that it exists.
        if (imgs != null) {
            for (int i = 0; i < imgs.size(); i++) {
                File file = new File(imgs.get(i));
                multipartBodyBuilder.addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
            }
        }

        RequestBody requestBody = multipartBodyBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(HttpUtil.getUrl("square/publishSquare.json"));
        requestBuilder.post(requestBody);
        Request request = requestBuilder.build();

        // Dedicated client with a 10 s connect timeout and a 30 s write timeout; the write timeout
        // covers the time spent sending the image parts.
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        OkHttpClient okHttpClient = httpBuilder
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        okHttpClient.newCall(request).enqueue(callBack);
    }

    /**
     * 广场详情
     */
    public static void getTopicDetail(int squareId, HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        bodyParams.add("squareId",""+squareId);
        // The viewer's id is taken from UserCenter rather than from a parameter and sent as
        // actorId.
        bodyParams.add("actorId",""+UserCenter.getUserId());
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("square/getSquare.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 广场评论列表
     */
    public static void getTopicDetailComment(int squareId, int curPage, HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        bodyParams.add("squareId",""+squareId);
        // curPage selects the page of comments for this squareId.
        bodyParams.add("curPage",""+curPage);
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("square/queryBeenComment.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 评论主题
     */
    public static void submitComment(int squareId, int reviewerId, String content, HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        bodyParams.add("squareId",""+squareId);
        // reviewerId comes from the caller, not from UserCenter; content is sent as given.
        bodyParams.add("reviewerId",""+reviewerId);
        bodyParams.add("content",content);
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("square/commentSquare.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 最新系统主题列表
     */
    public static void getSystemTopic(HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        // No fields are added beyond whatever initFormEncodingBuilder already holds, yet the
        // request is still a POST.
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("square/queryNewest.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 主题点赞/分享
     */
    public static void topicLikeAndShare(int squareId, int actorId, int state, HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        bodyParams.add("squareId",""+squareId);
        bodyParams.add("actorId",""+actorId);
        // state is sent unchanged; this method does not distinguish its values.
        bodyParams.add("state",""+state);
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("square/praiseSquare.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 获取剧组名称列表
     */
    public static void getGroupNameList(int crewId, HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        // Here crewId is a parameter, whereas most methods in this class take it from UserCenter.
        bodyParams.add("crewId",""+crewId);
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("crewMessage/queryCrewMessageNameList.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 根据线别、剧组获取角色列表
     */
    public static void getRoleNameList(int messageId, int lineId, HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        bodyParams.add("messageId",""+messageId);
        bodyParams.add("lineId",""+lineId);
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("crewRole/queryRoleNameList.json")).post(body).build();
        // Logs the resolved URL and both ids before the request is enqueued.
        Ulog.d("角色列表："+HttpUtil.getUrl("crewRole/queryRoleNameList.json")+","+messageId+","+lineId);
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 获取线别列表
     */
    public static void getLineList(HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("dLine/queryLineList.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 获取备选角色列表
     */
    public static void getBeixuanList(int curPage, int messageId, int lineId, int roleId, HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        // getBeixuanList and getCollectList post to the same queryCrewCollection.json endpoint and
        // differ in type: "0" here, "1" in getCollectList; crewId is the logged-in user.
        bodyParams.add("crewId", ""+ UserCenter.getUserId());
        bodyParams.add("type","0");
        bodyParams.add("curPage",""+curPage);
        // messageId goes under the key "mewssageId", as in getCollectList; messageId, roleId and
        // lineId are each dropped when zero or negative, so getBeixuanList(1, 5, 0, 0) sends
        // crewId, type, curPage=1 and mewssageId=5 only.
        if (messageId > 0)
            bodyParams.add("mewssageId",""+messageId);
        if (roleId > 0)
            bodyParams.add("roleId", ""+roleId);
        if (lineId > 0)
            bodyParams.add("lineId", ""+lineId);
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("crewCollection/queryCrewCollection.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 获取收藏列表
     */
    public static void getCollectList(int curPage, int messageId, String actorName, int sex, HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        bodyParams.add("crewId", ""+UserCenter.getUserId());
        bodyParams.add("type","1");
        bodyParams.add("curPage",""+curPage);
        // Here messageId is sent whenever it is non-zero, so negative values are sent too, unlike
        // in getBeixuanList.
        if (messageId != 0)
            bodyParams.add("mewssageId",""+messageId);
        // A null or empty actorName is skipped; sex uses -1 to mean no filter, so sex 0 is still
        // sent.
        if (!TextUtils.isEmpty(actorName))
            bodyParams.add("actorName", ""+actorName);
        if (sex != -1)
            bodyParams.add("sex", ""+sex);
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("crewCollection/queryCrewCollection.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 收藏
     */
    public static void collect(int actorId, HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        // collect and addBeixuan both post to addCrewCollection.json: collect sends type "1" and
        // no roleId, addBeixuan sends type "0" together with a roleId.
        bodyParams.add("crewId",""+UserCenter.getUserId());
        bodyParams.add("actorId",""+actorId);
        bodyParams.add("type","1");
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("crewCollection/addCrewCollection.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 入选备选
     */
    public static void addBeixuan(int actorId, int roleId, HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        bodyParams.add("crewId",""+UserCenter.getUserId());
        bodyParams.add("actorId",""+actorId);
        bodyParams.add("roleId",""+roleId);
        bodyParams.add("type","0");
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("crewCollection/addCrewCollection.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 取消收藏
     */
    public static void cancelCollect(int id, HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        // Only the record id is sent; no crewId from UserCenter is added.
        bodyParams.add("id",""+id);
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("crewCollection/delCrewCollection.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 提交组戏信息
     */
    public static void submitGroup(String content, HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        bodyParams.add("crewId",""+UserCenter.getUserId());
        // The content string is posted as given, tagged with the current user's crewId.
        bodyParams.add("content",content);
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("crewContent/addMessage.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 发布组戏
     */
    public static void releaseGroup(int messageId, HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        bodyParams.add("crewId",""+UserCenter.getUserId());
        // Sends the current user's crewId with the messageId to crewRole/matchRole.json.
        bodyParams.add("messageId",""+messageId);
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("crewRole/matchRole.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 组戏列表
     */
    public static void selectGroupList(HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        // The only field added is the current user's crewId.
        bodyParams.add("crewId",""+UserCenter.getUserId());
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("crewMessage/queryCrewMessage.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 添加角色
     */
    public static void addRoles(RoleEntity role, HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        // Every field is turned into text with +"", so a null reference field such as roleName is
        // sent as the text "null" instead of being left out.
        bodyParams.add("messageId",role.messageId+"");
        bodyParams.add("lineId",role.lineId+"");
        bodyParams.add("roleName",role.roleName+"");
        bodyParams.add("ageLow",role.ageLow+"");
        bodyParams.add("ageHigh",role.ageHigh+"");
        bodyParams.add("sex",role.sex+"");
        bodyParams.add("labelName1",role.labelName1+"");
        bodyParams.add("labelName2",role.labelName2+"");
        bodyParams.add("heightLow",role.heightLow+"");
        bodyParams.add("heightHigh",role.heightHigh+"");
        bodyParams.add("weightLow",role.weightLow+"");
        bodyParams.add("weightHigh",role.weightHigh+"");
        bodyParams.add("biography",role.biography+"");
        // city is sent only when lineId is above 1 and city is non-empty; with lineId 1, any city
        // on the role is left out.
        if (role.lineId > 1 && !TextUtils.isEmpty(role.city)){
            bodyParams.add("city",role.city);
        }
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("crewRole/addRole.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 修改角色
     */
    public static void updateRoles(RoleEntity role, HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        // Same fields as addRoles with the role's id added first; the city rule is the same.
        bodyParams.add("id",role.id+"");
        bodyParams.add("messageId",role.messageId+"");
        bodyParams.add("lineId",role.lineId+"");
        bodyParams.add("roleName",role.roleName+"");
        bodyParams.add("ageLow",role.ageLow+"");
        bodyParams.add("ageHigh",role.ageHigh+"");
        bodyParams.add("sex",role.sex+"");
        bodyParams.add("labelName1",role.labelName1+"");
        bodyParams.add("labelName2",role.labelName2+"");
        bodyParams.add("heightLow",role.heightLow+"");
        bodyParams.add("heightHigh",role.heightHigh+"");
        bodyParams.add("weightLow",role.weightLow+"");
        bodyParams.add("weightHigh",role.weightHigh+"");
        bodyParams.add("biography",role.biography+"");

        if (role.lineId > 1 && !TextUtils.isEmpty(role.city)){
            bodyParams.add("city",role.city);
        }
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("crewRole/modifyRole.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 获取城市列表
     */
    public static void selectCityList(int province, HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        // The province value is sent under the key "code".
        bodyParams.add("code",""+province);
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("dArea/getCount.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 添加群演
     * @param messageID 剧组ID
     * @param personCount 群演人数
     * @param date 日期
     * @param city 城市
     */
    public static void addMoreRoles(int messageID, String personCount, String date, String city, HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        bodyParams.add("messageId",""+messageID);
        // personCount is a String, so ""+ turns null into "null"; sex is fixed at "1" for every
        // request, and date and city go in unchanged.
        bodyParams.add("personCount",""+personCount);
        bodyParams.add("date",date);
        bodyParams.add("city",city);
        bodyParams.add("sex","1");
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("crewRole/groupPlay.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 修改群演
     */
    public static void updateMoreRoles(int messageID, int id, String personCount, String date, String city, HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        bodyParams.add("messageId",""+messageID);
        bodyParams.add("personCount",""+personCount);
        bodyParams.add("date",date);
        bodyParams.add("city",city);
        bodyParams.add("sex","1");
        // Same form as addMoreRoles with id appended, posted to updateGroup.json instead.
        bodyParams.add("id",""+id);
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("crewRole/updateGroup.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 获取过往演员
     */
    public static void getStar(HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        // The only field added is the current user's crewId.
        bodyParams.add("crewId",""+UserCenter.getUserId());
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("square/pastStar.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 符合条件的角色
     */
    public static void choiceRoles(int broker, int messageId, int lineId, int roleId, int curPage, HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        bodyParams.add("crewId",""+UserCenter.getUserId());
        // broker uses -1 to mean leave it out, so 0 is still sent; messageId, lineId and roleId
        // are dropped when not positive, so choiceRoles(-1, 3, 0, 0, 1) posts crewId, messageId=3
        // and curPage=1.
        if (broker != -1)
            bodyParams.add("broker", ""+broker);
        if (messageId > 0)
            bodyParams.add("messageId", ""+messageId);
        if (lineId > 0)
            bodyParams.add("lineId", ""+lineId);
        if (roleId > 0)
            bodyParams.add("roleId", ""+roleId);
        bodyParams.add("curPage", ""+curPage);
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("crewMatching/queryMatchingActor.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 选取群演角色
     */
    public static void choiceMoreRoles(int broker, int messageId, int lineId, int curPage, HttpCallback callBack){
        // Logs the raw arguments before the form is built.
        Ulog.d("获取群演"+broker+","+messageId+","+lineId+","+curPage);
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        bodyParams.add("crewId",""+UserCenter.getUserId());
        if (broker != -1)
            bodyParams.add("broker", ""+broker);
        // Unlike choiceRoles, messageId and lineId are always sent here, even when zero.
        bodyParams.add("messageId", ""+messageId);
        bodyParams.add("lineId", ""+lineId);
        bodyParams.add("curPage", ""+curPage);
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("crewMatching/queryMatchingPerson.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 获取点赞列表
     */
    public static void likeList(int squareId, int curPage, HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        // Pages through the likes for one squareId.
        bodyParams.add("squareId", squareId+"");
        bodyParams.add("curPage", curPage+"");
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("square/queryPraise.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 短信通知演员
     */
    public static void smsNotification(int actorid, int roleid, int messageid, HttpCallback callBack){
        FormBody.Builder bodyParams = FormBodyBuilder.initFormEncodingBuilder();
        // The keys here are all lower case (actorid, roleid, messageid), unlike the camelCase keys
        // elsewhere in this class.
        bodyParams.add("actorid", actorid+"");
        bodyParams.add("roleid", roleid+"");
        bodyParams.add("messageid", messageid+"");
        RequestBody body = bodyParams.build();
        Request request = new Request.Builder().url(HttpUtil.getUrl("dSms/noticeActor.json")).post(body).build();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(callBack);
    }

    /**
     * 更换剧组图片
     */
    public static void uploadGroupPic(String messageId, String filePath, HttpCallback callBack){
        // Multipart body with messageId as text and at most one part named "file".
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        multipartBodyBuilder.addFormDataPart("messageId", messageId);

        // With a null filePath only messageId is posted; the path is not checked for existence.
        if (filePath != null) {
                File file = new File(filePath);
                multipartBodyBuilder.addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
        }

        RequestBody requestBody = multipartBodyBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(HttpUtil.getUrl("crewMessage/resetPicture.json"));
        requestBuilder.post(requestBody);
        Request request = requestBuilder.build();

        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        // Longer limits than sendTopic: 30 s to connect and 60 s to write the image.
        OkHttpClient okHttpClient = httpBuilder
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        okHttpClient.newCall(request).enqueue(callBack);
    }

}
