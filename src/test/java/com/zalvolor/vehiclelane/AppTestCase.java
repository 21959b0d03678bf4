/*
 * Provides the base for the Robolectric tests. A single loopback server in a static field is
 * created by the first startServer call and handed to the app through a system property. Before
 * each test the server is reset, and after each test settle gives late answers time to arrive. The
 * helpers start activities with string extras, type, tap, and poll the main looper until the
 * expected toast or state appears.
 */
package com.zalvolor.vehiclelane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zalvolor.vehiclelane.db.bean.UserInfo;
import com.zalvolor.vehiclelane.db.cache.UserCache;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.VehicleLaneServer;

/** Runs the app under Robolectric against the web service's replacement on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Static, so every subclass in the same loaded class shares this server, and the null check in
     * startServer creates it only once.
     */
    protected static VehicleLaneServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new VehicleLaneServer(0, null);
            System.setProperty("vehiclelane.api", server.getApiUrl());
        }
    }

    @Before
    public void resetServer() throws Exception {
        // Runs before every test, so each test starts from whatever state reset restores rather
        // than from what the previous test left.
        server.reset();
    }

    /** Lets answers still under way arrive, so no request stays open in Volley's shared queue. */
    @After
    public void drainAnswers() {
        settle();
    }

    /** Idles the main looper until the condition holds (Volley and AsyncTask answer there). */
    protected static void idleUntil(BooleanSupplier condition) {
        // The condition is checked after each idle, so a condition that already holds returns
        // after one pass. The deadline is checked only after that, so the last idle still gets its
        // chance before the AssertionError.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The sleep gives threads off the main looper, such as network answers, time to
                // progress between idles. An interrupt is turned into a test failure.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idleUntilToast(String text) {
        // Matches only the latest toast, so this returns at once if that toast already carries the
        // text from an earlier step.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits a while for anything the server may still answer, then idles. */
    protected static void settle() {
        // Busy-idles for a fixed 500 ms without sleeping. Unlike idleUntil it never fails, so
        // callers must assert on the outcome themselves.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Logs in without any screen: the cached user's id is the argument and its name is the
     * "UserName" of the server's record for that id.
     */
    protected static void cacheUser(String userId) {
        UserInfo user = new UserInfo();
        user.setUserId(userId);
        user.setUserName(server.user(userId).getString("UserName"));
        UserCache.getInstance().addUser(RuntimeEnvironment.getApplication(), user);
    }

    /**
     * Extras come as key, value pairs, so start(X.class, "orderId", "CD2026D005") puts
     * orderId=CD2026D005 into the intent. An odd count runs past the array on the last key.
     * setup() takes the activity through create, start and resume before it is returned.
     */
    protected static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Throws ClassCastException if the id belongs to a view that isn't an EditText.
     */
    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** How many of the activity's fragments are shown. */
    protected static long visiblePages(Activity activity) {
        // Counts only framework android.app fragments that report isVisible.
        return activity.getFragmentManager().getFragments().stream().filter(android.app.Fragment::isVisible).count();
    }

    protected static Intent nextStarted(Activity activity) {
        // Each call takes the next recorded intent off the shadow's queue, so a second call
        // returns a later start, or null.
        return shadowOf(activity).getNextStartedActivity();
    }
}
