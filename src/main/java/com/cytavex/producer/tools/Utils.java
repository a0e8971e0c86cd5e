package com.cytavex.producer.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats of server times (epoch milliseconds).
 */
public class Utils {

    /**
     * Time of a topic or comment, to the minute.
     */
    public static String getDateTime(long time) {
        // A new SimpleDateFormat on each call, since one instance is not thread-safe. The device's
        // default time zone is used.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * Shooting date, without the time.
     */
    public static String getDateTimeM(long time) {
        // The date is in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
