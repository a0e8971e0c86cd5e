/*
 * Checks HttpCallback as the link between the app's request methods, a parser and delivery on the
 * main thread. Before each test a MockWebServer is started and its URL is written into
 * Constant.NETWORK_URL. The anonymous callback records the parsed value, the exception and the
 * running thread in shared fields. awaitCall idles the main looper until the callback has run,
 * because the callback is delivered on the main thread and runs only when the looper is idled.
 */
package com.cytavex.producer.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cytavex.producer.bean.ResultEntity;
import com.cytavex.producer.common.Constant;
import com.cytavex.producer.json.GroupNameJson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's requests, parser and UIHandler, joined by HttpCallback, against a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpCallbackTest {
    private MockWebServer server;
    private Object result;
    private IOException failure;
    private Thread thread;
    private boolean called;

    @Before
    public void setUp() throws IOException {
        server = new MockWebServer();
        server.start();
        // NETWORK_URL is static, so each test points the app at its own new server.
        Constant.NETWORK_URL = server.url("/").toString();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private <T> HttpCallback<T> callback(Parser<T> parser) {
        return new HttpCallback<T>(parser) {
            @Override
            public void onResponse(T t) {
                result = t;
                thread = Thread.currentThread();
                called = true;
            }

            @Override
            public void onFailure(IOException e) {
                failure = e;
                thread = Thread.currentThread();
                called = true;
            }
        };
    }

    private void awaitCall() throws InterruptedException {
        // Idles and sleeps in 10 ms steps for up to ten seconds. A timeout does not fail here; the
        // assertions that follow do.
        long deadline = System.currentTimeMillis() + 10000;
        while (!called && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void parsedAnswerReachesOnResponseOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":3,\"msg\":\"验证码错误\"}"));
        UserHttpMethod.getCode("13800000000", callback(new GsonParser<ResultEntity>(ResultEntity.class)));
        awaitCall();

        ResultEntity entity = (ResultEntity) result;
        assertEquals(3, entity.getStatus());
        assertEquals("验证码错误", entity.getMsg());
        // The request runs off the main thread, but onResponse runs on the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), thread);
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        // Double slashes are collapsed because the base URL ends in "/" and may be joined to a
        // path that starts with one.
        assertEquals("/ysq/admin/actorValidate/crewVerification.json", request.getPath().replace("//", "/"));
        assertEquals("mobile=13800000000", request.getBody().readUtf8());
    }

    @Test
    public void bodyThatDoesNotParseReachesOnResponseAsNull() throws Exception {
        // A body that is not JSON gives a null result through onResponse rather than through
        // onFailure.
        server.enqueue(new MockResponse().setBody("<html>502</html>"));
        GroupHttpMethod.getGroupNameList(7, callback(new GsonParser<GroupNameJson>(new TypeToken<GroupNameJson>() {
        }.getType())));
        awaitCall();

        assertEquals(true, called);
        assertNull(result);
        assertNull(failure);
    }

    @Test
    public void refusedConnectionReachesOnFailure() throws Exception {
        // The server is shut down before the call, so the connection fails and the IOException
        // reaches onFailure on the main thread.
        server.shutdown();
        UserHttpMethod.login("13800000000", "secret123", callback(new GsonParser<ResultEntity>(ResultEntity.class)));
        awaitCall();

        assertNotNull(failure);
        assertNull(result);
        assertSame(Looper.getMainLooper().getThread(), thread);
    }
}
