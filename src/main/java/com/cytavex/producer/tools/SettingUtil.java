/*
 * Holds display width and density from one activity in static fields, converts dp to pixels, and
 * reads and writes string and boolean values in the private preferences file "setting".
 */
package com.cytavex.producer.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

/**
 * Screen metrics and settings. The application context is kept from setDisplayMetrics, which the
 * root activity calls first, so the other methods need no Context.
 */
public class SettingUtil {
    /**
     * The application context, not the activity, so holding it statically does not keep an
     * activity alive.
     */
    private static Context context;
    private static int displayWidthPixels;
    private static float density;

    public static void setDisplayMetrics(Activity activity) {
        context = activity.getApplicationContext();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        displayWidthPixels = metrics.widthPixels;
        density = metrics.density;
    }

    public static Context getContext() {
        return context;
    }

    public static int getDisplayWidthPixels() {
        return displayWidthPixels;
    }

    /**
     * The +0.5f rounds positive values to the nearest pixel: 3 dp at density 1.5 is 4.5 + 0.5,
     * which gives 5.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Uses the cached density, which is 0 until setDisplayMetrics runs, so every result before
     * that call is 0.
     */
    public static int dip2px(float dpValue) {
        return (int) (dpValue * density + 0.5f);
    }

    private static SharedPreferences getSettings() {
        // Needs the context from setDisplayMetrics; it throws NullPointerException if called
        // earlier.
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    /**
     * "" for a key that was never set.
     */
    public static String getTagString(String key) {
        return getSettings().getString(key, "");
    }

    public static void setTagString(String key, String value) {
        getSettings().edit().putString(key, value).apply();
    }

    public static boolean getTagBoolean(String key) {
        return getSettings().getBoolean(key, false);
    }

    public static void setTagBoolean(String key, boolean value) {
        getSettings().edit().putBoolean(key, value).apply();
    }
}
