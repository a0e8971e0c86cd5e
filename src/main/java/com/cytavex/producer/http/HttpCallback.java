package com.cytavex.producer.http;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The callback every request is enqueued with. The response is parsed with its Parser on OkHttp's
 * thread; the result, or the failure, is handed to a UIHandler so that onResponse(T) and
 * onFailure(IOException) run on the main thread. A result that does not parse arrives as null.
 */
public class HttpCallback<T> implements Callback {
    /**
     * UIHandler holds its callback weakly, and nothing else holds an anonymous callback once OkHttp
     * is done with it, so callbacks are kept here until their message has been handled.
     */
    private static final Set<HttpCallback> sDelivering = Collections.synchronizedSet(new HashSet<HttpCallback>());

    private Parser<T> mParser;
    private UIHandler<T> mHandler;

    public HttpCallback(Parser<T> parser) {
        mParser = parser;
        // Each callback has its own handler, which is built with this callback so it can call back
        // into it.
        mHandler = new UIHandler<>(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        deliver(UIHandler.CALLBACK_FAILED, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Parsing runs here on OkHttp's thread, so a large body is never read on the main thread.
        deliver(UIHandler.CALLBACK_SUCCESSFUL, mParser.parse(response));
    }

    private void deliver(int what, Object obj) {
        // The callback is pinned before the message is sent, so it cannot be collected before the
        // handler runs.
        sDelivering.add(this);
        mHandler.obtainMessage(what, obj).sendToTarget();
        // The handler runs messages in order, so this removal comes only after the delivery above
        // has been handled.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                sDelivering.remove(HttpCallback.this);
            }
        });
    }

    public void onResponse(T t) {
    }

    public void onFailure(IOException e) {
    }
}
