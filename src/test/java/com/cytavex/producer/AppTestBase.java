package com.cytavex.producer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.cytavex.producer.activity.LoginActivity;
import com.cytavex.producer.activity.MainActivity;
import com.cytavex.producer.common.Constant;
import com.cytavex.producer.common.UserCenter;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app from its start, MainActivity under Robolectric, against the backend stand-in (one
 * per sandbox, so its state lasts across tests: each test makes its own data).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer backend;
    private static int nextMobile = (int) (System.nanoTime() % 1000000);

    @Before
    public void startBackend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        Constant.NETWORK_URL = backend.baseUrl();
    }

    protected MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs the main looper, as the device would, until the condition holds.
     */
    protected static void idleUntil(String what, Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > deadline) {
                    fail("timed out waiting for: " + what);
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
    }

    /**
     * Starts the activity that `from` started last, which must be of the given class.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Picks an item of the list dialog on show.
     */
    protected static void pickItem(int item) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(item), item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * A new 11-digit mobile for each account a test makes.
     */
    protected static String newMobile() {
        return "139" + String.format("%08d", nextMobile++);
    }

    /**
     * Registers a crew account on the stand-in directly (the account jobs test the app's own way);
     * its password is "12345678". Gives its mobile.
     */
    protected static String newCrew() throws IOException {
        String mobile = newMobile();
        post("actorValidate/crewVerification.json", new FormBody.Builder().add("mobile", mobile));
        post("crew/register.json", new FormBody.Builder().add("mobile", mobile).add("password", "12345678")
                .add("code", backend.smsCode(mobile)).add("code2", "888888"));
        return mobile;
    }

    protected static String post(String path, FormBody.Builder body) throws IOException {
        Request request = new Request.Builder().url(backend.baseUrl() + "ysq/admin/" + path).post(body.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /**
     * Starts the app and logs in through its login screen, as a tab that needs a login asks.
     */
    protected MainActivity startLoggedIn(String mobile) {
        MainActivity main = startApp();
        click(main, R.id.tabMineLayout);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.mEtPhone, mobile);
        type(login, R.id.mEtPwd, "12345678");
        click(login, R.id.mBtLogin);
        idleUntil("logged in", () -> UserCenter.getUser() != null);
        return main;
    }
}
