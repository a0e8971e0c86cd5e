/*
 * Builds a plain list dialog from the cities' name fields. The labels keep list order, so the
 * tapped index matches the same city.
 */
package com.cytavex.producer.diloag;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.cytavex.producer.bean.CityEntity;

import java.util.List;

/**
 * Lists the names of the given cities; the callback gets the chosen name.
 */
public class CityDialog {

    public static void show(Activity activity, List<CityEntity> cities, final CityCallBack callBack) {
        // The click listener reads this array, so it is final. The callback gets the label text
        // and not the CityEntity, so a caller needing an id must find it by name.
        final String[] items = new String[cities.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = cities.get(i).name;
        }
        new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callBack.onSelect(items[which]);
            }
        }).show();
    }

    public interface CityCallBack {
        void onSelect(String city);
    }
}
