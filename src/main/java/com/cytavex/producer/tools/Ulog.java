/*
 * Writes a debug message to the Android log under one fixed tag.
 */
package com.cytavex.producer.tools;

import android.util.Log;

/**
 * 日志工具
 */
public class Ulog {

    public static void d(String msg){
        Log.d("映视圈",msg);
    }
}
