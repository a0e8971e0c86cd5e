/*
 * Line records (an id and a name) come from a server list that init fetches and stores as a JSON
 * string under the settings key "LineEntiy". The two static readers parse that cached string with
 * Gson. If the cache is empty, they use a built-in four-entry list with ids 1 to 4 instead. The
 * readers only read the cache and never call init themselves, so server data reaches them only
 * after init's response has been stored.
 */
package com.cytavex.producer.bean;

import android.text.TextUtils;

import com.cytavex.producer.http.GroupHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.LineJson;
import com.cytavex.producer.tools.SettingUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LineEntiy implements Serializable {
    public int id;
    public String lineName;
    public LineEntiy() {
    }
    public LineEntiy(int id, String lineName) {
        this.id = id;
        this.lineName = lineName;
    }

    //获取所有的条线
    public static List<LineEntiy> getAllLineEntiy(){
        List<LineEntiy> alllist = new ArrayList<LineEntiy>();
        String tagline = SettingUtil.getTagString("LineEntiy");
        if(!TextUtils.isEmpty(tagline)){
            Gson gson = new Gson();
            alllist = gson.fromJson(tagline, new TypeToken<ArrayList<LineEntiy>>() {}.getType());
            // If the cache holds an empty JSON array, the code doesn't return here. It falls
            // through and appends the four built-in entries to that empty parsed list.
            if(alllist.size() != 0)
            return alllist;
        }
           alllist.add(new LineEntiy(1,"角色"));
           alllist.add(new LineEntiy(2,"特约"));
           alllist.add(new LineEntiy(3,"前特"));
           alllist.add(new LineEntiy(4,"群演"));
        return alllist;
    }
    //根据id返回条线名称
    public static  String getLine(int lineid){
       // Works like getAllLineEntiy but searches for a single id, trying the cached list first and
       // then the built-ins.
       List<LineEntiy> lineList = new ArrayList<LineEntiy>();
        String tagline = SettingUtil.getTagString("LineEntiy");
        if(!TextUtils.isEmpty(tagline)){
            Gson gson = new Gson();
            lineList = gson.fromJson(tagline, new TypeToken<ArrayList<LineEntiy>>() {}.getType());
            if(lineList.size()>0){
                for (LineEntiy entity:lineList) {
                    if(entity.id == lineid) return entity.lineName;
                }
            }
        }
        //如果上面没有找到的话，就写死条线
        lineList.add(new LineEntiy(1,"角色"));
        lineList.add(new LineEntiy(2,"特约"));
        lineList.add(new LineEntiy(3,"前特"));
        lineList.add(new LineEntiy(4,"群演"));
        for (LineEntiy entity:lineList) {
            if(entity.id == lineid) return entity.lineName;
        }

        // Any id found neither in the cache nor among ids 1 to 4, such as 0 or 9, returns the same
        // name as built-in id 4.
        return "群演";// 都找不到，就返回这个默认条线
    }
    /**
     * Requests the line list. Only a non-null response with a non-null DLineList overwrites the
     * cache; otherwise the previous cached string is left as it was.
     */
    public  static  void init(){
        GroupHttpMethod.getLineList(new HttpCallback<LineJson>(new GsonParser<LineJson>(new TypeToken<LineJson>() {
        }.getType())) {
            public void onResponse(LineJson result) {
                super.onResponse(result);
                if(result != null) {
                    if (result.DLineList != null) {
                        Gson gson = new Gson();
                        SettingUtil.setTagString("LineEntiy", gson.toJson(result.DLineList));
                    }
                }
            }
        });
    }
}
