package com.cytavex.producer.view;

import android.widget.Toast;

import com.cytavex.producer.tools.SettingUtil;

/**
 * Short toasts on the application context.
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(SettingUtil.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
