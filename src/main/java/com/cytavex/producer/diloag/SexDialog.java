package com.cytavex.producer.diloag;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Lets the user pick "男" or "女"; the chosen label goes to the callback as is.
 */
public class SexDialog {

    public static void show(Activity activity, final SexCallBack callBack) {
        final String[] items = {"男", "女"};
        new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The label itself reaches the callback. A caller that needs UserEntity's sex code
                // must map 男 to 1 and 女 to 0.
                callBack.onSelect(items[which]);
            }
        }).show();
    }

    public interface SexCallBack {
        void onSelect(String title);
    }
}
