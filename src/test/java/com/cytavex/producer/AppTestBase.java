package com.cytavex.producer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

import com.cytavex.producer.activity.LoginActivity;
import com.cytavex.producer.activity.MainActivity;
import com.cytavex.producer.common.Constant;
import com.cytavex.producer.common.UserCenter;

import java.io.IOException;
import java.lang.reflect.Field;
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
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        Constant.NETWORK_URL = backend.baseUrl();
        // A test that failed in a click leaves ButterKnife's clicks off (its looper task that turns
        // them on again never ran), so each test starts with them on.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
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
     * Runs the main looper one task at a time until the condition holds, so that an answer coming
     * after the task that made it hold is left waiting.
     */
    protected static void runUntil(String what, Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > deadline) {
                    fail("timed out waiting for: " + what);
                }
                if (shadowOf(Looper.getMainLooper()).isIdle()) {
                    Thread.sleep(5);
                } else {
                    shadowOf(Looper.getMainLooper()).runOneTask();
                }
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

    /** Puts the app's server out of reach (a closed port of this machine) until the next test. */
    protected static void serverOutOfReach() {
        Constant.NETWORK_URL = "http://127.0.0.1:1/";
    }

    /**
     * A finger pulls the list down until the spinner runs. Robolectric runs the spinner's animation
     * without the view's onAnimationEnd, where the layout hands the pull on to its listener, so
     * that hand-on is done here.
     */
    protected static void pullDown(SwipeRefreshLayout swipe) throws Exception {
        float x = swipe.getWidth() / 2f;
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], x, e[1], 0));
        }
        assertTrue("the spinner runs", swipe.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** A finger drags the list at its last row and lets go there, which asks for the next page. */
    protected static void dragAtEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300},
                {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
        }
    }

    /**
     * The next page, asked for with the server out of reach, fails with that toast; asked for again
     * with the server back, it comes and the list grows.
     */
    protected static void nextPageAfterAFailure(RecyclerView list, String failure) {
        int shown = list.getAdapter().getItemCount();
        ShadowToast.reset();
        serverOutOfReach();
        dragAtEnd(list);
        idleUntil(failure, () -> failure.equals(toast()));
        Constant.NETWORK_URL = backend.baseUrl();
        dragAtEnd(list);
        idleUntil("the next page", () -> list.getAdapter().getItemCount() > shown);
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
