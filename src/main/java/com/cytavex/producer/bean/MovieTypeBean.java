/*
 * Movie types (an id and a movieName) are fetched by init through ActorHttpMethod.getMovieType and
 * stored as a JSON string under the settings key "MovieTypeBean". The two static readers parse
 * that string with Gson. When the cache is empty, they fall back to a built-in list of six types
 * with ids 1 to 6. The readers never fetch data themselves; they see only what init has already
 * saved, so before that they rely on the built-in list.
 */
package com.cytavex.producer.bean;

import android.text.TextUtils;

import com.cytavex.producer.http.ActorHttpMethod;
import com.cytavex.producer.http.GsonParser;
import com.cytavex.producer.http.HttpCallback;
import com.cytavex.producer.json.MoviceTypeJson;
import com.cytavex.producer.tools.SettingUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MovieTypeBean implements Serializable {
    
    public int id;
    public String movieName;
    public MovieTypeBean() {
    }
    public MovieTypeBean(int id, String movieName) {
        this.id = id;
        this.movieName = movieName;
    }
    //获取所有的影片类型
    public static List<MovieTypeBean> getAllMoviesType(){
        List<MovieTypeBean> movieTypeBeanList = new ArrayList<MovieTypeBean>();
        String tagline = SettingUtil.getTagString("MovieTypeBean");
        if(!TextUtils.isEmpty(tagline)){
            Gson gson = new Gson();
            movieTypeBeanList = gson.fromJson(tagline, new TypeToken<ArrayList<MovieTypeBean>>() {}.getType());
            // An empty cached JSON array doesn't return here; control falls through, and the six
            // built-ins are appended to the parsed empty list.
            if(movieTypeBeanList.size() != 0)
            return movieTypeBeanList;
        }
        
        movieTypeBeanList.add(new MovieTypeBean(1,"院线电影"));
        movieTypeBeanList.add(new MovieTypeBean(2,"网络大电影"));
        movieTypeBeanList.add(new MovieTypeBean(3,"电视剧"));
        movieTypeBeanList.add(new MovieTypeBean(4,"网络剧"));
        movieTypeBeanList.add(new MovieTypeBean(5,"商业活动"));
        movieTypeBeanList.add(new MovieTypeBean(6,"综艺"));
        return movieTypeBeanList;
    }
    //根据id返回影片类型名称
    public static  String getMoviesTypeName(int id){
         List<MovieTypeBean> movieTypeBeanList = new ArrayList<MovieTypeBean>();
        String tagline = SettingUtil.getTagString("MovieTypeBean");
        if(!TextUtils.isEmpty(tagline)){
            Gson gson = new Gson();
            movieTypeBeanList = gson.fromJson(tagline, new TypeToken<ArrayList<MovieTypeBean>>() {}.getType());
            if(movieTypeBeanList.size()>0){
                for (MovieTypeBean entity: movieTypeBeanList) {
                    if(entity.id == id) return entity.movieName;
                }
            }
        }
        //如果上面没有找到的话，就写死影片类型
        movieTypeBeanList.add(new MovieTypeBean(1,"院线电影"));
        movieTypeBeanList.add(new MovieTypeBean(2,"网络大电影"));
        movieTypeBeanList.add(new MovieTypeBean(3,"电视剧"));
        movieTypeBeanList.add(new MovieTypeBean(4,"网络剧"));
        movieTypeBeanList.add(new MovieTypeBean(5,"商业活动"));
        movieTypeBeanList.add(new MovieTypeBean(6,"综艺"));
        for (MovieTypeBean entity:movieTypeBeanList) {
            if(entity.id == id) return entity.movieName;
        }

        // Unlike LineEntiy.getLine, which falls back to a real line name, an unknown id here, such
        // as 0 or 7, returns a fixed invalid-id message, so callers can't tell it from a type name
        // by its type alone.
        return "影片类型ID无效";// 都找不到，就返回无效提示
    }
    /**
     * Overwrites the cached list only when the response and its DMovieTypeList are both non-null.
     * A failed or empty reply keeps whatever was stored before, so the readers keep using the old
     * cache or the built-ins.
     */
    public  static  void init(){
        ActorHttpMethod.getMovieType(new HttpCallback<MoviceTypeJson>(new GsonParser<MoviceTypeJson>(new TypeToken<MoviceTypeJson>() {
        }.getType())) {
            public void onResponse(MoviceTypeJson result) {
                super.onResponse(result);
                if(result != null) {
                    if (result.DMovieTypeList != null) {
                        Gson gson = new Gson();
                        SettingUtil.setTagString("MovieTypeBean", gson.toJson(result.DMovieTypeList));
                    }
                }
            }
        });
    }
}
