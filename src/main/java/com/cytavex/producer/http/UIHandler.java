/*
 * Delivers HTTP outcomes to a callback on the Android main thread. A message whose what is
 * CALLBACK_SUCCESSFUL passes its obj to onResponse, and CALLBACK_FAILED passes it as an
 * IOException to onFailure. The callback is held weakly, so once it is collected the message is
 * dropped without a call.
 */
package com.cytavex.producer.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class UIHandler<T> extends Handler {
    /**
     * Values of Message.what that handleMessage dispatches on; any other value goes to the base
     * Handler.
     */
    protected static final int CALLBACK_SUCCESSFUL = 1;
    protected static final int CALLBACK_FAILED = 2;
    /**
     * Weak so that queued messages do not keep the callback alive.
     */
    private WeakReference mWeakReference;

    public UIHandler(HttpCallback<T> callback) {
        // Binding to the main looper makes handleMessage run on the UI thread, whatever thread
        // built this handler.
        super(Looper.getMainLooper());
        mWeakReference = new WeakReference<>(callback);
    }

    @SuppressWarnings({"unchecked", "unused"})
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case CALLBACK_SUCCESSFUL:
            // The cast is unchecked, so a wrong obj type is not caught here.
            T t = (T) msg.obj;
            HttpCallback<T> httpCallback = (HttpCallback<T>) mWeakReference.get();
            if (httpCallback != null)
                httpCallback.onResponse(t);
            break;
        case CALLBACK_FAILED:
            // Unlike the cast above, this one is checked: an obj that is neither an IOException
            // nor null throws ClassCastException.
            IOException e = (IOException) msg.obj;
            HttpCallback failureCallback = (HttpCallback) mWeakReference.get();
            if (failureCallback != null)
                failureCallback.onFailure(e);
            break;
        default:
            super.handleMessage(msg);
            break;
        }
    }

}
