package com.cytavex.producer.tools;

/**
 * 星座
 */
public class XingZuoUtil {
    private static final String[] NAMES = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};

    /**
     * 1 白羊座 to 12 双鱼座; "" for any other value, such as 0 for unset.
     */
    public static String star(int constellation) {
        // Values run from 1 to 12, matching the order of NAMES.
        if (constellation < 1 || constellation > NAMES.length) {
            return "";
        }
        // The value is 1-based, so 1 reads NAMES[0].
        return NAMES[constellation - 1];
    }
}
