package com.cytavex.producer.common;

import android.text.TextUtils;

import com.cytavex.producer.tools.SettingUtil;
import com.google.gson.Gson;

/**
 * Session of the logged-in crew user, kept in settings as JSON so that it lasts across restarts.
 */
public class UserCenter {
    private static final String KEY = "UserEntity";

    /**
     * Null when nobody is logged in.
     */
    public static UserEntity getUser() {
        // Parsed again on every call, so each caller gets its own object. Changes to it last only
        // through saveUser.
        String json = SettingUtil.getTagString(KEY);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, UserEntity.class);
    }

    /**
     * 0 when nobody is logged in.
     */
    public static int getUserId() {
        UserEntity user = getUser();
        return user == null ? 0 : user.getId();
    }

    /**
     * A null user, as from an answer without one, is not stored.
     */
    public static void saveUser(UserEntity user) {
        if (user != null) {
            SettingUtil.setTagString(KEY, new Gson().toJson(user));
        }
    }

    //退出登录
    public static void exitUser() {
        // The empty string reads back as logged out through getUser's isEmpty check.
        SettingUtil.setTagString(KEY, "");
    }
}
