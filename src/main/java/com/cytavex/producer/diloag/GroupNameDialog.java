/*
 * Shows a list dialog of film names and reports the picked crew. The tapped index into the groups
 * array supplies both the name and the id.
 */
package com.cytavex.producer.diloag;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.cytavex.producer.bean.GroupNameEntity;

/**
 * Lists the crews by film name; the callback gets the film name and the crew id.
 */
public class GroupNameDialog {

    /**
     * The listener reads groups after show returns. The array must not change while the dialog is
     * open, or the index would point at another crew.
     */
    public static void show(Activity activity, final GroupNameEntity[] groups, final GoupCallBack callBack) {
        String[] items = new String[groups.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = groups[i].filmName;
        }
        new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBack.onSelect(groups[which].filmName, groups[which].id);
            }
        }).show();
    }

    public interface GoupCallBack {
        void onSelect(String title, int id);
    }
}
