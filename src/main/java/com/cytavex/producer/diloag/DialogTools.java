package com.cytavex.producer.diloag;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The one waiting dialog shown while a request runs.
 */
public class DialogTools {
    private static ProgressDialog dialog;

    /**
     * A dialog still showing is closed first, so only one is ever shown.
     */
    public static void showWaitingDialog(Activity activity) {
        closeWaitingDialog();
        dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        dialog.show();
    }

    /**
     * Does nothing when no dialog is shown, or when its activity has gone.
     */
    public static void closeWaitingDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }
}
