/*
 * Shows a fixed list of province names and reports the tapped one's name together with its code,
 * which comes from a parallel array.
 */
package com.cytavex.producer.diloag;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Lists the 34 provincial-level divisions; the callback gets the name and its GB/T 2260 code,
 * the code the server's city list (dArea/getCount.json) is queried with.
 */
public class ProvinceDialog {

    private static final String[] NAMES = {
            "北京市", "天津市", "河北省", "山西省", "内蒙古自治区",
            "辽宁省", "吉林省", "黑龙江省",
            "上海市", "江苏省", "浙江省", "安徽省", "福建省", "江西省", "山东省",
            "河南省", "湖北省", "湖南省", "广东省", "广西壮族自治区", "海南省",
            "重庆市", "四川省", "贵州省", "云南省", "西藏自治区",
            "陕西省", "甘肃省", "青海省", "宁夏回族自治区", "新疆维吾尔自治区",
            "台湾省", "香港特别行政区", "澳门特别行政区"};

    /**
     * NAMES and CODES are parallel, so entry i of one belongs to entry i of the other; for
     * example, index 2 yields 河北省 with 130000. Adding, removing or reordering a province must
     * change both arrays at the same index.
     */
    private static final int[] CODES = {
            110000, 120000, 130000, 140000, 150000,
            210000, 220000, 230000,
            310000, 320000, 330000, 340000, 350000, 360000, 370000,
            410000, 420000, 430000, 440000, 450000, 460000,
            500000, 510000, 520000, 530000, 540000,
            610000, 620000, 630000, 640000, 650000,
            710000, 810000, 820000};

    public static void show(Activity activity, final ProvinceCallBack callBack) {
        new AlertDialog.Builder(activity).setItems(NAMES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row of NAMES, and it is used unchanged as the index into
                // CODES.
                callBack.onSelect(NAMES[which], CODES[which]);
            }
        }).show();
    }

    public interface ProvinceCallBack {
        void onSelect(String name, int id);
    }
}
