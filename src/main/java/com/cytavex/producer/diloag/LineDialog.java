/*
 * Shows the line categories from LineEntiy.getAllLineEntiy as a list dialog. It returns the tapped
 * category's name and id.
 */
package com.cytavex.producer.diloag;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.cytavex.producer.bean.LineEntiy;

import java.util.List;

/**
 * Lists the line categories of LineEntiy.getAllLineEntiy(); the callback gets the name and id.
 */
public class LineDialog {

    public static void show(Activity activity, final LineCallBack callBack) {
        // Fetched once per show and held in a final local, so the labels and the lookup on tap use
        // the same list and their indexes agree.
        final List<LineEntiy> lines = LineEntiy.getAllLineEntiy();
        String[] items = new String[lines.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = lines.get(i).lineName;
        }
        new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBack.onSelect(lines.get(which).lineName, lines.get(which).id);
            }
        }).show();
    }

    public interface LineCallBack {
        void onSelect(String title, int id);
    }
}
